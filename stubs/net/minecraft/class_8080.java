// Stand-in for Minecraft's LimbAnimator (class_8080): limb swing state for rendering; never animated here.
package net.minecraft;

public class class_8080 {
    private float speed;
    private float pos;

    public float method_48570(float tickDelta) {
        return speed;
    }

    public float method_48572(float tickDelta) {
        return pos;
    }
}
