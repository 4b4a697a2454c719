// Stand-in for Minecraft's PlayerEntityRenderer (class_1007): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_1007 {
}
