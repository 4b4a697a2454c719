/*
 * GeckoLib item renderer for IceSwordItem that takes its geometry, texture and animation lookups
 * from a new IceSwordModel instance.
 */
package wealth.wealth.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import software.bernie.geckolib.renderer.GeoItemRenderer;

import wealth.wealth.client.model.IceSwordModel;
import wealth.wealth.item.IceSwordItem;

@Environment(EnvType.CLIENT)
public class IceSwordItemRenderer extends GeoItemRenderer<IceSwordItem> {
    public IceSwordItemRenderer() {
        super(new IceSwordModel());
    }
}
