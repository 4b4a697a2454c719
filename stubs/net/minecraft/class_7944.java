// Stand-in for Minecraft's class_7944: a screen class the mod only tests with instanceof.
package net.minecraft;

public class class_7944 {
}
