// Stand-in for Minecraft's LocalDifficulty (class_1266); only named in a mixin handler signature.
package net.minecraft;

public class class_1266 {
}
