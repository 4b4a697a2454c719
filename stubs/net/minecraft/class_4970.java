// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251): per-block behaviour defaults.
package net.minecraft;

public abstract class class_4970 {
    protected final boolean field_23155;
    final boolean replaceable;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings.collidable;
        this.replaceable = settings.replaceable;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11457;
    }

    // Fluid inside a state of this block; only fluid blocks override it.
    protected class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    // Whether a state of this block may stay at pos; blocks with a placement rule override it.
    protected boolean method_9558(class_2680 state, class_1924 world, class_2338 pos) {
        return true;
    }

    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;
        boolean replaceable = false;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }
    }
}
