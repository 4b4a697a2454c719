package wealth.wealth.api.skyboxes;

/**
 * A skybox held by SkyboxManager. Higher priorities are drawn over lower ones.
 */
public interface Skybox {
    int getPriority();
}
