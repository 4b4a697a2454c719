/*
 * Pairs a class_2960 key with a UV rectangle kept by UVRange; withUV builds a new Texture rather
 * than changing this one.
 */
package wealth.wealth.utils.object;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

public class Texture extends UVRange implements Cloneable {
	/**
	 * Encodes only the key, so decoding always yields the full 0 to 1 UV range.
	 */
	public static final Codec<Texture> CODEC = class_2960.field_25139.xmap(Texture::new, Texture::getTextureId);
	private final class_2960 textureId;

	public Texture(class_2960 textureId, float minU, float minV, float maxU, float maxV) {
		super(minU, minV, maxU, maxV);
		this.textureId = textureId;
	}

	public Texture(class_2960 textureId) {
		this(textureId, 0f, 0f, 1f, 1f);
	}

	public class_2960 getTextureId() {
		return this.textureId;
	}

	public Texture withUV(float minU, float minV, float maxU, float maxV) {
		return new Texture(this.getTextureId(), minU, minV, maxU, maxV);
	}
}
