/*
 * Swaps the model used to draw certain wealth items by intercepting two values in class_918. The
 * renderItem hook replaces the incoming class_1087 argument, and the getModel hook replaces a
 * local when it is stored. Both build a wealth identifier with class_2960.method_60655, wrap it
 * with class_1091.method_61078, and look it up through method_3303().method_4742 on the shadowed
 * class_763. The grave and flower-pumpkin entries pair "_item" models in getModel with "_block"
 * models in renderItem for three render modes. In each hook the first matching check wins, and if
 * none match the value passes through unchanged.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_763;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import wealth.wealth.block.ModBlocks;
import wealth.wealth.item.ModItems;

@Mixin(class_918.class)
public abstract class ItemRendererMixin {
    /**
     * Shadow of the target's final class_763 field, read directly by the getModel hook.
     */
    @Shadow
    @Final
    private class_763 field_4732;

    /**
     * Shadowed getter for a class_763, used by the renderItem hook rather than the field.
     */
    @Shadow
    public abstract class_763 method_4012();

    /**
     * Runs at the head of renderItem and replaces its class_1087 parameter; argsOnly limits the
     * match to parameters, and stack and renderMode are captured from the first two target
     * arguments.
     */
    @ModifyVariable(method = "renderItem(Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/render/model/json/ModelTransformationMode;ZLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;IILnet/minecraft/client/render/model/BakedModel;)V", at = @At("HEAD"), argsOnly = true)
    public class_1087 renderItem(class_1087 bakedModel, class_1799 stack, class_811 renderMode) {

        // Check if the stack is the custom item
        if (stack.method_31574(ModItems.CIGARETTEFARMERCAP) && renderMode != class_811.field_4317) {

                // The cap gets the 3D model in every mode except class_811.field_4317, where the
                // model passed in is kept.
                return method_4012().method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "cigarettefarmercap3d")));

        }
        // Uses the same mode rule as the cap, with the "reality_vision" model.
        if (stack.method_31574(ModItems.VRHELMET) && renderMode != class_811.field_4317) {

            return method_4012().method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "reality_vision")));

        }
        // Compares items by identity against the block's item form, and only for modes field_4317,
        // field_4318 and field_4319; every other mode keeps the incoming model.
        class_1792 graveHalloweenBlock = ModBlocks.GRAVE_HALLOWEEN_BLOCK.method_8389();
        if (stack.method_7909() == graveHalloweenBlock && (renderMode == class_811.field_4317 || renderMode == class_811.field_4318 || renderMode == class_811.field_4319)) {
            return method_4012().method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "gravehalloween_block")));
        }

        // The separate grave item shares the block's "gravehalloween_block" model under the same
        // three-mode rule.
        class_1792 graveHalloweenItem = ModItems.GRAVE_HALLOWEEN_ITEM.method_8389();
        if (stack.method_7909() == graveHalloweenItem && (renderMode == class_811.field_4317 || renderMode == class_811.field_4318 || renderMode == class_811.field_4319)) {
            return method_4012().method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "gravehalloween_block")));
        }
        // Замена для тыквы с цветком
        class_1792 flowerPumpkinBlock = ModBlocks.FLOWERPUMPKIN_BLOCK.method_8389();
        // Follows the grave pattern, mapping the flower pumpkin block's item to
        // "flowerpumpkin_block" in the same three modes.
        if (stack.method_7909() == flowerPumpkinBlock && (renderMode == class_811.field_4317 || renderMode == class_811.field_4318 || renderMode == class_811.field_4319)) {
            return method_4012().method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "flowerpumpkin_block")));
        }

        // The separate flower pumpkin item also resolves to the "flowerpumpkin_block" model.
        class_1792 flowerPumpkinItem = ModItems.FLOWERPUMPKIN_ITEM.method_8389();
        if (stack.method_7909() == flowerPumpkinItem && (renderMode == class_811.field_4317 || renderMode == class_811.field_4318 || renderMode == class_811.field_4319)) {
            return method_4012().method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "flowerpumpkin_block")));
        }

        // No check matched, so the original model argument is returned untouched.
        return bakedModel;
    }
    /**
     * Intercepts the second (ordinal 1) class_1087 local of getModel at the moment it is stored;
     * stack is captured from getModel's first argument.
     */
    @ModifyVariable(method = "getModel", at = @At("STORE"),ordinal = 1)
    public class_1087 getHeldItemModelMixin(class_1087 bakedModel, class_1799 stack) {

        class_1792 graveHalloweenBlock = ModBlocks.GRAVE_HALLOWEEN_BLOCK.method_8389();
        // Unlike renderItem, no mode is checked here, so the grave block's item always gets the
        // "gravehalloween_item" model from the shadowed field.
        if (stack.method_7909() == graveHalloweenBlock ) {
            return field_4732.method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "gravehalloween_item")));
        }

        class_1792 graveHalloweenItem = ModItems.GRAVE_HALLOWEEN_ITEM.method_8389();
        if (stack.method_7909() == graveHalloweenItem ) {
            // The separate grave item resolves to the same "gravehalloween_item" model.
            return field_4732.method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "gravehalloween_item")));
        }
        // Замена для тыквы с цветком
        class_1792 flowerPumpkinBlock = ModBlocks.FLOWERPUMPKIN_BLOCK.method_8389();
        if (stack.method_7909() == flowerPumpkinBlock) {
            // Both flower pumpkin entries map to "flowerpumpkin_item" regardless of mode.
            return field_4732.method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "flowerpumpkin_item")));
        }

        class_1792 flowerPumpkinItem = ModItems.FLOWERPUMPKIN_ITEM.method_8389();
        if (stack.method_7909() == flowerPumpkinItem) {
            return field_4732.method_3303().method_4742(class_1091.method_61078(class_2960.method_60655("wealth", "flowerpumpkin_item")));
        }

        // Falls through with the stored model unchanged for every other item.
        return bakedModel;
    }

}
