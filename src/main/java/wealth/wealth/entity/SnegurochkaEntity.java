/*
 * Defines a stationary entity that plays a sound to individual players and trades collected items.
 * Right-clicking with an empty hand starts or stops a sound sent only to that player, and
 * playerSoundStates records what was sent. A server tick stops the sound for any player who moves
 * beyond SOUND_RANGE. Right-clicking with slices turns five into a ticket, and ten tickets into a
 * tree item. Overrides for movement, knockback, pushing and damage keep it in place, and removal
 * paths stop the sound for every player in the world.
 */
package wealth.wealth.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import wealth.wealth.Wealth;
import wealth.wealth.item.ModItems;
import wealth.wealth.item.ReaperItem;

public class SnegurochkaEntity extends class_1314 {
    /**
     * Records only which packet the server last sent to a player, not whether the client is still
     * hearing the sound.
     */
    private enum SoundState {
        STOPPED,
        PLAYING
    }

    /**
     * Keyed by player UUID; entries are only ever flipped between states, never removed, and this
     * class does not write them anywhere, so a fresh entity treats every player as STOPPED.
     */
    private final Map<UUID, SoundState> playerSoundStates = new HashMap<>();
    /**
     * Measured in blocks; the tick compares squared distances, so 15 becomes 225.
     */
    private static final double SOUND_RANGE = 15.0;
    private static final long SOUND_COOLDOWN = 120000;
    /**
     * Sends the sound only to a server-side player, placed at the entity's current coordinates,
     * then marks that player PLAYING. A repeat call while PLAYING returns early, so the sound is
     * never layered for one player.
     */
    private void startSoundForPlayer(class_1657 player) {
        if (!(player instanceof class_3222)) return;
        class_3222 serverPlayer = (class_3222) player;
        UUID playerId = serverPlayer.method_5667();
        if (playerSoundStates.getOrDefault(playerId, SoundState.STOPPED) == SoundState.PLAYING) return;

        // The sound event is wrapped as a registry entry because the play packet takes one rather
        // than the bare event.
        class_6880<class_3414> soundEntry = class_7923.field_41172.method_47983(Wealth.SNEGUROCHKA2025);
        serverPlayer.field_13987.method_14364(new class_2767(
                soundEntry,
                class_3419.field_15248,
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                1.0f,
                1.0f,
                serverPlayer.method_59922().method_43055()
        ));

        playerSoundStates.put(playerId, SoundState.PLAYING);
    }


    /**
     * Counterpart of startSoundForPlayer: it sends a stop packet for this sound id and category
     * only when the map says PLAYING, then records STOPPED. Stopping by id silences every copy of
     * that sound on the client.
     */
    private void stopSoundForPlayer(class_1657 player) {
        if (!(player instanceof class_3222)) return;
        class_3222 serverPlayer = (class_3222) player;
        UUID playerId = serverPlayer.method_5667();
        if (playerSoundStates.getOrDefault(playerId, SoundState.STOPPED) != SoundState.PLAYING) return;

        class_2960 soundId = Wealth.SNEGUROCHKA2025.method_14833();
        serverPlayer.field_13987.method_14364(new class_2770(soundId, class_3419.field_15248));

        playerSoundStates.put(playerId, SoundState.STOPPED);
    }

