// Stand-in for Minecraft's BossBarHud (class_337): the client's boss bars by id; drawing does nothing.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_337 {
    private final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();
}
