// Stand-in for Minecraft's MobVisibilityCache (class_1410): answers whether a mob can see an entity.
package net.minecraft;

public class class_1410 {
    private final class_1308 owner;

    public class_1410(class_1308 owner) {
        this.owner = owner;
    }

    public boolean method_6369(class_1297 entity) {
        return owner.method_6057(entity);
    }
}
