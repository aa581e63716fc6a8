package unnamed;

/**
 * Loading this class builds its one value and nothing else, so reads from other static blocks are
 * safe.
 */
public final class EmptyValueHolder {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
