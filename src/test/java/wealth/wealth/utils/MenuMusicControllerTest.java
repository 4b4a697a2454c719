package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** H8: the menu music loop plays its track again once the track's time is over. */
class MenuMusicControllerTest {
    @Test
    void trackStartsAgainOnTheClientTickAfterItsTime() {
        Host.init();
        class_310 client = class_310.method_1551();
        // TitleScreenMixin starts the loop when the title screen opens; the stand-ins apply no mixins.
        MenuMusicController.startMenuLoop();
        client.method_1538().method_4859();
        MenuMusicController.trackEndTime = 0;

        client.tick();

        assertNotNull(client.method_1538().playing());
        MenuMusicController.stopAll();
    }
}
