/*
 * Draws one text row per active FSBSkybox in SkyboxManager's map, as a HUD callback and as the
 * body of this screen. method_25394 forwards to onHudRender with the client's method_60646 tick
 * counter, so both paths share one drawing routine. Drawing happens only when the config's
 * debugHud flag is set or the client's field_1755 is this instance.
 */
package wealth.wealth.config;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;

import wealth.wealth.SkyboxManager;
import wealth.wealth.WealthSkyControllerClient;
import wealth.wealth.api.skyboxes.FSBSkybox;

public class SkyBoxDebugScreen extends class_437 implements HudRenderCallback {
    public SkyBoxDebugScreen(class_2561 title) {
        super(title);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.onHudRender(context, class_310.method_1551().method_60646());
    }

    @Override
    public void onHudRender(class_332 drawContext, class_9779 renderTickCounter) {
        if (WealthSkyControllerClient.config().generalSettings.debugHud || class_310.method_1551().field_1755 == this) {
            // Rows start at y = 2 and step by 14 per drawn entry, so the third active skybox lands
            // at y = 30; skipped entries take no row.
            int rowY = 2;
            for (final var identifierSkyboxEntry : SkyboxManager.getInstance().getSkyboxMap().entrySet()) {
                final var skybox = identifierSkyboxEntry.getValue();
                if (skybox instanceof FSBSkybox fsbSkybox && fsbSkybox.isActive()) {

                    // Each row is the map key, priority and alpha separated by spaces, drawn at x
                    // = 2 with color -1.
                    drawContext.method_51433(class_310.method_1551().field_1772, identifierSkyboxEntry.getKey() + " " + skybox.getPriority() + " " + fsbSkybox.getAlpha(), 2, rowY, -1, false);
                    rowY += 14;
                }
            }
        }
    }
}
