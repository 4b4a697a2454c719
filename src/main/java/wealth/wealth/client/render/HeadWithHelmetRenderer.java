/*
 * Draws an item stack as a skull block entity. When the stack's custom data carries an
 * "AttachedHelmet" compound, it also draws that helmet on top. The skull is a fresh block entity
 * without a world, built on each call and given the stack's profile component when one exists. The
 * helmet stack is decoded from NBT using registries taken from the client world or, failing that,
 * from the network handler, and it is skipped when neither exists. Each draw sits inside its own
 * push and pop, so neither offset leaks to the caller.
 */
package wealth.wealth.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2631;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7225;
import net.minecraft.class_811;
import net.minecraft.class_9279;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class HeadWithHelmetRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    @Override
    public void render(class_1799 stack, class_811 mode, class_4587 matrices,
                       class_4597 vcp, int light, int overlay) {
        class_310 mc = class_310.method_1551();

        // Isolates the skull draw; it is paired with the pop that follows it.
        matrices.method_22903();

        class_9296 pc = stack.method_57824(class_9334.field_49617);
        // Placed at the origin block position with the default state of one block; no world is
        // ever set on it.
        class_2631 skull = new class_2631(
                class_2338.field_10980,
                class_2246.field_10432.method_9564()
        );

        // Without a profile component, the skull keeps its default appearance.
        if (pc != null) {
            skull.method_11333(pc);
        }

        // The skull has no world, so it is drawn directly with the light and overlay passed in.
        mc.method_31975().method_23077(skull, matrices, vcp, light, overlay);

        matrices.method_22909();

        class_9279 custom = stack.method_57824(class_9334.field_49628);

        if (custom != null) {
            class_2487 tag = custom.method_57461();

            // 10 - тип NBT-компаунда
            if (tag.method_10573("AttachedHelmet", 10)) {
                class_2487 helmetNbt = tag.method_10562("AttachedHelmet");
                // Item NBT needs registries to decode. The world's registries are preferred, and
                // the connection's are the fallback when no world is loaded.
                class_7225.class_7874 registries =
                        mc.field_1687 != null ? mc.field_1687.method_30349()
                                : mc.method_1562() != null
                                ? mc.method_1562().method_29091()
                                : null;

                if (registries != null) {
                    class_1799 helmet = class_1799.method_57359(registries, helmetNbt);
                    matrices.method_22903();
                    // Moves the helmet half a block along x and z relative to the skull before
                    // drawing it.
                    matrices.method_22904(0.5, 0.0, 0.5);
                    mc.method_1480().method_23178(
                            helmet,
                            class_811.field_4316,
                            light, overlay,
                            matrices, vcp,
                            mc.field_1687, 0
                    );
                    matrices.method_22909();
                }
            }
        }
    }
}
