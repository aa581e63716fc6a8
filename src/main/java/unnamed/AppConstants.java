package unnamed;

/**
 * NONE is assigned in the static block before pe0 is touched, so any read during that
 * initialisation already sees zero.
 */
public abstract class AppConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // Reading the field makes pe0 initialise before this class is used.
        n4 unused = pe0.m;
    }
}
