// Stand-in for Minecraft's OverlayTexture (class_4608): packs the hurt/white-flash overlay coordinates into an int.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = method_23625(0, method_23212(false));

    // u in the low 16 bits, v in the high 16 bits.
    public static int method_23625(int u, int v) {
        return u | v << 16;
    }

    // White-flash progress 0..1 mapped to columns 0..15.
    public static int method_23210(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    // The red "hurt" row or the normal row.
    public static int method_23212(boolean hurt) {
        return hurt ? 3 : 10;
    }
}
