// Stand-in for Minecraft's BakedModel (class_1087): an opaque baked model.
package net.minecraft;

public interface class_1087 {
}
