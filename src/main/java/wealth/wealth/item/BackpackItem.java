/*
 * Wearable backpack item: using it on the server puts one copy into the empty chest equipment
 * slot. Its storage opens through a client-to-server payload registered in registerPacket. The
 * receiver reads the chest slot and, if that slot holds a backpack, opens a BackpackScreenHandler
 * on that stack, which is also sent as screen opening data. Both boolean overrides return false
 * for every stack.
 */
package wealth.wealth.item;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.class_9334;

import wealth.wealth.hud.backpack.BackpackScreenHandler;

public class BackpackItem extends class_1792 {
    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type){
        tooltip.add(class_2561.method_43471("item.wealth.backpack.desc").method_27695(class_124.field_1080, class_124.field_1056));
        if(type.method_8035()) {
            tooltip.add(class_2561.method_43471("item.wealth.backpack.desc_more").method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43469("item.wealth.backpack.slots", 9).method_27692(class_124.field_1065));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.wealth.more_info").method_27692(class_124.field_1063));
        }
    }
    public BackpackItem(class_1792.class_1793 settings) {
        // Max damage is set to 128 through the settings and also as a component, and a second
        // component starts at 0.
        super(settings.method_7895(128).method_57349(class_9334.field_50072, 128).method_57349(class_9334.field_49629, 0));
    }
    /**
     * Payload id shared by registerPacket and OpenBackpackPayload's type.
     */
    public static final class_8710.class_9154<OpenBackpackPayload> OPEN_BACKPACK_PACKET_ID = new class_8710.class_9154<>(class_2960.method_60655("wealth", "open_backpack"));
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stackInHand = user.method_5998(hand);

        // Equipping happens only on the server; the client returns method_22430 without changing
        // anything.
        if (!world.method_8608()) {
            class_3222 serverPlayer = (class_3222) user;
            class_1799 chestStack = serverPlayer.method_6118(class_1304.field_6174);

            if (chestStack.method_7960()) {
                // A one-count copy is worn and one item is removed from the hand, so a stacked
                // hand keeps the rest.
                class_1799 copy = stackInHand.method_7972();
                copy.method_7939(1);
                serverPlayer.method_5673(class_1304.field_6174, copy);
                stackInHand.method_7934(1);
                return class_1271.method_22427(stackInHand);
            } else {
                // An occupied chest slot is never replaced; the use is refused.
                return class_1271.method_22430(stackInHand);
            }
        }

        return class_1271.method_22430(stackInHand);
    }
    /**
     * Must be registered before clients send the payload. The receiver checks the chest slot
     * itself, so the payload can only open a backpack that is being worn.
     */
    public static void registerPacket() {
        PayloadTypeRegistry.playC2S().register(OPEN_BACKPACK_PACKET_ID, OpenBackpackPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(OPEN_BACKPACK_PACKET_ID, (payload, context) -> {
            class_3222 player = context.player();
            class_1799 chestStack = player.method_6118(class_1304.field_6174);
            if (chestStack.method_7909() instanceof BackpackItem backpackItem) {
                backpackItem.openScreen(player, chestStack);
            }
        });
    }


    @Override
    public boolean method_7870(class_1799 stack) {
        return false;
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    /**
     * Players that are not server players are ignored. The same stack object goes to the opening
     * data and to the handler.
     */
    public void openScreen(class_1657 player, final class_1799 stack) {

        if (!(player instanceof class_3222 serverPlayer))
            return;

        serverPlayer.method_17355(new ExtendedScreenHandlerFactory<class_1799>() {

            @Override
            public class_1799 getScreenOpeningData(class_3222 player) {
                return stack;
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Рюкзак");
            }
            @Override
            public class_1703 createMenu(int syncId, class_1661 inv, class_1657 playerEntity) {
                return new BackpackScreenHandler(syncId, inv, stack);
            }
        });
    }
    /**
     * The payload has no fields, so its codec always yields the one shared instance.
     */
    public record OpenBackpackPayload() implements class_8710 {
        public static final class_9139<class_2540, OpenBackpackPayload> CODEC = class_9139.method_56431(new OpenBackpackPayload());

        @Override
        public class_8710.class_9154<OpenBackpackPayload> method_56479() {
            return OPEN_BACKPACK_PACKET_ID;
        }
    }
}
