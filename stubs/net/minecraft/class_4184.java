// Stand-in for Minecraft's Camera (class_4184): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_4184 {
}
