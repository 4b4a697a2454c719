/*
 * Defines a trader that stays in place and opens a TraderScreenHandler screen when right-clicked.
 * It refuses damage, pushing, knockback and horizontal velocity. It is built with gravity off and,
 * if unnamed, a visible default name. Its tick pins it to an anchor block: when the support under
 * the anchor goes, gravity turns on and the trader is re-anchored where it lands. As with the
 * other stationary entity, an op with a ReaperItem removes it by interacting.
 */
package wealth.wealth.entity;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_747;

import wealth.wealth.hud.trader.TraderScreenHandler;
import wealth.wealth.item.ReaperItem;

public class TraderEntity extends class_1314 {
    /**
     * Null until the first tick; this class keeps it only in memory.
     */
    private class_2338 anchorPos = null;

    /**
     * A default name is set only when none exists, and method_5880(true) makes it show.
     */
    public TraderEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        this.method_5971();
        this.method_5875(true);
        if (!this.method_16914()) {
            this.method_5665(class_2561.method_43470("Торговец").method_27694(style -> style.method_10977(class_124.field_1060)));
            this.method_5880(true);
        }

    }

    /**
     * Only head-turning goals are registered, so no goal walks the trader.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(2, new class_1376(this));
    }


    /**
     * The op-and-ReaperItem check runs first and removes the entity. Otherwise a server player
     * gets a menu whose factory builds a TraderScreenHandler from the sync id and player
     * inventory. Both sides return the same result at the end.
     */
    @Override
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        if (!this.method_37908().field_9236 && player instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) player;
            if (serverPlayer.method_5687(2) && serverPlayer.method_56992() &&
                    (player.method_6047().method_7909() instanceof ReaperItem || player.method_6079().method_7909() instanceof ReaperItem)) {
                this.method_31472();
                return class_1269.field_21466;
            }
        }
        if (!this.method_37908().field_9236 && player instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) player;
            serverPlayer.method_17355(new class_747((syncId, inv, player2) ->
                    new TraderScreenHandler(syncId, inv), class_2561.method_43470("Торговец")));
        }
        return class_1269.field_5812;
    }


    /**
     * Added velocity is ignored while gravity is off; otherwise only the vertical part is kept.
     */
    @Override
    public void method_5762(double x, double y, double z) {
        if (this.method_5740()) {
            return;
        }
        super.method_5762(0.0, y, 0.0);
    }

    /**
     * Set velocity becomes zero while gravity is off; otherwise it loses its horizontal parts.
     */
    @Override
    public void method_18799(class_243 vec3d) {
        if (this.method_5740()) {
            super.method_18799(class_243.field_1353);
        } else {
            super.method_18799(new class_243(0.0, vec3d.field_1351, 0.0));
        }
    }

    /**
     * Knockback is ignored entirely.
     */
    @Override
    public void method_6005(double strength, double x, double z) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The anchor is taken from the first tick's block position. It lives only in this field
        // and follows the trader only while the block under it is not solid.
        if (anchorPos == null) {
            anchorPos = this.method_24515();
        }

        // If the block under the anchor loses its solid top face, gravity is turned on so the
        // trader can fall, and the anchor follows it down to where it lands.
        if (!this.method_37908().method_8320(anchorPos.method_10074())
                .method_26206(this.method_37908(), anchorPos.method_10074(), class_2350.field_11036)) {
            anchorPos = this.method_24515();
            this.method_5875(false);
        }

        // This runs only after gravity was turned back on for a fall. Once the trader is on the
        // ground it is snapped to the block center and gravity goes off again; anchor (10, 64, -3)
        // gives position (10.5, 64, -2.5).
        if (!this.method_5740() && this.method_24828()) {
            this.method_5814(anchorPos.method_10263() + 0.5, anchorPos.method_10264(), anchorPos.method_10260() + 0.5);
            this.method_5875(true);
        }
    }


    /**
     * Uses the base attribute set with nothing added.
     */
    public static class_5132.class_5133 createTraderAttributes() {
        return class_1314.method_26828()
                ;
    }

    /**
     * travel still runs with a zero input vector, so no input moves the trader, while movement
     * such as falling remains.
     */
    @Override
    public void method_6091(class_243 movementInput) {
        super.method_6091(class_243.field_1353);
    }

    /**
     * Every damage attempt is refused.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Returning false keeps other entities from pushing the trader.
     */
    @Override
    public boolean method_5810() {
        return false;
    }

    /**
     * Left empty, so collisions push nothing.
     */
    @Override
    public void method_5697(class_1297 entity) {
    }
}
