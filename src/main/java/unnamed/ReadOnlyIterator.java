package unnamed;

import java.util.Iterator;

/**
 * Iterator that never changes what it walks: remove always throws.
 */
public abstract class ReadOnlyIterator implements Iterator {
    public final int kind;

    public ReadOnlyIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
