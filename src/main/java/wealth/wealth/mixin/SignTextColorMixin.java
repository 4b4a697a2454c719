/*
 * Rewrites sign text as it is ordered for display while the local player wears the VRHELMET item.
 * At the head of getOrderedMessages, the cached ordered lines are cleared and the line counter is
 * reset. A thread-local flag then records whether the sign has any non-empty message while the
 * helmet is worn. Each Function.apply call inside that method passes through
 * overrideTextLineIfHelmet, which counts lines. When the flag is set, it replaces line index 1
 * with a fixed red message and every other line with empty text.
 */
package wealth.wealth.mixin;

import java.util.function.Function;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5481;
import net.minecraft.class_8242;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wealth.wealth.item.ModItems;

@Mixin(class_8242.class)
public class SignTextColorMixin {
    @Unique
    private static final ThreadLocal<Boolean> SHOULD_RENDER_HELLO = ThreadLocal.withInitial(() -> false);

    /**
     * Index of the next line handed to apply; it is meaningful only because the HEAD hook resets
     * it to 0 before the lines are ordered.
     */
    @Unique
    private static final ThreadLocal<Integer> CURRENT_LINE = ThreadLocal.withInitial(() -> 0);

    @ModifyArg(
            method = "getOrderedMessages(ZLjava/util/function/Function;)[Lnet/minecraft/text/OrderedText;",
            at = @At(value = "INVOKE", target = "Ljava/util/function/Function;apply(Ljava/lang/Object;)Ljava/lang/Object;"),
            index = 0
    )
    private Object overrideTextLineIfHelmet(Object originalRaw) {
        int line = CURRENT_LINE.get();
        // Incremented before any early return, so the index stays in step with the line even when
        // a value passes through unchanged.
        CURRENT_LINE.set(line + 1);

        if (!(originalRaw instanceof class_2561 original)) return originalRaw;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || !hasHelmet(client)) return originalRaw;

        if (!SHOULD_RENDER_HELLO.get()) return original;

        if (line == 1) {
            return class_2561.method_43470("ПОДЧИНЯЙСЯ!")
                    .method_10862(class_2583.field_24360.method_10977(class_124.field_1077));
        } else {
            return class_2561.method_43470("");
        }
    }

    @Inject(method = "getOrderedMessages", at = @At("HEAD"))
    private void resetStateOnRender(boolean filtered, Function<class_2561, class_5481> messageOrderer, CallbackInfoReturnable<class_5481[]> cir) {
        ((SignTextAccessor)this).setOrderedMessages(null);
        CURRENT_LINE.set(0);

        boolean hasText = false;
        class_8242 self = (class_8242) (Object) this;
        class_2561[] messages = self.method_49877(filtered);
        for (var text : messages) {
            if (!text.getString().isEmpty()) {
                hasText = true;
                break;
            }
        }

        // True only if at least one message in the set chosen by filtered is non-empty; a wholly
        // blank sign keeps its own blank lines.
        SHOULD_RENDER_HELLO.set(hasText && hasHelmet(class_310.method_1551()));
    }

    @Unique
    private boolean hasHelmet(class_310 client) {
        return client.field_1724.method_6118(class_1304.field_6169).method_31574(ModItems.VRHELMET);
    }
}
