package unnamed;

/**
 * The fragment an op acts on, known by its class name.
 */
public final class FragmentInfo {
    public String name;
}
