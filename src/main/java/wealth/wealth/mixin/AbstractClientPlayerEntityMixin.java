/*
 * Every client player's getSkinTextures result is replaced with a class_8685 that carries one
 * chosen texture, null for the three other texture slots, model field_41123 and false.
 * wealth$resolveSkin tries its sources in a fixed order and returns the first match. That order
 * is: scale 0.4, elf, amphibian, web human skin, visual memory, temporary memory, and finally a
 * local male or female default.
 */
package wealth.wealth.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.auth.client.WealthAuthState;
import wealth.wealth.races.Race;
import wealth.wealth.races.RaceAccess;
import wealth.wealth.utils.PlayerSkinMemory;
import wealth.wealth.utils.PlayerVisualMemory;
import wealth.wealth.utils.PlayerWebSkinMemory;

@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin {

    @Unique
    private static final class_2960 ELF_SKIN =
            class_2960.method_60655("wealth", "entity/elf.png");

    @Unique
    private static final class_2960 ALLAY_PLAYER_SKIN =
            class_2960.method_60655("wealth", "textures/entity/valentine_player.png");

    @Unique
    private static final class_2960 AMPHIBIAN_PLAYER_SKIN =
            class_2960.method_60655("wealth", "textures/entity/races/amphibia_player.png");

    @Inject(method = "getSkinTextures", at = @At("HEAD"), cancellable = true)
    private void wealth$overrideSkinTextures(CallbackInfoReturnable<class_8685> cir) {
        class_742 player = (class_742)(Object)this;

        // This runs before resolution, so the PlayerWebSkinMemory lookups below see whatever it
        // loads.
        PlayerWebSkinMemory.ensureLoaded(player);

        class_2960 selected = wealth$resolveSkin(player);

        // Setting a return value on a cancellable HEAD injection skips the original method body
        // entirely.
        cir.setReturnValue(new class_8685(
                selected,
                null,
                null,
                null,
                class_8685.class_7920.field_41123,
                false
        ));
    }

    @Unique
    private class_2960 wealth$resolveSkin(class_742 player) {
        float scale = player.method_55693();
        Race race = null;
        // Any failure while reading the race leaves race null, so only scale and the memories
        // decide the skin.
        try { race = ((RaceAccess) player).wealth$getRace(); } catch (Throwable ignored) {}

        // The comparison is exact float equality, so only 0.4F matches. A scale of 0.39 goes on to
        // the elf branch.
        if (scale == 0.4F) return ALLAY_PLAYER_SKIN;

        // Scale overrides race here. Example: an AMPHIBIAN player at scale 0.5 gets the elf skin,
        // and an ELF at scale 1.0 does too.
        boolean isElf = (race == Race.ELF) || (scale <= 0.5F);
        if (isElf) {
            class_2960 webElf = PlayerWebSkinMemory.getElfSkin(player.method_5667());
            if (webElf != null) return webElf;

            return ELF_SKIN;
        }

        if (race == Race.AMPHIBIAN) {
            class_2960 webAmphibianPlayer = PlayerWebSkinMemory.getAmphibianPlayerSkin(player.method_5667());
            if (webAmphibianPlayer != null) return webAmphibianPlayer;

            return AMPHIBIAN_PLAYER_SKIN;
        }

        class_2960 webHuman =
                PlayerWebSkinMemory.getHumanSkin(player.method_5667());

        if (webHuman != null) {
            return webHuman;
        }

        if (PlayerVisualMemory.has(player.method_5667())) {
            class_2960 visualSkin = PlayerVisualMemory.getSkin(player.method_5667());

            if (visualSkin != null) {
                return visualSkin;
            }
        }

        // The temporary skin is consulted only while method_5765 is true.
        if (player.method_5765() && PlayerSkinMemory.has(player.method_5667())) {
            class_2960 temporarySkin = PlayerSkinMemory.get(player.method_5667());
            if (temporarySkin != null) return temporarySkin;
        }

        return wealth$getLocalDefaultHumanSkin(player);
    }

    @Unique
    private class_2960 wealth$getLocalDefaultHumanSkin(class_742 player) {
        // The female default requires all three checks below to pass. Any failure falls back to
        // MALE_SKIN.
        if (wealth$isLocalPlayerFemale(player)) {
            return PlayerVisualMemory.FEMALE_SKIN;
        }

        return PlayerVisualMemory.MALE_SKIN;
    }

    @Unique
    private boolean wealth$isLocalPlayerFemale(class_742 player) {
        class_310 client = class_310.method_1551();

        if (client == null || client.field_1724 == null) {
            return false;
        }

        // Only the local player's own entity can get the female skin. Other players always resolve
        // to the male default at this step.
        if (!client.field_1724.method_5667().equals(player.method_5667())) {
            return false;
        }

        if (!WealthAuthState.isAuthenticated()) {
            return false;
        }

        // The comparison ignores case, and a null gender compares as false.
        return "female".equalsIgnoreCase(
                WealthAuthState.getGender()
        );
    }
}
