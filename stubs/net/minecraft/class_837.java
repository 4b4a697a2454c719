// Stand-in for Minecraft's SignBlockEntityRenderer (class_837): the mod only names this class (mixin target or parameter type).
package net.minecraft;

public class class_837 {
}
