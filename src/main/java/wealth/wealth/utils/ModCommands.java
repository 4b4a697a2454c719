/*
 * Registers Brigadier command trees for builder roles, maintenance countdowns and windows, region
 * backups and restore requests, chunk-based home claims with residents and flags, and a few admin
 * tools: spawn teleport, sukkah, lag threshold, money and the pet wolf. register builds each tree
 * in its own helper, and each leaf's executes lambda reads its arguments from the context and
 * hands them to a small private handler that delegates to managers elsewhere in the mod. Handlers
 * report through ok, which sends feedback and returns Command.SINGLE_SUCCESS, or through fail,
 * which sends an error and returns 0. resolveUuid checks online players first and then the profile
 * cache, so builder and resident commands also accept offline players. Commands that go through
 * onlinePlayer need the target to be in the game.
 */
package wealth.wealth.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

import wealth.roles.BuilderMask;
import wealth.roles.BuilderRoleManager;
import wealth.roles.WipeQueue;
import wealth.wealth.events.ModEffects;
import wealth.wealth.events.ModEventsSukkot;
import wealth.wealth.events.TeleportWaiters;
import wealth.wealth.pets.BigWolfPet;
import wealth.wealth.utils.claim.Claim;
import wealth.wealth.utils.claim.ClaimFlag;
import wealth.wealth.utils.claim.ClaimFlagsService;
import wealth.wealth.utils.claim.ClaimsState;
import wealth.wealth.utils.claim.HousePerm;

/**
 * Команды мода: тонкие обёртки над готовым кодом. Админские команды требуют уровень прав 2, как и
 * остальные проверки операторов в моде.
 */
public final class ModCommands {
    /**
     * Everything here is static, so the constructor is private and the class is never
     * instantiated.
     */
    private ModCommands() {}

    /** Длительность TELEPORT_SPAWN в тиках; код её не задаёт, 5 секунд. */
    private static final int SPAWN_TELEPORT_TICKS = 100;

    /** Имена флагов дома = имена констант ClaimFlag в нижнем регистре. */
    private static final String[] FLAG_NAMES = {"allow_explosions", "allow_fire", "disable_spawn_guards", "protect_farmland"};
    /**
     * FLAG_BITS is index-paired with FLAG_NAMES: registerHome reads both at the same index i, so
     * the two arrays must keep the same length and order, or a flag name would toggle another
     * flag's bit or overflow the array.
     */
    private static final int[] FLAG_BITS = {ClaimFlag.ALLOW_EXPLOSIONS, ClaimFlag.ALLOW_FIRE, ClaimFlag.DISABLE_SPAWN_GUARDS, ClaimFlag.PROTECT_FARMLAND};

    /** Виды бэкапа; spawn_all берёт ещё Незер и Энд, *_strict — только регионы целиком внутри зоны. */
    private static final String[] BACKUP_KINDS = {"spawn", "spawn_all", "homes", "spawn_strict", "spawn_all_strict", "homes_strict"};
    /** Группы бэкапов: у каждой свой каталог <мир>/backups/<группа>. */
    private static final String[] BACKUP_GROUPS = {"spawn", "homes"};

    /**
     * Each helper registers its own independent root literals on the dispatcher, so the order of
     * these calls does not change which commands exist.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        registerBuilder(dispatcher);
        registerMaintenance(dispatcher);
        registerBackup(dispatcher);
        registerHome(dispatcher);
        registerMisc(dispatcher);
    }

    // ====== Строители ======

    private static void registerBuilder(CommandDispatcher<class_2168> dispatcher) {
        // The root requires op or builder. Only survival stays open to builders, because add,
        // remove, list and every survival form naming another player add their own isOp
        // requirement.
        dispatcher.register(class_2170.method_9247("builder")
                .requires(src -> isOp(src) || isBuilderSource(src))
                .then(class_2170.method_9247("add").requires(ModCommands::isOp)
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(ctx -> appoint(ctx.getSource(), StringArgumentType.getString(ctx, "player")))))
                .then(class_2170.method_9247("remove").requires(ModCommands::isOp)
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(ctx -> dismiss(ctx.getSource(), StringArgumentType.getString(ctx, "player")))))
                .then(class_2170.method_9247("list").requires(ModCommands::isOp)
                        .executes(ctx -> listBuilders(ctx.getSource())))
                // Выживание для строителя в зоне строителей: себе (строитель) или другому (OP)
                .then(class_2170.method_9247("survival")
                        .then(class_2170.method_9247("off")
                                .executes(ctx -> survivalOff(ctx.getSource(), ctx.getSource().method_9207()))
                                .then(class_2170.method_9244("player", StringArgumentType.word()).requires(ModCommands::isOp)
                                        .executes(ctx -> survivalOff(ctx.getSource(), onlinePlayer(ctx)))))
                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                .executes(ctx -> survivalOn(ctx.getSource(), ctx.getSource().method_9207(), IntegerArgumentType.getInteger(ctx, "seconds")))
                                .then(class_2170.method_9244("player", StringArgumentType.word()).requires(ModCommands::isOp)
                                        .executes(ctx -> survivalOn(ctx.getSource(), onlinePlayer(ctx), IntegerArgumentType.getInteger(ctx, "seconds")))))));
    }

    /**
     * Online targets are found by name first so that they can be notified at once. Otherwise
     * resolveUuid falls back to the profile cache, and a name never seen by the server fails here.
     */
    private static int appoint(class_2168 src, String name) {
        MinecraftServer server = src.method_9211();
        String admin = src.method_9214();
        class_3222 target = server.method_3760().method_14566(name);
        UUID id = target != null ? target.method_5667() : resolveUuid(server, name);
        if (id == null) return fail(src, "Игрок " + name + " не найден.");
        // A duplicate appointment is rejected before add, so no second invite notification is
        // sent.
        if (BuilderRoleManager.isBuilder(id)) return fail(src, name + " уже строитель.");

        BuilderRoleManager.add(id);
        if (target != null) {
            NotificationManager.sendImmediateNotification(target, NotificationManager.NotificationType.ONLINE_INVITE, admin);
        } else {
            // Оффлайн: приглашение покажется при следующем входе
            NotificationManager.addNotification(id, NotificationManager.NotificationType.INVITE, admin);
        }
        // The result is sent after the role is stored, so a failure in a notification call would
        // leave the role granted without the success message.
        return ok(src, "§a" + name + " назначен строителем.");
    }

