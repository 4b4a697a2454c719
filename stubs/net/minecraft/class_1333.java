// Stand-in for Minecraft's LookControl (class_1333): remembers where the mob was told to look.
package net.minecraft;

public class class_1333 {
    private final class_1308 entity;
    private class_243 lookTarget;

    public class_1333(class_1308 entity) {
        this.entity = entity;
    }

    public void method_19615(class_243 pos) {
        this.lookTarget = pos;
    }
}
