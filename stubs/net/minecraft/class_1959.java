// Stand-in for Minecraft's Biome (class_1959): only named through biome registry keys.
package net.minecraft;

public final class class_1959 {
    private class_1959() {
    }
}
