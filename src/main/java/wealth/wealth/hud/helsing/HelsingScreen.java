/*
 * Client screen for the Helsing trader, with two pages chosen by the page field. Page 0 draws an
 * info panel of scaled story text and one button; pressing the button sets page 1 and rebuilds the
 * widgets, which leaves none. On page 1 the standard slot screen draws the handler's slots, and
 * this class then overlays half-transparent hint items in empty input and output slots and a
 * portrait on the right. Clicks on page 0 reach only widgets, so the slots cannot be used until
 * trading is opened.
 */
package wealth.wealth.hud.helsing;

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

import wealth.wealth.block.ModBlocks;
import wealth.wealth.item.ModItems;

public class HelsingScreen extends class_465<HelsingScreenHandler> {
    private static final class_2960 TEXTURE_INFO =
            class_2960.method_60655("wealth", "textures/gui/event_table.png");
    private static final class_2960 TEXTURE_TRADE =
            class_2960.method_60655("wealth", "textures/gui/trader_gui.png");

    private static final class_2960 HELSING_IMAGE =
            class_2960.method_60655("wealth", "textures/gui/helsing.png");

    /**
     * 0 shows the info page; any other value shows the trading page.
     */
    private int page = 0;

    public HelsingScreen(HelsingScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The panel is 256 by 173, and every position below centres this box in the window.
        this.field_2792 = 256;
        this.field_2779 = 173;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;

        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        int btnW = 120, btnH = 20;
        int btnX = x + (this.field_2792 - btnW) / 2;
        // The button is centred and sits 10 pixels below the panel's bottom edge, starting (256 -
        // 120) / 2 = 68 pixels in from the panel's left.
        int btnY = y + this.field_2779 + 10;

        // Earlier widgets are cleared first, so that re-running this method on the page switch
        // never leaves a duplicate or stale button.
        method_37067();

        if (page == 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Торговать"), btn -> {
                        // Re-running the init after setting page 1 clears the button and adds
                        // nothing, because the button is only built on page 0.
                        page = 1; method_25426();
                    })
                    .method_46434(btnX, btnY, btnW, btnH)
                    .method_46431());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        if (page == 0) {
            // This branch skips the parent render, so the background, the panel texture and the
            // title are drawn by hand.
            this.method_25420(context, mouseX, mouseY, delta);
            context.method_25302(TEXTURE_INFO, x, y, 0, 0, this.field_2792, this.field_2779);
            context.method_51439(this.field_22793, this.field_22785,
                    x + (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2,
                    y + 10, 0x404040, false);

            // Текст с масштабированием
            float scale = 0.5f;
            context.method_51448().method_22903();
            // The story lines are drawn at half size, and their positions are divided by the scale
            // so they still land 12 and 40 screen pixels from the panel corner.
            context.method_51448().method_22905(scale, scale, 1f);

            int tx = (int) ((x + 12) / scale);
            int ty = (int) ((y + 40) / scale);
            String[] lines = {
                    "Каждый Тёмный Вечер из щелей меж мирами лезет мерзость.",
                    "В Эльфийских лесах люди пропадают, а из Хельгарда",
                    "вернулся лишь шёпот: \"Хель… они идут\". Тропу надо закрыть.",
                    "Я — Хельсинг, охотник. Помогу тебе в этой бойне,",
                    "если выдержишь пару поручений. Взамен — артефакты и знания.",
                    "Хэллкоины — плата за кровь нечисти.",
                    "Обменивай у меня на редкие вещи, - запас ограничен.",
                    "Пока я здесь — торгуем. Потом будет поздно!",
                    "Лучшие охотники войдут в топ и получат награды.",
                    "Первые 3 — с особыми призами.",
                    "Готов? Тогда приступим."
            };
            for (String line : lines) {
                context.method_51433(field_22793, line, tx, ty, 0x404040, false);
                // In scaled space 24 units equal 12 screen pixels, so each line sits 12 pixels
                // below the one before it.
                ty += (int) (12 * (1f / scale));
            }
            context.method_51448().method_22909();

            // The widgets are drawn by hand because the parent render, which would otherwise draw
            // them, is skipped on this page.
            for (class_364 element : this.method_25396()) {
                if (element instanceof class_4068 drawable) {
                    drawable.method_25394(context, mouseX, mouseY, delta);
                }
            }

        } else {
            // The parent render draws the trade background, the slots and their items, and the
            // overlays below go on top of them.
            super.method_25394(context, mouseX, mouseY, delta);

            int x0 = (this.field_22789 - this.field_2792) / 2;
            int y0 = (this.field_22790 - this.field_2779) / 2;

            // --- Контейнеры слотов и дефолтные предметы ---
            int[] inSlots = {0,2,4,6,8,10};
            // Handler slot indices: trade k has its input at 2k and its output at 2k+1, in the
            // order the handler adds them.
            int[] outSlots = {1,3,5,7,9,11};
            // The hint stacks follow trade order, and the input counts and items equal the
            // handler's trade costs and required items, so these tables must change together with
            // the handler's.
            class_1799[] ghostsIn = {
                    new class_1799(ModItems.FLOWERPUMPKIN_ITEM, 16),
                    new class_1799(ModItems.CANDY, 64),
                    new class_1799(class_1802.field_17518, 64),
                    new class_1799(ModItems.HELLCOIN, 64),
                    new class_1799(ModItems.HELLCOIN, 64),
                    new class_1799(ModItems.HELLCOIN, 64)
            };
            class_1799[] ghostsOut = {
                    new class_1799(ModBlocks.FLOWERPUMPKIN_BLOCK),
                    new class_1799(ModItems.VRHELMET),
                    new class_1799(ModItems.CANDY),
                    new class_1799(ModItems.CAMEL_PET),
                    new class_1799(ModItems.BIGWOLF_PET),
                    new class_1799(ModItems.REAPER)
            };

            // Полупрозрачные предметы-намеки в пустых слотах
            for (int i = 0; i < 6; ++i) {
                class_1735 slotIn = field_2797.method_7611(inSlots[i]);
                // A hint shows only while its slot is empty; slot coordinates are relative to the
                // panel, so the panel origin is added.
                if (!slotIn.method_7681()) {
                    int sx = slotIn.field_7873 + x0;
                    int sy = slotIn.field_7872 + y0;
                    context.method_51448().method_22903();
                    // Depth 150 lifts the hint above the slot background, and alpha 0.5 makes it
                    // translucent.
                    context.method_51448().method_46416(0, 0, 150);
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1, 1, 1, 0.5f);
                    context.method_51427(ghostsIn[i], sx, sy);
                    // The count overlay is drawn as well, so an input hint shows the price of one
                    // unit, for example 16 for the first trade.
                    context.method_51432(this.field_22793, ghostsIn[i], sx, sy, null);
                    // The colour is reset to opaque so that later drawing is not faded.
                    RenderSystem.setShaderColor(1, 1, 1, 1);
                    RenderSystem.disableBlend();
                    context.method_51448().method_22909();
                }
                class_1735 slotOut = field_2797.method_7611(outSlots[i]);
                if (!slotOut.method_7681()) {
                    int sx = slotOut.field_7873 + x0;
                    int sy = slotOut.field_7872 + y0;
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(0, 0, 150);
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1, 1, 1, 0.5f);
                    context.method_51427(ghostsOut[i], sx, sy);
                    context.method_51432(this.field_22793, ghostsOut[i], sx, sy, null);
                    RenderSystem.setShaderColor(1, 1, 1, 1);
                    RenderSystem.disableBlend();
                    context.method_51448().method_22909();
                }
            }

            // --- Картинка Хелсинга ---
            int imgWidth = 64;
            int imgHeight = 128;
            // With the 256 by 173 panel, this puts the 64 by 128 image 182 pixels in from the
            // panel's left and 37 pixels down (86 - 64 + 15).
            int xImg = x0 + field_2792 - imgWidth - 10; // справа, с отступом
            int yImg = y0 + field_2779 / 2 - imgHeight / 2 + 15; // ниже центра

// Рисуем картинку поверх фона
            context.method_51448().method_22903();
            // Depth 200 places the portrait above the hint items, which are drawn at 150.
            context.method_51448().method_46416(0, 0, 200); // поверх интерфейса
            RenderSystem.enableBlend();
            context.method_25290(HELSING_IMAGE, xImg, yImg, 0, 0, imgWidth, imgHeight, imgWidth, imgHeight);
            RenderSystem.disableBlend();
            context.method_51448().method_22909();
        }
        // Tooltips for hovered slots are drawn last, on both pages, so they cover everything else.
        method_2380(context, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Page 0 hides the slots, so only its widgets take clicks there.
        if (page == 0) {
            // If no widget takes the click, false is returned, which keeps the parent handler and
            // every slot click away from page 0.
            for (class_364 element : this.method_25396()) {
                if (element.method_25402(mouseX, mouseY, button)) return true;
            }
            return false;
        }
        // On the trading page, clicks go through normal slot handling.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        // Both textures are drawn at the same panel size, and the texture follows the current
        // page.
        class_2960 texture = (page == 0) ? TEXTURE_INFO : TEXTURE_TRADE;
        context.method_25302(texture, x, y, 0, 0, this.field_2792, this.field_2779);
    }
}
