package wealth.wealth.client.model;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_572;
import net.minecraft.class_630;

import wealth.wealth.entity.ElfEntity;

/**
 * Player-shaped, so the elf texture also works as a player skin. The renderer halves its size.
 */
public class ElfEntityModel extends class_572<ElfEntity> {
    public static final class_5601 LAYER_LOCATION =
            new class_5601(class_2960.method_60655("wealth", "elf"), "main");

    public ElfEntityModel(class_630 root) {
        super(root);
    }
}
