/*
 * Holds a single static int balance, 0 until set replaces it.
 */
package wealth.wealth.utils;

public class ClientMoney {
    private static int money = 0;

    public static int get() { return money; }

    public static void set(int amount) { money = amount; }
}
