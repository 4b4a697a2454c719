// Stand-in for GeckoLib's GeoEntity: an animated entity.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {

    // Only animations registered on a controller as triggerable can be triggered; animation is not
    // run by the stand-ins, so a trigger plays nothing.
    default void triggerAnim(String controllerName, String animName) {
    }
}
