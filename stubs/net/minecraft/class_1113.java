// Stand-in for Minecraft's SoundInstance (class_1113): a sound to play, with id, category and position.
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();

    class_3419 method_4774();

    double method_4784();

    double method_4779();

    double method_4778();
}
