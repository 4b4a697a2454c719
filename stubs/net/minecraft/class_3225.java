// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): a server player's game mode.
package net.minecraft;

public class class_3225 {
    public class_3222 field_14008;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public class_1934 method_14257() {
        return gameMode;
    }

    public boolean method_14268() {
        return gameMode == class_1934.field_9220;
    }

    /**
     * Only stores the mode here, unlike Minecraft, which also updates the player's abilities and
     * tells other players.
     */
    public boolean method_30118(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        return true;
    }
}
