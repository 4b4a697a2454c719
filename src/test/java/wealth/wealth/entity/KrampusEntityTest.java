/*
 * Places Krampus three blocks from a freshly joined player and looks up its jumpscare animation
 * controller by name from a new AnimatableManager. Each of three processed frames must return
 * CONTINUE, so the animation keeps playing while the player stays at that distance.
 */
package wealth.wealth.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import wealth.wealth.Host;
import wealth.wealth.Wealth;

/** The jumpscare keeps playing while a player stays close to Krampus. */
class KrampusEntityTest {
    @Test
    void jumpscareHoldsWhileAPlayerStaysClose() {
        MinecraftServer server = Host.server(false);
        class_3218 world = server.method_30002();
        class_3222 player = Host.join(server, "EcoKrampusVictim");
        KrampusEntity krampus = new KrampusEntity(Wealth.KRAMPUS, world);
        krampus.method_5808(player.method_23317() + 3, player.method_23318(), player.method_23321(), 0, 0);
        world.method_8649(krampus);
        // The name must match the controller Krampus registers; otherwise no controller is found
        // and process fails.
        AnimationController<KrampusEntity> jumpscare = new AnimatableManager<KrampusEntity>(krampus)
                .getAnimationControllers().get("JumpscareController");
        for (int frame = 0; frame < 3; frame++) {
            assertEquals(PlayState.CONTINUE, jumpscare.process(false));
        }
    }
}
