// Stand-in for Minecraft's TeleportTarget (class_5454): only named as a teleport parameter/result type.
package net.minecraft;

public class class_5454 {
}
