/*
 * Mob type with fixed base attributes, goal entries and a death hook that drops candy.
 * createAmphibiaAttributes supplies the attribute builder for the type, method_5959 fills
 * field_6201 with five goals at priorities 0 to 4 and field_6185 with one class_1399 entry, and
 * method_6078 runs the inherited death handling before spawning the drops. The random generator is
 * static, so every instance draws from the one shared sequence.
 */
package wealth.wealth.entity;

import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import wealth.wealth.item.ModItems;

public class AmphibiaEntity extends class_1314 {

    private static final Random random = new Random();

    public AmphibiaEntity(final class_1299<? extends class_1314> entityType, final class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createAmphibiaAttributes() {
        // Chains 100.0, 15.0, 0.25 and 50.0 onto the four keys of the class_1308 base builder.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 50.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(2, new class_1394(this, 0.8));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(0, new class_1399(this));
    }
    @Override
    public void method_6078(final class_1282 damageSource) {
        super.method_6078(damageSource);
        // Drops spawn only when field_9236 is false and the world is a class_3218, whose
        // method_8649 adds the item entities.
        if(!this.method_37908().field_9236) {
            if(this.method_37908() instanceof class_3218 serverWorld) {
                if(damageSource.method_5529() instanceof class_1657) {
                    // nextInt(4) yields 0 to 3 inclusive, so a kill whose method_5529 is a
                    // class_1657 spawns zero to three single-item CANDY entities at the mob's
                    // position.
                    int amount = random.nextInt(4);

                    for(int i = 0; i < amount; i++) {
                        // A new class_1799 per pass keeps the spawned entities from sharing one
                        // stack.
                        class_1799 candyStack = new class_1799(ModItems.CANDY);
                        class_1542 candyEntity = new class_1542(serverWorld, method_23317(), method_23318(), method_23321(), candyStack);
                        serverWorld.method_8649(candyEntity);
                    }
                }
            }
        }
    }}
