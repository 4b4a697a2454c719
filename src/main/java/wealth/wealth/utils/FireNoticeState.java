/*
 * Persists pending notices in a class_18 stored under DATA_NAME, keyed by UUID, each holding an
 * admin name and a time in milliseconds. addNotice stores a notice, and notifyOnLogin removes it
 * and shows a chat message once. Both call method_80 after changing the map so that method_75
 * writes it out, and fromNbt rebuilds the map from the same "entries" layout.
 */
package wealth.wealth.utils;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class FireNoticeState extends class_18 {
    private static final String DATA_NAME = "builder_fire_notices_v1";
    private static final DateTimeFormatter TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /**
     * When no UUID is known, one instance is shared by both name-derived keys; its fields are
     * final.
     */
    public static final class FireInfo {
        public final String admin;
        public final long ts;
        public FireInfo(String admin, long ts) { this.admin = admin; this.ts = ts; }
    }

    private final Map<UUID, FireInfo> notices = new HashMap<>();

    /**
     * With a UUID the notice goes under that key alone. With null it goes under two keys built
     * from "OfflinePlayer:" plus the name, once as given and once lower-cased. A second notice for
     * the same key replaces the first.
     */
    public static void addNotice(MinecraftServer server, UUID uuidOrNull, String name, String admin) {
        FireNoticeState s = get(server);
        if (uuidOrNull != null) {
            s.notices.put(uuidOrNull, new FireInfo(admin, System.currentTimeMillis()));
        } else {
            FireInfo info = new FireInfo(admin, System.currentTimeMillis());
            UUID off1 = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            UUID off2 = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8));
            s.notices.put(off1, info);
            s.notices.put(off2, info);
        }
        s.method_80();
    }

    /**
     * Removes the entries under the UUID and under both name-derived keys, so the message shows
     * once and no copy is left. The first hit in that order supplies what is shown, and method_80
     * runs only if something was removed.
     */
    public static void notifyOnLogin(class_3222 player) {
        FireNoticeState s = get(player.method_5682());
        boolean changed = false;
        FireInfo show = null;

        FireInfo u1 = s.notices.remove(player.method_5667());
        if (u1 != null) { show = u1; changed = true; }

        // Uses the profile name from method_7334, not the name the admin typed. Typing Bob stores
        // Bob and bob; a login as BOB tries BOB and bob and matches bob.
        UUID off1 = UUID.nameUUIDFromBytes(("OfflinePlayer:" + player.method_7334().getName()).getBytes(StandardCharsets.UTF_8));
        FireInfo u2 = s.notices.remove(off1);
        if (u2 != null && show == null) show = u2;
        if (u2 != null) changed = true;

        UUID off2 = UUID.nameUUIDFromBytes(("OfflinePlayer:" + player.method_7334().getName().toLowerCase(Locale.ROOT)).getBytes(StandardCharsets.UTF_8));
        FireInfo u3 = s.notices.remove(off2);
        if (u3 != null && show == null) show = u3;
        if (u3 != null) changed = true;

        if (changed) s.method_80();
        if (show != null) {
            // Formats the stored milliseconds in the system zone as yyyy-MM-dd HH:mm.
            String when = TIME_FORMAT.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(show.ts));
            // The Russian text says the player was removed from the builder role at the shown time
            // by the shown admin.
            player.method_7353(
                    class_2561.method_43470("§cВы были сняты с должности строителя ")
                            .method_10852(class_2561.method_43470(when).method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(" администратором "))
                            .method_10852(class_2561.method_43470(show.admin).method_27692(class_124.field_1061))
                            .method_10852(class_2561.method_43470(".")),
                    false
            );
        }
    }

    /**
     * Pairs the no-argument constructor with fromNbt, so get yields either a new empty state or
     * the loaded one.
     */
    private static final class_18.class_8645<FireNoticeState> TYPE = new class_18.class_8645<>(
            FireNoticeState::new,
            FireNoticeState::fromNbt,
            null
    );

    /**
     * Reads from the storage of method_30002() only, whichever world the caller is in.
     */
    private static FireNoticeState get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE, DATA_NAME);
    }

    /**
     * An entry whose key does not parse as a UUID, or that throws in any other way, is skipped,
     * and the rest still load.
     */
    public static FireNoticeState fromNbt(class_2487 tag, class_7225.class_7874 lookup) {
        FireNoticeState s = new FireNoticeState();
        class_2487 entries = tag.method_10562("entries");
        for (String key : entries.method_10541()) {
            try {
                UUID uuid = UUID.fromString(key);
                class_2487 e = entries.method_10562(key);
                String admin = e.method_10558("admin");
                long ts = e.method_10537("ts");
                s.notices.put(uuid, new FireInfo(admin, ts));
            } catch (Throwable ignored) {}
        }
        return s;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registryLookup) {
        class_2487 entries = new class_2487();
        for (Map.Entry<UUID, FireInfo> e : notices.entrySet()) {
            class_2487 e2 = new class_2487();
            e2.method_10582("admin", e.getValue().admin);
            e2.method_10544("ts", e.getValue().ts);
            entries.method_10566(e.getKey().toString(), e2);
        }
        tag.method_10566("entries", entries);
        return tag;
    }
}
