package unnamed;

/**
 * Declares nothing itself. All behaviour comes from bh0.
 */
public abstract class BaseAppComponent extends bh0 {
}
