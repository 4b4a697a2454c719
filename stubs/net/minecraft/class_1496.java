// Stand-in for Minecraft's AbstractHorseEntity (class_1496): a rideable animal with owner, saddle and inventory.
package net.minecraft;

import java.util.UUID;

public abstract class class_1496 extends class_1429 implements class_1265 {
    private final class_1277 items = new class_1277(1);
    private UUID ownerUuid;
    private boolean saddled;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
        items.method_5489(this);
    }

    public UUID method_6139() {
        return ownerUuid;
    }

    public void method_6732(UUID uuid) {
        this.ownerUuid = uuid;
    }

    public class_1263 method_56680() {
        return items;
    }

    public boolean method_6725() {
        return saddled;
    }

    // The saddle goes into slot 0 of the inventory.
    public void method_6576(class_1799 stack, class_3419 soundCategory) {
        // The sound category is ignored, unlike Minecraft, which plays the saddle sound.
        items.method_5447(0, stack);
        method_56679();
    }

    public void method_56679() {
        saddled = !items.method_5438(0).method_7960();
    }

    @Override
    public void method_5453(class_1263 sender) {
        method_56679();
    }

    // A player who is not sneaking climbs on when there is room.
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // There is no baby check and no inventory screen for a sneaking owner, unlike Minecraft's
        // horse interaction.
        if (!player.method_5715() && method_5818(player) && player.method_5804(this)) {
            return class_1269.method_29236(method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (method_6139() != null) {
            nbt.method_25927("Owner", method_6139());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) {
            method_6732(nbt.method_25926("Owner"));
        }
    }
}
