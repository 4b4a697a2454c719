/*
 * For amphibian-race players, draws a row of up to ten air bubbles at the right of the hotbar that
 * shows the client's moisture value instead of air. It steps aside when the vanilla air bar would
 * show and moisture is above zero. The row is raised above any mount health rows. Bubbles split
 * into full and bursting ones by a ceil-based rule.
 */
package wealth.wealth.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

import wealth.resources.utils.ClientMoisture;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;

public final class AmphibianMoistureHud implements HudRenderCallback {
    private static final class_2960 AIR_TEX = class_2960.method_60655("wealth", "hud/air");
    private static final class_2960 AIR_BURST_TEX = class_2960.method_60655("wealth", "hud/air_bursting");

    @Override
    public void onHudRender(class_332 ctx, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        if (player == null) return;

        if (((RaceAccess) player).wealth$getRace() != Race.AMPHIBIAN) return;

        int maxAir = player.method_5748();
        // Moisture is capped at max air so the ratio below stays at or under one.
        int currentAir = Math.min(ClientMoisture.get(), maxAir);

        boolean vanillaWouldDraw = player.method_5869()
                || player.method_5669() < player.method_5748();
        // Vanilla draws air when submerged or below max air, so this row would overlap it; at zero
        // moisture the empty burst row is still drawn.
        if (vanillaWouldDraw && currentAir > 0) {
            return;
        }

        int right = ctx.method_51421() / 2 + 91;
        int hotbarY = ctx.method_51443() - 39;

        int mountHearts = getMountHearts(player);
        // Each mount row holds ten hearts; e.g. a 53-health mount gives 26 hearts, so 3 rows, and
        // the bubbles move up 30 pixels.
        int rows = (int) Math.ceil(mountHearts / 10.0);

        int baseY = hotbarY - rows * 10 - 10;

        // With max 300 and moisture 150: full = ceil(148*10/300) = ceil(4.93) = 5, and bursting =
        // ceil(5) - 5 = 0, so a bursting bubble shows only just past a bubble boundary.
        int full = class_3532.method_15384((currentAir - 2.0) * 10.0 / maxAir);
        int bursting = class_3532.method_15384(currentAir * 10.0 / maxAir) - full;

        full = class_3532.method_15340(full, 0, 10);
        bursting = class_3532.method_15340(bursting, 0, 10 - full);

        // At zero the row shows ten bursting bubbles rather than nothing.
        if (currentAir == 0) {
            full = 0;
            bursting = 10;
        }

        RenderSystem.enableBlend();
        for (int i = 0; i < full + bursting; i++) {
            // Bubbles run right to left, 8 pixels apart, the first 9 pixels left of the right
            // edge.
            int x = right - i * 8 - 9;
            if (i < full) {
                ctx.method_52706(AIR_TEX, x, baseY, 9, 9);
            } else {
                ctx.method_52706(AIR_BURST_TEX, x, baseY, 9, 9);
            }
        }
        RenderSystem.disableBlend();
    }

    private static int getMountHearts(class_1657 p) {
        class_1309 mount = p.method_5854() instanceof class_1309 le ? le : null;
        if (mount == null) return 0;

        // Adding 0.5 before halving rounds health into hearts, and the cap of 30 limits the offset
        // to three rows.
        int hearts = (int) ((mount.method_6063() + 0.5F) / 2.0F);
        return Math.min(hearts, 30);
    }
}
