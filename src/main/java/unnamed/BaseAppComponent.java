package unnamed;

/**
 * Declares nothing itself. All behaviour comes from AppComponentBase.
 */
public abstract class BaseAppComponent extends AppComponentBase {
}
