// Stand-in for Minecraft's EntityData (class_1315); only named in a mixin handler signature.
package net.minecraft;

public interface class_1315 {
}
