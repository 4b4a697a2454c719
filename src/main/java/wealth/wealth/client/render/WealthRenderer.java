/*
 * Client renderers for five mod mobs. Each one pairs its entity with a model baked from that
 * model's LAYER_LOCATION, passes a 0.3 shadow radius to the base mob renderer, and adds a
 * held-item feature layer. The Elf renderer halves the model's size and switches to a holiday
 * texture while DateUtils reports the new-year period. Guard, Medic and Trader use one fixed
 * texture each and keep the model's size. The Helsing renderer rebuilds the whole per-frame draw
 * so a summoned Helsing gets a layer built straight from its texture and a lower alpha, while its
 * features and name label follow the usual steps.
 */
package wealth.wealth.client.render;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3887;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;

import wealth.wealth.client.model.ElfEntityModel;
import wealth.wealth.client.model.GuardEntityModel;
import wealth.wealth.client.model.HelsingEntityModel;
import wealth.wealth.client.model.MedicEntityModel;
import wealth.wealth.client.model.TraderEntityModel;
import wealth.wealth.entity.ElfEntity;
import wealth.wealth.entity.GuardEntity;
import wealth.wealth.entity.HelsingEntity;
import wealth.wealth.entity.MedicEntity;
import wealth.wealth.entity.TraderEntity;
import wealth.wealth.utils.DateUtils;

/**
 * Has no members of its own and only groups the nested renderers, so each one is created and used
 * on its own.
 */
public class WealthRenderer {
    
    public static class ElfRenderer extends class_927<ElfEntity, ElfEntityModel> {
        public ElfRenderer(class_5617.class_5618 context) {
            // The 0.3f given to the base constructor is the shadow radius, the same for all five
            // renderers here.
            super(context, new ElfEntityModel(context.method_32167(ElfEntityModel.LAYER_LOCATION)), 0.3f);
            // The class_989 feature goes on the base renderer's feature list, so it is drawn after
            // the body in each frame.
            this.method_4046(new class_989<>(this, context.method_43338()));
        }
        
        @Override
        protected void method_4042(ElfEntity entity, class_4587 matrixStack, float partialTickTime) {
            super.method_4042(entity, matrixStack, partialTickTime);
            float scale = 0.5f;
            matrixStack.method_22905(scale, scale, scale);
        }
        
        @Override
        public class_2960 method_3931(ElfEntity entity) {
            if (DateUtils.isNewYearPeriod()) {
                return class_2960.method_60655("wealth", "entity/newyear/elf.png");
            }
            return class_2960.method_60655("wealth", "entity/elf.png");
        }
    }
    
    public static class GuardRenderer extends class_927<GuardEntity, GuardEntityModel> {
        /**
         * Built once and returned for every Guard, so all Guards share one skin.
         */
        private static final class_2960 TEXTURE = class_2960.method_60655("wealth", "entity/guard.png");
        
        public GuardRenderer(class_5617.class_5618 context) {
            super(context, new GuardEntityModel(context.method_32167(GuardEntityModel.LAYER_LOCATION)), 0.3f);
            this.method_4046(new class_989<>(this, context.method_43338()));
        }
        
        @Override
        protected void method_4042(GuardEntity entity, class_4587 matrixStack, float partialTickTime) {
            super.method_4042(entity, matrixStack, partialTickTime);
            float scale = 1.0f;
            matrixStack.method_22905(scale, scale, scale);
        }
        
        @Override
        public class_2960 method_3931(GuardEntity entity) {
            return TEXTURE;
        }
    }
    
    public static class MedicRenderer extends class_927<MedicEntity, MedicEntityModel> {
        private static final class_2960 TEXTURE = class_2960.method_60655("wealth", "entity/npc_medic.png");
        
        public MedicRenderer(class_5617.class_5618 context) {
            super(context, new MedicEntityModel(context.method_32167(MedicEntityModel.LAYER_LOCATION)), 0.3f);
            this.method_4046(new class_989<>(this, context.method_43338()));
        }
        
        @Override
        protected void method_4042(MedicEntity entity, class_4587 matrixStack, float partialTickTime) {
            super.method_4042(entity, matrixStack, partialTickTime);
            float scale = 1.0f;
            matrixStack.method_22905(scale, scale, scale);
        }
        
        @Override
        public class_2960 method_3931(MedicEntity entity) {
            return TEXTURE;
        }
    }
    
