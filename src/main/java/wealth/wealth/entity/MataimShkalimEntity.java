/*
 * Block entity that counts bills on a MataimShkalimBlock, capped at 54. addBill increments the
 * count, calls method_5431 and pushes a server-side block update. On reaching 54 it sets the
 * block's COMPLETE property. The count is saved and loaded as "BillCount" and sent to clients
 * through method_16887 and a class_2622 packet.
 */
package wealth.wealth.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import wealth.wealth.ModBlockEntities;
import wealth.wealth.block.MataimShkalimBlock;

public class MataimShkalimEntity extends class_2586 {

    /**
     * Stays within 0 to 54 through addBill; method_11014 assigns it from NBT without that check.
     */
    private int billCount = 0;

    public MataimShkalimEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MATAIM_BLOCK_ENTITY, pos, state);
    }

    /**
     * Returns false without change once 54 is reached. Only the 54th accepted call sets COMPLETE:
     * a count of 53 becomes 54, and the later calls fail the first test.
     */
    public boolean addBill() {
        if (billCount < 54) {
            billCount++;
            method_5431();

            // Server side only, with the same state passed as old and new and flag 3, so clients
            // pick up the new count through the update packet.
            if (field_11863 != null && !field_11863.method_8608()) {
                field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
            }

            // Если набрали 54 купюры, делаем блок полным
            if (billCount >= 54 && field_11863 != null && !field_11863.field_9236) {
                // Writes COMPLETE into the current state and then calls method_8544 on the same
                // position.
                class_2680 newState = method_11010().method_11657(MataimShkalimBlock.COMPLETE, true);
                field_11863.method_8501(field_11867, newState);
                field_11863.method_8544(field_11867);
            }

            return true;
        }
        return false;
    }

    public int getBillCount() {
        return billCount;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10569("BillCount", billCount);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // A missing key reads as 0 under NBT rules, so data without it starts empty.
        billCount = nbt.method_10550("BillCount");
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Sends the full saved data, BillCount included, as the client sync payload.
        return method_38244(registries);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
