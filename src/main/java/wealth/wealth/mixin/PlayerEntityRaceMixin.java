/*
 * Stores a Race on each class_1657 behind RaceAccess and writes it into and reads it from the
 * entity's NBT, so the race survives a save and reload.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;

@Mixin(class_1657.class)
public abstract class PlayerEntityRaceMixin implements RaceAccess {
    /**
     * Starts as HUMAN, and the setter maps null to HUMAN, so the getter never returns null.
     */
    @Unique private Race wealth$race = Race.HUMAN;

    @Override
    public Race wealth$getRace() { return wealth$race; }

    @Override
    public void wealth$setRace(Race race) { this.wealth$race = race == null ? Race.HUMAN : race; }

    @Unique private static final String WEALTH_RACE_KEY = "wealth_race";

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void wealth$saveRace(class_2487 nbt, CallbackInfo ci) {
        // Saved by enum constant name, so renaming a Race constant makes older saves load as
        // HUMAN.
        nbt.method_10582(WEALTH_RACE_KEY, wealth$race.name());
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void wealth$loadRace(class_2487 nbt, CallbackInfo ci) {
        // Without a string entry under this key, the current value is kept, which is HUMAN on a
        // fresh instance; an unknown name also falls back to HUMAN.
        if (nbt.method_10573(WEALTH_RACE_KEY, 8)) { // 8 = Tag_String
            try {
                wealth$race = Race.valueOf(nbt.method_10558(WEALTH_RACE_KEY));
            } catch (IllegalArgumentException ignore) {
                wealth$race = Race.HUMAN;
            }
        }
    }
}
