/*
 * Adds chance-based item drops when a player kills certain mobs, using one kill handler. A
 * CustomGiantEntity killed by a player drops MAGREFA on one kill in ten. A class_1548 killed by a
 * player whose off-hand stack is FLOWERPUMPKIN_ITEM drops EASTER_EGG on 40% of kills.
 */
package wealth.wealth.events;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_5819;

import wealth.wealth.entity.CustomGiantEntity;
import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;

public class MobDropsHalloween {

    public static void registerMobDrops() {
        // Prints a registration message to standard output when the handler is installed.
        System.out.println("Регистрация MobDropsHalloween...");

        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {

            if (killedEntity instanceof CustomGiantEntity customGiant && entity instanceof class_1657) {
                // A fresh random source is made for each kill; a roll below 0.1 gives one drop in
                // ten kills on average.
                class_5819 random = class_5819.method_43047();
                class_2338 deathPosition = customGiant.method_24515();

                if (random.method_43058() < 0.1) {
                    // The item spawns at the whole-number coordinates of the block the giant stood
                    // in, not at its exact position.
                    class_1542 droppedItem = new class_1542(
                            world,
                            deathPosition.method_10263(),
                            deathPosition.method_10264(),
                            deathPosition.method_10260(),
                            ModItemTools.MAGREFA.method_7854()
                    );

                    world.method_8649(droppedItem);
                }
            }

            if (killedEntity instanceof class_1548 creeper && entity instanceof class_1657 player) {
                class_5819 random = class_5819.method_43047();
                class_2338 deathPosition = creeper.method_24515();

                class_1799 offHandStack = player.method_6079();
                // Without the pumpkin in the off hand the handler returns early; this is the last
                // branch, so nothing else is skipped.
                if (offHandStack.method_7909() != ModItems.FLOWERPUMPKIN_ITEM) {
                    return;
                }

                // A roll below 0.4 drops the egg on four kills in ten on average.
                if (random.method_43058() < 0.4) {
                    class_1542 droppedItem = new class_1542(
                            world,
                            deathPosition.method_10263(),
                            deathPosition.method_10264(),
                            deathPosition.method_10260(),
                            ModItems.EASTER_EGG.method_7854()
                    );

                    world.method_8649(droppedItem);
                }
            }
        });
    }
}
