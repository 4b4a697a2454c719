/*
 * Holds one mutable money value in a static field; it is 0 until written.
 */
package wealth.wealth.utils;

public class MoneyHudData {
    public static int money = 0;
}
