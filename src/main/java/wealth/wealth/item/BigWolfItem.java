/*
 * Summons a tamed BigWolfPet owned by the user when the item is used on a block. On the server it
 * refuses if that player already owns such a wolf within 128 blocks. Otherwise it builds a summon
 * tag from the item's custom data, an encoded one-count copy of the stack and the item id, and
 * places the wolf on the clicked face. A successful spawn records the owner–wolf pair in
 * WolfPersistentMemory and, outside creative mode, uses up the item. Use in the air always passes.
 */
package wealth.wealth.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6903;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import wealth.wealth.Wealth;
import wealth.wealth.pets.BigWolfPet;
import wealth.wealth.utils.WolfPersistentMemory;

public class BigWolfItem extends class_1792 {
    /**
     * Read only through getRarity.
     */
    private final ItemRarity rarity;
    public BigWolfItem(class_1792.class_1793 settings, ItemRarity rarity){
        super(settings);
        this.rarity = rarity;
    }
    public ItemRarity getRarity(){
        return rarity;
    }
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type){
        tooltip.add(class_2561.method_43470("SNOW WOLF").method_10862(class_2583.field_24360.method_27704(class_2960.method_60655("minecraft", "alt")).method_10977(class_124.field_1075)));
    }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        if (player == null) {
            return class_1269.field_5811;
        }
        // The client reports success without acting; the server does the summoning.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // Searches the player's bounding box grown by 128 in every direction; any wolf whose owner
        // UUID matches blocks a second summon.
        boolean ownsWolf = !world.method_8390(
                BigWolfPet.class,
                player.method_5829().method_1014(128.0),
                wolf -> wolf.method_6139() != null && wolf.method_6139().equals(player.method_5667())
        ).stream().findFirst().isEmpty();
        if (ownsWolf) {
            return class_1269.field_5814;
        }

        // The wolf spawns in the block next to the clicked face, centred by the +0.5 on x and z.
        class_2338 spawnPos = context.method_8037().method_10093(context.method_8038());
        class_3218 sw = (class_3218) world;

        BigWolfPet wolf = Wealth.BIG_WOLF.method_5883(sw);
        if (wolf == null) {
            return class_1269.field_5814;
        }

        // Owner and tamed state are set before loading the tag and again after it, so they hold
        // whatever the tag contains.
        wolf.method_6174(player.method_5667());
        wolf.method_6173(true, true);

        // Start from the item's custom data so the summoned wolf keeps it
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        class_2487 nbt = comp != null ? comp.method_57461() : new class_2487();
        // Uses registry-aware ops so the stack's components encode against the server's
        // registries; if encoding fails, the WolfSummonStack key is left out.
        class_6903<class_2520> ops = class_6903.method_46632(class_2509.field_11560, sw.method_8503().method_30611());
        class_1799 copy = stack.method_7972();
        copy.method_7939(1);
        class_1799.field_24671.encodeStart(ops, copy)
                .result()
                .ifPresent(encoded -> nbt.method_10566("WolfSummonStack", (class_2487) encoded));

        // Stores the item's registry id as a string.
        nbt.method_10582("WolfSummonItemId", class_7923.field_41178.method_10221(stack.method_7909()).toString());

        wolf.loadFromSummonTag(nbt, sw);
        wolf.method_6174(player.method_5667());
        wolf.method_6173(true, true);

        double x = spawnPos.method_10263() + 0.5;
        double y = spawnPos.method_10264();
        double z = spawnPos.method_10260() + 0.5;

        wolf.method_5808(x, y, z, player.method_36454(), 0f);

        // The pairing is remembered and the item spent only if the world accepted the entity.
        if (world.method_8649(wolf)) {
            WolfPersistentMemory.remember(player.method_5667(), wolf.method_5667());
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5814;
    }
}
