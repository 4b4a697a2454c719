// Stand-in for Minecraft's ChestBlockEntityRenderer (class_826): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_826 {
}
