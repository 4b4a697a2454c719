/*
 * A UUID counts as an active builder only when BuilderRoleManager lists it and BuilderMask does
 * not mask it.
 */
package wealth.roles;

import java.util.UUID;

public final class BuilderRoles {
    public static boolean isBuilderActive(UUID u) {
        return BuilderRoleManager.isBuilder(u) && !BuilderMask.isMasked(u);
    }
}
