package wealth.wealth.client.screen;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The nine slots of a backpack, quiver or wolf above the player's inventory: a plain grey
 * panel with a frame under every slot of the handler.
 */
public class NineSlotScreen<T extends class_1703> extends class_465<T> {

    public NineSlotScreen(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The hotbar row starts at y = 108: 108 + 18 + 6 = 132.
        this.field_2779 = 132;
        // The "Inventory" label goes 94 px above the bottom, 12 px over the first player row.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        context.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFFC6C6C6);

        // The frame is 18 px, one pixel around the 16 px item at the slot's position.
        for (class_1735 slot : this.field_2797.field_7761) {
            int sx = x + slot.field_7873 - 1;
            int sy = y + slot.field_7872 - 1;
            context.method_25294(sx, sy, sx + 18, sy + 18, 0xFF8B8B8B);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }
}
