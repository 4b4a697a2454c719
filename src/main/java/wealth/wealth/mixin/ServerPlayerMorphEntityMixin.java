/*
 * Gives each server player an NBT compound that is saved under the key WealthMorph with the
 * player's data, loaded back on read, and exposed through WealthPersistentExt.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.morph.data.WealthPersistentExt;

@Mixin(class_3222.class)
public abstract class ServerPlayerMorphEntityMixin implements WealthPersistentExt {

    /**
     * Starts as an empty compound, so the getter never returns null before any load.
     */
    @Unique
    private class_2487 wealth$data = new class_2487();

    @Inject(method = "writeCustomDataToNbt", at = @At("RETURN"))
    private void wealth$writeWealth(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10566("WealthMorph", wealth$data);
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("RETURN"))
    private void wealth$readWealth(class_2487 nbt, CallbackInfo ci) {
        // When the key is absent, the current compound is kept.
        if (nbt.method_10545("WealthMorph")) {
            wealth$data = nbt.method_10562("WealthMorph");
        }
    }

    /**
     * Returns the stored compound itself, so changes made by callers are what the next save
     * writes.
     */
    @Override
    public class_2487 wealth$getWealthData() {
        return wealth$data;
    }
}
