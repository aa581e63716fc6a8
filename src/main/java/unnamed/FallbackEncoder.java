package unnamed;

/**
 * Used for a type that has no encoder: encoding it fails.
 */
public final class FallbackEncoder implements ValueEncoder {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    @Override
    public final void encode(Object value, Object context) {
        throw new IllegalArgumentException("No encoder for type " + value.getClass().getCanonicalName());
    }
}
