/*
 * Gives read access to the profile and profileName fields of class_3248. Either value may be null.
 */
package wealth.wealth.mixin;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_3248;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3248.class)
public interface ServerLoginNetworkHandlerAccessor {
    @Accessor("profile")
    @Nullable
    GameProfile getProfile();

    @Accessor("profileName")
    @Nullable String getProfileName();
}
