package wealth.wealth.hud;

/**
 * Names three display states, idle, hurt and heal, for a camel health HUD.
 */
public enum CamelHudState {
    IDLE,
    HURT,
    HEAL,
}
