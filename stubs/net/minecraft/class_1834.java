// Stand-in for Minecraft's ToolMaterials (class_1834): durability, mining speed and attack bonus per tier.
package net.minecraft;

/**
 * Only two tiers; Minecraft's enum has more, plus enchantability and repair ingredients.
 */
public enum class_1834 implements class_1832 {
    field_8923(250, 6.0f, 2.0f),
    field_8930(1561, 8.0f, 3.0f);

    private final int durability;
    private final float miningSpeed;
    private final float attackDamage;

    class_1834(int durability, float miningSpeed, float attackDamage) {
        this.durability = durability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
    }

    @Override
    public int method_8025() {
        return durability;
    }

    @Override
    public float method_8027() {
        return miningSpeed;
    }

    @Override
    public float method_8028() {
        return attackDamage;
    }
}
