/*
 * Supplies client-side entity renderers as static nested classes, each built from the renderer
 * context it is given. Every class holds one texture identifier, created once in a static field,
 * and its texture method returns that identifier whatever entity is passed, so all entities drawn
 * by one renderer share one look. The giant and Snegurochka renderers build their own models from
 * a model layer baked through the context and hook into the pre-render scaling step. The remaining
 * classes keep their parent's model and behaviour and swap only the texture.
 */
package wealth.wealth.client.render;

import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1472;
import net.minecraft.class_1548;
import net.minecraft.class_1551;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.minecraft.class_3886;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_882;
import net.minecraft.class_884;
import net.minecraft.class_887;
import net.minecraft.class_890;
import net.minecraft.class_927;
import net.minecraft.class_932;
import net.minecraft.class_941;
import net.minecraft.class_946;
import net.minecraft.class_989;

import wealth.wealth.client.model.CustomGiantEntityModel;
import wealth.wealth.client.model.SnegurochkaEntityModel;
import wealth.wealth.entity.CustomGiantEntity;
import wealth.wealth.entity.SnegurochkaEntity;

/**
 * Рендереры для Хэллоуина - кастомные renderer'ы
 */
public class HalloweenRenderer {
    
    // Базовые renderers
    public static class CustomGiantEntityRenderer extends class_927<CustomGiantEntity, CustomGiantEntityModel> {
        /**
         * Resolved under the "wealth" namespace; the same identifier object is returned for every
         * giant.
         */
        private static final class_2960 TEXTURE = class_2960.method_60655("wealth", "entity/halloween/giant.png");

        /**
         * Looks up the baked part for CustomGiantEntityModel.LAYER_LOCATION through the context,
         * so that layer has to be registered before this constructor runs.
         */
        public CustomGiantEntityRenderer(class_5617.class_5618 context) {
            // The trailing 0.5f goes to the parent as the shadow radius.
            super(context, new CustomGiantEntityModel(context.method_32167(CustomGiantEntityModel.LAYER_LOCATION)), 0.5f);
        }

        @Override
        protected void method_4042(CustomGiantEntity entity, class_4587 matrixStack, float partialTickTime) {
            // The parent's scaling runs first, so the factor below multiplies whatever it applied
            // rather than replacing it.
            super.method_4042(entity, matrixStack, partialTickTime);
            float scaleValue = 6.0F;
            // Multiplying all three axes by 6 draws the model six times its unscaled size; a part
            // 2 units tall appears 12 units tall.
            matrixStack.method_22905(scaleValue, scaleValue, scaleValue);
        }

        @Override
        public class_2960 method_3931(CustomGiantEntity entity) {
            // The entity argument is ignored, so every giant gets the same texture.
            return TEXTURE;
        }
    }

    /**
     * Draws SnegurochkaEntity with its own model plus one extra feature layer added in the
     * constructor.
     */
    public static class SnegurochkaRenderer extends class_927<SnegurochkaEntity, SnegurochkaEntityModel> {
        private static final class_2960 TEXTURE = class_2960.method_60655("wealth", "entity/newyear/snegurochka.png");

        public SnegurochkaRenderer(class_5617.class_5618 context) {
            // The shadow radius here is 0.3, smaller than the giant's 0.5.
            super(context,
                    new SnegurochkaEntityModel(
                            context.method_32167(SnegurochkaEntityModel.LAYER_LOCATION)),
                    0.3f);
            // The layer receives this renderer and an object taken from the context, so it can
            // only be added once the parent constructor has run.
            this.method_4046(new class_989<>(this, context.method_43338()));
        }

        @Override
        protected void method_4042(SnegurochkaEntity entity, class_4587 matrixStack, float partialTickTime) {
            // Keeps the parent's scaling step before applying this renderer's own factor.
            super.method_4042(entity, matrixStack, partialTickTime);
            // A uniform factor of 1.0 leaves the size exactly as the parent set it.
            float scaleValue = 1.0f;
            matrixStack.method_22905(scaleValue, scaleValue, scaleValue);
        }

        @Override
        public class_2960 method_3931(SnegurochkaEntity entity) {
            return TEXTURE;
        }
    }

    // Стандартные renderers с кастомными текстурами
    public static class HalloweenCreeperEntityRenderer extends class_887 {
        /**
         * Creeper renderer: the parent's model and behaviour are unchanged, and only the texture
         * comes from this constant.
         */
        private static final class_2960 HALLOWEEN_CREEPER_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/halloween_creeper.png");
        
        public HalloweenCreeperEntityRenderer(class_5617.class_5618 context) {
            super(context);
        }
        
        /**
         * Overrides the parent's texture lookup, so every creeper this renderer draws uses this
         * texture.
         */
        @Override
        public class_2960 method_3899(class_1548 creeper) {
            return HALLOWEEN_CREEPER_TEXTURE;
        }
    }

