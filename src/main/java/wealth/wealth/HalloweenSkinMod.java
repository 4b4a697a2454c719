/*
 * Fabric's loader calls onInitialize at startup; it prints a line to standard output, then runs
 * the item, block and entity registration steps in that order.
 */
package wealth.wealth;

import net.fabricmc.api.ModInitializer;

public class HalloweenSkinMod implements ModInitializer {

    @Override
    public void onInitialize() {
        System.out.println("Wealth Mod initialized!");
        registerItems();
        registerBlocks();
        registerEntities();
    }

    private void registerItems() {

    }

    private void registerBlocks() {

    }
    private void registerEntities() {

    }
}
