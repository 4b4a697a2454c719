package wealth.wealth.utils.object;

/**
 * A rectangle of texture coordinates, from (minU, minV) to (maxU, maxV).
 */
public class UVRange {
	private final float minU;
	private final float minV;
	private final float maxU;
	private final float maxV;

	public UVRange(float minU, float minV, float maxU, float maxV) {
		this.minU = minU;
		this.minV = minV;
		this.maxU = maxU;
		this.maxV = maxV;
	}
}
