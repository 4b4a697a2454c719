// Stand-in for Minecraft's CreativeInventoryScreen (class_481); the mod only targets it with a mixin.
package net.minecraft;

public class class_481 extends class_485<class_1703> {
    public class_481(class_746 player) {
        super(player.field_7512, player.method_31548(), class_2561.method_43473());
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
