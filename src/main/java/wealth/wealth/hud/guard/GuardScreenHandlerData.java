/*
 * Values sent to the client when the guard menu opens, in the codec's field order.
 */
package wealth.wealth.hud.guard;

public record GuardScreenHandlerData(int entityId, boolean peaceful, boolean onlyPk, boolean builders) {
}
