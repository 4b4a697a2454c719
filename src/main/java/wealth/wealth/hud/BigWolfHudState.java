package wealth.wealth.hud;

/**
 * Names three display states, idle, hurt and heal, for a wolf HUD.
 */
public enum BigWolfHudState {
    IDLE,
    HURT,
    HEAL,
}
