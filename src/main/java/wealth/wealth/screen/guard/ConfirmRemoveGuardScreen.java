/*
 * Confirms removal of a guard entity identified by its id. The first button sends
 * ConfirmGuardRemoveC2SPacketPayload with that id and closes the screen, and the second closes it
 * without sending. The 150-coin price appears only in the button and prompt text; the packet
 * carries just the entity id.
 */
package wealth.wealth.screen.guard;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import wealth.wealth.utils.ConfirmGuardRemoveC2SPacketPayload;

@Environment(EnvType.CLIENT)
public class ConfirmRemoveGuardScreen extends class_437 {
    /**
     * The id is sent unchanged, and the screen does not check whether the entity still exists.
     */
    private final int entityId;

    public ConfirmRemoveGuardScreen(int entityId) {
        super(class_2561.method_43470("Снять Защитника"));
        this.entityId = entityId;
    }

    @Override
    protected void method_25426() {
        // Both buttons are 160 wide and start at centerX - 80, so they are centered. They sit 20
        // and 45 pixels below the center, under the prompt drawn 20 pixels above it.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Снять за 150 монет"),
                button -> {
                    ClientPlayNetworking.send(new ConfirmGuardRemoveC2SPacketPayload(entityId));
                    class_310.method_1551().method_1507(null);
                }
        ).method_46434(centerX - 80, centerY + 20, 160, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Отмена"),
                button -> {
                    class_310.method_1551().method_1507(null);
                }
        ).method_46434(centerX - 80, centerY + 45, 160, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The background is drawn before super.render, so the buttons appear on top of it.
        super.method_25420(ctx, mouseX, mouseY, delta);
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_25300(this.field_22793,
                "Вы точно хотите снять Защитника за 150 монет?",
                this.field_22789 / 2, this.field_22790 / 2 - 20, 0xFFFFFF);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the dialog is open.
        return false;
    }
}
