package wealth.wealth;

import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod once per test run the way the launcher does, in the client environment (behind the
 * version gate), and gives tests stand-in servers and players in the test working folder.
 */
public final class Host {
    private static boolean started;

    private Host() {
    }

    public static synchronized void init() {
        if (started) return;
        started = true;
        // Files from an earlier run would make first joins look like returns.
        delete(Path.of("config"));
        delete(Path.of("servers"));
        StandInLauncher.runEntrypoints(EnvType.CLIENT);
    }

    public static MinecraftServer server(boolean dedicated) {
        init();
        try {
            Files.createDirectories(Path.of("servers"));
            MinecraftServer server = new MinecraftServer(Files.createTempDirectory(Path.of("servers"), "s"), dedicated);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class_3222 join(MinecraftServer server, String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        return server.connect(profile, new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565));
    }

    private static void delete(Path dir) {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
