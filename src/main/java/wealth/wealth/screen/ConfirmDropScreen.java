/*
 * Shows a yes/no dialog before an item is dropped from an inventory slot. The constructor stores
 * the slot index, mouse button and action type of the click to perform. Confirming sends
 * DropConfirmedC2SPacketPayload with the slot index, clears
 * WealthClient.DropConfirmState.needConfirm, replays the stored click through the client's
 * interaction manager and reopens the player inventory. Cancel and Escape only reopen the
 * inventory, without sending or replaying anything.
 */
package wealth.wealth.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1713;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;

import wealth.wealth.WealthClient;
import wealth.wealth.utils.DropConfirmedC2SPacketPayload;

@Environment(EnvType.CLIENT)
public class ConfirmDropScreen extends class_437 {
    private final class_437 parentScreen;
    private final int slotIndex, button;
    private final class_1713 actionType;

    public ConfirmDropScreen(class_437 parentScreen, int slotIndex, int button, class_1713 actionType) {
        super(class_2561.method_30163("Подтвердите выброс предмета"));
        this.parentScreen = parentScreen;
        this.slotIndex = slotIndex;
        this.button = button;
        this.actionType = actionType;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Two 80-wide buttons with a 10-pixel gap span 170 pixels. On a 320-wide screen, x0 = (320
        // - 170) / 2 = 75, so the Cancel button starts at 75 + 80 + 10 = 165.
        int bw = 80, bh = 20, gap = 10, totalW = bw*2 + gap;
        int x0 = (field_22789 - totalW)/2;
        int y0 = field_22790/2;

        // «Подтвердить»
        method_37063(class_4185.method_46430(class_2561.method_30163("Подтвердить"), btn -> {
            class_310 client = class_310.method_1551();
            // шлём подтверждение
            ClientPlayNetworking.send(new DropConfirmedC2SPacketPayload(slotIndex));
            // The flag is cleared before the click is replayed, so the replayed click runs with
            // needConfirm already false.
            WealthClient.DropConfirmState.needConfirm = false;
            // выбрасываем сами
            client.execute(() ->
                    client.field_1761.method_2906(
                                    client.field_1724.field_7512.field_7763,
                                    slotIndex, button, actionType, client.field_1724)
            );
            // возвращаемся в инвентарь
            class_310.method_1551().method_1507(null);
            client.method_1507(
                    new class_490(client.field_1724)
            );
        }).method_46434(x0, y0, bw, bh).method_46431());

        // «Отмена»
        method_37063(class_4185.method_46430(class_2561.method_30163("Отмена"), btn -> {
            class_310 client = class_310.method_1551();
            client.method_1507(null);
            // вернуть инвентарь
            client.method_1507(
                    new class_490(client.field_1724)
            );
        }).method_46434(x0 + bw + gap, y0, bw, bh).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25420(ctx, mouseX, mouseY, delta);
        super.method_25394(ctx, mouseX, mouseY, delta);

        // просто текст сверху
        class_2561 msg = class_2561.method_30163("Вы действительно хотите выбросить этот предмет?");
        int tw = this.field_22793.method_27525(msg);
        // The message is centered from its measured width and drawn 30 pixels above the button
        // row, which sits at half the screen height.
        ctx.method_27535(this.field_22793, msg, (this.field_22789 - tw)/2, (this.field_22790/2 - 30), 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // при Escape — просто закрыть диалог и вернуть инвентарь
        class_310.method_1551().method_1507(null);
        this.field_22787.method_1507(
                new class_490(this.field_22787.field_1724)
        );
    }
}
