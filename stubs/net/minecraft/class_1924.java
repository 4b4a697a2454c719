// Stand-in for Minecraft's world view interface (class_1924): read access to block states by position.
package net.minecraft;

public interface class_1924 {
    class_2680 method_8320(class_2338 pos);
}
