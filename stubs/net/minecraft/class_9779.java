// Stand-in for Minecraft's RenderTickCounter (class_9779): handed to HUD callbacks; the mod reads nothing from it.
package net.minecraft;

public class class_9779 {
}
