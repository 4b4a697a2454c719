/*
 * Keeps one process-wide counter that starts at 300; set and resetTo clamp negative input to 0
 * (set(u, -5) leaves 0), and get reads the value back.
 */
package wealth.resources.utils;

import java.util.UUID;

public final class ClientMoisture {
    private ClientMoisture() {}

    private static int air = 300;
    private static UUID who = null;

    public static void set(UUID playerUuid, int value) {
        who = playerUuid;
        air = Math.max(0, value);
    }

    public static int get() { return air; }

    public static void resetTo(int value) { air = Math.max(0, value); }
}
