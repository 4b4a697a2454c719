// Stand-in for Minecraft's DamageScaling (class_8108): how a damage type scales with difficulty.
package net.minecraft;

public enum class_8108 {
    field_42287
}
