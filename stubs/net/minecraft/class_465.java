// Stand-in for Minecraft's HandledScreen (class_465): a screen showing a screen handler's slots in a centred panel.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int field_25270;
    protected final T field_2797;
    protected final class_1661 field_29347;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = inventory;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2388(context, mouseX, mouseY);
    }

    // A click no child takes picks up at the 16 px slot under the mouse, through the interaction manager.
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        for (class_1735 slot : this.field_2797.field_7761) {
            double sx = mouseX - this.field_2776 - slot.field_7873;
            double sy = mouseY - this.field_2800 - slot.field_7872;
            if (sx >= 0 && sy >= 0 && sx < 16 && sy < 16) {
                // Always a plain pickup, whereas Minecraft's screen also quick-moves on
                // shift-click, throws items when clicking outside the panel and splits stacks by
                // dragging.
                this.field_22787.field_1761.method_2906(this.field_2797.field_7763, slot.field_7874, button, class_1713.field_7790, this.field_22787.field_1724);
                return true;
            }
        }
        return false;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /**
     * Empty here, where Minecraft's draws the screen title and the player-inventory label.
     */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }

    // Leaving the screen closes its handler for the local player.
    @Override
    public void method_25432() {
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_2797.method_7595(this.field_22787.field_1724);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
