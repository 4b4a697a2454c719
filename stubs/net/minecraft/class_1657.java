// Stand-in for Minecraft's PlayerEntity (class_1657): profile, inventory, screens, abilities, cooldowns, messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

// The stand-ins can't apply mixins: like PlayerEntityRaceMixin, the player keeps a race (HUMAN until set, null sets HUMAN).
public abstract class class_1657 extends class_1309 implements wealth.wealth.races.RaceAccess {
    private wealth.wealth.races.Race race = wealth.wealth.races.Race.HUMAN;

    @Override
    public wealth.wealth.races.Race wealth$getRace() {
        return race;
    }

    @Override
    public void wealth$setRace(wealth.wealth.races.Race race) {
        this.race = race == null ? wealth.wealth.races.Race.HUMAN : race;
    }

    // Stand-in: every chat and overlay message sent to this player, in order.
    public final List<class_2561> messages = new ArrayList<>();

    private final GameProfile profile;
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();
    private final class_1730 enderChestInventory = new class_1730();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    public final class_1723 field_7498;
    public class_1703 field_7512;
    private int screenHandlerSyncId;

    protected class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0f);
        this.inventory = new class_1661(this);
        this.field_7498 = new class_1723(inventory, !world.field_9236, this);
        this.field_7512 = field_7498;
    }

    @Override
    protected class_5132.class_5133 defaultAttributesForStandIn() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_23723)
                .method_26867(class_5134.field_49076);
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    // A plain player has permission level 0; class_3222 asks its server.
    public boolean method_5687(int level) {
        return level <= 0;
    }

    public boolean method_7337() {
        return abilities.field_7477;
    }

    public boolean method_56992() {
        return method_7337() && method_5687(2);
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    // ---- inventory and equipment ----

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1730 method_7274() {
        return enderChestInventory;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return inventory.field_7547.get(inventory.field_7545);
        }
        if (slot == class_1304.field_6171) {
            return inventory.field_7544.get(0);
        }
        return inventory.field_7548.get(slot.method_5927());
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        // Only the slot is set: no equip sound plays, unlike Minecraft.
        if (slot == class_1304.field_6173) {
            inventory.field_7547.set(inventory.field_7545, stack);
        } else if (slot == class_1304.field_6171) {
            inventory.field_7544.set(0, stack);
        } else {
            inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return method_7329(stack, false, retainOwnership);
    }

    // The stack appears just below the eyes; a server world also gets the entity spawned.
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // Both flags are ignored, so the item gets no throw velocity, pickup delay or thrower,
        // unlike Minecraft.
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        if (!method_37908().field_9236) {
            method_37908().method_8649(item);
        }
        return item;
    }

    public void method_7259(class_3445<?> stat) {
        // Stats are counted here for every player, whereas Minecraft keeps them only for server
        // players.
        stats.merge(stat, 1, Integer::sum);
    }

    // ---- screens ----

    public OptionalInt method_17355(class_3908 factory) {
        // Any player opens the screen here and no packet is sent, unlike Minecraft, where the base
        // player returns empty and only the server player opens it.
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            method_7346();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        return OptionalInt.of(screenHandlerSyncId);
    }

    public void method_7346() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    // ---- messages ----

    public void method_7353(class_2561 message, boolean overlay) {
        // The overlay flag is ignored and the message is only recorded, whereas Minecraft sends it
        // to the client.
        messages.add(message);
    }

    public void method_43496(class_2561 message) {
        messages.add(message);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.tick();
    }
}
