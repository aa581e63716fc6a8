// Stands in for the fragment library's FragmentStateManager, which is not public. Only the members
// the app's files use.
package androidx.fragment.app;

import unnamed.HostFragment;

public final class FragmentStateManager {
    // The fragment this manager moves through its states.
    public HostFragment fragment;

    // Moves the fragment to the state its host expects; there is no fragment host here, so the
    // fragment is already where it can be.
    public void moveToExpectedState() {
    }
}
