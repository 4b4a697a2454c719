/*
 * Item that changes a server player's race to the Race given at construction. The current race is
 * read through RaceAccess, and if it already matches, the user gets a one-second cooldown and a
 * translated message. Otherwise RaceServerHooks.setRaceStrict decides. On success one item is used
 * up unless the player is in creative mode, a sound plays and a message is sent; on refusal only
 * the cooldown is set. The client-only tooltip shows two shared lines plus one line picked by
 * target.
 */
package wealth.wealth.item;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.races.RaceServerHooks;

public class GenomItem extends class_1792 {

    private final Race target;

    public GenomItem(class_1792.class_1793 settings, Race target) {
        super(settings);
        this.target = target;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The client returns at once without predicting the change; the server's result decides.
        if (world.field_9236) return class_1271.method_22428(stack);
        // Users that are not server players can never change race here.
        if (!(user instanceof class_3222 sp))
            return class_1271.method_22430(stack);

        Race current = ((RaceAccess) sp).wealth$getRace();
        if (current == target) {
            // 20 ticks, one second at 20 ticks per second, so repeated clicks are briefly blocked.
            sp.method_7357().method_7906(this, 20); // маленький кд
            sp.method_7353(class_2561.method_43471("msg.wealth.genom.same_race"), true);
            return class_1271.method_22431(stack);
        }

        boolean ok = RaceServerHooks.setRaceStrict(sp, target);
        if (ok) {
            // method_7337 skips using up the item for creative players.
            if (!sp.method_7337()) stack.method_7934(1);
            world.method_8396(null, sp.method_24515(), class_3417.field_14627, class_3419.field_15248, 1f, 1f);
            sp.method_7353(class_2561.method_43470("§aВы успешно изменили расу."), false);
            return class_1271.method_22427(stack);
        } else {
            // When setRaceStrict returns false, the stack is kept and no message is sent from this
            // method.
            sp.method_7357().method_7906(this, 20);
            return class_1271.method_22431(stack);
        }
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tip, class_1836 type) {
        tip.add(class_2561.method_43471("item.wealth.genom.common.desc"));
        tip.add(class_2561.method_43471("item.wealth.genom.rule"));

        // Any target other than HUMAN or ELF falls through to the amphibia description key.
        String key = target == Race.HUMAN ? "item.wealth.genom_human.desc"
                : target == Race.ELF  ? "item.wealth.genom_elf.desc"
                : "item.wealth.genom_amphibia.desc";

        tip.add(class_2561.method_43471(key));
    }
}
