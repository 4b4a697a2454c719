// Stand-in for Minecraft's PointOfInterestTypes (class_7477): keys of point of interest types.
package net.minecraft;

public final class class_7477 {
    // NETHER_PORTAL
    public static final class_5321<class_4158> field_39295 = class_5321.method_29179(
            class_5321.<class_4158>method_29180(class_2960.method_60655("minecraft", "point_of_interest_type")),
            class_2960.method_60655("minecraft", "nether_portal"));

    private class_7477() {
    }
}
