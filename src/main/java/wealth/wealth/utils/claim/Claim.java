/*
 * Holds one claim's owner and a map of per-player permission bits, which can() tests through
 * HousePerm.has.
 */
package wealth.wealth.utils.claim;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Claim {
    public UUID owner;
    public Map<UUID, Integer> perms = new HashMap<>();

    public Claim() {}
    public Claim(UUID owner) { this.owner = owner; }

    public boolean isOwner(UUID who) {
        return owner != null && owner.equals(who);
    }

    public boolean isResident(UUID who) {
        return isOwner(who) || perms.containsKey(who);
    }

    /**
     * The owner gets 15, the four lowest bits set; anyone without an entry gets 0, though a stored
     * 0 still counts for isResident.
     */
    public int getPerms(UUID who) {
        // владелец имеет все права (биты 1..8)
        return isOwner(who) ? 15
                : perms.getOrDefault(who, 0);
    }

    public boolean can(UUID who, int need) {
        return HousePerm.has(getPerms(who), need);
    }
}
