// Stand-in for Minecraft's SkinTextures (class_8685): the textures and arm model of a player skin.
package net.minecraft;

public record class_8685(class_2960 texture, String textureUrl, class_2960 capeTexture, class_2960 elytraTexture,
                         class_8685.class_7920 model, boolean secure) {
    public enum class_7920 {
        field_41123
    }
}
