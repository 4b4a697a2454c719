// Stand-in for Minecraft's PortalForcer (class_1946): only a mixin target.
package net.minecraft;

public class class_1946 {
}
