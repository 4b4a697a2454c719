/*
 * Persists one optional UUID in a class_18 stored under DATA_NAME for the class_3218 passed to
 * get. setGuardUuid stores the value and calls method_80 so that method_75 writes it under
 * "guardUuid", and fromNbt reads that key back. A null value is left out on save, so it loads back
 * as null.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class GuardData extends class_18 {
    private static final String DATA_NAME = "guard_data";
    private UUID guardUuid;

    private static final class_18.class_8645<GuardData> TYPE = new class_18.class_8645<>(
            GuardData::new,
            GuardData::fromNbt,
            null
    );

    public static GuardData get(class_3218 world) {
        return world.method_17983().method_17924(TYPE, DATA_NAME);
    }

    /**
     * A missing key or a null element leaves guardUuid null.
     */
    public static GuardData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        GuardData data = new GuardData();
        if (nbt.method_10545("guardUuid")) {
            class_2520 uuidNbt = nbt.method_10580("guardUuid");
            if (uuidNbt != null) {
                data.guardUuid = class_2512.method_25930(uuidNbt);
            }
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        if (guardUuid != null) {
            nbt.method_10566("guardUuid", class_2512.method_25929(guardUuid));
        }
        return nbt;
    }


    public UUID getGuardUuid() {
        return guardUuid;
    }

    /**
     * Passing null clears the stored value at the next save.
     */
    public void setGuardUuid(UUID uuid) {
        this.guardUuid = uuid;
        this.method_80();
    }
}