    /**
     * Chicken renderer that changes only the texture.
     */
    public static class HalloweenChickenRenderer extends class_882 {
        private static final class_2960 HALLOWEEN_CHICKEN_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/halloween_chicken.png");
        
        public HalloweenChickenRenderer(class_5617.class_5618 context) {
            super(context);
        }
        
        @Override
        public class_2960 method_3892(class_1428 chicken) {
            return HALLOWEEN_CHICKEN_TEXTURE;
        }
    }

    /**
     * Cow renderer that changes only the texture.
     */
    public static class HalloweenCowRenderer extends class_884 {
        private static final class_2960 HALLOWEEN_COW_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/halloween_cow.png");
        
        public HalloweenCowRenderer(class_5617.class_5618 context) {
            super(context);
        }
        
        @Override
        public class_2960 method_3895(class_1430 cow) {
            return HALLOWEEN_COW_TEXTURE;
        }
    }

    /**
     * The two drowned renderers share a parent and differ only in which texture file they return.
     */
    public static class HalloweenDrownedRendererFirst extends class_890 {
        private static final class_2960 HALLOWEEN_DROWNED_TEXTURE_FIRST = class_2960.method_60655("wealth", "entity/halloween/drowned.png");
        
        public HalloweenDrownedRendererFirst(class_5617.class_5618 context) {
            super(context);
        }
        
        /**
         * Holds the texture choice; the overridden lookup below delegates to it, so changing the
         * value here changes what is drawn.
         */
        public class_2960 getTexture(class_1551 drowned) {
            return HALLOWEEN_DROWNED_TEXTURE_FIRST;
        }

        @Override
        public class_2960 method_3931(class_1551 drowned) {
            return getTexture(drowned);
        }
    }

    public static class HalloweenDrownedRendererSecond extends class_890 {
        private static final class_2960 HALLOWEEN_DROWNED_TEXTURE_SECOND = class_2960.method_60655("wealth", "entity/halloween/drowned_outer_layer.png");

        public HalloweenDrownedRendererSecond(class_5617.class_5618 context) {
            super(context);
        }

        /**
         * Same delegation pattern as the first drowned renderer, returning the outer-layer texture
         * file.
         */
        public class_2960 getTexture(class_1551 drowned) {
            return HALLOWEEN_DROWNED_TEXTURE_SECOND;
        }

        @Override
        public class_2960 method_3931(class_1551 drowned) {
            return getTexture(drowned);
        }
    }

    /**
     * The husk and zombie renderers extend the same parent and override the same method, differing
     * only in the texture file.
     */
    public static class HalloweenHuskRenderer extends class_3886 {
        private static final class_2960 HALLOWEEN_HUSK_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/husk.png");

        public HalloweenHuskRenderer(class_5617.class_5618 context) {
            super(context);
        }

        @Override
        public class_2960 method_4163(class_1642 husk) {
            return HALLOWEEN_HUSK_TEXTURE;
        }
    }

    /**
     * Pig renderer that changes only the texture.
     */
    public static class HalloweenPigRenderer extends class_932 {
        private static final class_2960 HALLOWEEN_PIG_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/halloween_pig.png");
        
        public HalloweenPigRenderer(class_5617.class_5618 context) {
            super(context);
        }
        
        @Override
        public class_2960 method_4087(class_1452 pig) {
            return HALLOWEEN_PIG_TEXTURE;
        }
    }

    /**
     * Sheep renderer that changes only the texture.
     */
    public static class HalloweenSheepRenderer extends class_941 {
        private static final class_2960 HALLOWEEN_SHEEP_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/halloween_sheep.png");
        
        public HalloweenSheepRenderer(class_5617.class_5618 context) {
            super(context);
        }
        
        @Override
        public class_2960 method_4106(class_1472 sheep) {
            return HALLOWEEN_SHEEP_TEXTURE;
        }
    }

    /**
     * The parent is generic; it is parameterised with class_1613, so the texture method receives
     * that type.
     */
    public static class HalloweenSkeletonRenderer extends class_946<class_1613> {
        private static final class_2960 HALLOWEEN_SKELETON_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/halloween_skeleton.png");
        
        public HalloweenSkeletonRenderer(class_5617.class_5618 context) {
            super(context);
        }
        
        @Override
        public class_2960 method_4119(class_1613 skeleton) {
            return HALLOWEEN_SKELETON_TEXTURE;
        }
    }

    /**
     * Zombie renderer; same parent and override as the husk renderer above.
     */
    public static class HalloweenZombieRenderer extends class_3886 {
        private static final class_2960 HALLOWEEN_ZOMBIE_TEXTURE = class_2960.method_60655("wealth", "entity/halloween/halloween_zombie.png");

        public HalloweenZombieRenderer(class_5617.class_5618 context) {
            super(context);
        }

        @Override
        public class_2960 method_4163(class_1642 zombie) {
            return HALLOWEEN_ZOMBIE_TEXTURE;
        }
    }
}
