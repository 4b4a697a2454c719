/*
 * A two-page trader screen whose page field switches what is drawn and what accepts input. Page 0
 * draws the info texture, the centered title, a half-scale block of text and a single button by
 * itself. Pressing the button sets page to 1 and reruns method_25426, and since page is never set
 * back to 0 here, the switch is one way. Page 1 defers to the superclass for the background and
 * slots, then draws half-transparent placeholder items over empty trade slots and a trader picture
 * on top. Clicks on page 0 go only to the child widgets.
 */
package wealth.wealth.hud.trader;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import wealth.wealth.item.ModItems;

public class TraderScreen extends class_465<TraderScreenHandler> {
    private static final class_2960 TEXTURE_INFO  =
            class_2960.method_60655("wealth", "textures/gui/event_table.png");
    private static final class_2960 TEXTURE_TRADE =
            class_2960.method_60655("wealth", "textures/gui/trader_gui.png");
    private static final class_2960 TRADER_IMAGE =
            class_2960.method_60655("wealth", "textures/gui/traderwithgold.png");

    private int page = 0;
    private class_4185 tradeButton;

    public TraderScreen(TraderScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The box is fixed at 256 by 173, and every layout calculation below centers it within
        // field_22789 by field_22790.
        this.field_2792 = 256;
        this.field_2779 = 173;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // field_25267 is set so the title, measured with method_27525, sits centered in the
        // 256-wide box.
        field_25267 = (field_2792 - field_22793.method_27525(field_22785)) / 2;

        // With field_22789 = 480, x = (480 - 256) / 2 = 112. y is centered the same way from the
        // height.
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        int buttonWidth  = 120;
        int buttonHeight = 20;
        // Centers the 120-wide button in the box, giving 112 + (256 - 120) / 2 = 180 for x = 112,
        // and places it 10 pixels below the box's bottom edge.
        int buttonX      = x + (field_2792 - buttonWidth) / 2;
        int buttonY      = y + field_2779 + 10;

        // This runs on every pass, including the rerun from the button, before the page check
        // decides whether to add the button, and page 1 adds nothing after it.
        method_37067();
        if (page == 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Торговать"), btn -> {
                        // Calling method_25426 directly rebuilds the widgets for page 1 right
                        // away, instead of waiting for another init.
                        page = 1; method_25426();
                    })
                    .method_46434(buttonX, buttonY, buttonWidth, buttonHeight)
                    .method_46431());
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // This branch never calls super.method_25394, so the background, title, text and widgets
        // are all drawn by hand.
        if (page == 0) {
            method_25420(ctx, mouseX, mouseY, delta);
            int x = (field_22789 - field_2792) / 2;
            int y = (field_22790 - field_2779) / 2;

            ctx.method_25302(
                    TEXTURE_INFO,
                    x, y,
                    0, 0,
                    field_2792, field_2779
            );

            ctx.method_51439(
                    field_22793,
                    field_22785,
                    x + (field_2792 - field_22793.method_27525(field_22785)) / 2,
                    y + 10,
                    0x404040,
                    false
            );

            float scale = 0.5f;
            ctx.method_51448().method_22903();
            ctx.method_51448().method_22905(scale, scale, 1f);
            // The matrix is scaled by 0.5, so screen positions are divided by the scale to land
            // where intended. For example x + 12 = 124 becomes 248 in scaled space, which maps
            // back to 124 on screen.
            int textX = (int) ((x + 12) / scale);
            int textY = (int) ((y + 40) / scale);
            String[] lines = {
                    "Приветствую тебя, путник!",
                    "Я — Великий Торговец из Вавилона, глава странствующих купцов,",
                    "что бороздят просторы мира в поисках редчайших трофеев и богатств.",
                    "Мои караваны прибыли и сюда, чтобы поделиться с тобой",
                    "древней мудростью и тайнами торговли, что были переданы мне от Авраама и Моисея.",
                    "Всё, что ты видишь здесь, держится на доверии и чести.",
                    "Здесь ты можешь смело менять свои артефакты и дары судьбы —",
                    "ибо мои люди чтут слово и веру, как заповедано в Скрижалях Завета.",
                    "Всё по совести, без обмана и подлости.",
                    "Пусть свет Вавилона озарит твой путь, а слово моё будет крепче алмаза.",
                    "Мои братья всегда помогут, а я не утаю ни одной древней истины."
            };
            for (String line : lines) {
                ctx.method_51433(field_22793, line, textX, textY, 0x404040, false);
                // Each line moves 24 scaled units, which is 12 screen pixels after the 0.5 scale.
                textY += (int)(12 / scale);
            }
            // Pops the push made before scaling, so the half scale does not affect the widgets or
            // anything drawn later.
            ctx.method_51448().method_22909();

            // Widgets have to be drawn here because the superclass render is skipped on page 0.
            // Only children that are class_4068 get drawn.
            for (class_364 element : this.method_25396()) {
                if (element instanceof class_4068 drawable) {
                    drawable.method_25394(ctx, mouseX, mouseY, delta);
                }
            }
        } else {
            // On page 1, the superclass draws the background through method_2389 along with the
            // slots before any overlays are added.
            super.method_25394(ctx, mouseX, mouseY, delta);

            int x0 = (field_22789 - field_2792) / 2;
            int y0 = (field_22790 - field_2779) / 2;

            // Trade i uses slot 2i as input and 2i + 1 as output, so trade 2 uses slots 4 and 5.
            // Both arrays are read in order with the ghost arrays below.
            int[] inSlots  = {0,2,4,6,8,10};
            int[] outSlots = {1,3,5,7,9,11};

            // These placeholder stacks are only displayed and are allocated again on every frame.
            // Position i matches inSlots[i] and outSlots[i].
            class_1799[] ghostsIn  = new class_1799[]{
                    new class_1799(class_1802.field_8477, 7),
                    new class_1799(class_1802.field_8477, 64),
                    new class_1799(class_1802.field_8600, 1),
                    new class_1799(class_1802.field_8477, 64),
                    new class_1799(class_1802.field_8477, 64),
                    new class_1799(class_1802.field_8477, 64)
            };
            class_1799[] ghostsOut = new class_1799[]{
                    new class_1799(ModItems.GOLD),
                    new class_1799(ModItems.SNEGINKA),
                    new class_1799(ModItems.STAFF),
                    new class_1799(ModItems.CHRISTMAS_TREE_ITEM),
                    new class_1799(ModItems.CIGARETTEFARMERCAP),
                    new class_1799(ModItems.KIPPAH)
            };

            // Draw semi-transparent placeholder items in empty trade slots
            for (int i = 0; i < 6; i++) {
                class_1735 slotIn = field_2797.method_7611(inSlots[i]);
                // A placeholder is drawn only when method_7681 reports the slot as not filled, so
                // real contents are never covered.
                if (!slotIn.method_7681()) {
                    int sx = slotIn.field_7873 + x0;
                    int sy = slotIn.field_7872 + y0;
                    ctx.method_51448().method_22903();
                    // The push, the z offset of 150 and the alpha of 0.5 with blending enabled
                    // draw the placeholder in front at half opacity. Color and blend are reset and
                    // the matrix is popped right after, so later drawing is not tinted.
                    ctx.method_51448().method_46416(0, 0, 150);
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1f,1f,1f,0.5f);

                    ctx.method_51427(ghostsIn[i], sx, sy);
                    ctx.method_51432(field_22793, ghostsIn[i], sx, sy, null);
                    RenderSystem.setShaderColor(1f,1f,1f,1f);
                    RenderSystem.disableBlend();
                    ctx.method_51448().method_22909();
                }

                class_1735 slotOut = field_2797.method_7611(outSlots[i]);
                // The output slot follows the same rule, using the ghostsOut entry at the same i.
                if (!slotOut.method_7681()) {
                    int sx = slotOut.field_7873 + x0;
                    int sy = slotOut.field_7872 + y0;
                    ctx.method_51448().method_22903();
                    ctx.method_51448().method_46416(0, 0, 150);
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1f,1f,1f,0.5f);
                    ctx.method_51427(ghostsOut[i], sx, sy);
                    ctx.method_51432(field_22793, ghostsOut[i], sx, sy, null);
                    RenderSystem.setShaderColor(1f,1f,1f,1f);
                    RenderSystem.disableBlend();
                    ctx.method_51448().method_22909();
                }
            }

            int imgWidth  = 64;
            int imgHeight = 128;
            // The picture is right-aligned with a 10-pixel margin, at x0 + 256 - 64 - 10 = x0 +
            // 182. It is centered vertically and then moved 15 down, at y0 + 86 - 64 + 15 = y0 +
            // 37.
            int xImg      = x0 + field_2792 - imgWidth - 10;
            int yImg      = y0 + field_2779 / 2 - imgHeight / 2 + 15;

            ctx.method_51448().method_22903();
            // A z of 200 puts the picture above the placeholders drawn at 150.
            ctx.method_51448().method_46416(0, 0, 200);
            RenderSystem.enableBlend();
            ctx.method_25290(
                    TRADER_IMAGE,
                    xImg, yImg,
                    0f, 0f,
                    imgWidth, imgHeight,
                    imgWidth, imgHeight
            );
            RenderSystem.disableBlend();
            ctx.method_51448().method_22909();
        }

        // Runs for both pages after all other drawing is done.
        method_2380(ctx, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Page 0 hides the slots, so only its widgets take clicks there.
        if (page == 0) {
            for (class_364 element : this.method_25396()) {
                // Stops at the first child that reports it handled the click, so one click reaches
                // at most one widget. Returning false without calling super keeps slot click
                // handling off page 0.
                if (element.method_25402(mouseX, mouseY, button)) return true;
            }
            return false;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        // Both textures are drawn at the same centered origin and in the same 256 by 173 size, and
        // page picks which one.
        class_2960 texture = (page == 0) ? TEXTURE_INFO : TEXTURE_TRADE;

        ctx.method_25302(
                texture,
                x, y,
                0, 0,
                field_2792, field_2779
        );
    }
}
