// Stand-in for Minecraft's MobSpawnerLogic (class_1917): only a mixin target.
package net.minecraft;

public class class_1917 {
}
