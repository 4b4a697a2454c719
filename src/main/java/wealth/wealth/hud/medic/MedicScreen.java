/*
 * Client screen with two pages held in the page field. Page 0 draws an information panel with a
 * centred title and half-scale text, plus one button that switches to page 1. Page 1 lists three
 * items as buttons, and each one sends a buy request carrying that item's index. Every page switch
 * sets page and runs the init method again, which clears the old widgets and builds the ones for
 * the current page. Render draws page 0 by hand and leaves page 1 to the superclass, which calls
 * the background and foreground hooks further down.
 */
package wealth.wealth.hud.medic;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7919;

import wealth.wealth.utils.ClientMoney;
import wealth.wealth.utils.RequestMedicBuyC2SPacketPayload;

public class MedicScreen extends class_465<MedicScreenHandler> {
    /**
     * Both the information page and the purchase background draw this texture from texture
     * coordinates 0,0 at the panel size.
     */
    private static final class_2960 TEXTURE_INFO = class_2960.method_60655("wealth", "textures/gui/event_table.png");

    private static final class_2960 BG = TEXTURE_INFO;

    // 0 — страница информации, 1 — страница покупки
    private int page = 0;

    public MedicScreen(MedicScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        // Panel is 256 by 173; init and render centre it with (screen size - panel size) / 2.
        this.field_2792 = 256;
        this.field_2779 = 173;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Drops the widgets from the previous build; the page buttons call this method again, so
        // without it each switch would stack another set of buttons.
        method_37067();

        // On a screen 427 wide, x = (427 - 256) / 2 = 85, with integer division dropping an odd
        // half pixel.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Page 0 gets only the trade button, centred below the panel: x + (256 - 120) / 2 = x +
        // 68, and 10 pixels under its bottom edge.
        if (page == 0) {
            // Кнопка «Торговать» — под фоном страницы информации
            this.method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("Торговать"),
                            btn -> {
                                // Rebuilding right after the change swaps the trade button for the
                                // purchase list.
                                page = 1;
                                method_25426();
                            }
                    ).method_46434(x + (this.field_2792 - 120) / 2, y + this.field_2779 + 10, 120, 20).method_46431()
            );
            return;
        }

        // page == 1 — список покупок
        String[] names = { "Геном человека", "Геном эльфа", "Геном амфибии" };
        // The index sent in the buy packet is the position in these arrays, so names and prices
        // must stay aligned, and reordering changes which item each button requests.
        int[] prices   = { 300, 300, 350 };

        int bx = x + 16, by = y + 32;
        // Balance is read once per build, so the enabled state and tooltips shown stay as they are
        // until init runs again.
        int balance = ClientMoney.get();

        for (int i = 0; i < names.length; i++) {
            // A final copy of i is needed so each lambda captures its own row's index.
            final int idx = i;
            // Rows are 26 pixels apart, a 20-pixel button plus a 6-pixel gap: the first row is at
            // y + 32 and the third at y + 84.
            int yy = by + i * 26;

            DarkButton btn = new DarkButton(
                    bx, yy, 224, 20,
                    class_2561.method_43470(names[i] + " — " + prices[i] + "\u00a0\u00a0Gold"),
                    b -> ClientPlayNetworking.send(new RequestMedicBuyC2SPacketPayload(idx))
            );

            // A price equal to the balance still counts as affordable, so 300 Gold buys a 300
            // item.
            boolean enough = balance >= prices[i];
            // This is the flag DarkButton reads to pick its disabled colours.
            btn.field_22763 = enough;

            if (!enough) {
                // Only unaffordable rows get a tooltip, and it shows the current balance.
                btn.method_47400(class_7919.method_47407(class_2561.method_43470("У вас: " + balance + "\u00a0\u00a0Gold")));
            }

            method_37063(btn);
        }

        // Кнопка «Назад»
        method_37063(
                class_4185.method_46430(
                        class_2561.method_43470("Назад"),
                        b -> {
                            // Back returns to the information page by rebuilding; it sits 16
                            // pixels in from the panel's right edge and 24 above its bottom.
                            page = 0;
                            method_25426();
                        }
                ).method_46434(x + this.field_2792 - 16 - 80, y + this.field_2779 - 24, 80, 20).method_46431()
        );
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The information page skips the superclass render and draws the background, texture, text
        // and children by hand; page 1 goes through super, which uses the two hooks below.
        if (page == 0) {
            // Страница информации
            this.method_25420(ctx, mouseX, mouseY, delta);
            int x = (this.field_22789  - this.field_2792)  / 2;
            int y = (this.field_22790 - this.field_2779) / 2;

            ctx.method_25302(TEXTURE_INFO, x, y, 0, 0, this.field_2792, this.field_2779);

            // Заголовок, по центру
            ctx.method_51439(this.field_22793, this.field_22785,
                    x + (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2,
                    y + 10, 0x404040, false);

            // Мелкий текст (0.5 масштаб), компактные отступы
            float scale = 0.5f;
            // The push here is paired with the pop after the loop, so the half scale does not
            // carry into later drawing.
            ctx.method_51448().method_22903();
            ctx.method_51448().method_22905(scale, scale, 1.0f);
            // After scaling by 0.5 every coordinate is halved, so positions are divided by the
            // scale: x + 12 becomes 2x + 24 in scaled space and lands back at x + 12.
            int textX = (int) ((x + 12) / scale);
            int textY = (int) ((y + 40) / scale);

            String[] lines = new String[] {
                    "Здравствуйте. Я — Цви Фишер, руководитель полевой биолаборатории.",
                    "Мы завершили серию контролируемых экспериментов по реконструкции и стабилизации",
                    "геномных матриц. По итогам испытаний в серию допущены три образца:",
                    "человеческий, эльфийский и амфибийный.",
                    "",
                    "Каждый образец прошёл многоступенчатую сертификацию, имеет маркировку лаборатории",
                    "и пригоден к внедрению по полевым протоколам. Побочные эффекты не выявлены,",
                    "совместимость — на уровне эталонных значений.",
                    "",
                    "Ознакомьтесь с ассортиментом и подтвердите заказ."
            };
            for (String line : lines) {
                ctx.method_51433(this.field_22793, line, textX, textY, 0x404040, false);
                // 12 / 0.5 = 24 scaled units, which is 12 screen pixels between lines.
                textY += (int)(12 / scale); // компактный межстрочный интервал
            }
            ctx.method_51448().method_22909();

            // Рисуем только визуальные дочерние элементы (например, нашу кнопку «Торговать»)
            for (class_364 element : this.method_25396()) {
                // Needed because the skipped super render would otherwise have drawn the children;
                // only children that can draw are rendered.
                if (element instanceof class_4068 drawable) {
                    drawable.method_25394(ctx, mouseX, mouseY, delta);
                }
            }
        } else {
            // Страница покупки — стандартный рендер страницы со списком
            super.method_25394(ctx, mouseX, mouseY, delta);
        }

        // В обоих случаях рисуем тултип (если наведена недоступная покупка)
        this.method_2380(ctx, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        // Заголовок по центру, как на странице информации
        int x = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
        // Unlike render above, this hook gets coordinates relative to the panel's corner, so only
        // the centring offset and 8 pixels from the top are given.
        ctx.method_51439(this.field_22793, this.field_22785, x, 8, 0x404040, false);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789  - this.field_2792)  / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        // Включаем блендинг для полупрозрачных текстур
        RenderSystem.enableBlend();
        // Blend is switched on only around this draw so the texture's translucent pixels mix with
        // what is behind it, then switched off for later draws.
        ctx.method_25302(BG, x, y, 0, 0, this.field_2792, this.field_2779);
        RenderSystem.disableBlend();
    }

    /**
     * Простая тёмная кнопка в тёмно-серой гамме.
     */
    static class DarkButton extends class_4185 {
        /**
         * Construction goes straight to the superclass; only the drawing differs.
         */
        DarkButton(int x, int y, int w, int h, class_2561 label, class_4185.class_4241 onPress) {
            super(x, y, w, h, label, onPress, field_40754);
        }
        @Override
        protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
            // Replaces the standard button look with a flat fill, a bevel shown only on hover, and
            // a centred label.
            boolean hover = this.method_49606();
            int x=method_46426(), y=method_46427(), w=method_25368(), h=method_25364();
            // Заливка
            int fill = 0xFF111111; // чёрная по умолчанию
            // Disabled is checked before hover, so an unaffordable button never lights up.
            if (!this.field_22763) fill = 0xFF0C0C0C; // ещё темнее для заблок.
            else if (hover) fill = 0xFF202020; // лёгкая подсветка при ховере
            ctx.method_25294(x, y, x+w, y+h, fill);
            // Рамка
            if (hover && this.field_22763) {
                // Light top and left strips with black bottom and right strips, each one pixel
                // wide, give a raised edge.
                int c = 0xFF4C4C4C;
                ctx.method_25294(x, y, x+w, y+1, c);
                ctx.method_25294(x, y, x+1, y+h, c);
                ctx.method_25294(x, y+h-1, x+w, y+h, 0xFF000000);
                ctx.method_25294(x+w-1, y, x+w, y+h, 0xFF000000);
            }
            // Текст
            int tc = this.field_22763 ? 0xFFE0E0E0 : 0xFF7F7F7F;
            // Centred on x + w/2; (h - 9) / 2 treats the text as 9 pixels tall, so for h = 20 it
            // starts 5 pixels down.
            ctx.method_27534(class_310.method_1551().field_1772, this.method_25369(), x + w/2, y + (h-9)/2, tc);
        }
    }
}
