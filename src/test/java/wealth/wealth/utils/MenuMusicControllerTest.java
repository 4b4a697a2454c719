package wealth.wealth.utils;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;
import wealth.wealth.Host;

/** The menu music loop plays its track again once the track's time is over, and stops once a world is loaded. */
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

    @Test
    void loopStopsOnceAWorldIsLoaded() {
        Host.init();
        class_310 client = class_310.method_1551();
        MenuMusicController.startMenuLoop();
        class_638 world = new class_638(class_1937.field_25179);
        client.joinWorld(world, new class_746(client, world, new GameProfile(UUID.randomUUID(), "MusicJoiner")));
        client.method_1538().method_4859(); // the track ends while the player is in the world
        MenuMusicController.trackEndTime = 0;

        client.tick();
        client.disconnect();

        assertNull(client.method_1538().playing());
    }
}
