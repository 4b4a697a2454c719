/*
 * Declares an empty class with no fields or methods.
 */
package wealth.wealth.utils;

public class SpawnMechanicBlocker {
}
