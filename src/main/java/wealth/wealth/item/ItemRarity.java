/*
 * Four custom rarities, each with a bracketed code and a formatting color, mapped onto three
 * vanilla rarities.
 */
package wealth.wealth.item;

import net.minecraft.class_124;
import net.minecraft.class_1814;

public enum ItemRarity {
    /**
     * MYTHICAL and LEGENDARY share the code [A] and differ only in color.
     */
    MYTHICAL("[A]", class_124.field_1061),
    LEGENDARY("[A]", class_124.field_1065),
    RARE("[B]", class_124.field_1078),
    UNIQUE("[C]", class_124.field_1077);

    private final String code;
    private final class_124 color;

    ItemRarity(String code, class_124 color) {
        this.code = code;
        this.color = color;
    }

    public String getCode() { return code; }
    public class_124 getColor() { return color; }

    public class_1814 toMinecraftRarity() {
        return switch (this) {
            case RARE -> class_1814.field_8907;
            case UNIQUE -> class_1814.field_8903;
            // MYTHICAL and LEGENDARY both reach this default branch and map to the same vanilla
            // rarity.
            default -> class_1814.field_8906;
        };
    }

}
