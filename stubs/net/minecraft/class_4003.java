// Stand-in for Minecraft's SpriteBillboardParticle (class_4003): a camera-facing particle with a size and a sprite source.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    protected float field_17867 = 0.1F;
    private class_4002 spriteProvider;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    public void method_18140(class_4002 spriteProvider) {
        this.spriteProvider = spriteProvider;
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
    }
}