    /**
     * Equipment is set up as soon as the entity is built, and method_5875(true) sets the flag that
     * method_5740 reads in the velocity overrides below.
     */
    public SnegurochkaEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.giveSnegurochkaEquip();
        this.method_5875(true);
    }

    /**
     * Uses the base attribute set with nothing added.
     */
    public static class_5132.class_5133 createSnegurochkaAttributes() {
        return class_1314.method_26828();

    }
    /**
     * Spawn rule: the block below pos must have a solid top face and hold no fluid; spawning at
     * y=65 checks the block at y=64.
     */
    public static boolean canSpawnOn(class_1299<SnegurochkaEntity> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        class_2680 blockState = world.method_8320(pos.method_10074());
        return blockState.method_26206(world, pos.method_10074(), class_2350.field_11036)
                && blockState.method_26227().method_15769();
    }

    /**
     * Puts a Sneginka stack in the field_6171 slot and sets a zero drop chance on six equipment
     * slots, so nothing in them drops.
     */
    private void giveSnegurochkaEquip(){
        class_1799 sneginka = new class_1799(ModItems.SNEGINKA);
        this.method_5673(class_1304.field_6171, sneginka);
        this.method_5946(class_1304.field_6169, 0.0F);
        this.method_5946(class_1304.field_6171, 0.0F);
        this.method_5946(class_1304.field_6174, 0.0F);
        this.method_5946(class_1304.field_6172, 0.0F);
        this.method_5946(class_1304.field_6166, 0.0F);
        this.method_5946(class_1304.field_6173, 0.0F);
    }

    private boolean fleeing = false;

    private long lastSoundTime = 0;

    /**
     * On the server, an op-level-2 player who passes method_56992 and holds a ReaperItem in either
     * hand removes the entity after its sound is stopped for everyone. Otherwise the held item
     * chooses the action below.
     */
    @Override
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        if (!this.method_37908().field_9236 && player instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) player;
            if (serverPlayer.method_5687(2) && serverPlayer.method_56992() &&
                    (player.method_6047().method_7909() instanceof ReaperItem || player.method_6079().method_7909() instanceof ReaperItem)) {
                stopSounds();
                this.method_31472();
                return class_1269.field_21466;
            }
        }
        class_1799 heldItem = player.method_5998(hand);
        long now = System.currentTimeMillis();

        // Sound changes and trades happen only on the server; the client just returns the result
        // at the end.
        if (!this.method_37908().field_9236) {
            UUID playerId = player.method_5667();
            // An empty hand toggles the sound: if the map says PLAYING it is stopped with a
            // notice, otherwise it is started and the quest hint is shown.
            if (heldItem.method_7960()) {
                if (playerSoundStates.getOrDefault(playerId, SoundState.STOPPED) == SoundState.PLAYING) {
                    stopSoundForPlayer(player);
                    player.method_7353(class_2561.method_43470("Звук Снегурочки остановлен!").method_27692(class_124.field_1080), true);
                } else {
                    if (heldItem.method_7909() == ModItems.SLICE_TICKET || heldItem.method_7909() == ModItems.TICKET) {
                        return class_1269.field_5812;
                    }
                    startSoundForPlayer(player);
                    player.method_7353(class_2561.method_43470("Помогите Снегурочке собрать билеты. Они разбросаны по всему миру!")
                            .method_27695(class_124.field_1067, class_124.field_1075), true);
                }
                return class_1269.field_5812;
            }

            // Slices are counted across the whole inventory, not just the held stack. With at
            // least 5, one ticket is given and 5 slices are removed; 7 slices leave 1 ticket and 2
            // slices. One click makes only one ticket.
            if (heldItem.method_7909() == ModItems.SLICE_TICKET) {
                if (player.method_31548().method_18861(ModItems.SLICE_TICKET) >= 5) {
                    player.method_7353(class_2561.method_43470("Вы собрали из кусочков билет!")
                            .method_27695(class_124.field_1067, class_124.field_1075), true);
                    // Items are given and taken only when method_7337 is false; otherwise the
                    // player gets the message alone.
                    if (!player.method_7337()) {
                        class_1799 product = new class_1799(ModItems.TICKET);
                        // The product is inserted before the inputs are removed; if the inventory
                        // has no room, it is dropped into the world instead of being lost.
                        if (!player.method_31548().method_7394(product)) {
                            player.method_7328(product, false);
                        }
                        removeItems(player.method_31548(), ModItems.SLICE_TICKET, 5);
                    }
                } else {
                    player.method_7353(class_2561.method_43470("Что-бы склеить билет нужно 5 кусочков!")
                            .method_27695(class_124.field_1067, class_124.field_1075), true);
                }
            } else if (heldItem.method_7909() == ModItems.TICKET) {
                // Same pattern for the reward: 10 tickets from anywhere in the inventory buy one
                // tree item, so 23 tickets leave one tree item and 13 tickets.
                if (player.method_31548().method_18861(ModItems.TICKET) >= 10) {
                    player.method_7353(class_2561.method_43470("В обмен на билеты Снегурочка вас вознаградила!")
                            .method_27695(class_124.field_1067, class_124.field_1075), true);
                    if (!player.method_7337()) {
                        class_1799 product = new class_1799(ModItems.CHRISTMAS_TREE_ITEM);
                        if (!player.method_31548().method_7394(product)) {
                            player.method_7328(product, false);
                        }
                        removeItems(player.method_31548(), ModItems.TICKET, 10);
                    }
                } else {
                    player.method_7353(class_2561.method_43470("Для обмена вам нужно 10 билетов!")
                            .method_27695(class_124.field_1067, class_124.field_1075), true);
                }
            }
        }
        return class_1269.field_5812;
    }

    // Забираем нужное количество предметов из всех подходящих слотов
    private static void removeItems(class_1661 inventory, class_1792 item, int amount) {
        // amount shrinks by what each slot actually gave up, and the loop stops as soon as it
        // reaches 0. With slots holding 3 and 4 slices and amount 5, the first loses 3 and the
        // second loses 2. Callers count the items first, so enough are present.
        for (int slot = 0; slot < inventory.method_5439() && amount > 0; slot++) {
            if (inventory.method_5438(slot).method_7909() == item) {
                amount -= inventory.method_5434(slot, amount).method_7947();
            }
        }
    }

    /**
     * Sends a stop packet for this sound to every server player in the world, whatever their
     * distance, and leaves playerSoundStates as it is. Both callers remove the entity right
     * afterwards.
     */
    private void stopSounds() {
        if (!this.method_37908().field_9236) {
            class_2960 soundId = Wealth.SNEGUROCHKA2025.method_14833();
            this.method_37908().method_18456().forEach(player -> {
                if (player instanceof class_3222) {
                    class_3222 serverPlayer = (class_3222) player;
                    class_2770 packet = new class_2770(soundId, class_3419.field_15248);
                    serverPlayer.field_13987.method_14364(packet);
                }
            });
        }
    }

    /**
     * On each server tick, every player marked PLAYING who is farther than SOUND_RANGE gets a stop
     * packet. At 16 blocks the squared distance is 256, which is over 225, so the sound stops; at
     * exactly 15 it is 225 and keeps playing. Coming back into range does not restart it; the
     * player must click again.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            for (class_1657 player : this.method_37908().method_18456()) {
                UUID playerId = player.method_5667();
                double distance = player.method_5858(this);

                if (playerSoundStates.getOrDefault(playerId, SoundState.STOPPED) == SoundState.PLAYING) {
                    if (distance > SOUND_RANGE * SOUND_RANGE ) {
                        stopSoundForPlayer(player);
                    }
                }
            }
        }
    }

    /**
     * Killing the entity stops its sound for everyone and removes it, without calling super.
     */
    @Override
    public void method_5768() {
        stopSounds();
        this.method_31472();
    }


    /**
     * Every damage attempt is refused, so the entity takes no damage from any source.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Left empty, so collisions push nothing.
     */
    @Override
    public void method_5697(class_1297 entity) {
    }

    /**
     * Goals only turn the head, toward players within 8 blocks or idly around. None move the
     * entity.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(1, new class_1376(this));
    }

    /**
     * Added velocity is ignored while gravity is off; otherwise only the vertical part is kept, so
     * (0.4, 0.2, -0.3) adds (0, 0.2, 0).
     */
    @Override
    public void method_5762(double x, double y, double z) {
        if (this.method_5740()) {
            return;
        }
        super.method_5762(0.0, y, 0.0);
    }

    /**
     * Same rule for set velocity: a zero vector while gravity is off, otherwise the horizontal
     * parts are dropped.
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
     * An empty travel means no input or goal can move the entity.
     */
    @Override
    public void method_6091(class_243 movementInput) {
        // Убираем любое движение
    }

    /**
     * Knockback is ignored entirely.
     */
    @Override
    public void method_6005(double strength, double x, double z) {
    }

    /**
     * If death is ever reached, sounds stop and health is reset to its maximum. super is not
     * called, so the normal death handling does not run.
     */
    @Override
    public void method_6078(class_1282 source) {
        stopSounds();
        this.method_6033(this.method_6063());
    }

    /**
     * Reports four empty armor stacks.
     */
    @Override
    public Iterable<class_1799> method_5661() {
        return List.of(class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037);
    }

}
