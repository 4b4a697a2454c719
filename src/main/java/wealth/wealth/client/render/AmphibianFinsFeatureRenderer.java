/*
 * Draws an extra fin model over a player, using the amphibia texture, only for players whose
 * cached race is AMPHIBIAN. The fin model is built once from the root part given to the
 * constructor. On each render call, the context's player model is handed the fin model through
 * method_2818, and then the fins are drawn with the current matrices and light.
 */
package wealth.wealth.client.render;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

import wealth.wealth.client.model.AmphibianFinsModel;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceClientCache;

public class AmphibianFinsFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    private static final class_2960 TEX = class_2960.method_60655("wealth", "textures/entity/races/amphibia.png");

    private final AmphibianFinsModel<class_742> model;

    public AmphibianFinsFeatureRenderer(class_3883<class_742, class_591<class_742>> ctx, class_630 root) {
        super(ctx);
        this.model = new AmphibianFinsModel<>(root);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player,
                            float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                            float headYaw, float headPitch) {
        // Any race other than AMPHIBIAN returns before the buffer lookup, so nothing is drawn.
        if (RaceClientCache.get(player.method_5667()) != Race.AMPHIBIAN) return;
        class_4588 vc = vertexConsumers.getBuffer(class_1921.method_23580(TEX));
        class_591<class_742> pm = this.method_17165();
        // This runs before drawing, so the fin model has whatever the parent model passes over for
        // this frame.
        pm.method_2818(this.model);
        this.model.method_2828(matrices, vc, light, class_4608.field_21444, -1);
    }
}
