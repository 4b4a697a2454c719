// Stand-in for Minecraft's MobEntity (class_1308): goals, target, equipment with drop chances, persistence.
package net.minecraft;

import java.util.Arrays;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1799[] handItems = {class_1799.field_8037, class_1799.field_8037};
    private final class_1799[] armorItems = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};
    private final float[] handDropChances = new float[2];
    private final float[] armorDropChances = new float[4];
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private final class_1410 visibilityCache = new class_1410(this);
    private class_1309 target;
    private boolean persistent;
    private boolean aiDisabled;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        Arrays.fill(handDropChances, 0.085f);
        Arrays.fill(armorDropChances, 0.085f);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717);
    }

    @Override
    protected class_5132.class_5133 defaultAttributesForStandIn() {
        return method_26828();
    }

    // The goals are stored in the selectors; the stand-in does not run them.
    protected void method_5959() {
    }

    protected void method_5958() {
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    protected class_3414 method_5994() {
        return null;
    }

    public boolean method_25938(class_1811 weapon) {
        return false;
    }

    // ---- target and navigation ----

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public class_1410 method_5985() {
        return visibilityCache;
    }

    public void method_5971() {
        this.persistent = true;
    }

    public boolean method_17326() {
        return persistent;
    }

    public boolean method_5987() {
        return aiDisabled;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    // ---- equipment ----

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot.isHand() ? handItems[slot.method_5927()] : armorItems[slot.method_5927()];
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot.isHand()) {
            handItems[slot.method_5927()] = stack;
        } else {
            armorItems[slot.method_5927()] = stack;
        }
    }

    public void method_5946(class_1304 slot, float chance) {
        if (slot.isHand()) {
            handDropChances[slot.method_5927()] = chance;
        } else {
            armorDropChances[slot.method_5927()] = chance;
        }
    }

    // ---- saving ----

    @Override
    public void method_5652(class_2487 nbt) {
        // Only the two flags below are added here, while the real class also saves the equipment
        // and its drop chances, so items set through method_5673 do not survive a save and load in
        // this stub.
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
        nbt.method_10556("NoAI", aiDisabled);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
        aiDisabled = nbt.method_10577("NoAI");
    }
}
