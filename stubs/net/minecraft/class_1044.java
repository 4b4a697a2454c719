// Stand-in for Minecraft's AbstractTexture (class_1044): base of textures the texture manager registers.
package net.minecraft;

public abstract class class_1044 {
}
