// Stand-in for Minecraft's ExplosionBehavior (class_5362): only named as a createExplosion parameter.
package net.minecraft;

public class class_5362 {
}
