// Stand-in for Minecraft's WolfEntity (class_1493): a tameable animal that eats wolf food.
package net.minecraft;

public class class_1493 extends class_1321 {
    /**
     * Vanilla keeps begging in tracked entity data synced to clients; here it is a plain field.
     */
    private boolean begging;

    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26897() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23721, 4.0);
    }

    @Override
    protected class_5132.class_5133 defaultAttributesForStandIn() {
        return method_26897();
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return stack.method_31573(class_3489.field_49936);
    }

    public boolean method_6710() {
        return begging;
    }

    public void method_6712(boolean begging) {
        this.begging = begging;
    }
}
