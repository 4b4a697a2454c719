// Stand-in for Minecraft's ShovelItem (class_1821).
package net.minecraft;

public class class_1821 extends class_1792 {
    public class_1821(class_1832 material, class_1792.class_1793 settings) {
        super(settings.maxDamageIfAbsent(material.method_8025()));
    }

    // A tool wears one point per mined block and per hit.
    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        if (!world.field_9236) {
            stack.method_7970(1, miner, class_1304.field_6173);
        }
        return true;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }
}
