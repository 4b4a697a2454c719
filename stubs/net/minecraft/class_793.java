// Stand-in for Minecraft's JsonUnbakedModel (class_793): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_793 {
}
