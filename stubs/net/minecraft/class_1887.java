// Stand-in for Minecraft's Enchantment (class_1887): entries of the enchantment registry.
package net.minecraft;

public final class class_1887 {
}
