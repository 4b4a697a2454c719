// Stand-in for Minecraft's GraphicsMode (class_5365): the graphics quality option values.
package net.minecraft;

public enum class_5365 {
}
