// Stand-in for Minecraft's NbtComponent (class_9279): an item's custom NBT data, kept as a private copy.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class class_9279 {
    // Saved as the compound itself under NBT ops; other formats are not served.
    static final Codec<class_9279> CODEC = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_9279 input) {
            if (ops.empty() instanceof class_2520) {
                return DataResult.success((T) input.nbt.method_10553());
            }
            return DataResult.error(() -> "custom_data needs NBT ops");
        }

        @Override
        public <T> DataResult<class_9279> parse(DynamicOps<T> ops, T input) {
            // A string of SNBT text is refused here, while Minecraft's codec also reads the
            // compound from such a string.
            return input instanceof class_2487 c ? DataResult.success(method_57456(c)) : DataResult.error(() -> "Not a compound: " + input);
        }
    };

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    public class_2487 method_57461() {
        return nbt.method_10553();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 c && c.nbt.equals(nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
