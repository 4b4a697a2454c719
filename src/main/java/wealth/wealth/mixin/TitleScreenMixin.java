/*
 * Keeps the vanilla title screen from ever showing. Its init switches to the update-required
 * screen when VersionChecker blocks the client. Otherwise it starts the menu music and loads
 * stored auth on the first call only. It then opens CustomMainMenuScreen, wrapped in a
 * WealthLoginScreen when the player is not authenticated.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wealth.wealth.auth.client.WealthAuthState;
import wealth.wealth.auth.client.WealthAuthStorage;
import wealth.wealth.auth.client.WealthLoginScreen;
import wealth.wealth.client.screen.WealthUpdateRequiredScreen;
import wealth.wealth.gui.CustomMainMenuScreen;
import wealth.wealth.utils.MenuMusicController;
import wealth.wealth.utils.VersionChecker;

@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {
    protected TitleScreenMixin() { super(class_2561.method_43470("Wealth Title Screen")); }

    /**
     * Static, so stored auth is loaded at most once per run of the game, not on every title-screen
     * init.
     */
    private static boolean wealth$checkedAuth = false;

    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    private void init(CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        // Checked before the music starts, so a blocked client gets the update screen without the
        // menu loop.
        if (VersionChecker.isBlocked()) {
            client.method_1507(new WealthUpdateRequiredScreen(VersionChecker.getLastResult()));
            ci.cancel();
            return;
        }

        MenuMusicController.startMenuLoop();

        if (!wealth$checkedAuth) {
            wealth$checkedAuth = true;
            WealthAuthStorage.loadIfValid();
        }

        if (!WealthAuthState.isAuthenticated()) {
            client.method_1507(new WealthLoginScreen(new CustomMainMenuScreen()));
        } else {
            client.method_1507(new CustomMainMenuScreen());
        }

        // Cancelling skips vanilla init entirely, so none of the title screen's own widgets are
        // built.
        ci.cancel();
    }

    /**
     * Init hands the title screen over to the menu or login screen at once, and that removal keeps
     * the menu music; MenuMusicController.tick stops it once a world is loaded.
     */
    @Inject(method = "removed", at = @At("HEAD"))
    private void onRemoved(CallbackInfo ci) {
        // Stops the music only when field_1687 is non-null; otherwise the music keeps playing into
        // the replacement screen.
        if (class_310.method_1551().field_1687 != null) MenuMusicController.stopAll();
    }
}
