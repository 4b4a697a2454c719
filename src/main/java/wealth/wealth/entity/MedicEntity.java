/*
 * Tameable class_1321 mob that stays on its anchor block, never moves sideways and offers a
 * MedicScreenHandler menu when clicked. Unlike HelsingEntity it has no summoned state. The one-off
 * setup in method_5773 runs once per instance, and anchor pinning runs on every call. Motion
 * overrides keep only vertical movement while gravity is on. method_6005, method_5697 and
 * method_6091 are emptied or zeroed, and method_5643 and method_5810 always return false. spawnFor
 * places it without taming, and only the superclass data is saved.
 */
package wealth.wealth.entity;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1321;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

import wealth.wealth.hud.medic.MedicScreenHandler;
import wealth.wealth.item.ReaperItem;

public class MedicEntity extends class_1321 {

    /**
     * Block the entity is held on. It is rebuilt by the setup after each load, since it is not
     * saved.
     */
    private class_2338 anchorPos = null;
    /**
     * Starts false in every instance, including one loaded from NBT, so the setup reruns once
     * after a reload.
     */
    private boolean unsummonedInitDone = false;
    private boolean lastSummoned = false;

    /**
     * Runs method_5971 and method_6173(true, true) on every construction, before any NBT is
     * applied.
     */
    public MedicEntity(class_1299<? extends MedicEntity> type, class_1937 world) {
        super(type, world);
        this.method_5971();
        this.method_6173(true, true);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1321.method_26828()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    /**
     * Returns false for every source and amount.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // No item slots are filled; only both drop chances are set to 0F. Then the text, gravity
        // and anchor are set as in HelsingEntity.
        if (!this.unsummonedInitDone) {
            this.method_5946(class_1304.field_6173, 0F);
            this.method_5946(class_1304.field_6171, 0F);
            // Applies the default text only when method_16914 is false, so a name set earlier is
            // kept.
            if (!this.method_16914()) {
                this.method_5665(class_2561.method_43470("Цви Фишер").method_27694(s -> s.method_10977(class_124.field_1054)));
                this.method_5880(true);
            }
            this.method_5875(true);
            this.anchorPos = this.method_24515();
            this.unsummonedInitDone = true;
        }

        // Same pinning as HelsingEntity's unsummoned state: gravity off while the block under the
        // anchor is solid on top, otherwise fall with the anchor following and snap back to the
        // centre on landing.
        if (this.anchorPos == null) this.anchorPos = this.method_24515();

        // Without solid ground below the anchor, gravity is restored until the entity lands
        if (!this.method_37908().method_8320(this.anchorPos.method_10074())
                .method_26206(this.method_37908(), this.anchorPos.method_10074(), class_2350.field_11036)) {
            // The anchor follows the entity while unsupported, so the landing snap uses the block
            // it ends on.
            this.anchorPos = this.method_24515();
            this.method_5875(false);
        }
        // With gravity on and method_24828 true, the entity is centred on the anchor. For example,
        // anchor (4, 70, 9) gives (4.5, 70, 9.5), and gravity goes off again.
        if (!this.method_5740() && this.method_24828()) {
            this.method_5814(this.anchorPos.method_10263() + 0.5, this.anchorPos.method_10264(), this.anchorPos.method_10260() + 0.5);
            this.method_5875(true);
        }
    }

    @Override
    public void method_5762(double x, double y, double z) {
        // With gravity off, every push is dropped; with it on, only y passes, so the entity can
        // fall but never slide.
        if (this.method_5740()) return;
        super.method_5762(0, y, 0);
    }

    @Override
    public void method_18799(class_243 v) {
        // Same rule for a whole class_243: zeroed with gravity off, only field_1351 kept
        // otherwise.
        if (this.method_5740()) {
            super.method_18799(class_243.field_1353);
            return;
        }
        super.method_18799(new class_243(0, v.field_1351, 0));
    }

    /**
     * Four no-op or zeroed overrides: method_6005 and method_5697 do nothing, method_5810 is
     * false, and method_6091 runs with field_1353.
     */
    @Override public void method_6005(double strength, double x, double z) {}
    @Override public boolean method_5810() { return false; }
    @Override public void method_5697(class_1297 entity) {}
    @Override public void method_6091(class_243 movementInput) { super.method_6091(class_243.field_1353); }

    @Override
    protected void method_5959() {
        // This class_1361 passes 0.02f as a fourth argument. There are only two goals and no
        // field_6185 entries.
        this.field_6201.method_6277(0, new class_1361(this, class_1657.class, 8.0f, 0.02f));
        this.field_6201.method_6277(1, new class_1376(this));
    }

    @Override public boolean method_6481(class_1799 stack) { return false; }
    @Nullable @Override public class_1296 method_5613(class_3218 world, class_1296 entity) { return null; }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // On the client it returns field_5812 without acting; the branches below run on the
        // server.
        if (this.method_37908().field_9236) return class_1269.field_5812;

        // Same removal rule as HelsingEntity: method_5687(2), method_56992 and a ReaperItem in
        // either hand lead to method_31472.
        if (player instanceof class_3222 sp
                && sp.method_5687(2)
                && sp.method_56992()
                && (player.method_6047().method_7909() instanceof ReaperItem
                    || player.method_6079().method_7909() instanceof ReaperItem)) {
            this.method_31472();
            return class_1269.field_21466;
        }

        // Any other class_3222 gets the menu, whose factory builds a MedicScreenHandler from the
        // sync id and inventory.
        if (player instanceof class_3222 sp) {
            sp.method_17355(new class_747(
                    (syncId, inv, p) -> new MedicScreenHandler(syncId, inv),
                    class_2561.method_43470("Цви Фишер")
            ));
            return class_1269.field_21466;
        }

        // Reached only on the server for a player that is not a class_3222.
        return class_1269.field_5811;
    }

    /**
     * Plain pass-throughs. The anchor and setup flag are not stored, so the setup rebuilds both
     * after loading.
     */
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); }
    @Override public void method_5749(class_2487 nbt) { super.method_5749(nbt); }

    @Override protected class_3414 method_5994() { return class_3417.field_14812; }
    @Override protected class_3414 method_6011(class_1282 source) { return class_3417.field_15072; }
    @Override protected class_3414 method_6002() { return class_3417.field_14964; }

    /**
     * Sets a block-centred position and a method_36456 value of method_43057 scaled by 360.0, with
     * method_36457 at 0, before method_8649. The first method_5773 then anchors it there. Returns
     * null when method_5883 yields none.
     */
    public static MedicEntity spawnFor(class_3218 world, class_2338 pos, class_3222 owner, class_1299<MedicEntity> type) {
        MedicEntity entity = type.method_5883(world);
        if (entity == null) return null;

        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        entity.method_36456(world.field_9229.method_43057() * 360.0f);
        entity.method_36457(0.0f);
        world.method_8649(entity);
        return entity;
    }

    /**
     * Returns the same world object as super.method_37908().
     */
    public class_1924 method_48926() {
        return super.method_37908();
    }
}
