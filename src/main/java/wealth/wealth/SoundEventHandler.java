/*
 * Adds a listener to the client's sound manager. For each sound whose category is
 * class_3419.field_15248 or field_15251, it looks up the sound's id in class_7923.field_41172 and
 * passes world, position, event, category and player to SoundHandler.handleSound. It uses Fabric's
 * client event API, so it belongs on the client side.
 */
package wealth.wealth;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1145;
import net.minecraft.class_1146;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class SoundEventHandler {
    public static void registerSoundHandler() {
        // client and soundManager are captured once, but the listener reads client.field_1687 and
        // field_1724 on every sound, so it sees their current values.
        class_310 client = class_310.method_1551();
        class_1144 soundManager = client.method_1483();

        soundManager.method_4878(new class_1145() {
            @Override
            public void method_4884(class_1113 soundInstance, class_1146 soundSet, float range) {
                if (soundInstance.method_4774() == class_3419.field_15248 ||
                        soundInstance.method_4774() == class_3419.field_15251) {
                    // The coordinates come from method_4784, method_4779 and method_4778, passed
                    // to class_243 in that order.
                    class_243 pos = new class_243(
                            soundInstance.method_4784(),
                            soundInstance.method_4779(),
                            soundInstance.method_4778()
                    );

                    class_2960 id = soundInstance.method_4775();
                    class_3414 soundEvent = class_7923.field_41172.method_10223(id);
                    // A null lookup skips the sound, so ids missing from the registry never reach
                    // SoundHandler.
                    if (soundEvent != null) {
                        SoundHandler.handleSound(
                                client.field_1687,
                                pos,
                                soundEvent,
                                soundInstance.method_4774(),
                                client.field_1724
                        );
                    }
                }
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(clientTick -> {
        });
    }
}
