// Stand-in for Minecraft's CloudRenderMode (class_4063): only used as an option type by the mod.
package net.minecraft;

public enum class_4063 {
}
