/*
 * Bare class_1314 subclass whose constructor only forwards its type and world, adding no
 * behaviour.
 */
package wealth.wealth.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

public class KadishEntity extends class_1314 {
  public KadishEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
    super(entityType, world);
  }

}
