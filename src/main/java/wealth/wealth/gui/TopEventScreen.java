/*
 * Shows an event leaderboard from a list of PlayerStats on a 256 by 192 panel centred on screen,
 * with one close button along the bottom. Rows are drawn in list order, so the caller decides the
 * ranking by how it sorts the list. The game keeps running while the screen is open.
 */
package wealth.wealth.gui;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TopEventScreen extends class_437 {
    private static final class_2960 BACKGROUND = class_2960.method_60655("wealth", "textures/gui/event_table.png");
    private final List<PlayerStats> stats;

    public TopEventScreen(List<PlayerStats> stats) {
        super(class_2561.method_30163("Топ игроков ивента «Хэллоуин»"));
        this.stats = stats;
    }

    @Override
    protected void method_25426() {
        this.method_37063(
                class_4185.method_46430(class_2561.method_30163("Закрыть"), button -> method_25419())
                        .method_46434(field_22789 / 2 - 50, field_22790 - 30, 100, 20)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The panel is centred by offsetting half its size, 128 and 96, from the screen centre.
        context.method_25302(BACKGROUND, field_22789 / 2 - 128, field_22790 / 2 - 96, 0, 0, 256, 192);

        context.method_25300(field_22793,
                        "Топ игроков ивента «Хэллоуин»",
                        field_22789 / 2,
                        field_22790 / 2 - 90,
                        0xFFFFFF);

        int startY = field_22790 / 2 - 70;
        // Each row sits 10 pixels below the last, starting 70 above centre, and no row limit is
        // applied; the first three rows are gold.
        for (int i = 0; i < stats.size(); i++) {
            PlayerStats stat = stats.get(i);
            int color = (i < 3) ? 0xFFD700 : 0xFFFFFF;

            context.method_51433(field_22793,
                    (i + 1) + ". " + stat.getPlayerName(),
                    field_22789 / 2 - 100,
                    startY + i * 10,
                    color,
                    false);

            // Kill counts go in a column 100 pixels right of centre, mirroring the names 100
            // pixels left of it.
            context.method_51433(field_22793,
                    String.valueOf(stat.getKillCount()),
                    field_22789 / 2 + 100,
                    startY + i * 10,
                    color,
                    false);
        }

        // The super call comes last, so the close button is drawn over the table.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game from pausing while the leaderboard is shown.
        return false;
    }
}
