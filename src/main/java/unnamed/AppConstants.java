package unnamed;

/**
 * NONE is assigned in the static block before EmptyValueHolder is touched, so any read during that
 * initialisation already sees zero.
 */
public abstract class AppConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // Reading the field makes EmptyValueHolder initialise before this class is used.
        EmptyValue unused = EmptyValueHolder.INSTANCE;
    }
}
