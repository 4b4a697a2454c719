// Stand-in for Minecraft's SoundManager (class_1144): keeps listeners and tells them about played sounds; no audio.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    // Vanilla's default attenuation distance in blocks; the listener gets it as the sound's range.
    private static final float RANGE = 16.0F;

    private final List<class_1145> listeners = new ArrayList<>();

    public void method_4878(class_1145 listener) {
        this.listeners.add(listener);
    }

    // Plays nothing; the listeners are told, as the game does when a sound starts (no sound sets in the stand-in).
    public void method_4873(class_1113 sound) {
        for (class_1145 listener : new ArrayList<>(this.listeners)) {
            listener.method_4884(sound, null, RANGE);
        }
    }
}
