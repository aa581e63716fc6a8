package unnamed;

/**
 * Layout-inflater factory of a fragment host; it inflates fragments for its fragmentManager.
 */
public final class FragmentInflaterFactory {
    public final HostFragmentManager fragmentManager;

    public FragmentInflaterFactory(HostFragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
