// Stand-in for GeckoLib's GeoEntity: an animated entity.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {

    // Only animations registered on a controller as triggerable can be triggered; the mod registers
    // none, so a trigger finds nothing to play.
    default void triggerAnim(String controllerName, String animName) {
    }
}
