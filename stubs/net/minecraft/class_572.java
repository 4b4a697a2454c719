// Stand-in for Minecraft's BipedEntityModel (class_572): a humanoid model built from a root part.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    private final class_630 root;

    public class_572(class_630 root) {
        this.root = root;
    }

    // The seven biped parts by name, without cuboids: the stand-in draws nothing.
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        for (String name : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.method_32117(name, class_5606.method_32108(), class_5603.method_32090(0.0F, pivotOffsetY, 0.0F));
        }
        return data;
    }

    public void method_2818(class_572<T> target) {
        target.field_3447 = this.field_3447;
        target.field_3449 = this.field_3449;
        target.field_3448 = this.field_3448;
    }
}
