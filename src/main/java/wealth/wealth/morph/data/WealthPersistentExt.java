package wealth.wealth.morph.data;

import net.minecraft.class_2487;

/**
 * Extra data saved with each server player under "WealthMorph", implemented by
 * ServerPlayerMorphEntityMixin.
 */
public interface WealthPersistentExt {
    class_2487 wealth$getWealthData();
}
