package wealth.wealth.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_315;
import net.minecraft.class_3283;

import wealth.wealth.item.ModItems;

/**
 * Turns the "virtualvisionpack" entry on or off, depending on whether the VRHELMET item is in the
 * head slot. Checked every client tick.
 */
public class HelmetPackController {

    private static final String PACK_ID = "virtualvisionpack";
    /**
     * The pack is removed only if this controller added it, so a pack the player enabled by hand
     * stays on after the helmet comes off.
     */
    private static boolean wasEnabled = false; // чтобы запоминать, включал ли мод

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            // Проверяем, есть ли шлем
            boolean hasHelmet = client.field_1724.method_6118(class_1304.field_6169)
                    .method_31574(ModItems.VRHELMET);

            class_315 options = client.field_1690;
            List<String> enabled = options.field_1887;

            boolean currentlyEnabled = enabled.contains(PACK_ID);

            // =============================
            // ЕСЛИ шлем надет и пак выключен → ВКЛЮЧАЕМ
            // =============================
            if (hasHelmet && !currentlyEnabled) {
                // This changes options.field_1887 in place; the reload with method_1521 applies the
                // pack manager's enabled set, so the pack is enabled there too.
                enabled.add(PACK_ID);
                setPackEnabled(client.method_1520(), true);
                client.method_1521();
                wasEnabled = true;
            }

            // =============================
            // ЕСЛИ шлем снят И пак был включен → ВЫКЛЮЧАЕМ
            // =============================
            else if (!hasHelmet && wasEnabled && currentlyEnabled) {
                enabled.remove(PACK_ID);
                setPackEnabled(client.method_1520(), false);
                client.method_1521();
                wasEnabled = false;
            }
        });
    }

    private static void setPackEnabled(class_3283 packs, boolean on) {
        List<String> ids = new ArrayList<>(packs.method_29210());
        ids.remove(PACK_ID);
        if (on) ids.add(PACK_ID);
        packs.method_14447(ids);
    }
}
