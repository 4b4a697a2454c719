/*
 * Implements a quiver that keeps a nine-slot inventory inside a data component on its own stack
 * and shows that inventory through QuiverScreenHandler. The screen can be opened in two ways: by
 * right-clicking with the quiver in the main hand (method_7836), or by a client-to-server
 * OpenQuiverPayload, whose server receiver looks for a quiver in the chest equipment slot. Both
 * ways pass the same stack to the screen factory, which sends it to the client as opening data and
 * gives it to the handler. registerPacket must run once on the server before any client sends the
 * payload, because the payload type and its receiver are only bound there.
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
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.class_9334;

import wealth.wealth.ModComponents;
import wealth.wealth.components.QuiverInventoryComponent;
import wealth.wealth.hud.quiver.QuiverScreenHandler;

public class QuiverItem extends class_1792 {
    /**
     * The identifier must be the same on client and server, since it is the only thing that marks
     * the empty payload on the wire.
     */
    public static final class_8710.class_9154<OpenQuiverPayload> OPEN_QUIVER_PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("wealth", "open_quiver"));

    /**
     * Has no fields, so the unit codec writes no bytes and always decodes to a new empty instance.
     */
    public static record OpenQuiverPayload() implements class_8710 {
        public static final class_9139<class_2540, OpenQuiverPayload> CODEC =
                class_9139.method_56431(new OpenQuiverPayload());

        @Override
        public class_8710.class_9154<OpenQuiverPayload> method_56479() {
            return OPEN_QUIVER_PACKET_ID;
        }
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                              List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.wealth.quiver.desc")
                .method_27695(class_124.field_1080, class_124.field_1056));
        // Extra lines appear only for advanced tooltips. Otherwise a single hint line points the
        // player to them.
        if (type.method_8035()) {
            tooltip.add(class_2561.method_43471("item.wealth.quiver.desc_more")
                    .method_27692(class_124.field_1063));
            // The slot count is written here as a literal, so it has to be kept equal to the size
            // built in createEmptyInventory.
            tooltip.add(class_2561.method_43469("item.wealth.quiver.slots", 9)
                    .method_27692(class_124.field_1065));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.wealth.more_info").method_27692(class_124.field_1063));
        }
    }

    /**
     * Sets a durability maximum of 6912 through the settings and through the matching data
     * component, and starts the damage component at 0, so every new stack begins undamaged.
     */
    public QuiverItem(class_1792.class_1793 settings) {
        super(settings
                .method_7895(6912)
                .method_57349(class_9334.field_50072, 6912)
                .method_57349(class_9334.field_49629, 0));
    }

    public static void registerPacket() {
        PayloadTypeRegistry.playC2S().register(OPEN_QUIVER_PACKET_ID, OpenQuiverPayload.CODEC);
        // Runs on the server for each received payload. It uses the sending player from the
        // context, so a client can only open its own equipped quiver.
        ServerPlayNetworking.registerGlobalReceiver(OPEN_QUIVER_PACKET_ID, (payload, context) -> {
            class_3222 player = context.player();
            class_1799 stack = player.method_6118(class_1304.field_6174);
            // Stops quietly when the chest slot is empty or holds another item, so a stray packet
            // does nothing.
            if (!(stack.method_7909() instanceof QuiverItem quiver)) return;

            quiver.openScreen(player, stack);
        });
    }

    public void openScreen(class_3222 player, class_1799 stack) {
        // The factory keeps the same stack object the player is wearing, so the handler works on
        // the live stack and not on a copy.
        player.method_17355(new ExtendedScreenHandlerFactory<class_1799>() {
            @Override
            public class_1799 getScreenOpeningData(class_3222 player) {
                return stack;
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Колчан");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                return new QuiverScreenHandler(syncId, playerInventory, stack);
            }
        });
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Off-hand use passes, which lets the other hand's item act instead.
        if (hand != class_1268.field_5808) return class_1271.method_22430(stack);

        // Инициализация компонента, если его нет
        if (!stack.method_57826(ModComponents.QUIVER_INVENTORY)) {
            // Creates the component on first use, on both client and server, so the screen handler
            // never finds the stack without an inventory. Later uses keep the stored contents.
            class_2371<class_1799> items = createEmptyInventory();
            QuiverInventoryComponent component = new QuiverInventoryComponent(items);
            stack.method_57379(ModComponents.QUIVER_INVENTORY, component);
        }

        // Only the server opens screens. The client side only runs the component setup above and
        // then reports success.
        if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
            serverPlayer.method_17355(new ExtendedScreenHandlerFactory<class_1799>() {
                @Override
                public class_1799 getScreenOpeningData(class_3222 player) {
                    return stack;
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43470("Колчан");
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                    return new QuiverScreenHandler(syncId, playerInventory, stack);
                }
            });
        }

        return class_1271.method_22427(stack);
    }

    /**
     * Creates 9 slots, each filled with the empty stack, which matches the slot count shown in the
     * tooltip.
     */
    private static class_2371<class_1799> createEmptyInventory() {
        return class_2371.method_10213(9, class_1799.field_8037);
    }
}
