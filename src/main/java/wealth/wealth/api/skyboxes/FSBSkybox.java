package wealth.wealth.api.skyboxes;

/**
 * A skybox read from a sky JSON file. It counts as active while its alpha is above zero.
 */
public class FSBSkybox implements Skybox {
    private final int priority;
    private final float alpha;

    public FSBSkybox(int priority, float alpha) {
        this.priority = priority;
        this.alpha = alpha;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public boolean isActive() {
        return this.alpha > 0.0F;
    }
}