    /**
     * Mirrors appoint, but an unknown name and a player who is not a builder share the same
     * failure message.
     */
    private static int dismiss(class_2168 src, String name) {
        MinecraftServer server = src.method_9211();
        String admin = src.method_9214();
        class_3222 target = server.method_3760().method_14566(name);
        UUID id = target != null ? target.method_5667() : resolveUuid(server, name);
        // A null id is checked first, so isBuilder is never called with null.
        if (id == null || !BuilderRoleManager.isBuilder(id)) return fail(src, name + " не строитель.");

        BuilderRoleManager.remove(id);
        if (target != null) {
            // The online branch returns here, so WipeQueue.add and the name-based fire notice run
            // only for offline players.
            NotificationManager.sendImmediateNotification(target, NotificationManager.NotificationType.ONLINE_FIRE, admin);
            return ok(src, "§e" + name + " снят с должности строителя.");
        }
        // Оффлайн: уведомления при входе и очистка инвентаря (ServerPlayerEntityMixin)
        NotificationManager.addNotification(id, NotificationManager.NotificationType.FIRE, admin);
        // The offline path records the dismissal in three places: a UUID-keyed notification, a
        // name-keyed notice through FireHelpers, and the wipe queue that clears the inventory at
        // next login.
        FireHelpers.addFireNoticeByName(server, name, admin);
        WipeQueue.add(id);
        return ok(src, "§e" + name + " снят с должности строителя (оффлайн: инвентарь очистится при входе).");
    }

    private static int listBuilders(class_2168 src) {
        MinecraftServer server = src.method_9211();
        List<String> names = new ArrayList<>();
        // nameOf falls back to the UUID string for a player who is neither online nor in the
        // profile cache, so such entries sort among the names by that string.
        for (UUID id : BuilderRoleManager.getAll()) names.add(nameOf(server, id));
        if (names.isEmpty()) return ok(src, "Строителей нет.");
        // The sort ignores case, so "alex" and "Bob" list as alex, Bob and not in raw code-point
        // order.
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return ok(src, "Строители (" + names.size() + "): " + String.join(", ", names));
    }

    /**
     * A null target means onlinePlayer has already reported the error, so returning 0 here avoids
     * a second message.
     */
    private static int survivalOn(class_2168 src, class_3222 target, int seconds) {
        if (target == null) return 0;
        String name = target.method_5477().getString();
        // The command checks the target's role again because an op may name any online player, and
        // the grant is only for builders.
        if (!BuilderRoleManager.isBuilder(target.method_5667())) return fail(src, name + " не строитель.");
        // Маска живёт только пока действует допуск и строитель в зоне (ServerPlayerEntityMixin)
        SurvivalOverrideManager.grant(target.method_51469(), target.method_5667(), seconds);
        BuilderMask.enable(target.method_5667());
        return ok(src, "§a" + name + ": режим выживания в зоне строителей на " + seconds + " сек.");
    }

    /**
     * Unlike survivalOn, this does not check the builder role: it clears any grant and disables
     * the mask for whatever player is given.
     */
    private static int survivalOff(class_2168 src, class_3222 target) {
        if (target == null) return 0;
        SurvivalOverrideManager.clear(target.method_5667());
        BuilderMask.disable(target.method_5667());
        return ok(src, "§a" + target.method_5477().getString() + ": режим выживания снят.");
    }

    // ====== Техработы ======

