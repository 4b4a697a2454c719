package wealth.wealth;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Log and settings of the skybox system on the client. The settings live in memory only.
 */
public final class WealthSkyControllerClient {
    private static final Logger LOGGER = LoggerFactory.getLogger("wealthskycontroller");
    private static final Config CONFIG = new Config();

    private WealthSkyControllerClient() {}

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Config config() {
        return CONFIG;
    }

    public static final class Config {
        public final GeneralSettings generalSettings = new GeneralSettings();
    }

    public static final class GeneralSettings {
        // Выключено: список скайбоксов виден только на открытом SkyBoxDebugScreen
        public boolean debugHud = false;
    }
}
