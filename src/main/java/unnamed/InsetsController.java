package unnamed;

/**
 * The look of the system bars. Light status bars and light navigation bars are set independently.
 */
public abstract class InsetsController {
    public abstract void setAppearanceLightNavigationBars(boolean state);

    public abstract void setAppearanceLightStatusBars(boolean state);
}
