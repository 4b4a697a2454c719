/*
 * Replaces the title menu with a screen of four stacked buttons over a background image that
 * changes with the calendar. Initialisation dismisses the screen at once when a world is loaded,
 * so the buttons exist only with no world open. Otherwise each button swaps the client's current
 * screen for world selection, the server list or options, or asks the client to stop. Rendering
 * picks the seasonal texture through DateUtils, fills black, stretches the texture over the
 * window, centres the title and then draws the buttons itself.
 */
package wealth.wealth.gui;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_526;

import wealth.wealth.utils.DateUtils;

public class CustomMainMenuScreen extends class_437 {
    public CustomMainMenuScreen() {
        super(class_2561.method_30163("עם ישראל חי"));
    }

    @Override
    protected void method_25426() {
        // With a world already loaded the client's screen is set to null and no buttons are added,
        // so this screen cannot sit over gameplay.
        if (field_22787 != null && field_22787.field_1687 != null) {
            field_22787.method_1507(null);
            return;
        }

        // Buttons are 200 wide and 20 tall, centred by subtracting half their width from the
        // screen centre, and stacked 30 pixels apart from a quarter of the height plus 20; e.g. on
        // a 480-high screen they sit at y 140, 170, 200 and 230.
        this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Создать одиночную карту"), button -> {
                if (field_22787 != null) {
                    field_22787.method_1507(new class_526(this));
                }
            })
            .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 20, 200, 20)
            .method_46431()
        );

        this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Открыть меню серверов"), button -> {
                if (field_22787 != null) {
                    // The server list and options screens get a fresh title screen as their
                    // parent, so backing out of them lands there rather than on this screen.
                    field_22787.method_1507(new class_500(new class_442()));
                }
            })
            .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 50, 200, 20)
            .method_46431()
        );

        this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Настройки"), button -> {
                if (field_22787 != null) {
                    field_22787.method_1507(new class_429(new class_442(), field_22787.field_1690));
                }
            })
            .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 80, 200, 20)
            .method_46431()
        );

        this.method_37063(
            class_4185.method_46430(class_2561.method_43470("Закрыть лаунчер"), button -> {
                if (field_22787 != null) {
                    field_22787.method_1592();
                }
            })
            .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 110, 200, 20)
            .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_2960 texture;
        // Order decides overlapping date windows: New Year beats Halloween, which beats Sukkot,
        // and the default image is used outside all three.
        if (DateUtils.isNewYearPeriod()) {
            texture = class_2960.method_60655("wealth", "textures/gui/title/newyearbackground.png");
        } else if (DateUtils.isHalloweenPeriod()) {
            texture = class_2960.method_60655("wealth", "textures/gui/title/halloweenbackground.png");
        } else if (DateUtils.isSukkotPeriod()) {
            texture = class_2960.method_60655("wealth", "textures/gui/title/sukkotbackground.png");
        } else {
            texture = class_2960.method_60655("wealth", "textures/gui/title/wealthstudios.png");
        }

        // The black fill gives an opaque base under any transparent parts of the texture.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);
        // Drawn size and texture size are both the screen size, so the whole image is scaled to
        // cover the window whatever its real pixel size.
        context.method_25290(texture, 0, 0, 0, 0, this.field_22789, this.field_22790, this.field_22789, this.field_22790);

        int centerX = this.field_22789 / 2;
        context.method_25300(this.field_22793, this.field_22785.getString(), centerX, 40, 0xFFFFFF);

        // The buttons are drawn last, over the background and title. super.method_25394 is skipped
        // because it would draw its own background over them.
        for (class_364 element : this.method_25396()) {
            if (element instanceof class_4068 drawable) {
                drawable.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }
}
