// Stand-in for Minecraft's Entity (class_1297): id, UUID, names, position, motion, riding, tags, tracked data.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final int MAX_AIR = 300;
    private static final int MAX_COMMAND_TAGS = 1024;

    private final int id = NEXT_ID.incrementAndGet();
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private final class_5819 random = class_5819.method_43047();

    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    public float field_5982;
    public float field_6004;

    public int field_6012;
    public float field_6017;
    public boolean field_6037;
    public boolean field_6007;
    public boolean field_5976;
    public int field_6008;

    protected final class_2945 field_6011;

    private boolean onGround;
    private boolean noGravity;
    /**
     * Sneaking, sprinting and invisibility sit in plain fields here, as do the custom name, its
     * visibility, no-gravity, air and pose, whereas the game keeps them in the entity's tracked
     * data.
     */
    private boolean sneaking;
    private boolean sprinting;
    private boolean invisible;
    private class_2561 customName;
    private boolean customNameVisible;
    private final Set<String> commandTags = new HashSet<>();
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private class_5529 removalReason;
    private int fireTicks;
    private int air = MAX_AIR;
    private class_4050 pose = class_4050.field_18076;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    // ---- identity and world ----

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    // Called by class_1937.method_8649 when the entity is spawned into a world.
    public void method_51502(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public class_7225.class_7874 method_56673() {
        return world.method_30349();
    }

    public class_5819 method_59922() {
        return random;
    }

    // ---- names and tags ----

    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43471(type.translationKey());
    }

    /**
     * Returns the bare name; the game's display name also adds team formatting, a hover event and
     * the UUID as insertion text.
     */
    public class_2561 method_5476() {
        return method_5477();
    }

    public boolean method_16914() {
        return customName != null;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean method_5807() {
        return customNameVisible;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.size() < MAX_COMMAND_TAGS && commandTags.add(tag);
    }

    // No scoreboard in the stand-in worlds, so no entity is on a team.
    public class_268 method_5781() {
        return null;
    }

    public boolean method_5722(class_1297 other) {
        class_268 team = method_5781();
        return team != null && team == other.method_5781();
    }

    // ---- position, rotation, size ----

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
    }

    public void method_24203(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
    }

    public void method_29495(class_243 pos) {
        method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5719(class_1297 other) {
        method_5808(other.x, other.y, other.z, other.yaw, other.pitch);
    }

    public float method_36454() {
        return yaw;
    }

    /**
     * Stores any value, NaN or infinite included; the game discards a non-finite yaw and keeps the
     * old one.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = Math.max(-90.0f, Math.min(90.0f, pitch));
    }

    // The compass side the yaw faces: 0 south, 90 west, 180 north, 270 east.
    public class_2350 method_5735() {
        int quarter = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return switch (quarter) {
            case 0 -> class_2350.field_11035;
            case 1 -> class_2350.field_11039;
            case 2 -> class_2350.field_11043;
            default -> class_2350.field_11034;
        };
    }

    public void method_5636(float headYaw) {
    }

    public void method_5847(float bodyYaw) {
    }

    public class_4048 method_18377(class_4050 pose) {
        return type.dimensions();
    }

    public boolean method_41328(class_4050 pose) {
        return this.pose == pose;
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    public float method_17682() {
        return method_18377(pose).height();
    }

    public float method_18381(class_4050 pose) {
        return method_18377(pose).eyeHeight();
    }

    public double method_23320() {
        return y + method_18381(pose);
    }

    public class_238 method_5829() {
        class_4048 dimensions = method_18377(pose);
        double half = dimensions.width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + dimensions.height(), z + half);
    }

    /**
     * tickDelta is ignored: this gives the eye position of the current tick, where the game
     * interpolates from the previous tick's position.
     */
    public class_243 method_5836(float tickDelta) {
        return new class_243(x, method_23320(), z);
    }

    // Unit vector of where the entity looks, from its pitch and yaw in degrees.
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here too; the game interpolates pitch and yaw from the previous
        // tick.
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        double horizontal = Math.cos(pitchRad);
        return new class_243(Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    // Steps along the look vector in tenths of a block and stops at the first non-air block.
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_5836(tickDelta);
        class_243 direction = method_5828(tickDelta);
        // The reported side comes from the look vector's largest component alone, not from the
        // face the ray actually crosses as in the game.
        class_2350 side = facingAgainst(direction);
        // Any non-air block counts as a full cube, so the hit lands at the first sample inside its
        // block space, where the game traces the block's exact outline.
        for (double travelled = 0.0; travelled <= maxDistance; travelled += 0.1) {
            class_243 point = start.method_1019(direction.method_1021(travelled));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            class_2680 state = world.method_8320(pos);
            boolean fluid = includeFluids && !state.method_26227().method_15769();
            if (!state.method_26215() || fluid) {
                return new class_3965(point, side, pos, false);
            }
        }
        class_243 end = start.method_1019(direction.method_1021(maxDistance));
        return new class_3965(end, side, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350), false);
    }

    private static class_2350 facingAgainst(class_243 direction) {
        double ax = Math.abs(direction.field_1352);
        double ay = Math.abs(direction.field_1351);
        double az = Math.abs(direction.field_1350);
        if (ay >= ax && ay >= az) {
            return direction.field_1351 < 0 ? class_2350.field_11036 : class_2350.field_11033;
        }
        if (ax >= az) {
            return direction.field_1352 < 0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        return direction.field_1350 < 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    // ---- motion and physics state ----

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) {
        method_18799(new class_243(velocity.field_1352 + x, velocity.field_1351 + y, velocity.field_1350 + z));
        this.field_6007 = true;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5810() {
        return false;
    }

    // Both entities are nudged apart horizontally, each only if it can be pushed.
    public void method_5697(class_1297 other) {
        if (other.ridesWith(this)) {
            return;
        }
        double dx = other.x - x;
        double dz = other.z - z;
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.01) {
            return;
        }
        // Each shove has length 0.05 whatever the gap, e.g. 0.05 for an x gap of 0.25, where the
        // game's shove shrinks below a one-block gap and gives 0.025; the game also leaves
        // entities that carry riders in place.
        double push = 0.05 / distance;
        if (method_5810()) {
            method_5762(-dx * push, 0.0, -dz * push);
        }
        if (other.method_5810()) {
            other.method_5762(dx * push, 0.0, dz * push);
        }
    }

    private boolean ridesWith(class_1297 other) {
        return vehicle != null && vehicle == other.vehicle || vehicle == other || other.vehicle == this;
    }

    public boolean method_5869() {
        // Any fluid in the eye's block counts, however shallow; the game also needs the eyes to be
        // below the fluid surface.
        class_2338 eyes = class_2338.method_49637(x, method_23320(), z);
        return !world.method_8320(eyes).method_26227().method_15769();
    }

    // Any fluid at the entity's block counts: the stand-in worlds hold no other fluid than water.
    public boolean method_5799() {
        return !world.method_8320(method_24515()).method_26227().method_15769();
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Mirrors the sneak flag; the game answers from the crouching pose instead, which method_18380
     * does not affect here.
     */
    public boolean method_18276() {
        return sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5767() {
        return invisible;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean method_5756(class_1657 player) {
        return invisible && !player.method_7325();
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5639(float seconds) {
        fireTicks = Math.max(fireTicks, (int) (seconds * 20.0f));
    }

    public void method_5646() {
        fireTicks = 0;
    }

    // isOnFire: not called by the mod; lets a test see whether the fire was put out.
    public boolean method_5809() {
        return fireTicks > 0;
    }

    public int method_5669() {
        return air;
    }

    public void method_5855(int air) {
        this.air = air;
    }

    public int method_5748() {
        return MAX_AIR;
    }

    public boolean method_5732() {
        return true;
    }

    // ---- riding ----

    public List<class_1297> method_5685() {
        return Collections.unmodifiableList(new ArrayList<>(passengers));
    }

    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public class_1309 method_5642() {
        return null;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    protected boolean method_5818(class_1297 passenger) {
        return passengers.isEmpty();
    }

    public boolean method_5804(class_1297 entity) {
        return method_5873(entity, false);
    }

    public boolean method_5873(class_1297 entity, boolean force) {
        // Only a direct loop is refused: if this entity carries a rider that carries entity,
        // mounting still succeeds, whereas the game walks the whole vehicle chain; the game also
        // resets the pose to standing.
        if (entity == this || entity == vehicle || entity.vehicle == this) {
            return false;
        }
        if (!force && !entity.method_5818(this)) {
            return false;
        }
        method_5848();
        this.vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    protected class_243 method_49482(class_1657 controllingPlayer, class_243 movementInput) {
        return movementInput;
    }

    protected void method_49481(class_1657 controllingPlayer, class_243 movementInput) {
    }

    protected float method_49485(class_1657 controllingPlayer) {
        return 0.0f;
    }

    // ---- life cycle ----

    public void method_5773() {
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
        if (field_6008 > 0) {
            field_6008--;
        }
        // Burning only counts down here; the game also deals fire damage while it lasts.
        if (fireTicks > 0) {
            fireTicks--;
        }
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    public boolean method_5874(class_3218 world, class_1309 other) {
        return true;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public void method_5768() {
        method_5650(class_5529.field_26998);
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    // Marks the entity removed, drops its riders and takes it out of its world.
    public void method_5650(class_5529 reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        for (class_1297 passenger : new ArrayList<>(passengers)) {
            passenger.method_5848();
        }
        method_5848();
        if (world != null) {
            world.onEntityRemoved(this);
        }
    }

    public class_1542 method_5775(class_1799 stack) {
        return method_5699(stack, 0.0f);
    }

    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world.field_9236) {
            return null;
        }
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        world.method_8649(item);
        return item;
    }

    // ---- interaction, sounds, tracking: no effect in the stand-in ----

    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_5711(byte status) {
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    public void method_5837(class_3222 player) {
    }

    public void method_5742(class_3222 player) {
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    /**
     * Two reasons only, both destroying; the game also has unload and dimension-change reasons
     * that keep the entity, and a second flag for saving.
     */
    public enum class_5529 {
        field_26998(true),
        field_26999(true);

        private final boolean destroy;

        class_5529(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean method_31486() {
            return destroy;
        }
    }
}
