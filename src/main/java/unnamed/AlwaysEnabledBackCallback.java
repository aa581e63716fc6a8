package unnamed;

/**
 * Reports enabled in every state, whatever the constructor arguments hold.
 */
public final class AlwaysEnabledBackCallback extends EnabledStateCallback {

    public AlwaysEnabledBackCallback(androidx.lifecycle.LiveData bVar, AppPrefs appPrefs) {
        super(bVar, appPrefs);
    }

    @Override // unnamed.EnabledStateCallback
    public final boolean isEnabled() {
        return true;
    }
}
