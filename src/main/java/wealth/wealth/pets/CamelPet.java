/*
 * Defines a camel bound to one owner UUID whose life follows a collar item held in a one-slot
 * inventory. A static map links each owner to a current camel, and CamelPersistentMemory keeps
 * owner-to-camel UUID pairs, which are saved through CamelSpawnStorage when a camel leaves for
 * good. The collar arrives through addSaddle or an NBT load, either of which sets initialized.
 * After that, an empty slot found by the tick's checkSaddleSlot or by the inventory listener
 * discards the camel, and a death with the owner online gives the collar back. Each tick also
 * derives health and three attributes from the camel's scale, copies the driving player's scale
 * onto it and checks that extra riding players match it.
 */
package wealth.wealth.pets;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1265;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_6903;
import net.minecraft.class_7689;

import org.jetbrains.annotations.Nullable;

import wealth.wealth.item.ModItems;
import wealth.wealth.utils.CamelPersistentMemory;
import wealth.wealth.utils.CamelSpawnStorage;

public class CamelPet extends class_7689 implements class_1265
{
    /**
     * Tracked boolean registered in method_5693 with the default false.
     */
    private static final class_2940<Boolean> SADDLED = class_2945.method_12791(CamelPet.class, class_2943.field_13323);
    /**
     * Holds the collar in slot 0; the constructor registers this camel with it through
     * method_5489, so changes reach the method_5453 override.
     */
    private final class_1277 inventory = new class_1277(1);
    /**
     * Static, so all camels in the process share it: one entry per owner UUID, and a later put for
     * the same owner replaces the earlier camel, which getPlayerCamel and removeCamelAndReturnItem
     * then no longer find.
     */
    private static final HashMap<UUID, CamelPet> playerCamels = new HashMap<>();

    public static CamelPet getPlayerCamel(UUID playerUuid)
    {
        return playerCamels.get(playerUuid);
    }

    private UUID ownerUuid;

    public UUID method_6139()
    {
        return this.ownerUuid;
    }

    public void method_6732(UUID uuid)
    {
        this.ownerUuid = uuid;
    }

    /**
     * When field_9236 is false the pair is recorded in CamelPersistentMemory, and on a class_3218
     * world the camel joins playerCamels only if the owner is online right then; an offline
     * owner's camel stays out of the map until something adds it.
     */
    public CamelPet(class_1299<? extends CamelPet> entityType, class_1937 world, UUID ownerUuid)
    {
        super(entityType, world);
        this.ownerUuid = ownerUuid;
        this.inventory.method_5489(this);
        if (!world.field_9236) CamelPersistentMemory.remember(ownerUuid, this.method_5667());
        if (world instanceof class_3218 serverWorld)
        {
            class_3222 player = serverWorld.method_8503().method_3760().method_14602(ownerUuid);
            if (player != null) addCamelForPlayer(player, this);
        }
    }

    /**
     * Set once the collar is in the slot (addSaddle, or loading a saved collar); before that an
     * empty slot does not mean the owner took the collar out.
     */
    private boolean initialized = false;

    /**
     * Returns false for any other animal, and both child-creating methods below return null.
     */
    @Override
    public boolean method_6474(class_1429 other)
    {
        return false;
    }

    @Nullable
    @Override
    public class_7689 method_45347(class_3218 world, class_1296 other)
    {
        return null;
    }

    /**
     * The owner is written only when set. The collar is encoded with the item stack codec and ops
     * built from the server's registries, so it is written only on a class_3218 world, and if
     * encoding yields no result the CamelSaddle key is simply absent.
     */
    @Override
    public void method_5652(class_2487 nbt)
    {
        super.method_5652(nbt);
        if (this.ownerUuid != null)
        {
            nbt.method_25927("CamelOwner", this.ownerUuid);
        }
        if (!this.method_37908().field_9236 && this.method_37908() instanceof class_3218 serverWorld)
        {
            class_6903<class_2520> registryOps = class_6903.method_46632(class_2509.field_11560, serverWorld.method_8503().method_30611());
            class_1799 saddleStack = this.inventory.method_5438(0);
            class_1799.field_24671.encodeStart(registryOps, saddleStack)
                    .result()
                    .ifPresent(encoded -> nbt.method_10566("CamelSaddle", encoded));
        }
    }

