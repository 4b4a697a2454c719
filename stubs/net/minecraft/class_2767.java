// Stand-in for Minecraft's PlaySoundS2CPacket (class_2767): a sound to play at a position (kept, not played).
package net.minecraft;

public class class_2767 implements class_2596<class_2602> {
    private final class_6880<class_3414> sound;
    private final class_3419 category;
    private final double x;
    private final double y;
    private final double z;
    private final float volume;
    private final float pitch;
    private final long seed;

    public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
        this.sound = sound;
        this.category = category;
        // The coordinates are kept exactly, while the game stores them as integers times eight and
        // so rounds them to an eighth of a block.
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }

    public class_6880<class_3414> method_11894() {
        return sound;
    }

    public class_3419 method_11888() {
        return category;
    }
}
