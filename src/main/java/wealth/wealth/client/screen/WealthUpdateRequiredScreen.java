/*
 * Shows a notice built from a VersionChecker.CheckResult, with the current and latest versions and
 * two buttons. One button passes the result's download URL to class_156.method_668().method_670.
 * The other button and method_25419 both call class_310.method_1551().method_1592(). method_25426
 * places the buttons and method_25394 paints the panel and text. Both methods compute the same
 * panel rectangle from the screen size, so the buttons stay inside the panel only while the two
 * calculations match.
 */
package wealth.wealth.client.screen;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import wealth.wealth.utils.VersionChecker;

public class WealthUpdateRequiredScreen extends class_437 {

    private final VersionChecker.CheckResult result;

    public WealthUpdateRequiredScreen(VersionChecker.CheckResult result) {
        super(class_2561.method_43470("Wealth Project Update Required"));
        this.result = result;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // On narrow screens the panel keeps a 20-pixel margin on each side: a width of 300 gives
        // min(430, 260) = 260, so panelX is 150 - 130 = 20.
        int panelWidth = Math.min(430, this.field_22789 - 40);
        int panelHeight = 250;
        int panelX = centerX - panelWidth / 2;
        // On short screens the centred top is clamped to 20: a height of 200 gives max(20, 100 -
        // 125) = 20.
        int panelY = Math.max(20, this.field_22790 / 2 - panelHeight / 2);
        // Buttons are inset 35 pixels on each side of the panel. At offsets 160 and 195, with a
        // height of 24, the lower button ends at panelY + 219, inside the 250-pixel panel and
        // below the last text line at 140.
        int buttonWidth = panelWidth - 70;
        int buttonX = panelX + 35;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Скачать обновление"),
                button -> class_156.method_668().method_670(result.downloadUrl())
        ).method_46434(buttonX, panelY + 160, buttonWidth, 24).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Выйти из игры"),
                button -> class_310.method_1551().method_1592()
        ).method_46434(buttonX, panelY + 195, buttonWidth, 24).method_46431());
    }

    @Override
    public boolean method_25422() {
        // method_25419 below runs the same call as the second button.
        return false;
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1592();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int panelWidth = Math.min(430, this.field_22789 - 40);
        int panelHeight = 250;
        int panelX = centerX - panelWidth / 2;
        int panelY = Math.max(20, this.field_22790 / 2 - panelHeight / 2);

        // The fills are painted in order, each over the previous one: a full-screen overlay, a
        // frame 8 pixels wider than the panel on every side, the panel body, then strips of 4 and
        // 3 pixels along its top edge.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
        context.method_25294(panelX - 8, panelY - 8, panelX + panelWidth + 8, panelY + panelHeight + 8, 0x66000000);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xEE101827);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 4, 0xFFFF3333);
        context.method_25294(panelX, panelY + 4, panelX + panelWidth, panelY + 7, 0xFFFFAA00);

        context.method_27534(this.field_22793, class_2561.method_43470("⚠ Wealth Project"), centerX, panelY + 24, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Вы не можете продолжить игру"), centerX, panelY + 48, 0xFF5555);

        context.method_27534(this.field_22793, class_2561.method_43470("Ваш мод не обновлён или проверка версии не пройдена."), centerX, panelY + 72, 0xDDDDDD);

        context.method_27534(this.field_22793, class_2561.method_43470("Ваша версия: " + result.currentVersion()), centerX, panelY + 100, 0xBFD7FF);
        context.method_27534(this.field_22793, class_2561.method_43470("Актуальная версия: " + result.latestVersion()), centerX, panelY + 118, 0xBFD7FF);

        context.method_27534(this.field_22793, class_2561.method_43470("Скачайте новую версию и замените файл мода в папке mods."), centerX, panelY + 140, 0xFFFFAA);

        // The buttons are drawn last, over the panel fills. super.method_25394 is skipped because it
        // would draw the background again over the panel.
        for (class_364 element : this.method_25396()) {
            if (element instanceof class_4068 drawable) {
                drawable.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }
}