    /**
     * The owner pair is recorded again on each load. A saved collar that parses goes back into
     * slot 0 and sets initialized; with no key or a failed parse the flag stays false, so the
     * empty slot does not discard the camel.
     */
    @Override
    public void method_5749(class_2487 nbt)
    {
        super.method_5749(nbt);
        if (nbt.method_25928("CamelOwner"))
        {
            this.ownerUuid = nbt.method_25926("CamelOwner");
            CamelPersistentMemory.remember(this.ownerUuid, this.method_5667());
        }
        if (nbt.method_10545("CamelSaddle") && this.method_37908() instanceof class_3218 serverWorld)
        {
            class_6903<class_2520> registryOps = class_6903.method_46632(class_2509.field_11560, serverWorld.method_8503().method_30611());
            class_1799.field_24671.parse(registryOps, nbt.method_10580("CamelSaddle"))
                    .result()
                    .ifPresent(stack ->
                    {
                        inventory.method_5447(0, stack);
                        method_56679();
                        initialized = true;
                    });
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder)
    {
        super.method_5693(builder);
        builder.method_56912(SADDLED, false);
    }

    /**
     * Only a sneaking player with field_9236 false is handled here: a non-owner gets a message and
     * field_5814, and the owner gets field_5812. Every other case goes to the parent.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand)
    {
        if (!this.method_37908().field_9236)
        {
            boolean isOwner = player.method_5667().equals(this.ownerUuid);
            if (player.method_5715())
            {
                if (!isOwner)
                {
                    player.method_7353(class_2561.method_43470("Доступ к инвентарю запрещён!")
                            .method_27694(s -> s.method_36139(0xFF2222)), true);
                    return class_1269.field_5814;
                }
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    /**
     * Does nothing without an owner. Setting initialized last arms the empty-slot checks in
     * method_5773 and method_5453.
     */
    public void addSaddle()
    {
        if (this.ownerUuid == null) return;
        class_1799 saddleStack = new class_1799(ModItems.CAMEL_PET);
        this.inventory.method_5447(0, saddleStack);
        this.method_6576(saddleStack, class_3419.field_15254);
        this.method_56679();
        this.initialized = true;
    }

    /**
     * Casts the world to class_3218 when field_9236 is false; the owner mounts only while online
     * and only when the camel has no passengers.
     */
    public void autoMountOwner()
    {
        if (!this.method_37908().field_9236)
        {
            class_3222 owner = ((class_3218) this.method_37908()).method_8503().method_3760().method_14602(this.ownerUuid);
            if (owner != null && this.method_5685().isEmpty())
            {
                owner.method_5873(this, true);
            }
        }
    }

    /**
     * The first passenger is judged by the parent alone. Later players must match the camel's
     * scale within 0.0001 or are refused with a message; extras that are not players go to the
     * parent.
     */
    @Override
    public boolean method_5818(class_1297 passenger)
    {
        if (this.method_5685().isEmpty())
        {
            return super.method_5818(passenger);
        }
        // Дополнительные пассажиры должны совпадать по размеру с верблюдом
        if (passenger instanceof class_1657 player)
        {
            float camelScale = this.method_55693();
            float playerScale = player.method_55693();
            if (Math.abs(camelScale - playerScale) > 0.0001f)
            {
                player.method_7353(class_2561.method_43470("Ошибка посадки")
                        .method_27694(s -> s.method_36139(0xFF4444)), true);
                return false;
            }
        }
        return super.method_5818(passenger);
    }

    @Override
    public void method_5773()
    {
        super.method_5773();
        // Здоровье и атрибуты масштабируются вместе с размером верблюда
        float baseHp = 32.0f;
        float camelScale = this.method_55693();
        List<class_1297> passList = this.method_5685();
        if (camelScale < 0.0625f) camelScale = 0.0625f;
        if (camelScale > 16.0f) camelScale = 16.0f;
        float newMaxHp = baseHp * camelScale;
        if (newMaxHp > 1024.0f) newMaxHp = 1024.0f;
        float oldMaxHp = this.method_6063();
        float oldHealth = this.method_6032();
        // Health keeps its share of the maximum and never drops below 1: 16 of 32 (0.5) becomes 32
        // of 64. The 0.01 tolerance keeps float noise from rewriting the base value every tick.
        if (Math.abs(oldMaxHp - newMaxHp) > 0.01f)
        {
            float healthPercent = oldHealth / oldMaxHp;
            this.method_5996(class_5134.field_23716).method_6192(newMaxHp);
            float newHealth = Math.max(1.0f, Math.min(newMaxHp, newMaxHp * healthPercent));
            this.method_6033(newHealth);
        }
        class_1324 stepAttr = this.method_5996(class_5134.field_47761);
        if (stepAttr != null)
        {
            // Clamped to 0.5–2, so scale 4 gives 2 and scale 0.25 gives 0.5; the attribute after
            // it grows with the square root, so scale 4 gives 0.42 * 2 = 0.84.
            stepAttr.method_6192(Math.max(0.5f, Math.min(2.0f, camelScale)));
        }
        class_1324 jumpAttr = this.method_5996(class_5134.field_23728);
        if (jumpAttr != null)
        {
            jumpAttr.method_6192(0.42f * (float) Math.sqrt(camelScale));
        }
        class_1324 fallAttr = this.method_5996(class_5134.field_49079);
        if (fallAttr != null)
        {
            // Linear in scale: scale 2 gives 6.
            fallAttr.method_6192(3.0f * camelScale);
        }
        // Index 0 is skipped, so only players after the first passenger are compared with the
        // clamped scale; each mismatch has method_5848 called and gets a message.
        if (passList.size() > 1)
        {
            for (int i = 1; i < passList.size(); i++)
            {
                class_1297 pass = passList.get(i);
                if (pass instanceof class_1657 p)
                {
                    float scale = p.method_55693();
                    if (Math.abs(scale - camelScale) > 0.0001f)
                    {
                        p.method_5848();
                        p.method_7353(class_2561.method_43470("Не совпадает размер с верблюдом")
                                .method_27694(s -> s.method_36139(0xFFAA00)), true);
                    }
                }
            }
        }
        // Размер верблюда подстраивается под управляющего игрока
        if (!this.method_37908().field_9236 && this.method_31483() instanceof class_1657 player)
        {
            float playerScale = player.method_55693();
            class_1324 attr = this.method_5996(class_5134.field_47760);
            // Written only on a change and only when field_9236 is false; the values above were
            // already derived this tick from the scale read at its start.
            if (attr != null && attr.method_6201() != playerScale)
            {
                attr.method_6192(playerScale);
            }
        }
        // Nothing below runs before the collar is in place, so a new or half-loaded camel is never
        // stopped or discarded for an empty slot.
        if (!initialized) return;
        if (this.method_45350())
        {
            // While method_45350 is true, navigation stops and horizontal velocity is zeroed,
            // keeping the vertical part.
            this.method_5942().method_6340();
            this.method_18800(0, this.method_18798().field_1351, 0);
        }
        if (!this.method_37908().field_9236)
        {
            checkSaddleSlot();
        }
    }

    /**
     * Acts only when slot 0 is empty and the owner is online; the removal goes through the owner's
     * playerCamels entry rather than this instance.
     */
    public void checkSaddleSlot()
    {
        if (!this.method_37908().field_9236)
        {
            class_1799 saddle = this.inventory.method_5438(0);
            if (saddle.method_7960())
            {
                class_3222 owner = ((class_3218) this.method_37908()).method_8503().method_3760().method_14602(this.ownerUuid);
                if (owner != null)
                {
                    System.out.println("❌ Седло убрано - удаляем призывного верблюда!");
                    removeCamelAndReturnItem(this.ownerUuid, owner);
                }
            }
        }
    }

    /**
     * The map entry is removed first in every case; a missing or already-removed camel ends the
     * call with no item given. Otherwise the camel is discarded, a collar on the cursor is
     * cleared, and one new collar goes to the inventory or is dropped at the player when it does
     * not fit.
     */
    public static void removeCamelAndReturnItem(UUID playerUuid, class_3222 player)
    {
        CamelPet camel = playerCamels.remove(playerUuid);
        if (camel != null && !camel.method_31481())
        {
            System.out.println("🔥 Удаляем верблюда и возвращаем предмет игроку!");
            camel.method_31472();
            if (player.field_7512 != null)
            {
                // Only a collar on the cursor is taken, since a new one is given below.
                if (player.field_7512.method_34255().method_31574(ModItems.CAMEL_PET))
                {
                    player.field_7512.method_34254(class_1799.field_8037);
                }
            }
            class_1799 camelCollar = new class_1799(ModItems.CAMEL_PET);
            if (!player.method_31548().method_7394(camelCollar))
            {
                player.method_7328(camelCollar, false);
            }
        }
    }

    @Override
    public class_2561 method_5477()
    {
        // The owner's name is used only on a class_3218 world while the owner is online; otherwise
        // the parent's name is returned.
        if (!this.method_37908().field_9236 && this.method_37908() instanceof class_3218 serverWorld)
        {
            class_3222 owner = serverWorld.method_8503().method_3760().method_14602(ownerUuid);
            if (owner != null)
            {
                return class_2561.method_43470("Верблюд игрока " + owner.method_5477().getString());
            }
        }
        return super.method_5477();
    }

    @Override
    public void method_5453(class_1263 sender)
    {
        if (!initialized || this.method_37908().field_9236) return;
        if (!this.method_37908().field_9236)
        {
            class_1799 saddleStack = this.inventory.method_5438(0);
            // Unlike removeCamelAndReturnItem, this path clears the owner's cursor whatever it
            // holds and hands no collar back; it also needs the owner online.
            if (saddleStack.method_7960() && this.ownerUuid != null)
            {
                class_3222 owner = ((class_3218) this.method_37908()).method_8503().method_3760().method_14602(this.ownerUuid);
                if (owner != null)
                {
                    if (owner.field_7512 != null)
                    {
                        owner.field_7512.method_34254(class_1799.field_8037);
                    }
                    System.out.println("❌ Игрок убрал седло — удаляем призванного верблюда!");
                    playerCamels.remove(this.ownerUuid);
                    this.method_31472();
                    this.inventory.method_5447(0, class_1799.field_8037);
                    sender.method_5431();
                }
            }
        }
    }

    /**
     * Replaces any camel already stored for the same player.
     */
    public static void addCamelForPlayer(class_3222 player, CamelPet camel)
    {
        playerCamels.put(player.method_5667(), camel);
    }

    @Override
    public void method_6078(class_1282 damageSource)
    {
        super.method_6078(damageSource);
        if (!this.method_37908().field_9236 && ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld)
        {
            class_3222 owner = serverWorld.method_8503().method_3760().method_14602(ownerUuid);
            if (owner != null && !this.method_31481())
            {
                System.out.println("💀 Призванный верблюд умер — возвращаем предмет призыва!");
                // The owner's entry points at this camel for the call, so a camel missing from the
                // map (loaded from the world) still gives its item back, and the owner's other
                // camel is neither discarded nor forgotten.
                CamelPet other = playerCamels.put(ownerUuid, this);
                removeCamelAndReturnItem(ownerUuid, owner);
                // put returned the previous entry; it is restored only when it was a different
                // camel, otherwise the owner's entry stays removed.
                if (other != null && other != this) playerCamels.put(ownerUuid, other);
            }
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason)
    {
        super.method_5650(reason);
        // A camel that is gone for good (killed or discarded, not unloaded) is not owed back at the
        // next start, so its entry leaves the memory and the file.
        if (!this.method_37908().field_9236 && reason.method_31486() && CamelPersistentMemory.getAll().remove(this.ownerUuid, this.method_5667()))
        {
            CamelSpawnStorage.save();
        }
    }

    /**
     * Forwards to method_45347, so it returns null.
     */
    @Nullable
    public class_1296 method_5613(class_3218 world, class_1296 other)
    {
        return method_45347(world, other);
    }

    /**
     * Returns the same world as method_37908, typed as class_1924.
     */
    public class_1924 method_48926() {
        return super.method_37908();
    }
}
