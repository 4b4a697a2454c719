// Stand-in for Minecraft's WoodType (class_4719): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_4719 {
}
