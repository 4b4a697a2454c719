/*
 * Extends the class_1007 renderer. Its constructor gains quiver and backpack feature layers plus a
 * CustomAllayRenderer. Its render call is replaced by drawing a separate class_7298 entity
 * whenever the player's method_55693 value is exactly 0.4f.
 */
package wealth.wealth.mixin;

import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_7298;
import net.minecraft.class_7310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.client.render.BackpackFeatureRenderer;
import wealth.wealth.client.render.CustomAllayRenderer;
import wealth.wealth.client.render.QuiverFeatureRenderer;

@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin {
    /**
     * One entity is reused for every player this renderer draws; its state is overwritten from the
     * current player before each draw.
     */
    @Unique private class_7298 fakeAllay;
    @Unique private class_7310 allayRenderer;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void injectQuiverFeature(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
        // The renderer casts itself to serve as the context for the new feature layer.
        class_3883<class_1309, class_591<class_1309>> context = (class_3883<class_1309, class_591<class_1309>>) (Object) this;
        ((LivingEntityRendererAccessor) this).invokeAddFeature(new QuiverFeatureRenderer(context));
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void injectBackpackFeature(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
        class_3883<class_1309, class_591<class_1309>> context = (class_3883<class_1309, class_591<class_1309>>) (Object) this;
        ((LivingEntityRendererAccessor) this).invokeAddFeature(new BackpackFeatureRenderer(context));
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void initRenderer(class_5617.class_5618 context, boolean slim, CallbackInfo ci) {
        this.allayRenderer = new CustomAllayRenderer(context);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void renderAllay(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Uses exact float equality, so only a value of precisely 0.4f switches the rendering;
        // 0.41f renders the player normally.
        boolean isAllay = player.method_55693() == 0.4f;
        if (!isAllay) return;

        // Ленивое создание/переиспользование фейк сущности
        if (fakeAllay == null || fakeAllay.method_37908() != player.method_37908()) {
            // Created when missing or when the player is in a different world from the cached one.
            // If creation yields null, the method returns and the normal render runs.
            fakeAllay = class_1299.field_38384.method_5883(player.method_37908());
        }
        if (fakeAllay == null) return;

        // Синхронизируем позицию и вращение
        fakeAllay.method_5719(player);
        // These fields, the angles from method_36454 and method_36455, field_6012 and the
        // main-hand stack are copied one to one from the player before drawing.
        fakeAllay.field_6220 = player.field_6220;
        fakeAllay.field_6259 = player.field_6259;
        fakeAllay.field_5982 = player.field_5982;
        fakeAllay.field_6004 = player.field_6004;
        fakeAllay.field_6283 = player.field_6283;
        fakeAllay.field_6241 = player.field_6241;
        fakeAllay.method_36456(player.method_36454());
        fakeAllay.method_36457(player.method_36455());
        fakeAllay.field_6012 = player.field_6012;
        fakeAllay.method_6122(class_1268.field_5808, player.method_6047());
        // method_6007 runs on the copy before the draw, then the original render is cancelled so
        // the player model itself is not drawn.
        fakeAllay.method_6007();
        this.allayRenderer.method_4054(fakeAllay, yaw, tickDelta, matrices, vertexConsumers, light);
        ci.cancel();
    }
}
