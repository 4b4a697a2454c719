package wealth.wealth.item;

import net.minecraft.class_1792;

/**
 * The gold coin item (wealth:gold), the trader's output for diamonds. It is a plain item; balances
 * are kept by MoneyManager.
 */
public class MoneyItem extends class_1792 {
    public MoneyItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
