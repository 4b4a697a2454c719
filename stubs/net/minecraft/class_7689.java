// Stand-in for Minecraft's CamelEntity (class_7689): a horse-like mount for two that can sit down.
package net.minecraft;

public class class_7689 extends class_1496 {
    /**
     * A plain flag, unlike Minecraft's camel, which stores sitting as a tracked last-pose tick and
     * also changes the entity's pose when it sits or stands.
     */
    private boolean sitting;

    public class_7689(class_1299<? extends class_7689> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_45360() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 32.0)
                .method_26868(class_5134.field_23719, 0.09)
                .method_26868(class_5134.field_23728, 0.42)
                .method_26868(class_5134.field_47761, 1.5)
                .method_26868(class_5134.field_49079, 6.0)
                .method_26868(class_5134.field_49077, 0.5);
    }

    @Override
    protected class_5132.class_5133 defaultAttributesForStandIn() {
        return method_45360();
    }

    public boolean method_45350() {
        return sitting;
    }

    public void method_45352() {
        sitting = true;
    }

    public void method_45353() {
        sitting = false;
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        return method_5685().size() < 2;
    }

    public class_7689 method_45347(class_3218 world, class_1296 other) {
        return class_1299.field_40116.method_5883(world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 other) {
        return method_45347(world, other);
    }
}
