package wealth.wealth.races;

/**
 * Reads and writes the race kept by each player. PlayerEntityRaceMixin implements it on every
 * player, so any player can be cast to it on either side.
 */
public interface RaceAccess {
    Race wealth$getRace();
    void wealth$setRace(Race race);
}
