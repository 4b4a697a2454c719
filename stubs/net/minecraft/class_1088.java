// Stand-in for Minecraft's ModelLoader (class_1088): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_1088 {
}
