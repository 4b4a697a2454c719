/*
 * Changes damage, air, movement, targeting and drop rules for living entities, mainly players with
 * a race read through RaceAccess. Amphibian players stop drifting in water when idle, take double
 * damage from the listed heat sources on the server, take half fall damage, and keep a constant
 * air supply. Elf players without armor dodge about half of the hits from mobs and players.
 * Players in the spawn zone on a server where method_3816 is true have the listed damage types
 * cancelled. class_1439 entities may not target GuardEntity, and CamelPet entities drop nothing on
 * death.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.entity.GuardEntity;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.utils.SpawnProtectionUtils;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Runs after travel has applied its movement, so the reset below overrides whatever horizontal
     * velocity that tick produced.
     */
    @Inject(method = "travel", at = @At("TAIL"))
    private void wealth$freezeWhenIdleInWater(class_243 input, CallbackInfo ci) {
        if (!((Object)this instanceof class_1657 p)) return; // Only apply to players

        // Проверяем, является ли игрок земноводным
        boolean isAmph = ((RaceAccess)p).wealth$getRace() == Race.AMPHIBIAN;
        // Either water check alone is enough to count as being in water.
        boolean inWater = p.method_5869() || p.method_5799(); // Проверка на нахождение в воде

        // Если игрок не нажимает движения вперед/назад/влево/вправо
        boolean noInput = p.field_6250 == 0.0F && p.field_6212 == 0.0F;

        // Проверим, нужно ли применить "заморозку" для земноводных
        if (isAmph && inWater && noInput) {
            // Обнуляем горизонтальную скорость
            class_243 v = p.method_18798();
            // For example, a velocity of (0.3, -0.1, 0.2) becomes (0.0, -0.1, 0.0), so the player
            // can still sink or rise.
            p.method_18800(0.0, v.field_1351, 0.0); // Сохраняем только вертикальную скорость (Y)
            p.field_6007 = true; // Отмечаем, что скорость изменена
        }
    }

    /**
     * Rewrites the amount argument before damage uses it; source is captured as the first target
     * argument.
     */
    @ModifyVariable(
            method = "damage",
            at = @At("HEAD"),
            argsOnly = true // Этот параметр нужен, чтобы ModifyVariable работал с аргументами функции (в данном случае amount).
    )
    private float wealth$doubleHotDamage(float amount, class_1282 source) {

        class_1309 self = (class_1309)(Object)this;

        // Проверяем, является ли игрок земноводным и не на клиентской стороне.
        if (self instanceof class_1657 p) {

            // Проверка на клиентскую сторону для всех вызовов
            if (!p.method_37908().field_9236 && ((RaceAccess)p).wealth$getRace() == Race.AMPHIBIAN) {

                // Проверка на урон типа "горячий" (огонь, лава и т.д.)
                if (source.method_49708(class_8111.field_42338) ||
                        source.method_49708(class_8111.field_42335) ||
                        source.method_49708(class_8111.field_42337) ||
                        source.method_49708(class_8111.field_42339) ||
                        source.method_49708(class_8111.field_51566) ||
                        source.method_49708(class_8111.field_42324) ||
                        source.method_49708(class_8111.field_42326) ||
                        source.method_49708(class_8111.field_42321) ||
                        source.method_48789(class_8103.field_42246)) {
                    // For example, 3.0 damage from any listed key or the class_8103.field_42246
                    // tag becomes 6.0; non-amphibians and the client side keep the original value.
                    return amount * 2.0F; // Удваиваем урон
                }
            }
        }

        return amount; // Возвращаем оригинальный урон, если это не горячий урон
    }

    /**
     * Runs at RETURN, so it halves the value computed by the original method.
     */
    @Inject(method = "computeFallDamage", at = @At("RETURN"), cancellable = true)
    private void wealth$halfFallDamage(float fallDistance, float damageMultiplier,
                                       CallbackInfoReturnable<Integer> cir) {
        class_1309 self = (class_1309)(Object)this;

        // Проверка, является ли игрок земноводным и на серверной стороне
        if (self instanceof class_1657 p && !p.method_37908().field_9236 && ((RaceAccess)p).wealth$getRace() == Race.AMPHIBIAN) {
            // Получаем текущее значение урона от падения.
            int dmg = cir.getReturnValueI();
            // Уменьшаем его вдвое
            cir.setReturnValue(Math.max(0, dmg / 2));
        }
    }

    /**
     * A separate damage hook at HEAD, limited to class_3222 players, servers where method_3816
     * returns true, and positions inside SpawnProtectionUtils' spawn zone.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void wealth$cancelSpawnFallAndFireDamage(class_1282 source, float amount,
                                                     CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;
        if (!(self instanceof class_3222 player)) return;

        class_3218 world = player.method_51469();
        if (!world.method_8503().method_3816()) return;
        if (!SpawnProtectionUtils.isInSpawnZone(world, player.method_24515())) return;

        // Проверяем типы огненного урона
        if (source.method_49708(class_8111.field_42345) ||
                source.method_49708(class_8111.field_42335) ||
                source.method_49708(class_8111.field_42337) ||
                source.method_49708(class_8111.field_42339) ||
                source.method_49708(class_8111.field_51566) ||
                source.method_49708(class_8111.field_42324) ||
                source.method_49708(class_8111.field_42326) ||
                source.method_49708(class_8111.field_42321) ||
                source.method_48789(class_8103.field_42246)
        ) {
            // field_6017 is reset to 0 and method_5646 is called before the damage is refused, so
            // these run even though no damage is applied.
            player.field_6017 = 0.0F;
            player.method_5646();
            // Returning false ends damage early without applying any damage.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "getNextAirUnderwater", at = @At("HEAD"), cancellable = true)
    private void wealth$amphibianKeepsAirUnderwater(int air, CallbackInfoReturnable<Integer> cir) {
        class_1309 self = (class_1309)(Object)this;
        if (self instanceof class_1657 player) {
            Race race = ((RaceAccess)player).wealth$getRace();
            if (race == Race.AMPHIBIAN) {
                // Returning the incoming value means the amphibian's air does not drop underwater.
                cir.setReturnValue(air);
            }
        }
    }

    @Inject(method = "getNextAirOnLand", at = @At("HEAD"), cancellable = true)
    private void wealth$noVanillaLandAirRegen(int air, CallbackInfoReturnable<Integer> cir) {
        class_1309 self = (class_1309)(Object)this;
        if (self instanceof class_1657 player) {
            Race race = ((RaceAccess)player).wealth$getRace();
            if (race == Race.AMPHIBIAN) {
                // просто оставляем текущее значение
                cir.setReturnValue(air);
            }
        }
    }
    @Inject(
            method = "canTarget(Lnet/minecraft/entity/LivingEntity;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onCanTarget(class_1309 target, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309)(Object)this;

        // Only the class_1439 and GuardEntity pairing is refused; every other combination keeps
        // the original canTarget result.
        if (self instanceof class_1439 && target instanceof GuardEntity) {
            cir.setReturnValue(false); // запретить таргетинг стражи
        }
    }
    /**
     * Rolls a dodge for elf players; unlike the spawn-zone hook, this applies on both sides since
     * no side check is made.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        Object self = this;

        // Проверка, что атакуемый - это игрок и он эльф
        if (self instanceof class_1657 player) {
            boolean isElf = ((RaceAccess)player).wealth$getRace() == Race.ELF;

            if (isElf) {
                // Проверка на наличие брони
                double armorValue = player.method_45325(class_5134.field_23724);
                // Any positive value of the class_5134.field_23724 attribute disables the dodge
                // entirely.
                if (armorValue > 0.0) {
                    return; // Если есть броня, не применяем эффект
                }

                // Проверяем кто атакователь (мобы или игроки)
                class_1309 attacker = source.method_5529() instanceof class_1309 ? (class_1309) source.method_5529() : null;

                if (attacker instanceof class_1308 || attacker instanceof class_1657) {
                    // 50% шанс отмены урона
                    class_5819 random = class_5819.method_43047();
                    if (random.method_43057() < 0.5f) {
                        // Уворот от атаки
                        String attackerName = attacker != null ? attacker.method_5477().getString() : "неизвестного источника";
                        String playerName = player.method_5477().getString();

                        // Отправляем сообщение игроку
                        player.method_7353(class_2561.method_43470("§7Вы увернулись от атаки " + attackerName + "."), false);

                        // Если атакователь — игрок, отправляем сообщение ему
                        if (attacker instanceof class_3222 serverAttacker) {
                            serverAttacker.method_7353(class_2561.method_43470("§7Игрок " + playerName + " увернулся от вашей атаки."), false);
                        }

                        // Отменяем урон
                        cir.setReturnValue(false);
                    }
                }
            }
        }
    }
    /**
     * ✅ Запрещает `dropInventory()` для CamelPet.
     */
    @Inject(method = "dropInventory", at = @At("HEAD"), cancellable = true)
    private void preventCamelPetInventoryDrop(CallbackInfo ci) {
        // Each of the four drop hooks cancels at HEAD for CamelPet instances only and logs a line
        // to standard output each time.
        class_1309 entity = (class_1309) (Object) this;

        if (entity instanceof CamelPet) {
            System.out.println("🚫 `dropInventory()` отключен для CamelPet!");
            ci.cancel();
        }
    }

    /**
     * ✅ Запрещает `dropEquipment()` для CamelPet.
     */
    @Inject(method = "dropEquipment", at = @At("HEAD"), cancellable = true)
    private void preventCamelPetEquipmentDrop(class_3218 world, class_1282 source, boolean causedByPlayer, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        if (entity instanceof CamelPet) {
            System.out.println("🚫 `dropEquipment()` отключен для CamelPet!");
            ci.cancel();
        }
    }

    /**
     * ✅ Запрещает `dropLoot()` для CamelPet.
     */
    @Inject(method = "dropLoot", at = @At("HEAD"), cancellable = true)
    private void preventCamelPetLootDrop(class_1282 damageSource, boolean causedByPlayer, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        if (entity instanceof CamelPet) {
            System.out.println("🚫 `dropLoot()` отключен для CamelPet!");
            ci.cancel();
        }
    }

    /**
     * ✅ Запрещает `drop()` для CamelPet.
     */
    @Inject(method = "drop", at = @At("HEAD"), cancellable = true)
    private void preventCamelPetDrop(class_3218 world, class_1282 source, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        if (entity instanceof CamelPet) {
            System.out.println("🚫 `drop()` отключен для CamelPet!");
            ci.cancel();
        }
    }
}
