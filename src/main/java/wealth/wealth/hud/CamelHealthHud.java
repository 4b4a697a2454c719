/*
 * Draws a 32-pixel camel portrait in the top-left corner while the player rides the camel CamelPet
 * reports as theirs. The portrait switches to a hurt or heal image for a second after health drops
 * or rises. State across frames lives in instance fields: the camel last mounted, the world tick
 * of mounting, the last health sample and the image state with its start time. Mounting starts a
 * 20-tick delay before anything is drawn, and dismounting or losing the camel clears everything
 * through reset.
 */
package wealth.wealth.hud;

import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import wealth.wealth.pets.CamelPet;

public class CamelHealthHud implements HudRenderCallback {
    private static final class_2960 CAMEL_IDLE = class_2960.method_60655("wealth", "gui/camel_idle.png");
    private static final class_2960 CAMEL_HURT = class_2960.method_60655("wealth", "gui/camel_hurt.png");
    private static final class_2960 CAMEL_HEAL = class_2960.method_60655("wealth", "gui/camel_heal.png");
    private static final class_2960 CAMEL_FALL = class_2960.method_60655("wealth", "gui/camel_fall.png");

    enum State { IDLE, HURT, HEAL, FALL }

    /**
     * -1 means no sample yet, so the first frame after a reset cannot count as a change.
     */
    private float lastHealth = -1;
    private long stateStartTime = 0;
    private State currentState = State.IDLE;

    private UUID lastMountedCamel = null;
    private long mountTickTime = -1;

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        UUID playerUuid = client.field_1724.method_5667();
        CamelPet camel = CamelPet.getPlayerCamel(playerUuid);

        if (camel == null || camel.method_31481()) {
            reset();
            return;
        }

        UUID currentCamelId = camel.method_5667();
        long worldTime = client.field_1687.method_8510();
        boolean playerIsMounted = client.field_1724.method_5765() && client.field_1724.method_5854() == camel;

        // The first frame on a camel only records the mount and returns; any dismounted frame
        // resets, so remounting restarts the delay.
        if (!currentCamelId.equals(lastMountedCamel) || !playerIsMounted) {
            if (playerIsMounted) {
                lastMountedCamel = currentCamelId;
                mountTickTime = worldTime;
                lastHealth = -1;
            } else {
                reset();
            }
            return;
        }

        // 20 ticks, one second at the normal tick rate, pass before the portrait shows.
        if (worldTime - mountTickTime < 20) {
            return;
        }

        int x = 10;
        int y = 10;

        float currentHealth = camel.method_6032();
        if (lastHealth >= 0) {
            // Changes of 0.5 or less are ignored; e.g. going from 20 to 19.6 stays idle, while 19
            // turns hurt.
            if (currentHealth < lastHealth - 0.5f) switchState(State.HURT);
            else if (currentHealth > lastHealth + 0.5f) switchState(State.HEAL);
        }
        lastHealth = currentHealth;

        // States time out on wall-clock milliseconds rather than world ticks.
        if (currentState != State.IDLE && System.currentTimeMillis() - stateStartTime > 1000) {
            switchState(State.IDLE);
        }

        class_2960 texture = switch (currentState) {
            case HURT -> CAMEL_HURT;
            case HEAL -> CAMEL_HEAL;
            case FALL -> CAMEL_FALL;
            default -> CAMEL_IDLE;
        };

        try {
            context.method_25290(texture, x, y, 0, 0, 32, 32, 32, 32);
        } catch (Exception e) {
            // If drawing the texture throws, a solid red square is drawn in its place.
            context.method_25294(x, y, x + 32, y + 32, 0xFFFF0000);
        }
    }

    private void switchState(State newState) {
        this.currentState = newState;
        this.stateStartTime = System.currentTimeMillis();
    }

    private void reset() {
        lastMountedCamel = null;
        mountTickTime = -1;
        lastHealth = -1;
        currentState = State.IDLE;
    }
}
