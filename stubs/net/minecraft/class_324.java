// Stand-in for Minecraft's BlockColors (class_324); the mod only names it in a mixin handler signature.
package net.minecraft;

public class class_324 {
}
