/*
 * Registers, for each of five fixed items, two float-valued providers keyed by wealth:halloween
 * and wealth:newyear. Each yields 1.0 while DateUtils reports its date period and 0.0 otherwise.
 * Nothing is registered until registerAll is called.
 */
package wealth.wealth.utils;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5272;

public final class ItemsPredicateProvider {
    private static final class_2960 HALLOWEEN_PREDICATE =
            class_2960.method_60655("wealth", "halloween");
    private static final class_2960 NEWYEAR_PREDICATE =
            class_2960.method_60655("wealth", "newyear");

    public static void registerAll() {
        // выбери здесь все предметы, для которых хочешь такое поведение
        class_1792[] items = {
                class_1802.field_8550,
                class_1802.field_8705,
                class_1802.field_8187,
                class_1802.field_8103,
                class_1802.field_27876,
        };
        for (class_1792 item : items) {
            register(item);
        }
    }

    /**
     * Each lambda ignores the stack, world, entity and seed arguments and reruns the date check on
     * every call, so the value flips when a period starts or ends without registering again.
     */
    private static void register(class_1792 item) {
        // Хеллоуин
        class_5272.method_27879(
                item,
                HALLOWEEN_PREDICATE,
                (stack, world, entity, seed) ->
                        DateUtils.isHalloweenPeriod() ? 1.0F : 0.0F
        );
        // Новый год
        class_5272.method_27879(
                item,
                NEWYEAR_PREDICATE,
                (stack, world, entity, seed) ->
                        DateUtils.isNewYearPeriod() ? 1.0F : 0.0F
        );
    }
}
