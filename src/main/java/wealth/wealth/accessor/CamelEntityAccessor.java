package wealth.wealth.accessor;

import java.util.UUID;

/**
 * Owner of a summoned CamelPet, implemented by CamelEntityMixin. A null owner means the camel was
 * not summoned from the item.
 */
public interface CamelEntityAccessor {
    UUID getOwnerUuid();
    void setOwnerUuid(UUID uuid);
    void invokeUpdateSaddledFlag();
}
