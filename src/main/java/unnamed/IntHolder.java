package unnamed;

/**
 * A tag value in a type binding or descriptor chain.
 */
public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
