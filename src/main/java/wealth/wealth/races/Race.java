package wealth.wealth.races;

/**
 * The player races. Saves store a race by its name and RaceSyncPayload carries its ordinal, so
 * renaming or reordering the constants changes how older saves and other builds read them.
 */
public enum Race {
    HUMAN,
    ELF,
    AMPHIBIAN
}
