// Stand-in for Minecraft's DataFixTypes (class_4284): only named as the data-fix type of persistent states.
package net.minecraft;

public enum class_4284 {
    field_19212
}
