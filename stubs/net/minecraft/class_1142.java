// Stand-in for Minecraft's MusicTracker (class_1142): remembers which music is playing; no audio.
package net.minecraft;

public class class_1142 {
    private class_5195 current;

    public void method_4858(class_5195 music) {
        this.current = music;
    }

    public void method_4859() {
        this.current = null;
    }

    // Stand-in hook: the music started last and not stopped since (null when none).
    public class_5195 playing() {
        return this.current;
    }
}
