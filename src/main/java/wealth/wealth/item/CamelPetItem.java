/*
 * Item that, when used on the server, spawns a saddled camel pet owned by the user, seats the user
 * on it and consumes one item. It refuses while the user has CAMEL_ACTIVATE_EFFECT, or while a
 * CamelPet owned by the same UUID is found near the player. After a successful spawn, the owner is
 * set through CamelEntityAccessor and the player-to-camel UUID pair is passed to
 * CamelPersistentMemory. CamelSpawnStorage.save() is then called, and the effect is applied for
 * 2400 ticks so that it acts as the cooldown. The tooltip adds one fixed styled line.
 */
package wealth.wealth.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;

import wealth.wealth.Wealth;
import wealth.wealth.accessor.CamelEntityAccessor;
import wealth.wealth.events.ModEffects;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.utils.CamelPersistentMemory;
import wealth.wealth.utils.CamelSpawnStorage;

public class CamelPetItem extends class_1792 {
    /**
     * Kept for callers through getRarity; neither the tooltip nor the use logic here reads it.
     */
    private final ItemRarity rarity;

    public CamelPetItem(class_1792.class_1793 settings, ItemRarity rarity) {
        super(settings);
        this.rarity = rarity;
    }

    public ItemRarity getRarity() {
        return rarity;
    }

    /**
     * The tooltip keeps any existing lines and appends one literal line, styled with the font
     * identifier minecraft:alt and one formatting color.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Добавляем текст шрифтом "alt"
        tooltip.add(class_2561.method_43470("CAMEL").method_10862(class_2583.field_24360.method_27704(class_2960.method_60655("minecraft", "alt")).method_10977(class_124.field_1065)));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // All checks and spawning run only when field_9236 is false, that is on the server. The
        // client skips straight to the final return.
        if (!world.field_9236) {
            // The effect serves as the cooldown: it is applied below for 2400 ticks, which at 20
            // ticks per second is 2400 / 20 = 120 seconds, the figure in the message.
            if (player.method_6059(ModEffects.CAMEL_ACTIVATE_EFFECT)) {
                System.out.println("❌ Вы не можете использовать этот предмет сейчас! Подождите 120 секунд.");
                return class_1271.method_22431(player.method_5998(hand));
            }

            // Searches the player's bounding box grown by 100 blocks on every side for a CamelPet
            // whose accessor owner UUID equals the player's. A camel owned by the player but
            // outside that box is not found and does not block a new spawn.
            CamelPet existingCamel = world.method_8390(
                            CamelPet.class,
                            player.method_5829().method_1014(100.0),
                            entity -> entity instanceof CamelEntityAccessor acc && acc.getOwnerUuid() != null && acc.getOwnerUuid().equals(player.method_5667()))
                    .stream().findFirst().orElse(null);

            if (existingCamel != null) {
                System.out.println("❌ У вас уже есть активный верблюд! Использование предмета запрещено.");
                return class_1271.method_22431(player.method_5998(hand));
            }

            // The owner UUID goes into the constructor and is also set again through the accessor
            // once the spawn succeeds.
            CamelPet camel = new CamelPet(Wealth.CAMEL_PET, world, player.method_5667());
            camel.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), 0.0F);

            System.out.println("Спавн верблюда: Начинается процесс спавна.");

            // Follow-up setup runs only if adding the entity succeeded. On failure nothing is
            // consumed and no cooldown effect is given.
            if (world.method_8649(camel)) {
                CamelEntityAccessor accessor = (CamelEntityAccessor) camel;
                accessor.setOwnerUuid(player.method_5667());
                accessor.invokeUpdateSaddledFlag();
                camel.addSaddle();
                camel.autoMountOwner();
                System.out.println("Седло добавлено: статус установлен");

                player.method_5804(camel);
                // The count drops by one with no game-mode check, so creative players also lose
                // the item.
                player.method_5998(hand).method_7934(1);

                CamelPersistentMemory.remember(player.method_5667(), camel.method_5667());

                CamelSpawnStorage.save();

                // Amplifier 0, not ambient, particles hidden, icon shown. This is the 2400-tick
                // lock read by the check at the top.
                player.method_6092(new class_1293(ModEffects.CAMEL_ACTIVATE_EFFECT, 2400, 0, false, false, true));

                System.out.println("Верблюд успешно создан и помещён в мир.");
            } else {
                System.out.println("Ошибка: не удалось заспавнить верблюда.");
            }
        }
        return class_1271.method_22427(player.method_5998(hand));
    }

}
