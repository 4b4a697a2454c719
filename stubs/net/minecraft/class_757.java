// Stand-in for Minecraft's GameRenderer (class_757): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_757 {
}