    private static void registerMaintenance(CommandDispatcher<class_2168> dispatcher) {
        // The resulting tree is maintenance run <seconds> <kickAll> <kind> <reason>, for example
        // "maintenance run 30 true homes disk swap". Here seconds may be 0, while the window and
        // countdown commands require at least 1.
        LiteralArgumentBuilder<class_2168> run = class_2170.method_9247("run");
        // This list of kind builders is used only for maintenance, because each builder gets a
        // reason child below. registerBackup asks for a fresh list so that its kinds execute
        // without a reason argument.
        List<LiteralArgumentBuilder<class_2168>> kinds = backupKindNodes();
        for (LiteralArgumentBuilder<class_2168> kind : kinds) {
            // The literal is copied into a local so that the lambda captures a fixed kind string
            // for each branch.
            String k = kind.getLiteral();
            kind.then(class_2170.method_9244("reason", StringArgumentType.greedyString())
                    .executes(ctx -> runMaintenance(ctx, k)));
        }

        // One kickAll argument node takes every kind as a child, so the boolean always comes
        // before the kind on the command line.
        var kickAll = class_2170.method_9244("kickAll", BoolArgumentType.bool());
        for (LiteralArgumentBuilder<class_2168> kind : kinds) kickAll.then(kind);

        dispatcher.register(class_2170.method_9247("maintenance").requires(ModCommands::isOp)
                .then(class_2170.method_9247("window")
                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                .then(class_2170.method_9244("reason", StringArgumentType.greedyString())
                                        .executes(ctx -> openWindow(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "seconds"),
                                                StringArgumentType.getString(ctx, "reason"))))))
                // Отсчёт; с "window" по его окончании открывается окно техработ
                .then(class_2170.method_9247("countdown")
                        .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1))
                                .executes(ctx -> countdown(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "seconds"), 0, null))
                                .then(class_2170.method_9247("window")
                                        .then(class_2170.method_9244("windowSeconds", IntegerArgumentType.integer(1))
                                                .then(class_2170.method_9244("reason", StringArgumentType.greedyString())
                                                        .executes(ctx -> countdown(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "seconds"),
                                                                IntegerArgumentType.getInteger(ctx, "windowSeconds"),
                                                                StringArgumentType.getString(ctx, "reason"))))))))
                // Бэкап под закрытым входом: отсчёт, кик (если kickAll), бэкап, вход снова открыт
                .then(run.then(class_2170.method_9244("seconds", IntegerArgumentType.integer(0)).then(kickAll))));
    }

    private static int openWindow(class_2168 src, int seconds, String reason) {
        MaintenanceWindow.open(src.method_9211(), seconds, reason);
        return ok(src, "§aОкно техработ открыто на " + seconds + " сек.");
    }

    /**
     * windowSeconds is used only when reason is non-null. The plain countdown form passes 0 and
     * null, so no window opens when it ends.
     */
    private static int countdown(class_2168 src, int seconds, int windowSeconds, String reason) {
        // Only one countdown runs at a time; a second request fails without touching the running
        // one.
        if (CountdownTask.isRunning()) return fail(src, "Отсчёт уже идёт.");
        MinecraftServer server = src.method_9211();
        // The lambda keeps server, windowSeconds and reason until the countdown ends, and
        // CountdownTask runs it then.
        Runnable then = reason == null ? null : () -> MaintenanceWindow.open(server, windowSeconds, reason);
        CountdownTask.start(server, seconds, then);
        return ok(src, "§aОтсчёт запущен: " + seconds + " сек.");
    }

    /**
     * All three arguments exist on every path that reaches here, because the reason node is the
     * only one in the run tree with executes.
     */
    private static int runMaintenance(CommandContext<class_2168> ctx, String kind) {
        class_2168 src = ctx.getSource();
        int seconds = IntegerArgumentType.getInteger(ctx, "seconds");
        boolean kickAll = BoolArgumentType.getBool(ctx, "kickAll");
        String reason = StringArgumentType.getString(ctx, "reason");
        // The backup runs in the callback after the countdown, not at once. Its result message
        // goes to the source that issued the command and is sent from inside the callback, while
        // the immediate reply below only confirms the schedule.
        MaintenanceRunner.runWithCountdown(src.method_9211(), seconds, reason, kickAll, server -> {
            Path zip = runBackup(server, kind);
            src.method_9226(() -> class_2561.method_43470("§aБэкап записан: " + relToWorld(server, zip)), false);
        });
        // The reply returns before the backup runs, so it reports the schedule and not a written
        // backup.
        return ok(src, "§aТехработы (" + kind + ") через " + seconds + " сек.");
    }

    // ====== Бэкапы и восстановление ======

    private static void registerBackup(CommandDispatcher<class_2168> dispatcher) {
        // Each kind node gets executes and no children, so "backup spawn" runs immediately, unlike
        // the maintenance tree where the same names need kickAll and a reason.
        LiteralArgumentBuilder<class_2168> backup = class_2170.method_9247("backup").requires(ModCommands::isOp);
        for (LiteralArgumentBuilder<class_2168> kind : backupKindNodes()) {
            String k = kind.getLiteral();
            backup.then(kind.executes(ctx -> backupNow(ctx.getSource(), k)));
        }

        LiteralArgumentBuilder<class_2168> list = class_2170.method_9247("list");
        LiteralArgumentBuilder<class_2168> restore = class_2170.method_9247("restore");
        // list and restore share the group names, and each group matches a folder made by
        // backupDir, for example "backup restore homes <name>".
        for (String group : BACKUP_GROUPS) {
            list.then(class_2170.method_9247(group).executes(ctx -> listBackups(ctx.getSource(), group)));
            restore.then(class_2170.method_9247(group)
                    .then(class_2170.method_9244("name", StringArgumentType.word())
                            .executes(ctx -> markRestore(ctx.getSource(), group, StringArgumentType.getString(ctx, "name")))));
        }
        dispatcher.register(backup.then(list).then(restore));
    }

    /**
     * A new builder is created for each kind on every call, because Brigadier builders collect
     * children and callers attach different subtrees to them.
     */
    private static List<LiteralArgumentBuilder<class_2168>> backupKindNodes() {
        List<LiteralArgumentBuilder<class_2168>> out = new ArrayList<>();
        for (String kind : BACKUP_KINDS) out.add(class_2170.method_9247(kind));
        return out;
    }

    /**
     * Only RuntimeException is caught, so the error message comes from whatever the backup
     * utilities throw and the command returns 0.
     */
    private static int backupNow(class_2168 src, String kind) {
        try {
            Path zip = runBackup(src.method_9211(), kind);
            return ok(src, "§aБэкап записан: " + relToWorld(src.method_9211(), zip));
        } catch (RuntimeException e) {
            return fail(src, "Ошибка бэкапа: " + e.getMessage());
        }
    }

    /** Пишет бэкап вида kind в слот его группы и возвращает путь к zip. */
    private static Path runBackup(MinecraftServer server, String kind) {
        // Worked cases: "spawn_all_strict" gives homes=false, all=true and the strict branch;
        // "homes" gives homes=true and slot rotation through BackupSlots.
        boolean homes = kind.startsWith("homes");
        boolean all = kind.startsWith("spawn_all");
        Path dir = backupDir(server, homes ? "homes" : "spawn");
        if (kind.endsWith("_strict")) {
            // Префикс backupspawn_ — чтобы BackupSlots.existing показывал и строгие бэкапы
            Path zip = StrictBackupSlots.next(dir, "backupspawn_strict");
            if (homes) SpawnZoneBackupUtils.backupHomeRegionsOnlyStrict(server, zip);
            else SpawnZoneBackupUtils.backupSpawnRegionsOnlyStrict(server, all, zip);
            return zip;
        }
        // Plain backups take their file name from BackupSlots.next, which is also what existing
        // and pathOf use for listing and restore.
        Path zip = BackupSlots.next(dir);
        if (homes) SpawnZoneBackupUtils.backupHomeRegionsOnly(server, zip);
        else SpawnZoneBackupUtils.backupSpawnRegionsOnly(server, all, zip);
        return zip;
    }

    private static int listBackups(class_2168 src, String group) {
        // Lists whatever BackupSlots.existing finds in <world>/backups/<group>, which is the same
        // folder runBackup writes to.
        List<String> names = BackupSlots.existing(backupDir(src.method_9211(), group));
        if (names.isEmpty()) return ok(src, "Бэкапов (" + group + ") нет.");
        return ok(src, "Бэкапы (" + group + "): " + String.join(", ", names));
    }

    private static int markRestore(class_2168 src, String group, String name) {
        MinecraftServer server = src.method_9211();
        Path zip;
        try {
            // pathOf rejects names it cannot map to a slot with IllegalArgumentException, which
            // becomes an error reply and not a thrown command failure.
            zip = BackupSlots.pathOf(backupDir(server, group), name);
        } catch (IllegalArgumentException e) {
            return fail(src, "Неверное имя бэкапа: " + name);
        }
        // A well-formed name may still point to a slot that was never written, so the file itself
        // is checked before anything is scheduled.
        if (!Files.isRegularFile(zip)) return fail(src, "Бэкап не найден: " + zip.getFileName());
        // Путь относительно папки мира: так его читает RestorePlanner при старте
        String rel = relToWorld(server, zip);
        // Only a marker is stored; the restore itself happens at the next server start, as the
        // reply says.
        RestorePlanner.markRestore(server, rel);
        return ok(src, "§eВосстановление из " + rel + " будет выполнено при следующем запуске сервера.");
    }

    private static Path backupDir(MinecraftServer server, String group) {
        // Resolves under the folder the server returns for class_5218.field_24188; relToWorld
        // relativizes against the same folder, so the two must stay in step.
        return server.method_27050(class_5218.field_24188).resolve("backups").resolve(group);
    }

    private static String relToWorld(MinecraftServer server, Path p) {
        return server.method_27050(class_5218.field_24188).relativize(p).toString().replace('\\', '/');
    }

    // ====== Дом (клеймы) ======

    private static void registerHome(CommandDispatcher<class_2168> dispatcher) {
        // Builds home flag <name> <on> [all]; "home flag allow_fire true all" changes every owned
        // chunk in the current dimension, and without "all" only the current chunk changes.
        LiteralArgumentBuilder<class_2168> flag = class_2170.method_9247("flag");
        for (int i = 0; i < FLAG_NAMES.length; i++) {
            // The bit is copied into a local so that each lambda captures its own flag and not the
            // loop index.
            int bit = FLAG_BITS[i];
            flag.then(class_2170.method_9247(FLAG_NAMES[i])
                    .then(class_2170.method_9244("on", BoolArgumentType.bool())
                            .executes(ctx -> setFlag(ctx.getSource(), bit, BoolArgumentType.getBool(ctx, "on"), false))
                            .then(class_2170.method_9247("all")
                                    .executes(ctx -> setFlag(ctx.getSource(), bit, BoolArgumentType.getBool(ctx, "on"), true)))));
        }

        dispatcher.register(class_2170.method_9247("home")
                .then(class_2170.method_9247("claim").executes(ctx -> claim(ctx.getSource())))
                .then(class_2170.method_9247("unclaim").executes(ctx -> unclaim(ctx.getSource())))
                .then(class_2170.method_9247("add")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .then(class_2170.method_9244("perms", IntegerArgumentType.integer(1, 15))
                                        .executes(ctx -> addResident(ctx.getSource(), StringArgumentType.getString(ctx, "player"),
                                                IntegerArgumentType.getInteger(ctx, "perms"))))))
                .then(class_2170.method_9247("remove")
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(ctx -> removeResident(ctx.getSource(), StringArgumentType.getString(ctx, "player")))))
                .then(class_2170.method_9247("set").executes(ctx -> setCheckpoint(ctx.getSource())))
                .then(class_2170.method_9247("prefer")
                        .executes(ctx -> prefer(ctx.getSource(), null))
                        .then(class_2170.method_9244("owner", StringArgumentType.word())
                                .executes(ctx -> prefer(ctx.getSource(), StringArgumentType.getString(ctx, "owner")))))
                .then(class_2170.method_9247("flags").executes(ctx -> showFlags(ctx.getSource())))
                .then(flag));
    }

    /**
     * Claims are keyed by the world's method_27983 plus the chunk holding the player's block
     * position, so the same chunk coordinates in another dimension are a separate claim.
     */
    private static int claim(class_2168 src) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        class_3218 w = p.method_51469();
        ClaimsState st = ClaimsState.get(w);
        class_1923 chunk = new class_1923(p.method_24515());
        Claim c = st.get(w.method_27983(), chunk);
        // An existing claim is never overwritten, whether it belongs to the player or to someone
        // else; only the message differs.
        if (c != null) return fail(src, c.isOwner(p.method_5667()) ? "Этот чанк уже ваш." : "Этот чанк уже занят.");
        st.put(w.method_27983(), chunk, new Claim(p.method_5667()));
        return ok(src, "§aЧанк " + chunk.field_9181 + ", " + chunk.field_9180 + " теперь ваш дом.");
    }

    private static int unclaim(class_2168 src) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        class_3218 w = p.method_51469();
        ClaimsState st = ClaimsState.get(w);
        class_1923 chunk = new class_1923(p.method_24515());
        Claim c = st.get(w.method_27983(), chunk);
        if (c == null) return fail(src, "Здесь нет дома.");
        // An op can free someone else's chunk; the owner test runs first, so an owner's request
        // never depends on op level.
        if (!c.isOwner(p.method_5667()) && !isOp(src)) return fail(src, "Это не ваш дом.");
        st.remove(w.method_27983(), chunk);
        // Точка дома на этом чанке больше не в доме
        if (c.owner != null && st.isCheckpointOnChunk(c.owner, w.method_27983(), chunk)) st.clearCheckpoint(c.owner);
        return ok(src, "§eЧанк " + chunk.field_9181 + ", " + chunk.field_9180 + " освобождён.");
    }

    /** Жилец получает права perms (биты HousePerm) во всех чанках владельца. */
    private static int addResident(class_2168 src, String name, int perms) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        UUID me = p.method_5667();
        UUID id = resolveUuid(src.method_9211(), name);
        if (id == null) return fail(src, "Игрок " + name + " не найден.");
        if (id.equals(me)) return fail(src, "Вы и так владелец.");
        ClaimsState st = ClaimsState.get(p.method_51469());
        int n = 0;
        // Every claim in the state owned by the caller gets the same perms value, replacing any
        // earlier value for that resident, and n counts how many claims changed.
        for (Claim c : st.all().values()) {
            if (c.isOwner(me)) { c.perms.put(id, perms); n++; }
        }
        // When n is 0 nothing was changed, so returning before the mark-dirty call leaves the
        // state untouched.
        if (n == 0) return fail(src, "У вас нет дома.");
        // all() не помечает состояние изменённым
        st.method_80();
        return ok(src, "§a" + name + " теперь живёт у вас (" + permsText(perms) + "), чанков: " + n + ".");
    }

    private static int removeResident(class_2168 src, String name) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        UUID me = p.method_5667();
        UUID id = resolveUuid(src.method_9211(), name);
        if (id == null) return fail(src, "Игрок " + name + " не найден.");
        ClaimsState st = ClaimsState.get(p.method_51469());
        int n = 0;
        for (Claim c : st.all().values()) {
            // perms.remove returns the old value, so n counts only claims where the player really
            // was a resident; claims without that player do not count.
            if (c.isOwner(me) && c.perms.remove(id) != null) n++;
        }
        if (n == 0) return fail(src, name + " не живёт в вашем доме.");
        st.method_80();
        // Ваш дом больше не может быть его выбранным домом
        if (me.equals(st.getPreferredHomeOwner(id))) st.clearPreferredFor(id);
        return ok(src, "§e" + name + " больше не живёт у вас.");
    }

    private static int setCheckpoint(class_2168 src) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        class_3218 w = p.method_51469();
        ClaimsState st = ClaimsState.get(w);
        // getAt takes the world and block position; only the chunk's owner may set the point, even
        // an op may not set it in another player's home.
        Claim c = st.getAt(w, p.method_24515());
        if (c == null || !c.isOwner(p.method_5667())) return fail(src, "Точку дома можно поставить только в своём доме.");
        st.setCheckpoint(p.method_5667(), w.method_27983(), p.method_24515());
        return ok(src, "§aТочка дома установлена.");
    }

    /** owner == null или сам игрок: снова свой дом. Иначе нужен дом, где игрок жилец. */
    private static int prefer(class_2168 src, String ownerName) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        UUID me = p.method_5667();
        ClaimsState st = ClaimsState.get(p.method_51469());
        UUID owner = ownerName == null ? me : resolveUuid(src.method_9211(), ownerName);
        if (owner == null) return fail(src, "Игрок " + ownerName + " не найден.");
        if (owner.equals(me)) {
            st.clearPreferredFor(me);
            return ok(src, "§aДля респавна выбран ваш собственный дом.");
        }
        boolean resident = false;
        // Being a resident of any one chunk of that owner is enough; the loop stops at the first
        // match.
        for (Claim c : st.all().values()) {
            if (c.isOwner(owner) && c.isResident(me)) { resident = true; break; }
        }
        if (!resident) return fail(src, "Вы не живёте в доме игрока " + ownerName + ".");
        st.setPreferredHomeOwner(me, owner);
        return ok(src, "§aДля респавна выбран дом игрока " + ownerName + ".");
    }

    private static int showFlags(class_2168 src) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        class_3218 w = p.method_51469();
        // The check comes first so that flagsPrettyEffective is only called for a position inside
        // a claim.
        if (!ClaimFlagsService.isInsideClaim(w, p.method_24515())) return fail(src, "Здесь нет дома.");
        return ok(src, ClaimFlagsService.flagsPrettyEffective(w, p.method_24515()));
    }

    /** all: все чанки игрока в этом измерении, иначе текущий чанк (владелец или OP). */
    private static int setFlag(class_2168 src, int bit, boolean on, boolean all) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        class_3218 w = p.method_51469();
        if (all) {
            // setFlagForOwner returns how many chunks it changed, and 0 is read as the player
            // owning no home in this dimension.
            int n = ClaimFlagsService.setFlagForOwner(w, p.method_5667(), bit, on);
            if (n == 0) return fail(src, "У вас нет дома в этом измерении.");
            return ok(src, "§aФлаг изменён в чанках: " + n + ".");
        }
        Claim c = ClaimsState.get(w).getAt(w, p.method_24515());
        if (c == null) return fail(src, "Здесь нет дома.");
        // Ops may change flags on any claimed chunk; non-owners without op level are refused.
        if (!c.isOwner(p.method_5667()) && !isOp(src)) return fail(src, "Это не ваш дом.");
        ClaimFlagsService.setFlagForChunk(w, new class_1923(p.method_24515()), bit, on);
        // The reply shows the effective flags after the change, not just the bit that was set.
        return ok(src, ClaimFlagsService.flagsPrettyEffective(w, p.method_24515()));
    }

    /**
     * Labels are added in a fixed order, destroy, place, liquid, manage, for each bit that
     * HousePerm.has finds in perms, and any other bits add nothing.
     */
    private static String permsText(int perms) {
        List<String> out = new ArrayList<>();
        if (HousePerm.has(perms, HousePerm.DESTROY)) out.add("ломать");
        if (HousePerm.has(perms, HousePerm.PLACE)) out.add("ставить");
        if (HousePerm.has(perms, HousePerm.LIQUID)) out.add("вёдра");
        if (HousePerm.has(perms, HousePerm.MANAGE)) out.add("управлять");
        return String.join(", ", out);
    }

    // ====== Спавн, шалаш, лаги, деньги, волк ======

    private static void registerMisc(CommandDispatcher<class_2168> dispatcher) {
        // spawn has no requires clause, so any source may run it, but teleportSpawn calls
        // method_9207 and fails with a syntax exception when that yields no player.
        dispatcher.register(class_2170.method_9247("spawn").executes(ctx -> teleportSpawn(ctx.getSource())));

        dispatcher.register(class_2170.method_9247("sukkah").requires(ModCommands::isOp)
                .then(class_2170.method_9244("family", StringArgumentType.greedyString())
                        .executes(ctx -> sukkah(ctx.getSource(), StringArgumentType.getString(ctx, "family")))));

        dispatcher.register(class_2170.method_9247("lag").requires(ModCommands::isOp)
                .executes(ctx -> showThreshold(ctx.getSource()))
                .then(class_2170.method_9247("threshold")
                        .executes(ctx -> showThreshold(ctx.getSource()))
                        .then(class_2170.method_9244("ms", IntegerArgumentType.integer())
                                .executes(ctx -> {
                                    // The new value is read back through showThreshold, so the
                                    // reply shows whatever LagTracker actually stores.
                                    LagTracker.setThreshold(IntegerArgumentType.getInteger(ctx, "ms"));
                                    return showThreshold(ctx.getSource());
                                })))
                .then(class_2170.method_9247("last").executes(ctx -> lastLags(ctx.getSource()))));

        // Plain "money" shows the caller's own balance; show, set and give each need op level and
        // an online target.
        dispatcher.register(class_2170.method_9247("money")
                .executes(ctx -> showMoney(ctx.getSource(), ctx.getSource().method_9207()))
                .then(class_2170.method_9247("show").requires(ModCommands::isOp)
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(ctx -> showMoney(ctx.getSource(), onlinePlayer(ctx)))))
                .then(class_2170.method_9247("set").requires(ModCommands::isOp)
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                        .executes(ctx -> {
                                            class_3222 t = onlinePlayer(ctx);
                                            if (t == null) return 0;
                                            // set writes the balance without calling ensure first,
                                            // unlike give, and amount may be 0.
                                            MoneyManager.set(t, IntegerArgumentType.getInteger(ctx, "amount"));
                                            return showMoney(ctx.getSource(), t);
                                        }))))
                .then(class_2170.method_9247("give").requires(ModCommands::isOp)
                        .then(class_2170.method_9244("player", StringArgumentType.word())
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                        .executes(ctx -> {
                                            class_3222 t = onlinePlayer(ctx);
                                            if (t == null) return 0;
                                            // ensure is called before add so that the balance
                                            // exists before it is increased; give requires an
                                            // amount of at least 1.
                                            MoneyManager.ensure(t);
                                            MoneyManager.add(t, IntegerArgumentType.getInteger(ctx, "amount"));
                                            return showMoney(ctx.getSource(), t);
                                        })))));

        // Tree: bigwolf <player> level <level≥1> <exp≥0>, or bigwolf <player> golden <bool>; both
        // need the owner online.
        dispatcher.register(class_2170.method_9247("bigwolf").requires(ModCommands::isOp)
                .then(class_2170.method_9244("player", StringArgumentType.word())
                        .then(class_2170.method_9247("level")
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1))
                                        .then(class_2170.method_9244("exp", IntegerArgumentType.integer(0))
                                                .executes(ctx -> wolfLevel(ctx.getSource(), onlinePlayer(ctx),
                                                        IntegerArgumentType.getInteger(ctx, "level"), IntegerArgumentType.getInteger(ctx, "exp"))))))
                        .then(class_2170.method_9247("golden")
                                .then(class_2170.method_9244("golden", BoolArgumentType.bool())
                                        .executes(ctx -> wolfGolden(ctx.getSource(), onlinePlayer(ctx), BoolArgumentType.getBool(ctx, "golden")))))));
    }

    /** Как при восстановлении после входа: эффект + стартовая позиция; движение или урон отменяют. */
    private static int teleportSpawn(class_2168 src) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        // A second request while the effect is still active is refused, so the waiter entry below
        // is never replaced halfway through.
        if (p.method_6059(ModEffects.TELEPORT_SPAWN)) return fail(src, "Телепортация уже идёт.");
        p.method_6092(new class_1293(ModEffects.TELEPORT_SPAWN, SPAWN_TELEPORT_TICKS, 0, false, false, true));
        // The start position is stored under the player's UUID so that the waiter check can
        // compare later positions with it.
        TeleportWaiters.TELEPORT_WAITERS.put(p.method_5667(), p.method_19538());
        // Integer division: 100 / 20 = 5 here, and a tick count that is not a multiple of 20, such
        // as 110, would still show 5.
        return ok(src, "§eТелепортация на спавн через " + SPAWN_TELEPORT_TICKS / 20 + " сек. Не двигайтесь!");
    }

    /** Шалаш 12x12 от позиции игрока, ворота в сторону его взгляда. */
    private static int sukkah(class_2168 src, String family) throws CommandSyntaxException {
        class_3222 p = src.method_9207();
        // The building takes the player's world, block position, method_5735 and the family text
        // as given; the greedy argument lets the family name contain spaces.
        ModEventsSukkot.spawnSukkah12(p.method_51469(), p.method_24515(), p.method_5735(), family);
        return ok(src, "§aШалаш построен (" + family + ").");
    }

    private static int showThreshold(class_2168 src) {
        return ok(src, "Порог лагов чанка: " + LagTracker.getThreshold() + " мс.");
    }

    private static int lastLags(class_2168 src) {
        List<String> lags = LagTracker.getLastLags();
        if (lags.isEmpty()) return ok(src, "Лагов не было.");
        // Each stored entry is sent as its own feedback line, and the command result is the number
        // of lines instead of 1.
        for (String lag : lags) ok(src, lag);
        return lags.size();
    }

    private static int showMoney(class_2168 src, class_3222 target) {
        // A null target comes from onlinePlayer, which has already sent the error.
        if (target == null) return 0;
        // ensure runs before get so that a player with no stored balance still gets a value shown.
        MoneyManager.ensure(target);
        return ok(src, "Баланс " + target.method_5477().getString() + ": " + MoneyManager.get(target) + " Gold");
    }

    /** Волк игрока ищется как в ServerPlayerEntityMixin: по WolfPersistentMemory в текущем мире игрока. */
    private static BigWolfPet wolfOf(class_3222 owner) {
        // With no remembered wolf id there is nothing to look up, and callers report "not found".
        UUID wolfId = WolfPersistentMemory.get(owner.method_5667());
        if (wolfId == null) return null;
        // The lookup searches only the owner's current world, so a wolf in another dimension is
        // not found.
        class_1297 e = owner.method_51469().method_14190(wolfId);
        // An entity with this id that is not a BigWolfPet, or one for which method_31481 is true,
        // counts as no wolf.
        return e instanceof BigWolfPet wolf && !wolf.method_31481() ? wolf : null;
    }

    private static int wolfLevel(class_2168 src, class_3222 owner, int level, int exp) {
        if (owner == null) return 0;
        BigWolfPet wolf = wolfOf(owner);
        if (wolf == null) return fail(src, "Волк игрока " + owner.method_5477().getString() + " не найден.");
        // The reply reads level and exp back from the wolf, so it shows the values the wolf kept
        // after adminSetLevelAndExp.
        wolf.adminSetLevelAndExp(level, exp);
        return ok(src, "§aВолк игрока " + owner.method_5477().getString() + ": уровень " + wolf.getLevel() + ", опыт " + wolf.getExp() + ".");
    }

    private static int wolfGolden(class_2168 src, class_3222 owner, boolean golden) {
        if (owner == null) return 0;
        BigWolfPet wolf = wolfOf(owner);
        if (wolf == null) return fail(src, "Волк игрока " + owner.method_5477().getString() + " не найден.");
        wolf.setGolden(golden);
        return ok(src, "§aВолк игрока " + owner.method_5477().getString() + (golden ? " теперь золотой." : " больше не золотой."));
    }

    // ====== Общее ======

    private static boolean isOp(class_2168 src) {
        // Level 2 is used both as a requires predicate and in the inline owner-or-op checks of the
        // home commands.
        return src.method_9259(2);
    }

    private static boolean isBuilderSource(class_2168 src) {
        // method_44023 can give null for a source that is not a player, as the null check shows,
        // so such sources reach builder commands only through isOp.
        class_3222 p = src.method_44023();
        return p != null && BuilderRoleManager.isBuilder(p.method_5667());
    }

    /** Игрок в сети из аргумента "player"; null — ошибка уже отправлена. */
    private static class_3222 onlinePlayer(CommandContext<class_2168> ctx) {
        String name = StringArgumentType.getString(ctx, "player");
        class_3222 p = ctx.getSource().method_9211().method_3760().method_14566(name);
        // The error is sent here, so each caller just returns 0 on null without a second message.
        if (p == null) fail(ctx.getSource(), "Игрок " + name + " не в сети.");
        return p;
    }

    /** Сначала игроки в сети, потом кэш профилей — как FireHelpers. */
    private static UUID resolveUuid(MinecraftServer server, String name) {
        class_3222 online = server.method_3760().method_14566(name);
        if (online != null) return online.method_5667();
        // Names known only from the profile cache resolve to that profile's id; a name in neither
        // place returns null, which callers turn into "not found".
        return server.method_3793().method_14515(name).map(GameProfile::getId).orElse(null);
    }

    private static String nameOf(MinecraftServer server, UUID id) {
        // The online list is checked first so that the current name is shown even when the profile
        // cache has an older one.
        class_3222 online = server.method_3760().method_14602(id);
        if (online != null) return online.method_5477().getString();
        return server.method_3793().method_14512(id).map(GameProfile::getName).orElse(id.toString());
    }

    /**
     * Every success path returns Command.SINGLE_SUCCESS, which is 1, so Brigadier counts the
     * command as having run once.
     */
    private static int ok(class_2168 src, String msg) {
        src.method_9226(() -> class_2561.method_43470(msg), false);
        return Command.SINGLE_SUCCESS;
    }

    /**
     * Errors return 0, so a failed command reports no success to anything that reads the result.
     */
    private static int fail(class_2168 src, String msg) {
        src.method_9213(class_2561.method_43470(msg));
        return 0;
    }
}
