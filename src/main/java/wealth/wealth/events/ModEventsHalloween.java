package wealth.wealth.events;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1588;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import wealth.wealth.Wealth;
import wealth.wealth.accessor.ChargedCreeperAccessor;
import wealth.wealth.block.ModBlocks;
import wealth.wealth.entity.CustomGiantEntity;
import wealth.wealth.item.ModItems;
import wealth.wealth.utils.DateUtils;

public class ModEventsHalloween {
    /**
     * The date is checked only here, once. If it is not the Halloween period at that moment, no
     * handler is registered, and none will appear later unless this method is called again.
     */
    public static void registerEvents() {
        // Проверяем, активен ли период Хэллоуина
        if (!DateUtils.isHalloweenPeriod()) {
            System.out.println("ModEventsHalloween не активен, так как сейчас не Хэллоуин.");
            return; // Если не Хэллоуин, выходим из метода
        }
        // Регистрируем событие для клика с пасхальным яйцом на мир
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Time, weather and entity spawning happen only on the server. On the client the held
            // stack is passed through untouched.
            if (world instanceof class_3218 serverWorld) {
                class_1799 heldItem = player.method_5998(hand);

                // Проверяем, использует ли игрок пасхальное яйцо
                if (heldItem.method_7909() == ModItems.EASTER_EGG) {
                    // Устанавливаем полночь в активном мире
                    serverWorld.method_29199(18000); // 18000 — это полуночь в Minecraft

                    // Включаем дождь и грозу в мире
                    serverWorld.method_27910(0, Integer.MAX_VALUE, true, true); // Устанавливаем грозу на очень долгое время

                    // Спавним молнию над игроком
                    class_1538 lightning = class_1299.field_6112.method_5883(serverWorld);
                    if (lightning != null) {
                        lightning.method_24203(player.method_23317(), player.method_23318(), player.method_23321());
                        serverWorld.method_8649(lightning);
                    }

                    // Уменьшаем количество предметов в руках игрока
                    if (!player.method_7337()) {
                        // Creative players keep the egg. Otherwise the stack loses one item per
                        // use.
                        heldItem.method_7934(1);
                    }

                    return class_1271.method_22427(heldItem);
                }
                return class_1271.method_22430(heldItem);
            }

            return class_1271.method_22430(player.method_5998(hand)); // Пропускаем действие на клиенте
        });
        // 1. Обработчик убийства мобов
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
            //ВЫПАДЕНИЕ МОНЕТ ПРИ СМЕРТИ ЛЮБОГО ВРАЖДЕБНОГО МОБА
            if (killedEntity instanceof class_1588 hostileEntity) {
                // Проверяем, был ли моб убит игроком
                class_1282 lastDamageSource = hostileEntity.method_6081();
                if (lastDamageSource != null && lastDamageSource.method_5529() instanceof class_1657) {
                    // Генерируем количество монет (от 0 до 3)
                    int coinAmount = class_5819.method_43047().method_43048(4); // 0 до 3

                    // Спавним монеты, если их количество больше 0
                    if (coinAmount > 0) {
                        // Here coinAmount is 1 to 3. The bound 4 yields 0 to 3, so one kill in
                        // four drops no coins.
                        class_1799 coins = new class_1799(ModItems.HELLCOIN, coinAmount);
                        class_1542 coinEntity = new class_1542(world, hostileEntity.method_23317(), hostileEntity.method_23318(), hostileEntity.method_23321(), coins);
                        world.method_8649(coinEntity); // Спавним монеты в мире
                    }
                }
            }
            //ВЫПАДЕНИЕ КОЛЧАНА
            if (killedEntity instanceof class_1613 skeleton) {
                class_1282 lastDamageSource = skeleton.method_6081();

                if (lastDamageSource != null && lastDamageSource.method_5529() instanceof class_1657 && !world.field_9236) {
                    class_5819 random = class_5819.method_43047();
                    // The float roll falls in [0, 1), so below 0.02 means about one quiver per 50
                    // player kills of this mob type.
                    if (random.method_43057() < 0.02f) { // 2% шанс
                        class_1799 quiver = new class_1799(ModItems.QUIVER);
                        class_1542 quiverEntity = new class_1542(world, skeleton.method_23317(), skeleton.method_23318(), skeleton.method_23321(), quiver);
                        world.method_8649(quiverEntity);
                    }
                }
            }
            //СПАВН МОГИЛКИ ПРИ СМЕРТИ ЗАРЯЖЕННОГО КРИПЕРА
            if (killedEntity instanceof class_1548 creeperEntity) {
                class_5819 random = class_5819.method_43047();
                class_2338 deathPosition = creeperEntity.method_24515(); // Позиция смерти крипера

                // Проверяем, заряжён ли крипер через миксин
                if (killedEntity instanceof ChargedCreeperAccessor) {
                    ChargedCreeperAccessor chargedCreeper = (ChargedCreeperAccessor) killedEntity;

                    // A 20% roll on a charged creeper places the grave at the creeper's block
                    // position, replacing whatever block is there.
                    if (chargedCreeper._isCharged() && random.method_43058() < 0.20 && world instanceof class_3218) {
                        world.method_8501(deathPosition, ModBlocks.GRAVE_HALLOWEEN_BLOCK.method_9564());
                    }
                }
            }

            // Проверка на дроп тыквы, если зомби с ней умер
            if (killedEntity instanceof class_1642 zombie) {
                if (zombie.method_29504() && hasFlowerPumpkin(zombie)) {
                    class_1282 lastDamageSource = zombie.method_6081();
                    if (lastDamageSource != null && lastDamageSource.method_5529() instanceof class_1657) {
                        dropFlowerPumpkin(zombie); // Шанс выпадения тыквы
                    }
                }
            }
        });

        // 2. Обработчик загрузки моба в мир
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Проверяем, что это зомби
            if (entity instanceof class_1642) {
                // This runs on every load, so a zombie read back from a saved chunk rolls again,
                // but only a bare head gets the pumpkin.
                handleFlowerPumpkin((class_1642) entity); // Шанс надеть тыкву
            }
        });

        // 3. Создаём переменную для отслеживания, был ли использован предмет
        AtomicBoolean isConsumed = new AtomicBoolean(false); // false == isConsumed у нас становится true

        // 1. Регистрируем событие для клика по блоку
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.field_9236) {
                return class_1269.field_5811; // Пропускаем действия на клиенте
            }

            if (world instanceof class_3218 serverWorld) {
                // Проверяем, что это основная рука и используем блок ModBlocks.GRAVE_HALLOWEEN
                if (hand == class_1268.field_5808 && serverWorld.method_8320(hitResult.method_17777()).method_27852(ModBlocks.GRAVE_HALLOWEEN_BLOCK)) {
                    // Only the main hand on a grave gets here. An off-hand use falls through to
                    // the pass result at the end.
                    class_1799 heldItem = player.method_5998(hand);

                    // Проверяем, использует ли игрок пасхальное яйцо
                    if (heldItem.method_7909() == ModItems.EASTER_EGG) {
                        // Уничтожаем блок "Могилка"
                        serverWorld.method_8501(hitResult.method_17777(), class_2246.field_10124.method_9564());

                        // Определяем, призвать гигантов или молнию (20% на гигантов)
                        if (class_5819.method_43047().method_43048(100) < 20) { // 20% шанс
                            // The grave is cleared before spawning, so the centre giant appears in
                            // the air block left behind. The egg is not used up in this branch.
                            spawnGiantsAround(serverWorld, hitResult.method_17777());

                            // Спавним молнию на позиции блока
                            class_1538 lightning = class_1299.field_6112.method_5883(serverWorld);
                            if (lightning != null) {
                                // Integer block coordinates put the bolt at the block's corner,
                                // not its centre.
                                lightning.method_24203(
                                        hitResult.method_17777().method_10263(),
                                        hitResult.method_17777().method_10264(),
                                        hitResult.method_17777().method_10260()
                                );
                                serverWorld.method_8649(lightning);
                            }
                        } else {
                            // 80% шанс - спавн молнии над игроком
                            class_1538 lightning = class_1299.field_6112.method_5883(serverWorld);
                            if (lightning != null) {
                                lightning.method_24203(player.method_23317(), player.method_23318(), player.method_23321());
                                serverWorld.method_8649(lightning);
                            }
                        }

                        // Устанавливаем isConsumed в true, чтобы предотвратить повторное использование
                        isConsumed.set(true);
                        // isConsumed is an AtomicBoolean because a lambda can only capture an
                        // effectively final local. The holder stays final while its value changes.
                        return class_1269.field_5812;
                    }
                    // Проверяем, использует ли игрок конфету
                    else if (heldItem.method_7909() == ModItems.CANDY) {
                        // Уменьшаем количество конфет в руках игрока
                        if (!player.method_7337()) {
                            heldItem.method_7934(1);
                        }
                        // The bottle is given even in creative, where the candy is not used up.
                        player.method_7270(new class_1799(class_1802.field_8477)); // Даем игроку стеклянную бутылку

                        // Уничтожаем блок "Могилки" при использовании конфеты
                        serverWorld.method_8501(hitResult.method_17777(), class_2246.field_10124.method_9564());
                        return class_1269.field_5812;
                    }
                }
            }

            return class_1269.field_5811; // Пропускаем остальные действия
        });

        // 2. Отдельная обработка предметов (клика на мир, а не блок)
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // isConsumed is one flag shared by all players and worlds, and nothing here sets it
            // back to false. After the first egg is used on a grave, this handler passes every
            // egg.
            if (world instanceof class_3218 serverWorld) {
                class_1799 heldItem = player.method_5998(hand);

                // Проверяем, что игрок использует пасхальное яйцо и оно еще не было использовано
                if (heldItem.method_7909() == ModItems.EASTER_EGG && !isConsumed.get()) {
                    // Спавним молнию над игроком
                    class_1538 lightning = class_1299.field_6112.method_5883(serverWorld);
                    if (lightning != null) {
                        lightning.method_24203(player.method_23317(), player.method_23318(), player.method_23321());
                        serverWorld.method_8649(lightning);
                    }

                    // Уменьшаем количество предметов в руках игрока
                    if (!player.method_7337()) {
                        heldItem.method_7934(1);
                    }

                    return class_1271.method_22427(heldItem);
                }
                return class_1271.method_22430(heldItem); // Пропускаем действие, если не пасхальное яйцо
            }

            return class_1271.method_22430(player.method_5998(hand)); // Пропускаем действие на клиенте
        });
    }

    // Функция для спавна гигантов вокруг блока "Могилка"
    private static void spawnGiantsAround(class_3218 serverWorld, class_2338 centerPos) {
        // Центральный спавн
        spawnGiantAtPosition(serverWorld, centerPos);

        // Спавним мобов на расстоянии 20-60 блоков вокруг, с шагом в 90 градусов
        class_5819 random = class_5819.method_43047();
        // This gives 9 ring giants plus the centre one, 10 in all. The angles run from 90° to
        // 810°, so they repeat the four axis directions: i=1 and i=5 both give 90°.
        for (int i = 1; i < 10; i++) {
            // nextInt(41) yields 0 to 40, so the distance is 20 to 60 inclusive.
            int distance = 20 + random.method_43048(41); // 20 до 60 блоков
            double angle = Math.toRadians(90 * i); // Смена угла с шагом в 90 градусов

            // cos(90°) is about 6e-17, not 0. The int cast truncates toward zero, so every offset
            // lies on the X or Z axis. For example, distance 35 at 180° gives (-35, 0).
            int offsetX = (int) (Math.cos(angle) * distance);
            int offsetZ = (int) (Math.sin(angle) * distance);

            // Y stays at the grave's height, and no ground check is made.
            class_2338 spawnPos = centerPos.method_10069(offsetX, 0, offsetZ); // Спавн на 0 по оси Y
            spawnGiantAtPosition(serverWorld, spawnPos); // Спавним в новой позиции
        }
    }

    // Вспомогательная функция для спавна моба
    private static void spawnGiantAtPosition(class_3218 serverWorld, class_2338 pos) {
        CustomGiantEntity customGiant = Wealth.CUSTOM_GIANT.method_5883(serverWorld);
        // If the entity factory returns null, this position is skipped without notice.
        if (customGiant != null) {
            // Block coordinates place the giant at the block's corner, with yaw and pitch both
            // zero.
            customGiant.method_5808(pos.method_10263(), pos.method_10264(), pos.method_10260(), 0.0F, 0.0F);
            serverWorld.method_8649(customGiant);
        }
    }

    private static void handleFlowerPumpkin(class_1642 zombie) {
        class_5819 random = class_5819.method_43047();
        int chance = random.method_43048(100); // Шанс в процентах

        // The roll is 0 to 99, so values below 20 are 20 of 100 outcomes.
        if (chance < 20 && zombie.method_6118(class_1304.field_6169).method_7960()) { // 20% шанс
            // Надеваем зомби кастомный предмет
            zombie.method_5673(class_1304.field_6169, new class_1799(ModItems.FLOWERPUMPKIN_ITEM));
            // This drop chance is for the normal equipment drop on death. It is separate from the
            // roll in dropFlowerPumpkin.
            zombie.method_5946(class_1304.field_6169, 0.2f); // 20% шанс, что этот предмет выпадет
        }
    }

    private static boolean hasFlowerPumpkin(class_1642 zombie) {
        // Проверяем, надета ли на зомби тыква
        class_1799 headItem = zombie.method_6118(class_1304.field_6169);
        // Only the item type is compared, so any stack of that item counts regardless of count or
        // data.
        return headItem.method_7909() == ModItems.FLOWERPUMPKIN_ITEM;
    }

    private static void dropFlowerPumpkin(class_1642 zombie) {
        class_5819 random = class_5819.method_43047();
        int chance = random.method_43048(100); // Шанс выпадения 20%

        if (chance < 20) { // 20% шанс
            // This is an independent 20% roll that drops a fresh stack. It does not remove the
            // head item.
            zombie.method_5775(new class_1799(ModItems.FLOWERPUMPKIN_ITEM));
        }
    }



}
