/*
 * Declares a boolean flag, read through wealth$hasDoubleJumped and written through
 * wealth$setDoubleJumped.
 */
package wealth.wealth.utils;

public interface DoubleJumpAccess {
    boolean wealth$hasDoubleJumped();
    void wealth$setDoubleJumped(boolean value);
}
