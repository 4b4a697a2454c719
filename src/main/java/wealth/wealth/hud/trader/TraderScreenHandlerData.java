/*
 * Record bundling an entity id with three boolean flags; it holds no logic.
 */
package wealth.wealth.hud.trader;

public record TraderScreenHandlerData(int entityId,
                                      boolean peaceful,
                                      boolean onlyPk,
                                      boolean builders) {
}
