// Stand-in for Minecraft's SpriteProvider (class_4002): the sprites a particle type can use.
package net.minecraft;

public interface class_4002 {
}
