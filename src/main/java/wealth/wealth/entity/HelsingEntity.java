/*
 * Defines a tameable class_1321 mob with two modes, held in a synced SUMMONED flag. Unsummoned, it
 * is pinned in place. method_5773 runs a one-off setup, and after that each call keeps the entity
 * on its anchor block. The motion overrides strip sideways movement, and method_5643 and
 * method_5810 return false. Summoned, every override defers to the superclass and the goal
 * selectors drive it. spawnFor builds an owned, already summoned instance. method_5992 sends a
 * click to removal, to an idle line or to a HelsingScreenHandler menu. The flag is saved and
 * loaded under "Summoned".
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
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1403;
import net.minecraft.class_1406;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

import wealth.wealth.hud.helsing.HelsingScreenHandler;
import wealth.wealth.item.ReaperItem;
import wealth.wealth.utils.halloween.HelsingLines;

public class HelsingEntity extends class_1321 {

    /**
     * Block the unsummoned entity is held on. It is set by the setup and re-set whenever the block
     * below it is not solid on top. It is not written to NBT, so after loading it is taken afresh
     * from the current position.
     */
    private class_2338 anchorPos = null;
    /**
     * Guards the one-off unsummoned setup. As a plain field it starts false in every new instance,
     * including one rebuilt from NBT, so the setup runs again after a reload if the entity is
     * unsummoned.
     */
    private boolean unsummonedInitDone = false;
    /**
     * Summoned value seen on the previous method_5773 call, kept to spot the change from false to
     * true.
     */
    private boolean lastSummoned = false;

    /**
     * Synced Boolean key on this class's class_2945 tracker. method_5693 gives it a default of
     * false, and isSummoned and setSummoned read and write it.
     */
    private static final class_2940<Boolean> SUMMONED =
        class_2945.method_12791(HelsingEntity.class, class_2943.field_13323);

    /**
     * Runs method_5971 and method_6173(true, true) on every construction, for spawned and loaded
     * entities alike, before any NBT is applied.
     */
    public HelsingEntity(class_1299<? extends HelsingEntity> type, class_1937 world) {
        super(type, world);
        this.method_5971();
        this.method_6173(true, true);
    }

    /**
     * Starts from the class_1321 default set and overrides four class_5134 values: 30.0, 0.3, 6.0
     * and 32.0.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1321.method_26828()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // While unsummoned the call is refused outright, so the superclass never sees the source
        // or the amount.
        if (!this.isSummoned()) return false;
        return super.method_5643(source, amount);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        boolean summoned = this.isSummoned();

        // One-off setup, only while unsummoned. It fills both class_1304 slots with a
        // class_1802.field_8399 stack at drop chance 0F. It applies the 'Хельсинг' text through
        // method_5665 only when method_16914 is false, so a name already set (for example by
        // tameTo) is kept. It then turns gravity off and takes the current block as the anchor.
        if (!summoned && !this.unsummonedInitDone) {
            this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8399));
            this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8399));
            this.method_5946(class_1304.field_6173, 0F);
            this.method_5946(class_1304.field_6171, 0F);
            if (!this.method_16914()) {
                this.method_5665(class_2561.method_43470("Хельсинг").method_27694(s -> s.method_10977(class_124.field_1054)));
                this.method_5880(true);
            }
            this.method_5875(true);
            this.anchorPos = this.method_24515();
            this.unsummonedInitDone = true;
        }

        // Pinning: gravity stays off while the block under the anchor is solid on top. Otherwise
        // gravity is turned on and the anchor follows the entity down, and on landing the entity is
        // snapped back to the anchor's centre and gravity is turned off again.
        if (!summoned) {
            if (this.anchorPos == null) this.anchorPos = this.method_24515();

            // Without solid ground below the anchor, gravity is restored until the entity lands
            if (!this.method_37908().method_8320(this.anchorPos.method_10074())
                    .method_26206(this.method_37908(), this.anchorPos.method_10074(), class_2350.field_11036)) {
                // While unsupported, the anchor tracks the current block, so the landing snap uses
                // where the entity came down, not where it started.
                this.anchorPos = this.method_24515();
                this.method_5875(false);
            }
            // Runs when gravity is on and method_24828 reports the entity on the ground. The
            // entity is centred on the anchor and gravity is switched off again. For example,
            // anchor (10, 64, -3) puts it at (10.5, 64, -2.5).
            if (!this.method_5740() && this.method_24828()) {
                this.method_5814(this.anchorPos.method_10263() + 0.5, this.anchorPos.method_10264(), this.anchorPos.method_10260() + 0.5);
                this.method_5875(true);
            }
        }

        // On the change from unsummoned to summoned, gravity is switched back on, because pinning
        // left it off. Going back to unsummoned does not rerun the setup; gravity then stays on
        // until the entity next lands and is snapped to its anchor.
        if (summoned && !this.lastSummoned) {
            this.method_5875(false);
        }
        this.lastSummoned = summoned;
    }

    /**
     * While unsummoned with gravity off, the added motion is dropped entirely. With gravity on,
     * only y passes, so a falling entity still drops but cannot be pushed sideways. When summoned,
     * all three parts pass.
     */
    @Override
    public void method_5762(double x, double y, double z) {
        if (!this.isSummoned() && this.method_5740()) {
            return;
        }
        if (!this.isSummoned() && !this.method_5740()) {
            super.method_5762(0, y, 0);
            return;
        }
        super.method_5762(x, y, z);
    }

    /**
     * Same split as method_5762, applied to a whole class_243. It is zeroed with gravity off,
     * keeps only field_1351 with gravity on, and passes unchanged when summoned.
     */
    @Override
    public void method_18799(class_243 v) {
        if (!this.isSummoned() && this.method_5740()) {
            super.method_18799(class_243.field_1353);
            return;
        }
        if (!this.isSummoned() && !this.method_5740()) {
            super.method_18799(new class_243(0, v.field_1351, 0));
            return;
        }
        super.method_18799(v);
    }

    /**
     * Ignored while unsummoned, so nothing moves the pinned entity through this path.
     */
    @Override
    public void method_6005(double strength, double x, double z) {
        if (!this.isSummoned()) return;
        super.method_6005(strength, x, z);
    }

    /**
     * False whenever unsummoned; otherwise the superclass decides.
     */
    @Override
    public boolean method_5810() {
        return this.isSummoned() && super.method_5810();
    }

    /**
     * Ignored while unsummoned; only a summoned entity passes the call on.
     */
    @Override
    public void method_5697(class_1297 entity) {
        if (!this.isSummoned()) return;
        super.method_5697(entity);
    }

    /**
     * While unsummoned the superclass still runs, but with field_1353 in place of the input. The
     * goals below stay registered in both modes, and this zeroing and the motion overrides keep
     * them from moving it.
     */
    @Override
    public void method_6091(class_243 movementInput) {
        if (!this.isSummoned()) {
            super.method_6091(class_243.field_1353);
            return;
        }
        super.method_6091(movementInput);
    }

    /**
     * SUMMONED starts false, so a fresh entity is unsummoned until setSummoned(true) is called, as
     * spawnFor does.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SUMMONED, false);
    }

    public boolean isSummoned() {
        return this.field_6011.method_12789(SUMMONED);
    }

    public void setSummoned(boolean v) {
        this.field_6011.method_12778(SUMMONED, v);
    }

    /**
     * Six field_6201 entries at priorities 0 to 5 and three field_6185 entries at 1 to 3. The
     * third target entry is an anonymous class_1399 with extra refusals.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.35, true));
        this.field_6201.method_6277(2, new class_1350(this, 1.2, 3.0f, 12.0f));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1403(this));
        this.field_6185.method_6277(2, new class_1406(this));
        this.field_6185.method_6277(3, new class_1399(this) {
            @Override
            public boolean method_6264() {
                // Refuses unless the superclass accepts. It then rejects a null method_6065
                // result, the owner itself, any attacker for which method_5722(owner) is true, and
                // this entity; otherwise it accepts only when method_5805 is true. With no owner,
                // only the self and method_5805 checks apply.
                if (!super.method_6264()) return false;
                class_1309 attacker = HelsingEntity.this.method_6065();
                if (attacker == null) return false;
                class_1309 owner = HelsingEntity.this.method_35057();
                if (owner != null) {
                    if (attacker == owner) return false;
                    if (attacker.method_5722(owner)) return false;
                }
                if (attacker == HelsingEntity.this) return false;
                return attacker.method_5805();
            }
        });
    }

    /**
     * Returns false for every stack.
     */
    @Override
    public boolean method_6481(class_1799 stack) { return false; }

    /**
     * Accepts a target only when it is non-null, method_5805 is true, it is neither the owner nor
     * this entity, and method_5722(owner) is false. The null test comes first, so the later calls
     * never see null.
     */
    @Override
    public boolean method_6178(@Nullable class_1309 target, class_1309 owner) {
        return target != null && target.method_5805() && target != owner && target != this && !target.method_5722(owner);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // On the client (field_9236) it returns field_5812 without acting, so every branch below
        // runs on the server.
        if (this.method_37908().field_9236) return class_1269.field_5812;

        // Checked first, in both modes. A class_3222 with method_5687(2) and method_56992 true and
        // a ReaperItem in either hand gets this entity removed through method_31472.
        if (player instanceof class_3222 sp
                && sp.method_5687(2)
                && sp.method_56992()
                && (player.method_6047().method_7909() instanceof ReaperItem
                    || player.method_6079().method_7909() instanceof ReaperItem)) {
            this.method_31472();
            return class_1269.field_21466;
        }

        // Summoned: sends a HelsingLines.interactIdle line and opens no menu. The class_3218 cast
        // depends on the client case having already returned.
        if (this.isSummoned()) {
            class_3218 serverWorld = (class_3218) this.method_37908();
            player.method_7353(HelsingLines.interactIdle(serverWorld), false);
            return class_1269.field_21466;
        }

        // Unsummoned: opens a class_747 whose factory builds a HelsingScreenHandler from the sync
        // id and inventory, titled 'Хельсинг'.
        if (player instanceof class_3222 sp) {
            sp.method_17355(new class_747(
                    (syncId, inv, p) -> new HelsingScreenHandler(syncId, inv),
                    class_2561.method_43470("Хельсинг")
            ));
            return class_1269.field_21466;
        }

        // Reached only on the server for a player that is not a class_3222.
        return class_1269.field_5811;
    }

    /**
     * Saves SUMMONED beside the superclass data; the anchor and the two flags are not saved.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Summoned", this.isSummoned());
    }

    /**
     * Returns null for every partner.
     */
    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) { return null; }

    /**
     * Reads "Summoned" only when it is stored as tag type 1, the byte type booleans use in NBT. A
     * missing key leaves the default false, so such an entity loads unsummoned.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("Summoned", 1)) {
            this.setSummoned(nbt.method_10577("Summoned"));
        }
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14812; }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14964; }

    /**
     * Sets the owner from method_5667 and calls method_6173(true, true). It sets method_6033 to
     * the method_6063 value and applies 'Дух Хельсинга — ' plus the owner's name string. Because
     * that name is set, a later unsummoned setup keeps it.
     */
    public void tameTo(class_3222 owner) {
        this.method_6174(owner.method_5667());
        this.method_6173(true, true);
        this.method_6033(this.method_6063());
        this.method_5665(class_2561.method_43470("Дух Хельсинга — " + owner.method_5477().getString()));
        this.method_5880(true);
    }

    /**
     * Order matters. First the position at the block centre with method_43057 scaled by 360.0,
     * then tameTo and setSummoned(true), and only then method_8649. The entity therefore joins the
     * world summoned, and its first method_5773 skips the unsummoned setup. Returns null when
     * method_5883 yields none, so callers must check.
     */
    public static HelsingEntity spawnFor(class_3218 world, class_2338 pos, class_3222 owner, class_1299<HelsingEntity> type) {
        HelsingEntity entity = type.method_5883(world);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                world.field_9229.method_43057() * 360.0f, 0.0f);
        entity.tameTo(owner);
        entity.setSummoned(true);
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
