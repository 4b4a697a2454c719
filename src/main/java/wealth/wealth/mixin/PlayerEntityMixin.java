/*
 * Hooks class_1657 to add race-based behaviour and server rules. Several hooks run at the head of
 * tick. One keeps a cube of light blocks around a player who holds a class_2527 block item,
 * tracked in a static UUID map so that the old cube is cleared before a new one is filled. Others
 * add, replace or remove attribute modifiers under fixed wealth ids, according to the race read
 * through RaceAccess. The remaining hooks block player-on-player damage in the spawn zone,
 * restrict creative players below permission level 2, swap sounds for elves, take ammunition from
 * a worn quiver and route HeadWearItem stacks in the head slot straight through the inventory
 * list.
 */
package wealth.wealth.mixin;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1744;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_6089;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.HeadWearItem;
import wealth.wealth.ModComponents;
import wealth.wealth.Wealth;
import wealth.wealth.components.QuiverInventoryComponent;
import wealth.wealth.item.BackpackItem;
import wealth.wealth.item.QuiverItem;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.utils.PlayerAttackMemory;
import wealth.wealth.utils.SpawnProtectionUtils;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    /**
     * World and centre of the light cube placed on the last tick, by player UUID; no entry when no
     * lights are placed. Kept by UUID and with its world, so the player's next instance (after a
     * respawn or a reconnect) and a player in another dimension still clear the cube where it
     * stands. It is not saved.
     */
    @Unique
    private static final java.util.Map<java.util.UUID, java.util.Map.Entry<class_3218, class_2338>> lastTorchLights = new java.util.HashMap<>();
    /**
     * Half-width of the light cube: offsets run from -5 to 5, which gives 11 per axis and 11×11×11
     * = 1331 positions checked on every fill or clear.
     */
    @Unique
    private static final int LIGHT_RADIUS = 5;

    /**
     * Runs after the normal speed is computed and changes it only for AMPHIBIAN players; other
     * races keep the original result.
     */
    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void wealth$amphibianNoUnderwaterPenalty(class_2680 state, CallbackInfoReturnable<Float> cir) {
        // Если не водоплавающий — выходим
        class_1657 player = (class_1657)(Object)this;
        if (( (RaceAccess)player ).wealth$getRace() != Race.AMPHIBIAN) return;
        // Проверяем, есть ли чары Aqua Affinity
        boolean underwater = player.method_5869();
        boolean hasConduitPower = player.method_6059(class_1294.field_5927);
        // If the enchantment entry is missing from the world's registry, aquaEntryOpt is empty and
        // hasAquaAffinity stays false, so the boost still applies.
        class_2378<class_1887> registry = player.method_37908().method_30349().method_30530(class_7924.field_41265);
        Optional<class_6880.class_6883<class_1887>> aquaEntryOpt = registry.method_40264(class_1893.field_9105);
        boolean hasAquaAffinity = aquaEntryOpt.isPresent() && class_1890.method_8203(aquaEntryOpt.get(), player) > 0;
        if (underwater && !hasAquaAffinity && !hasConduitPower) {
            // Dividing by 0.2 multiplies the speed by five, so a returned 0.4 becomes 2.0; this
            // happens only when all three conditions above allow it.
            cir.setReturnValue(cir.getReturnValue() / 0.2f);
        }
    }

    /**
     * The order below is: clear the old cube, fill the new cube, then record it. Skipping the
     * record step would leave the next move unable to remove the cube.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void updateTorchLight(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        class_1937 world = player.method_37908();
        // A client world, or a world that is not a class_3218, returns at once, so the light map
        // is only ever touched on the server side.
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) return;

        // В одиночной игре не применяется
        if (serverWorld.method_8503().method_3724()) {
            return;
        }
        // Read before the early exits so that both disabling branches can remove the cube placed
        // last, even when it lies in another world.
        java.util.Map.Entry<class_3218, class_2338> lastTorch = lastTorchLights.get(player.method_5667());

        // Проверяем, включено ли мягкое освещение
        boolean isSoftLightingEnabled = serverWorld.method_8450().method_8355(Wealth.SOFT_LIGHTING);
        // With the SOFT_LIGHTING rule off, any recorded cube is removed and forgotten, even if the
        // player still holds a matching block item.
        if (!isSoftLightingEnabled) {
            // Если правило отключено, удаляем все блоки света
            if (lastTorch != null) {
                clearLightBlocks(lastTorch.getKey(), lastTorch.getValue());
                lastTorchLights.remove(player.method_5667());
            }
            return;
        }

        // Проверяем оба слота рук на наличие факела
        boolean shouldLight = isHoldingTorch(player.method_6047()) ||
                isHoldingTorch(player.method_6079());

        // If neither hand holds a matching item, the recorded cube is cleared and its entry
        // dropped; when nothing is recorded, nothing is touched.
        if (!shouldLight) {
            if (lastTorch != null) {
                clearLightBlocks(lastTorch.getKey(), lastTorch.getValue());
                lastTorchLights.remove(player.method_5667());
            }
            return;
        }

        class_2338 currentPos = player.method_24515();

        // Удаляем старые блоки света, если позиция изменилась
        if (lastTorch != null && (lastTorch.getKey() != serverWorld || !lastTorch.getValue().equals(currentPos))) {
            // The world is compared by reference and the centre by equals. Moving one block or
            // changing world clears the whole old cube first; standing still keeps it, and
            // updateLighting still fills any spot canPlaceLight accepts.
            clearLightBlocks(lastTorch.getKey(), lastTorch.getValue());
        }

        // Обновляем освещение
        updateLighting(serverWorld, currentPos);
        // The world is stored with the centre so that a later clear runs in the world where the
        // cube was placed, even after the player changes world.
        lastTorchLights.put(player.method_5667(), java.util.Map.entry(serverWorld, currentPos));
    }

    @Unique
    private boolean isHoldingTorch(class_1799 stack) {
        // True only when the stack's item is a class_1747 whose block is a class_2527; an empty
        // hand or any other item gives false.
        return stack.method_7909() instanceof class_1747 blockItem &&
                blockItem.method_7711() instanceof class_2527;
    }

    @Unique
    private void updateLighting(class_3218 world, class_2338 center) {
        // Visits all 1331 offsets around center and sets the light block, with its property set to
        // 7, at each spot canPlaceLight accepts; spots that fail the test are left as they are.
        for (int x = -LIGHT_RADIUS; x <= LIGHT_RADIUS; x++) {
            for (int y = -LIGHT_RADIUS; y <= LIGHT_RADIUS; y++) {
                for (int z = -LIGHT_RADIUS; z <= LIGHT_RADIUS; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    if (canPlaceLight(world, pos)) {
                        world.method_8501(pos, class_2246.field_31037.method_9564()
                                .method_11657(class_6089.field_31187, 7));
                    }
                }
            }
        }
    }

    @Unique
    private void clearLightBlocks(class_3218 world, class_2338 center) {
        // Scans the same cube as updateLighting and replaces every class_2246.field_31037 block
        // found there with field_10124's default state, whatever placed it.
        for (int x = -LIGHT_RADIUS; x <= LIGHT_RADIUS; x++) {
            for (int y = -LIGHT_RADIUS; y <= LIGHT_RADIUS; y++) {
                for (int z = -LIGHT_RADIUS; z <= LIGHT_RADIUS; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    if (world.method_8320(pos).method_27852(class_2246.field_31037)) {
                        world.method_8501(pos, class_2246.field_10124.method_9564());
                    }
                }
            }
        }
    }

    @Unique
    private boolean canPlaceLight(class_1937 world, class_2338 pos) {
        // Both tests must pass: method_26215 on the target spot and method_26212 on the block
        // directly below it (method_10074). A spot that fails either gets no light.
        return world.method_8320(pos).method_26215() &&
                world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074());
    }

    /**
     * Cancels with a false result when the attacker from method_5529 is a class_1657 and the
     * victim's own position, not the attacker's, lies in the spawn zone; damage from any other
     * source passes through unchanged.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void preventPvPInSpawn(class_1282 source, float amount,
                                   CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657)(Object)this;
        class_1297 attacker = source.method_5529();

        if (attacker instanceof class_1657) {
            class_1937 world = player.method_37908();
            if (world instanceof class_3218 serverWorld) {
                class_2338 pos = player.method_24515();
                if (SpawnProtectionUtils.isInSpawnZone(serverWorld, pos)) {
                    cir.setReturnValue(false);
                }
            }
        }
    }

    /**
     * Runs after the attack completes and only when field_9236 is false, recording this player's
     * UUID with the target when the target is a class_1309.
     */
    @Inject(method = "attack", at = @At("TAIL"))
    private void wealth$rememberLastHit(class_1297 target, CallbackInfo ci) {
        class_1657 self = (class_1657)(Object)this;
        if (!self.method_37908().field_9236 && target instanceof class_1309 living) {
            PlayerAttackMemory.remember(self.method_5667(), living);
        }
    }

    /**
     * Cancelling at the head skips the whole collision handling for class_1542 entities; other
     * entity types still collide normally.
     */
    @Inject(method="collideWithEntity", at=@At("HEAD"), cancellable=true)
    private void cancelPickup(class_1297 entity, CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        // Если творческий режим и нет прав оператора (уровень 2+)
        if (player.method_7337() && !player.method_5687(2)) {
            if (entity instanceof class_1542) {
                ci.cancel();
            }
        }
    }

    /**
     * Returning null at the head means the original drop logic never runs for these players, and
     * no entity is produced.
     */
    @Inject(method="dropItem(Lnet/minecraft/item/ItemStack;ZZ)Lnet/minecraft/entity/ItemEntity;", at=@At("HEAD"), cancellable=true)
    private void blockCreativeDropFromInventory(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        class_1657 player = (class_1657)(Object)this;
        if (player.method_7337() && !player.method_5687(2)) {
            cir.setReturnValue(null);
        }
    }

    /**
     * Elves get Wealth.ELF_HURT for every damage source; other races fall through to the normal
     * sound.
     */
    @Inject(method = "getHurtSound", at = @At("HEAD"), cancellable = true)
    private void modifyHurtSound(class_1282 source, CallbackInfoReturnable<class_3414> cir) {
        class_1657 player = (class_1657)(Object)this;
        if (((RaceAccess)player).wealth$getRace() == Race.ELF) {
            cir.setReturnValue(Wealth.ELF_HURT);
        }
    }

    /**
     * Only plays a sound and never cancels, so fall damage is handled as usual. The thresholds are
     * checked from the top: 10.0 fails 22 but passes 9 and plays BIG_FALLING, while anything below
     * 3 plays nothing.
     */
    @Inject(method = "handleFallDamage", at = @At("HEAD"))
    private void onFall(float fallDistance, float damageMultiplier, class_1282 damageSource, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657)(Object)this;
        class_1937 world = player.method_37908();
        if (((RaceAccess)player).wealth$getRace() == Race.ELF) {
            class_3414 fallSound = null;
            if (fallDistance >= 22.0f) {
                fallSound = Wealth.BIG_DEATH_FALLING;
            } else if (fallDistance >= 9.0f) {
                fallSound = Wealth.BIG_FALLING;
            } else if (fallDistance >= 3.0f) {
                fallSound = Wealth.SMALL_FALLING;
            }
            if (fallSound != null) {
                // Played at the player's coordinates with a null first argument, volume 1 and
                // pitch 1.
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), fallSound, class_3419.field_15248, 1.0F, 1.0F);
            }
        }
    }

    @Inject(method = "getDeathSound", at = @At("HEAD"), cancellable = true)
    private void modifyDeathSound(CallbackInfoReturnable<class_3414> cir) {
        class_1657 player = (class_1657)(Object)this;
        if (((RaceAccess)player).wealth$getRace() == Race.ELF) {
            cir.setReturnValue(Wealth.ELF_DEATH);
        }
    }

    /**
     * Returns true at the first non-empty stack in field_7548 whose item is a class_1738 with
     * method_7687 above zero. Pieces where that value is zero do not count, and an empty list
     * gives false.
     */
    @Unique
    private boolean isWearingArmor(class_1657 player) {
        for (class_1799 armorStack : player.method_31548().field_7548) {
            if (!armorStack.method_7960() && armorStack.method_7909() instanceof class_1738 armorItem) {
                int defense = armorItem.method_7687();
                if (defense > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs at the head, so method_6118 still returns the stack being replaced. Only swapping a
     * BackpackItem in slot field_6174 for a non-backpack calls method_7346, and only on a
     * class_3222.
     */
    @Inject(method = "equipStack(Lnet/minecraft/entity/EquipmentSlot;Lnet/minecraft/item/ItemStack;)V", at = @At("HEAD"))
    private void onEquipStack(class_1304 slot, class_1799 newStack, CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        if (slot != class_1304.field_6174) return;

        class_1799 previousStack = player.method_6118(slot);
        if (previousStack.method_7909() instanceof BackpackItem && !(newStack.method_7909() instanceof BackpackItem)) {
            if (player instanceof class_3222 serverPlayer) {
                serverPlayer.method_7346();
            }
        }
    }

    /**
     * Runs only every sixteenth tick, because field_6012 & 0xF is zero only when the low four bits
     * are clear: 32 runs, while 33 to 47 skip.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void wealth$ensureElfScale(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        if (player.method_37908().field_9236) return; // только сервер
        if ((player.field_6012 & 0xF) != 0) return; // каждые 16 тиков
        class_1324 scaleAttr = player.method_5996(class_5134.field_47760);
        if (scaleAttr == null) return;
        class_2960 id = class_2960.method_60655("wealth", "elf_scale");
        class_1322 cur = scaleAttr.method_6199(id);
        boolean isElf = ((RaceAccess)player).wealth$getRace() == Race.ELF;
        if (isElf) {
            double target = -0.5; // add_multiplied_base к базовому =1.0 => итог 0.5
            // Rebuilt only when the modifier is missing or holds a different amount, and the old
            // one is removed first so that only one entry with this id remains.
            if (cur == null || cur.comp_2449() != target) {
                if (cur != null) scaleAttr.method_6200(id);
                scaleAttr.method_26837(new class_1322(id, target, class_1322.class_1323.field_6331));
            }
        } else {
            // Non-elves lose the modifier, so a race change shows on the next sixteen-tick check.
            if (cur != null) scaleAttr.method_6200(id);
        }
    }

    /**
     * Recomputed on every server tick, so the modifier follows the air value as it changes.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void wealth$amphibianMoistureSpeed(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        if (player.method_37908().field_9236) return; // serverside only
        class_1324 speedAttr = player.method_5996(class_5134.field_23719);
        if (speedAttr == null) return;
        class_2960 id = class_2960.method_60655("wealth", "amphibian_moisture_speed");

        boolean isAmph = ((RaceAccess)player).wealth$getRace() == Race.AMPHIBIAN;
        // Dry land means neither method_5869 nor method_5799 is true; if either is true, the else
        // branch drops the modifier.
        boolean onDryLand = !player.method_5869() && !player.method_5799();

        // Если амфибия и на суше — скорость зависит от запаса воздуха: чем меньше воздуха, тем сильнее штраф.
        if (isAmph && onDryLand) {
            int air = player.method_5669(); // 300 = максимум
            // Air is cut into steps of 30 and clamped to 0..10: air 150 gives 5, and negative air
            // gives 0.
            int bubbles = Math.max(0, Math.min(10, air / 30)); // каждые 30 air ~ 1 пузырь
            double factor = 0.5 + 0.45 * (bubbles / 10.0); // 0.5 .. 0.95
            // Worked through: 5 bubbles give a factor of 0.725 and addMult -0.275, full air of 300
            // gives -0.05, and 0 bubbles give -0.5.
            double addMult = factor - 1.0; // так как base=1.0
            class_1322 cur = speedAttr.method_6199(id);
            // The exact double comparison works because the same bubble count always produces the
            // same addMult, so the modifier is rebuilt only when the count changes.
            if (cur == null || cur.comp_2449() != addMult) {
                if (cur != null) speedAttr.method_6200(id);
                speedAttr.method_26837(new class_1322(id, addMult, class_1322.class_1323.field_6331));
            }
        } else {
            // Не амфибия или в воде -> убираем модификатор
            speedAttr.method_6200(id);
        }
    }

    /**
     * Has no side check, so it runs on whichever side ticks the player. Unlike the scale and
     * moisture hooks, it checks only whether a modifier is present, so changing an amount here
     * does not replace a modifier already attached under the same id.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void applyElfBonuses(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        boolean isElf = ((RaceAccess)player).wealth$getRace() == Race.ELF;
        class_2960 speedBoostId = class_2960.method_60655("wealth", "elf_speed_boost");
        class_2960 oxygenBonusId = class_2960.method_60655("wealth", "elf_oxygen_bonus");
        class_2960 miningSpeedId = class_2960.method_60655("wealth", "elf_mining_slow");
        class_2960 stepHeightId = class_2960.method_60655("wealth", "elf_step_height");
        class_2960 fallProtectionId = class_2960.method_60655("wealth", "elf_no_fall_damage");
        class_2960 meleeNerfId = class_2960.method_60655("wealth", "elf_melee_nerf");
        class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
        class_1324 oxygenAttribute = player.method_5996(class_5134.field_51583);
        class_1324 miningSpeedAttribute = player.method_5996(class_5134.field_49076);
        class_1324 stepHeightAttribute = player.method_5996(class_5134.field_47761);
        class_1324 fallProtectionAttribute = player.method_5996(class_5134.field_49077);
        class_1324 attackAttribute = player.method_5996(class_5134.field_23721);

        // Melee nerf для эльфов, убираем бонус если не эльф
        if (attackAttribute != null) {
            if (isElf) {
                if (attackAttribute.method_6199(meleeNerfId) == null) {
                    attackAttribute.method_26837(new class_1322(meleeNerfId, -0.5, class_1322.class_1323.field_6331));
                }
            } else {
                attackAttribute.method_6200(meleeNerfId);
            }
        }

        if (speedAttribute != null) {
            // The speed bonus is removed as soon as isWearingArmor finds a piece with a positive
            // method_7687, and added back on the first tick without one.
            boolean hasArmor = isWearingArmor(player);
            if (isElf && !hasArmor) {
                if (speedAttribute.method_6199(speedBoostId) == null) {
                    speedAttribute.method_26837(new class_1322(speedBoostId, 0.4, class_1322.class_1323.field_6331));
                }
            } else {
                speedAttribute.method_6200(speedBoostId);
            }
        }

        // Oxygen and fall protection use operation field_6328 with 1.0 and -1.0, while the other
        // modifiers in this method use field_6331.
        if (oxygenAttribute != null) {
            if (isElf) {
                if (oxygenAttribute.method_6199(oxygenBonusId) == null) {
                    oxygenAttribute.method_26837(new class_1322(oxygenBonusId, 1.0, class_1322.class_1323.field_6328));
                }
            } else {
                oxygenAttribute.method_6200(oxygenBonusId);
            }
        }

        if (miningSpeedAttribute != null) {
            if (isElf) {
                if (miningSpeedAttribute.method_6199(miningSpeedId) == null) {
                    miningSpeedAttribute.method_26837(new class_1322(miningSpeedId, -0.5, class_1322.class_1323.field_6331));
                }
            } else {
                miningSpeedAttribute.method_6200(miningSpeedId);
            }
        }

        if (stepHeightAttribute != null) {
            if (isElf) {
                if (stepHeightAttribute.method_6199(stepHeightId) == null) {
                    stepHeightAttribute.method_26837(new class_1322(stepHeightId, -0.5, class_1322.class_1323.field_6331));
                }
            } else {
                stepHeightAttribute.method_6200(stepHeightId);
            }
        }

        if (fallProtectionAttribute != null) {
            if (isElf) {
                if (fallProtectionAttribute.method_6199(fallProtectionId) == null) {
                    fallProtectionAttribute.method_26837(new class_1322(fallProtectionId, -1.0, class_1322.class_1323.field_6328));
                }
            } else {
                fallProtectionAttribute.method_6200(fallProtectionId);
            }
        }
    }

    /**
     * Falls back to the original lookup unless the chest-slot item is a QuiverItem whose
     * QUIVER_INVENTORY component holds a non-empty class_1744 stack; the first such slot in
     * inventory order wins.
     */
    @Inject(method = "getProjectileType", at = @At("HEAD"), cancellable = true)
    private void onGetProjectileType(class_1799 weaponStack, CallbackInfoReturnable<class_1799> cir) {
        class_1657 player = (class_1657)(Object)this;
        class_1799 chest = player.method_6118(class_1304.field_6174);
        if (chest.method_7909() instanceof QuiverItem) {
            QuiverInventoryComponent qc = chest.method_57824(ModComponents.QUIVER_INVENTORY);
            if (qc != null) {
                for (class_1799 slot : qc.getInventory()) {
                    if (!slot.method_7960() && slot.method_7909() instanceof class_1744) {
                        // Returns what method_46651(1) gives for the slot, not the slot stack
                        // itself.
                        cir.setReturnValue(slot.method_46651(1));
                        cir.cancel();
                        return;
                    }
                }
            }
        }
    }

    /**
     * For a HeadWearItem going into slot field_6169, writes the stack straight into field_7548 at
     * the slot's index and cancels, so the original equip handling never runs; other slots and
     * items pass through.
     */
    @Inject(method = "equipStack", at = @At("HEAD"), cancellable = true)
    public void equipStack(class_1304 slot, class_1799 stack, CallbackInfo ci) {
        class_1657 player = (class_1657)(Object) this;
        if (slot == class_1304.field_6169 && stack.method_7909() instanceof HeadWearItem) {
            class_1799 previous = player.method_6118(class_1304.field_6169);
            player.method_31548().field_7548.set(slot.method_5927(), stack);

            // The displaced stack is first offered to method_7394 and goes to method_7328 only
            // when that returns false; an empty previous stack is skipped.
            if (!previous.method_7960() && !player.method_31548().method_7394(previous)) {
                player.method_7328(previous, false);
            }

            ci.cancel();
        }
    }

    /**
     * Mirrors equipStack: reads the head entry directly from field_7548 and returns it only when
     * it holds a HeadWearItem; otherwise the original method decides.
     */
    @Inject(method = "getEquippedStack", at = @At("HEAD"), cancellable = true)
    public void getEquippedStack(class_1304 slot, CallbackInfoReturnable<class_1799> cir) {
        class_1657 player = (class_1657)(Object) this;
        if (slot == class_1304.field_6169) {
            class_1799 equippedStack = player.method_31548().field_7548.get(slot.method_5927());
            if (equippedStack.method_7909() instanceof HeadWearItem) {
                cir.setReturnValue(equippedStack);
            }
        }
    }
}
