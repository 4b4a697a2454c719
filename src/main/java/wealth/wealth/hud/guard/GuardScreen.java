/*
 * A client screen for a guard entity with two checkboxes, "peaceful" and "attack only PK", that
 * cannot both be on, and a paid removal button. The flags live in fields, so each click updates
 * them, rebuilds every widget from them, and then sends the checkbox states with the guard's
 * entity id from the handler. The builders flag is always sent as false, and removal sends only
 * the entity id.
 */
package wealth.wealth.hud.guard;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_465;

import wealth.wealth.utils.RequestGuardRemoveC2SPacketPayload;
import wealth.wealth.utils.UpdateGuardSettingsC2SPacketPayload;

public class GuardScreen extends class_465<GuardScreenHandler>{

    private static final class_2960 TEXTURE = class_2960.method_60655("wealth","textures/gui/event_table.png");

    private class_4286 peacefulCheckbox;
    private class_4286 onlyPkCheckbox;
    private class_4286 buildersCheckbox;

    /**
     * These fields, not the widgets, hold the state, because the checkboxes are recreated on every
     * rebuild.
     */
    private boolean peaceful;
    private boolean onlyPk;

    public GuardScreen(GuardScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The 256 by 173 background size is used both to centre the panel and to draw the texture.
        this.field_2792 = 256;
        this.field_2779 = 173;

        this.peaceful = handler.getInitialPeaceful();
        this.onlyPk = handler.getInitialOnlyPk();
    }

    @Override
    protected void method_25426(){
        super.method_25426();
        // A checkbox click calls this method again, so the old widgets are cleared first.
        method_37067();
        int cx = (field_22789 - field_2792) / 2;
        int cy = (field_22790 - field_2779) / 2;

        // The content block is 75 + 30 + 10 = 115 tall, so inside the 173-tall panel it starts at
        // cy + (173 - 115) / 2 = cy + 29.
        int allHeight = 0;
        allHeight += 75;
        allHeight += 30;
        allHeight += 10;

        int y = cy + (field_2779 - allHeight) / 2;

        peacefulCheckbox = class_4286.method_54787(class_2561.method_43470("Мирность"), this.field_22793)
                .method_54789(cx + 20, y)
                .method_54794(peaceful)
                .method_54791(((checkbox, b) -> {
                    if (peaceful) {
                        peaceful = false;
                    } else {
                        // Turning peaceful on turns onlyPk off, so at most one of the two is ever
                        // on.
                        peaceful = true;
                        onlyPk = false;
                    }
                    // The rebuild must come before the send, because sendGuardSettingsToServer
                    // reads the new checkboxes, which were created from the updated fields.
                    method_25426();
                    sendGuardSettingsToServer();
                }))
                .method_54788();
        method_37063(peacefulCheckbox);
        y += 25;

        onlyPkCheckbox = class_4286.method_54787(class_2561.method_43470("Атаковать только ПК"), this.field_22793)
                .method_54789(cx + 20, y)
                .method_54794(onlyPk)
                .method_54791(((checkbox, b) -> {
                    if (onlyPk) {
                        onlyPk = false;
                    } else {
                        onlyPk = true;
                        peaceful = false;
                    }
                    method_25426();
                    sendGuardSettingsToServer();
                }))
                .method_54788();
        method_37063(onlyPkCheckbox);
        y += 25;

        class_4185 remove = class_4185.method_46430(class_2561.method_43470("Снять Защитника(150 Монет)"), widget -> {
            ClientPlayNetworking.send(new RequestGuardRemoveC2SPacketPayload(field_2797.getGuardEntityId()));
        }).method_46434(cx + (field_2792 - 140) / 2, y, 140,20).method_46431();
        method_37063(remove);
    }

    private void sendGuardSettingsToServer(){
        int entityId = this.field_2797.getGuardEntityId();
        boolean peaceful = peacefulCheckbox.method_20372();
        boolean onlyPk = onlyPkCheckbox.method_20372();
        // The builders flag is sent as false even though the handler carries a value for it.
        boolean builders = false;

        ClientPlayNetworking.send(new UpdateGuardSettingsC2SPacketPayload(peaceful, onlyPk, builders, entityId));
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY){
        int x = (field_22789 - this.field_2792) / 2;
        int y = (field_22790 - this.field_2779) / 2;
        context.method_25302(TEXTURE, x, y, 0, 0, this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY){
        context.method_51439(this.field_22793, this.field_22785, 8, 6, 0x404040, false);
    }
}
