// Stand-in for Minecraft's ServerWorldAccess (class_5425): a server-side world view (spawn checks get one).
package net.minecraft;

public interface class_5425 extends class_1924 {
}