    public static class TraderRenderer extends class_927<TraderEntity, TraderEntityModel> {
        private static final class_2960 TEXTURE = class_2960.method_60655("wealth", "entity/npc_trader.png");
        
        public TraderRenderer(class_5617.class_5618 context) {
            super(context, new TraderEntityModel(context.method_32167(TraderEntityModel.LAYER_LOCATION)), 0.3f);
            this.method_4046(new class_989<>(this, context.method_43338()));
        }
        
        @Override
        protected void method_4042(TraderEntity entity, class_4587 matrixStack, float partialTickTime) {
            super.method_4042(entity, matrixStack, partialTickTime);
            float scale = 1.0f;
            matrixStack.method_22905(scale, scale, scale);
        }
        
        @Override
        public class_2960 method_3931(TraderEntity entity) {
            return TEXTURE;
        }
    }
    
    public static class HelsingRenderer extends class_927<HelsingEntity, HelsingEntityModel> {
        private static final class_2960 TEXTURE = class_2960.method_60655("wealth", "entity/helsing.png");
        
        public HelsingRenderer(class_5617.class_5618 context) {
            super(context, new HelsingEntityModel(context.method_32167(HelsingEntityModel.LAYER_LOCATION)), 0.3f);
            this.method_4046(new class_989<>(this, context.method_43338()));
        }
        
        @Override
        public void method_4054(HelsingEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
            // This push is popped once, after the features, so every scale and translate below is
            // undone before the label is drawn.
            matrices.method_22903();
            // The flags go onto the renderer's single model instance before posing, because that
            // one model serves every Helsing drawn.
            this.field_4737.field_3447 = this.method_4044(entity, tickDelta);
            this.field_4737.field_3449 = entity.method_5765();
            this.field_4737.field_3448 = entity.method_6109();
            
            float bodyYaw = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283);
            float headYaw = class_3532.method_17821(tickDelta, entity.field_6259, entity.field_6241);
            // relativeHeadYaw is how far the head is turned from the body, using yaws interpolated
            // between the last and the current tick.
            float relativeHeadYaw = headYaw - bodyYaw;
            
            // When riding a living mount, the body yaw follows the mount and the head's turn is
            // held within 85 degrees either way, which pushes the body around instead. For
            // example, headYaw 100 with mount yaw 0 gives 100, clamped to 85, so bodyYaw becomes
            // 15. A vehicle that isn't living leaves the Helsing's own yaw in place.
            if (entity.method_5765()) {
                class_1297 vehicle = entity.method_5854();
                if (vehicle instanceof class_1309 livingEntity) {
                    bodyYaw = class_3532.method_17821(tickDelta, livingEntity.field_6220, livingEntity.field_6283);
                    relativeHeadYaw = headYaw - bodyYaw;
                    // The yaw is wrapped before clamping, so a difference of 350 counts as -10
                    // instead of being clamped to 85.
                    float clampedRelativeYaw = class_3532.method_15393(relativeHeadYaw);
                    if (clampedRelativeYaw < -85.0f) {
                        clampedRelativeYaw = -85.0f;
                    }
                    if (clampedRelativeYaw >= 85.0f) {
                        clampedRelativeYaw = 85.0f;
                    }
                    bodyYaw = headYaw - clampedRelativeYaw;
                    relativeHeadYaw = headYaw - bodyYaw;
                }
            }
            
            float pitch = class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455());
            
            // When method_38563 is true, pitch and head turn change sign together, keeping them
            // consistent with each other.
            if (method_38563(entity)) {
                pitch *= -1.0f;
                relativeHeadYaw *= -1.0f;
            }
            
            // Wrapped again after the optional sign change, so the model always gets the head turn
            // in a single 360-degree range.
            relativeHeadYaw = class_3532.method_15393(relativeHeadYaw);
            
            // In the sleeping pose the body shifts opposite the sleeping direction by the standing
            // eye height minus 0.1. For example, with an eye height of 1.62 and a direction whose
            // method_10148 is 1, the shift is 1.52 along -X. A null direction skips the shift.
            if (entity.method_41328(class_4050.field_18078)) {
                class_2350 sleepingDirection = entity.method_18401();
                if (sleepingDirection != null) {
                    float eyeHeight = entity.method_18381(class_4050.field_18076) - 0.1F;
                    matrices.method_46416(-sleepingDirection.method_10148() * eyeHeight, 0.0F, -sleepingDirection.method_10165() * eyeHeight);
                }
            }
            
            float scaleFactor = entity.method_55693();
            matrices.method_22905(scaleFactor, scaleFactor, scaleFactor);
            
