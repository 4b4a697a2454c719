/*
 * Asks the player to confirm dismounting. The upper button sends an empty
 * DismountConfirmedC2SPacketPayload to the server and closes the screen, and the lower one only
 * closes it. The screen title doubles as the prompt drawn above the buttons, and the game keeps
 * running while the dialog is open.
 */
package wealth.wealth.screen.camelpet;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import wealth.wealth.utils.DismountConfirmedC2SPacketPayload;

public class ConfirmDismountScreen extends class_437 {
    public ConfirmDismountScreen() {
        super(class_2561.method_43470("Подтвердить спешивание"));
    }

    @Override
    protected void method_25426() {
        // Both 150-wide buttons start at centerX - 75, so they are centered. The second starts 25
        // pixels below the first, leaving a 5-pixel gap under the 20-pixel-high first button.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("✅ Да, спешиться"),
                button -> {
                    // Отправляем пакет на сервер
                    ClientPlayNetworking.send(new DismountConfirmedC2SPacketPayload());
                    class_310.method_1551().method_1507(null); // закрываем
                }
        ).method_46433(centerX - 75, centerY - 10).method_46437(150, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("❌ Отмена"),
                button -> class_310.method_1551().method_1507(null)
        ).method_46433(centerX - 75, centerY + 15).method_46437(150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is drawn centered, 40 pixels above the screen's middle and above both buttons.
        context.method_27534(this.field_22793, this.field_22785,
                this.field_22789 / 2, this.field_22790 / 2 - 40, 0xFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
