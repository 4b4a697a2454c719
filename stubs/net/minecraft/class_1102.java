// Stand-in for Minecraft's AbstractSoundInstance (class_1102): a sound instance keeping its id, category, position and repeat flag.
package net.minecraft;

import wealth.wealth.mixin.AbstractSoundInstanceAccessor;

// Implements the mod's accessor interface as the host's mixin would.
public abstract class class_1102 implements class_1113, AbstractSoundInstanceAccessor {
    protected final class_2960 field_5448;
    protected final class_3419 field_5447;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    protected boolean field_5446;

    // Stand-in constructor: id, category and position.
    protected class_1102(class_2960 id, class_3419 category, double x, double y, double z) {
        this.field_5448 = id;
        this.field_5447 = category;
        this.field_5439 = x;
        this.field_5450 = y;
        this.field_5449 = z;
    }

    @Override
    public void setRepeat(boolean repeat) {
        this.field_5446 = repeat;
    }

    @Override
    public class_2960 method_4775() {
        return this.field_5448;
    }

    @Override
    public class_3419 method_4774() {
        return this.field_5447;
    }

    @Override
    public double method_4784() {
        return this.field_5439;
    }

    @Override
    public double method_4779() {
        return this.field_5450;
    }

    @Override
    public double method_4778() {
        return this.field_5449;
    }
}