            // Computed once and reused for the transform setup, the model angles and every
            // feature.
            float animationProgress = this.method_4045(entity, tickDelta);
            this.method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta, scaleFactor);
            
            // Mirrors X and Y, runs the scale hook, and only then applies the 1.501 drop. That
            // drop is multiplied by every scale before it, so with Helsing's 1.0 and an entity
            // scale of 1 it stays 1.501.
            matrices.method_22905(-1.0F, -1.0F, 1.0F);
            this.method_4042(entity, matrices, tickDelta);
            matrices.method_46416(0.0F, -1.501F, 0.0F);
            
            // Limb motion stays at zero while riding or when method_5805 is false. Otherwise a
            // baby's position is tripled, speeding its stride, and speed is capped at 1, so 1.4
            // becomes 1.0.
            float limbSpeed = 0.0F;
            float limbPos = 0.0F;
            if (!entity.method_5765() && entity.method_5805()) {
                limbSpeed = entity.field_42108.method_48570(tickDelta);
                limbPos = entity.field_42108.method_48572(tickDelta);
                if (entity.method_6109()) {
                    limbPos *= 3.0F;
                }
                if (limbSpeed > 1.0F) {
                    limbSpeed = 1.0F;
                }
            }
            
            // The model is animated and posed after all matrix setup, with the same limb and head
            // values the features get below.
            this.field_4737.method_2816(entity, limbPos, limbSpeed, tickDelta);
            this.field_4737.method_2819(entity, limbPos, limbSpeed, animationProgress, relativeHeadYaw, pitch);
            
            class_310 minecraftClient = class_310.method_1551();
            boolean isVisible = this.method_4056(entity);
            // True when method_4056 reports the Helsing hidden but method_5756 is false for the
            // local player.
            boolean semiTransparent = !isVisible && !entity.method_5756(minecraftClient.field_1724);
            boolean glowing = minecraftClient.method_27022(entity);
            class_1921 renderLayer = this.method_24302(entity, isVisible, semiTransparent, glowing);
            
            // A summoned Helsing always gets a layer built from its texture, whatever the
            // visibility checks chose.
            if (entity.isSummoned()) {
                renderLayer = class_1921.method_29379(this.method_3931(entity));
            }
            
            // A null layer skips only the body; the features and the label below still run.
            if (renderLayer != null) {
                class_4588 vertexConsumer = vertexConsumers.getBuffer(renderLayer);
                int overlay = method_23622(entity, this.method_23185(entity, tickDelta));
                
                // The top byte is alpha: opaque by default, and 0x80 (about half) when summoned,
                // which takes priority over the semi-transparent constant when both apply.
                int color = 0xFFFFFFFF;
                if (entity.isSummoned()) {
                    color = 0x80FFFFFF;
                } else if (semiTransparent) {
                    color = 654311423;
                }
                
                this.field_4737.method_2828(matrices, vertexConsumer, light, overlay, color);
            }
            
            // Features, including the held-item layer added in the constructor, are skipped when
            // method_7325 is true. They run inside the pushed matrix, so they share the body's
            // transforms.
            if (!entity.method_7325()) {
                for (class_3887<HelsingEntity, HelsingEntityModel> featureRenderer : field_4738) {
                    featureRenderer.method_4199(matrices, vertexConsumers, light, entity, limbPos, limbSpeed, tickDelta, animationProgress, relativeHeadYaw, pitch);
                }
            }
            
            // Popped before the label, so the label uses the matrix from before this render. It is
            // drawn only while field_1755 is null and method_4071 allows it.
            matrices.method_22909();
            if (minecraftClient.field_1755 == null && this.method_4071(entity)) {
                this.method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light, tickDelta);
            }
        }
        
        @Override
        protected void method_4042(HelsingEntity entity, class_4587 matrixStack, float partialTickTime) {
            super.method_4042(entity, matrixStack, partialTickTime);
            float scale = 1.0f;
            matrixStack.method_22905(scale, scale, scale);
        }
        
        @Override
        public class_2960 method_3931(HelsingEntity entity) {
            return TEXTURE;
        }
        
        @Override
        protected class_1921 method_24302(HelsingEntity entity, boolean showBody, boolean translucent, boolean showOutline) {
            if (entity.isSummoned()) {
                return class_1921.method_29379(this.method_3931(entity));
            }
            return super.method_24302(entity, showBody, translucent, showOutline);
        }
    }
}
