/*
 * Exposes the private factory that builds a boolean game rule type from a default value and a
 * change callback. Mixin replaces the body, so the AssertionError is never thrown.
 */
package wealth.wealth.mixin;

import java.util.function.BiConsumer;

import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1928.class_4310.class)
public interface GameRulesBooleanRuleMixin {
    @Invoker("create")
    static class_1928.class_4314<class_1928.class_4310> invokeCreate(boolean value, BiConsumer<MinecraftServer, class_1928.class_4310> callback) {
        throw new AssertionError();
    }
}
