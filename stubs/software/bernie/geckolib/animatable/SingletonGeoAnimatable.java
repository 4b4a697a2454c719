// Stand-in for GeckoLib's SingletonGeoAnimatable: an animatable with one instance for many uses (e.g. an item).
package software.bernie.geckolib.animatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {

    // GeckoLib registers the animatable so triggered animations can be synced to clients; the
    // stand-in has no animation syncing, so there is nothing to register with.
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }
}
