/*
 * Immutable pair of a player name and kill count, one leaderboard row for TopEventScreen.
 */
package wealth.wealth.gui;

public class PlayerStats {
    private final String playerName;
    private final int killCount;

    public PlayerStats(String playerName, int killCount) {
        this.playerName = playerName;
        this.killCount = killCount;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getKillCount() {
        return killCount;
    }
}
