package unnamed;

/**
 * Builder that maps value types to their encoders.
 */
public interface AdapterRegistry {
    AdapterRegistry register(Class type, ValueEncoder encoder);
}
