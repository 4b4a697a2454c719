// Stand-in for Minecraft's SimpleOption (class_7172): one option value; the mod only names the type in a mixin accessor.
package net.minecraft;

public class class_7172<T> {
}
