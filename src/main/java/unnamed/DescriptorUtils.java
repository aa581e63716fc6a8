package unnamed;

/**
 * Builds field descriptor chains. The static blocks drop the chain and nothing reads it, so each
 * step passes its value through and building never throws.
 */
public final class DescriptorUtils {
    public static Object annotate(Class type, Object value) {
        return value;
    }

    public static Object withTag(Object value, int tag) {
        return value;
    }

    public static Object build(Object chain) {
        return chain;
    }

    // The exception an encoder throws for a value it cannot encode.
    public static RuntimeException unsupported(Object value) {
        return new UnsupportedOperationException("Cannot encode " + value);
    }
}
