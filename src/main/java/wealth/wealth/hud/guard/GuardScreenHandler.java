/*
 * A menu with no slots that carries one guard's entity id and three setting flags, taken from the
 * data it was opened with. The screen reads the starting flags from the getters and the entity id
 * for its packets.
 */
package wealth.wealth.hud.guard;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

import wealth.wealth.Wealth;

public class GuardScreenHandler extends class_1703{

    public static final class_3917<GuardScreenHandler> TYPE = Wealth.GUARD_SCREEN_HANDLER_TYPE;

    /**
     * Fixed for the life of the menu; both packets from the screen target this id.
     */
    private final int guardEntityId;
    private boolean peaceful;
    private boolean onlyPk;
    private boolean builders;

    public GuardScreenHandler(int syncId, class_1661 inv, GuardScreenHandlerData data) {
        super(TYPE, syncId);
        this.guardEntityId = data.entityId();
        this.peaceful = data.peaceful();
        this.onlyPk = data.onlyPk();
        this.builders = data.builders();
    }

    public int getGuardEntityId(){
        return guardEntityId;
    }

    public boolean getInitialPeaceful(){
        return this.peaceful;
    }

    public boolean getInitialOnlyPk(){
        return this.onlyPk;
    }

    public boolean getInitialBuilders(){
        return this.builders;
    }

    public void setPeaceful(boolean value){
        this.peaceful = value;
    }

    public void setOnlyPk(boolean value){
        this.onlyPk = value;
    }

    public void setBuilders(boolean value){
        this.builders = value;
    }

    @Override
    public boolean method_7597(class_1657 player){
        // The menu is never closed by this check, whatever the player's position.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot){
        // With no slots there is nothing to move, so every quick move returns the empty stack.
        return class_1799.field_8037;
    }
}
