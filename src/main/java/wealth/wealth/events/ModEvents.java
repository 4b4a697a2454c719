/*
 * Wires server events for backpacks, the ice sword and the easter egg. Each tick compares a
 * player's stack in the class_1304.field_6174 slot with the copy saved in lastChest. When a
 * backpack is taken off, its contents go back to the player and the matching backpack in the
 * inventory is emptied. Breaking one of three blocks while holding an IceSwordItem gives an extra
 * item of that block. Each join calls registerEvents(player), which registers the easter-egg
 * callback once and logs the player's camel, and a disconnect drops that player's snapshot.
 */
package wealth.wealth.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import wealth.wealth.ModComponents;
import wealth.wealth.components.BackpackInventoryComponent;
import wealth.wealth.item.BackpackItem;
import wealth.wealth.item.IceSwordItem;
import wealth.wealth.item.ModItems;
import wealth.wealth.pets.CamelPet;
import wealth.wealth.utils.DateUtils;

public class ModEvents {

	public static class_1928.class_4313<class_1928.class_4310> SOFT_LIGHTING;

	/**
	 * Takes the stack as it was while worn; a stack without the component reads as an empty 9-slot
	 * inventory.
	 */
	private static void dropBackpackContents(class_3222 player, class_1799 backpackStack) {
		// Получаем текущее состояние рюкзака из ItemStack
		BackpackInventoryComponent comp = backpackStack.method_57825(
				ModComponents.BACKPACK_INVENTORY,
				new BackpackInventoryComponent(class_2371.method_10213(9, class_1799.field_8037))
		);

		UUID uuid = comp.getUuid();

		// Возвращаем предметы из рюкзака игроку, не поместившиеся выбрасываем
		for (class_1799 stack : comp.getInventory()) {
			// Stacks that method_7394 cannot place in the inventory are dropped next to the
			// player.
			if (!stack.method_7960() && !player.method_31548().method_7394(stack)) {
				player.method_7328(stack, false);
			}
		}
		comp.getInventory().clear();

		// Находим рюкзак в инвентаре игрока и обновляем его
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			if (stack.method_7909() instanceof BackpackItem) {
				// Получаем компонент рюкзака
				BackpackInventoryComponent currentComp = stack.method_57825(
						ModComponents.BACKPACK_INVENTORY,
						new BackpackInventoryComponent(class_2371.method_10213(9, class_1799.field_8037))
				);

				// Проверяем, совпадает ли UUID
				if (currentComp.getUuid().equals(uuid)) {
					// Очищаем инвентарь компонента
					currentComp.getInventory().clear();
					stack.method_57379(ModComponents.BACKPACK_INVENTORY, currentComp);

					// Помещаем обновленный ItemStack обратно в инвентарь
					player.method_31548().method_5447(i, stack.method_7972());
					return;
				}
			}
		}
	}
	/**
	 * Player UUID to a copy of the chest-slot stack seen on the previous tick. A missing entry
	 * reads as the empty stack, so a player's first tick never looks like a backpack being
	 * removed.
	 */
	private static final Map<UUID, class_1799> lastChest = new HashMap<>();

	public static void registerEvents() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				UUID id = player.method_5667();
				class_1799 currentStack = player.method_6118(class_1304.field_6174);
				class_1799 prevStack = lastChest.getOrDefault(id, class_1799.field_8037);

				boolean wasBackpack = prevStack.method_7909() instanceof BackpackItem;
				boolean isBackpack  = currentStack.method_7909() instanceof BackpackItem;
				// Only the change from a backpack to something else empties it. A backpack swapped
				// for another backpack leaves both flags true.
				if (wasBackpack && !isBackpack) {
					dropBackpackContents(player, prevStack);
				}
				// The snapshot is refreshed only on a change, and it is stored as a copy so later
				// edits to the worn stack do not reach it.
				if (wasBackpack != isBackpack || !class_1799.method_7973(currentStack, prevStack)) {
					lastChest.put(id, currentStack.method_7972());
				}
			}
		});
			// Each matching block gives one extra item of that block, dropped by the player, on
			// top of the normal break.
			PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
				if (player.method_6047().method_7909() instanceof IceSwordItem) {
					if (state.method_26204() == class_2246.field_10384) {
						dropBlockItem(player, class_2246.field_10384);
					} else if (state.method_26204() == class_2246.field_10295) {
						dropBlockItem(player, class_2246.field_10295);

						if (world.method_8503() != null) {
							// The replacement is deferred to the server executor. It sets
							// field_10124's default state only if field_10382 stands at the
							// position when the task runs.
							world.method_8503().execute(() -> {
								if (world.method_8320(pos).method_26204() == class_2246.field_10382) {
									world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
								}
							});
						}
					} else if (state.method_26204() == class_2246.field_10225) {
						dropBlockItem(player, class_2246.field_10225);
					}
				}
			});
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			registerEvents(handler.method_32311());
		});
		// A leaving player's snapshot is dropped, so the map holds online players only.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> lastChest.remove(handler.method_32311().method_5667()));
	}

	private static void dropBlockItem(class_1657 player, class_2248 block) {
		class_1799 drop = new class_1799(block.method_8389());
		player.method_7328(drop, false);
	}

	/** The egg's UseItemCallback is registered on the first join only, not once more per join. */
	private static boolean easterEggRegistered;

	public static void registerEvents(class_3222 player) {
		// Регистрируем событие использования пасхального яйца
		if (!easterEggRegistered) UseItemCallback.EVENT.register((eventPlayer, world, hand) -> {
			if (world instanceof class_3218) {
				class_1799 heldItem = eventPlayer.method_5998(hand);
				if (heldItem.method_7909() == ModItems.EASTER_EGG) {
					// The egg acts only when DateUtils reports that it is not the Halloween
					// period; otherwise the use falls through to the final return.
					if (!DateUtils.isHalloweenPeriod()) {
						class_2338 strikePos;
						// Aiming needs permission level 2 from method_5687 and method_56992 to be
						// true; anyone else strikes their own position.
						boolean opCreative = eventPlayer instanceof class_3222 sp
								&& sp.method_5687(2) && sp.method_56992();
						if (opCreative) {
							// The ray reaches up to 128 blocks. On a block hit the bolt lands on
							// the block above the hit one, and otherwise on the player's position.
							var hit = eventPlayer.method_5745(128.0D, 0.0F, false);
							strikePos = (hit instanceof class_3965 bhr)
									? bhr.method_17777().method_10084()
									: eventPlayer.method_24515();
						} else {
							strikePos = eventPlayer.method_24515();
						}
						class_1538 bolt = class_1299.field_6112.method_5883(world);
						// method_5883 may give null, in which case no bolt spawns but the egg is
						// still used.
						if (bolt != null) {
							bolt.method_29495(class_243.method_24953(strikePos));
							world.method_8649(bolt);
						}

						// One egg is used up unless method_7337 is true for the player.
						if (!eventPlayer.method_7337()) {
							heldItem.method_7934(1);
						}

						return class_1271.method_22427(heldItem);
					}
				}
			}
			return class_1271.method_22430(eventPlayer.method_5998(hand));
		});
		easterEggRegistered = true;
		// Логируем параметры верблюда игрока для отладки, если он найден
		UUID playerUuid = player.method_5667();
		// Logs the camel's name and health to standard output when CamelPet knows one for this
		// player.
		CamelPet camel = CamelPet.getPlayerCamel(playerUuid);
		if (camel != null) {
			System.out.println("Питомец игрока найден: " + camel.method_5477().getString());
			System.out.println("Текущее здоровье: " + camel.method_6032());
		}
	}

}
