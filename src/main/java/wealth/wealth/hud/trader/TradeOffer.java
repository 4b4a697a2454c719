/*
 * Holds one trade as public final fields: an input class_1792, how many of it are needed, and the
 * class_1799 given out in return, with no checks on the values.
 */
package wealth.wealth.hud.trader;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class TradeOffer {
    public final class_1792 inputItem;
    public final int inputAmount;
    public final class_1799 outputStack;

    public TradeOffer(class_1792 inputItem, int inputAmount, class_1799 outputStack) {
        this.inputItem  = inputItem;
        this.inputAmount = inputAmount;
        this.outputStack = outputStack;
    }
}
