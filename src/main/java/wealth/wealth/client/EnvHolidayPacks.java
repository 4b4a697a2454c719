package wealth.wealth.client;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3283;

import wealth.wealth.utils.DateUtils;

/**
 * Registers the date-driven holiday resource packs and keeps them switched on or off. Every PACKS
 * entry is registered at startup and then managed by updateEnabledPacksSafe.
 */
public final class EnvHolidayPacks implements ClientModInitializer {
    private static final String MODID = "wealth";

    /* ================= ПАКИ ================= */
    private record HolidayPack(class_2960 id, String title, BooleanSupplier active) {}
    /**
     * To add a pack, add an entry here. Ids in the "wealth" namespace are used both for
     * registration and for matching entries in the enabled list.
     */
    private static final List<HolidayPack> PACKS = List.of(
            new HolidayPack(
                    class_2960.method_60655(MODID, "halloween"),
                    "Wealth • Halloween Environment",
                    DateUtils::isHalloweenPeriod
            ),
            new HolidayPack(
                    class_2960.method_60655(MODID, "newyear"),
                    "Wealth • New Year Environment",
                    DateUtils::isNewYearPeriod
            )
            // добавляй сюда другие паки по аналогии
    );

    /* как часто перепроверять и переключать паки (в тиках) */
    private static int tick = 0;
    /**
     * 20 * 30 = 600 client ticks between checks. A date change can take up to one interval to take
     * effect.
     */
    private static final int CHECK_EVERY_TICKS = 20 * 30; // 30 секунд

    @Override
    public void onInitializeClient() {
        // 1) Регистрируем встроенные паки (видны в UI, включаются/выключаются)
        ModContainer container = FabricLoader.getInstance()
                .getModContainer(MODID)
                .orElseThrow();

        for (HolidayPack p : PACKS) {
            ResourceManagerHelper.registerBuiltinResourcePack(
                    p.id(), container, class_2561.method_43470(p.title()), ResourcePackActivationType.NORMAL
            );
        }

        // 2) При старте — применить нужное состояние
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> updateEnabledPacksSafe());

        // 3) Периодически переключать паки по датам
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (++tick >= CHECK_EVERY_TICKS) {
                tick = 0;
                updateEnabledPacksSafe();
            }
        });
    }

    /* ============== ВНУТРЕННЕЕ ============== */

    private static void updateEnabledPacksSafe() {
        final class_310 mc = class_310.method_1551();
        // If any of these is still null, nothing happens; the next attempt comes on the next
        // 600-tick cycle.
        if (mc == null || mc.method_1520() == null || mc.method_1478() == null) return;

        final class_3283 rpm = mc.method_1520();
        // This must stay before method_29210 is read below, because the comparison works on
        // whatever state this call leaves.
        rpm.method_14445();

        // Цель: включить только те паки, которые актуальны сейчас
        Set<String> shouldEnable = PACKS.stream()
                .filter(p -> p.active().getAsBoolean())
                .map(p -> p.id().toString())
                .collect(Collectors.toCollection(LinkedHashSet::new));

        // Полный набор наших айдишников (чтобы точно все отключить, если актуально не сейчас)
        Set<String> ourIds = PACKS.stream()
                .map(p -> p.id().toString())
                .collect(Collectors.toCollection(LinkedHashSet::new));

        // Текущий список включённых паков
        LinkedHashSet<String> target = new LinkedHashSet<>(rpm.method_29210());

        // Сначала из активных уберём все наши (чтобы не оставить лишние)
        target.removeAll(ourIds);
        // Теперь добавим те, которые актуальны сейчас (если их нет)
        target.addAll(shouldEnable);

        // Если список стал отличаться — применяем
        if (!target.equals(new LinkedHashSet<>(rpm.method_29210()))) {
            // Removing then re-adding our ids puts the currently active ones at the end of the
            // list. The equals check is a Set comparison and ignores order, so a reorder alone
            // never triggers this apply.
            rpm.method_14447(target);
            mc.method_1521();
        }
    }
}
