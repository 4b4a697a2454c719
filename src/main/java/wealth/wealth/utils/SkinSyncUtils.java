package wealth.wealth.utils;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SkinSyncUtils {

    /**
     * Отправляет всем игрокам информацию о персонализированном скине
     * @param targetPlayer игрок, которому устанавливается скин
     * @param skinId Identifier скина
     */
    public static void syncSkinToAll(class_3222 targetPlayer, class_2960 skinId) {
        // Returns silently when there is no server, so nothing is sent.
        MinecraftServer server = targetPlayer.method_5682();
        if (server == null) return;

        SetCustomSkinPacketPayload packet = new SetCustomSkinPacketPayload(targetPlayer.method_5667(), skinId);

        // Отправляем всем игрокам на сервере
        for (class_3222 p : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, packet);
        }
    }

    /**
     * Отправляет скин только игрокам поблизости (в радиусе)
     * @param world мир
     * @param targetPlayer игрок, которому ставим скин
     * @param skinId Identifier скина
     * @param radius радиус в блоках
     */
    public static void syncSkinToNearby(class_3218 world, class_3222 targetPlayer, class_2960 skinId, double radius) {
        // Only players in the given world are considered.
        SetCustomSkinPacketPayload packet = new SetCustomSkinPacketPayload(targetPlayer.method_5667(), skinId);

        // Отправляем игрокам только в заданном радиусе от игрока
        for (class_3222 p : world.method_18456()) {
            // Compares against radius squared: radius 32 gives 1024. A negative radius acts like
            // its absolute value, and the target itself, at distance 0, always qualifies.
            if (p.method_5858(targetPlayer) <= radius * radius) {
                ServerPlayNetworking.send(p, packet);
            }
        }
    }

}
