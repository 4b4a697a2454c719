// Stand-in for Minecraft's TameableEntity (class_1321): an animal with an owner UUID, tamed and sitting flags.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 {
    private UUID ownerUuid;
    private boolean tamed;
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public UUID method_6139() {
        return ownerUuid;
    }

    public void method_6174(UUID uuid) {
        this.ownerUuid = uuid;
    }

    // The owner is looked up by UUID among the entities of this server world.
    public class_1309 method_35057() {
        UUID uuid = method_6139();
        if (uuid != null && method_37908() instanceof class_3218 serverWorld
                && serverWorld.method_14190(uuid) instanceof class_1309 owner) {
            return owner;
        }
        return null;
    }

    public boolean method_6181() {
        return tamed;
    }

    public void method_6173(boolean tamed, boolean updateAttributes) {
        // updateAttributes is ignored, while the real class adjusts the tamed attributes when it
        // is true.
        this.tamed = tamed;
    }

    public boolean method_6172() {
        return sitting;
    }

    public void method_6179(boolean sitting) {
        this.sitting = sitting;
    }

    public boolean method_6178(class_1309 target, class_1309 owner) {
        return true;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (method_6139() != null) {
            nbt.method_25927("Owner", method_6139());
        }
        nbt.method_10556("Sitting", sitting);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) {
            method_6174(nbt.method_25926("Owner"));
            method_6173(true, false);
        }
        method_6179(nbt.method_10577("Sitting"));
    }
}
