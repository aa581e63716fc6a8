package unnamed;

/**
 * Builds field descriptor chains. Each step only wraps its arguments; nothing is checked or
 * registered, so building never throws.
 */
public final class DescriptorUtils {
    // Marks value with the annotation type.
    public static Object annotate(Class type, Object value) {
        return new Object[] {type, value};
    }

    public static Object withTag(Object value, int tag) {
        return new Object[] {value, tag};
    }

    // The chain is complete as it stands.
    public static Object build(Object chain) {
        return chain;
    }

    // The exception an encoder throws for a value it cannot encode.
    public static RuntimeException unsupported(Object value) {
        return new UnsupportedOperationException("Cannot encode " + value);
    }
}
