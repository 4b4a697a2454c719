/*
 * A fixed set of six mod items, built once when the class loads; Guava's ImmutableSet.of rejects
 * null, so each item field must be set before first use.
 */
package wealth.wealth.events;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.class_1792;

import wealth.wealth.item.ModItemTools;
import wealth.wealth.item.ModItems;

public final class ProtectedItems {
    public static final Set<class_1792> LIST = ImmutableSet.of(
            ModItems.KIPPAH,
            ModItems.QUIVER,
            ModItemTools.MAGREFA,
            ModItems.BACKPACK_CHEST,
            ModItems.BIGWOLF_PET,
            ModItems.CAMEL_PET
    );
}
