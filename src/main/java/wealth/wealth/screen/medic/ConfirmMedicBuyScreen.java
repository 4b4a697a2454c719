/*
 * Confirms a medic purchase before anything is sent. The caller passes the screen to return to,
 * the option number sent to the server, and an item name and price used only for display. Buying
 * sends ConfirmMedicBuyC2SPacketPayload with the option and reopens the parent, while cancelling
 * reopens the parent without sending. Neither button leaves the player without a screen.
 */
package wealth.wealth.screen.medic;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import wealth.wealth.utils.ConfirmMedicBuyC2SPacketPayload;

public class ConfirmMedicBuyScreen extends class_437 {
    private final class_437 parent;
    /**
     * Only this value reaches the server; itemName and price stay on the client as display text.
     */
    private final int option;
    private final String itemName;
    private final int price;

    public ConfirmMedicBuyScreen(class_437 parent, int option, String itemName, int price) {
        super(class_2561.method_43470("Подтверждение покупки"));
        this.parent = parent;
        this.option = option;
        this.itemName = itemName;
        this.price = price;
    }

    @Override
    protected void method_25426() {
        // The 200-wide buttons start at cx - 100, so they are centered. Their rows begin 10 and 35
        // pixels below center, beneath the prompt drawn 15 pixels above it.
        int w = 200, h = 20;
        int cx = this.field_22789 / 2, cy = this.field_22790 / 2;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Купить за " + price + " Gold"),
                b -> {
                    ClientPlayNetworking.send(new ConfirmMedicBuyC2SPacketPayload(option));
                    class_310.method_1551().method_1507(parent);
                }
        ).method_46434(cx - w/2, cy + 10, w, h).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Отмена"),
                b -> class_310.method_1551().method_1507(parent)
        ).method_46434(cx - w/2, cy + 35, w, h).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25420(ctx, mouseX, mouseY, delta);
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The prompt is drawn inside a pushed matrix shifted 400 units along z, so it renders in
        // front of anything drawn earlier. The matching pop afterwards keeps the shift from
        // affecting later rendering.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(0, 0, 400);
        ctx.method_25300(this.field_22793,
                "Купить «" + itemName + "» за "+ price + " Gold?",
                this.field_22789/2, this.field_22790/2 - 15, 0xFFFFFF);

        ctx.method_51448().method_22909();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
