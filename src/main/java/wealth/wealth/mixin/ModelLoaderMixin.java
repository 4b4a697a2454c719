/*
 * After the constructor of class_1088 finishes, passes two extra model identifiers to
 * method_61073. Both are in the "wealth" namespace, with the paths reality_vision and
 * cigarettefarmercap3d.
 */
package wealth.wealth.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_324;
import net.minecraft.class_3695;
import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1088.class)
public abstract class ModelLoaderMixin {
    @Shadow
    protected abstract void method_61073(class_1091 modelIdentifier);

    /**
     * Runs at TAIL, after the constructor body. The four parameters mirror the constructor's
     * signature and are not read here.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(class_324 blockColors, class_3695 profiler, Map<class_2960, class_793> jsonUnbakedModels, Map<class_2960, List<?>> blockStates, CallbackInfo ci) {
        // Each identifier is built from a namespace and a path with method_60655, then wrapped by
        // class_1091.method_61078. To register another model, add one more line of the same form.
        this.method_61073(class_1091.method_61078(class_2960.method_60655("wealth", "reality_vision")));
        this.method_61073(class_1091.method_61078(class_2960.method_60655("wealth", "cigarettefarmercap3d")));
    }
}
