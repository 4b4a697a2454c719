// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    // Ids stand in for the vanilla ones; only the identity of each event matters here.
    public static final class_3414 field_14812 = of("field_14812");
    public static final class_3414 field_15072 = of("field_15072");
    public static final class_3414 field_14964 = of("field_14964");
    public static final class_3414 field_34376 = of("field_34376");
    public static final class_3414 field_14627 = of("field_14627");
    public static final class_3414 field_15016 = of("field_15016");
    public static final class_3414 field_15081 = of("field_15081");
    public static final class_3414 field_15145 = of("field_15145");
    public static final class_3414 field_20614 = of("field_20614");

    private class_3417() {
    }

    private static class_3414 of(String path) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", path));
    }
}
