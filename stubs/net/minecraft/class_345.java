// Stand-in for Minecraft's ClientBossBar (class_345): a boss bar as the client shows it (name, progress, colour).
package net.minecraft;

import java.util.UUID;

public class class_345 {
    private final UUID uuid;
    private final class_2561 name;
    private final float percent;
    private final class_1259.class_1260 color;

    public class_345(UUID uuid, class_2561 name, float percent, class_1259.class_1260 color) {
        this.uuid = uuid;
        this.name = name;
        this.percent = percent;
        this.color = color;
    }

    public class_2561 method_5414() {
        return this.name;
    }

    public float method_5412() {
        return this.percent;
    }

    public class_1259.class_1260 method_5420() {
        return this.color;
    }
}
