// Stand-in for Minecraft's Explosion (class_1927): only named as the result type of createExplosion.
package net.minecraft;

public class class_1927 {
}
