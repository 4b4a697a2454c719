/*
 * Stores one optional UUID per server world as saved data under the name snegurochka_data. get
 * passes the world's data storage a TYPE that pairs the no-argument constructor with fromNbt, so
 * callers receive either a fresh record or one rebuilt from NBT. method_75 writes the UUID back,
 * and the setter marks the data dirty so the storage saves the change.
 */
package wealth.wealth.utils;

import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class SnegurochkaData extends class_18 {
    private static final String DATA_NAME = "snegurochka_data";
    /**
     * Null until set or loaded; null means no UUID is stored.
     */
    private UUID snegurochkaUuid;

    private static final class_18.class_8645<SnegurochkaData> TYPE = new class_18.class_8645<>(
            SnegurochkaData::new,
            SnegurochkaData::fromNbt,
            null
    );

    public static SnegurochkaData get(class_3218 world) {
        return world.method_17983().method_17924(TYPE, DATA_NAME);
    }

    // Восстановление из NBT
    public static SnegurochkaData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        SnegurochkaData data = new SnegurochkaData();
        // A missing key leaves the UUID null, and method_75 then writes no key at all, so an unset
        // value round-trips as absent.
        if (nbt.method_10545("snegurochkaUuid")) {
            class_2520 uuidTag = nbt.method_10580("snegurochkaUuid");
            if (uuidTag != null) {
                data.snegurochkaUuid = class_2512.method_25930(uuidTag);
            }
        }
        return data;
    }

    // Сохранение в NBT
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        if (snegurochkaUuid != null) {
            nbt.method_10566("snegurochkaUuid", class_2512.method_25929(snegurochkaUuid));
        }
        return nbt;
    }

    // Методы доступа
    public UUID getSnegurochkaUuid() {
        return snegurochkaUuid;
    }

    public void setSnegurochkaUuid(UUID uuid) {
        this.snegurochkaUuid = uuid;
        method_80(); // сообщает миру сохранить изменения
    }
}
