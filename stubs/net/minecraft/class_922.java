// Stand-in for Minecraft's LivingEntityRenderer (class_922): model, feature list and the per-entity render values.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    // The living-entity render; the generic entity render lands here.
    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, where the living-entity render draws the model
     * with its render layer and then each added feature.
     */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {
    }

    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
    }

    protected float method_4044(T entity, float tickDelta) {
        return entity.method_6055(tickDelta);
    }

    protected float method_4045(T entity, float tickDelta) {
        return entity.field_6012 + tickDelta;
    }

    protected boolean method_4056(T entity) {
        return !entity.method_5767();
    }

    // Only creepers flash white while swelling; for other living entities the flash is always 0.
    protected float method_23185(T entity, float tickDelta) {
        return 0.0F;
    }

    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        class_2960 texture = method_3931(entity);
        if (translucent) {
            return class_1921.method_29379(texture);
        }
        if (showBody) {
            return field_4737.method_23500(texture);
        }
        if (showOutline) {
            return class_1921.of("outline", texture);
        }
        return null;
    }

    // Entities named Dinnerbone or Grumm are drawn upside down.
    public static boolean method_38563(class_1309 entity) {
        // Unlike Minecraft, the name here is compared without stripping formatting codes, and a
        // player with such a name is flipped even when the cape model part is hidden; Minecraft
        // flips a player only while the cape part is shown.
        if (!(entity instanceof class_1657) && !entity.method_16914()) {
            return false;
        }
        String name = entity.method_5476().getString();
        return "Dinnerbone".equals(name) || "Grumm".equals(name);
    }

    public static int method_23622(class_1309 entity, float whiteOverlayProgress) {
        boolean hurt = entity.field_6235 > 0 || entity.method_29504();
        return class_4608.method_23625(class_4608.method_23210(whiteOverlayProgress), class_4608.method_23212(hurt));
    }
}
