package wealth.wealth.accessor;

/**
 * Whether a creeper is charged, implemented by CreeperEntityMixin.
 */
public interface ChargedCreeperAccessor {
    boolean _isCharged();
}
