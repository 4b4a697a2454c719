// Stand-in for Minecraft's InGameHud (class_329); the mod only targets it with mixins.
package net.minecraft;

public class class_329 {
}
