// Stand-in for Minecraft's BlockEntityProvider (class_2343): blocks that make a block entity (null for none).
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
