// Stands in for androidx.fragment.app.a, the fragment library's shrunk fragment state manager
// (FragmentStateManager), which has no public equivalent. Only the members the app's files use.
package androidx.fragment.app;

import unnamed.HostFragment;

public final class a {
    // The fragment this manager moves through its states.
    public HostFragment c;

    // Moves the fragment to the state its host expects; there is no fragment host here, so the
    // fragment is already where it can be.
    public void k() {
    }
}
