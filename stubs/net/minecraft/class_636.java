// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the client's slot clicks, recorded in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    private final class_310 client;
    // Stand-in hook: every click sent through method_2906, in order (there is no server connection to send them to).
    public final List<Click> clicks = new ArrayList<>();

    public class_636(class_310 client) {
        this.client = client;
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        this.clicks.add(new Click(syncId, slotId, button, actionType, player));
    }

    public record Click(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
    }
}
