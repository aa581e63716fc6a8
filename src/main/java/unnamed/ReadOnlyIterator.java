package unnamed;

import java.util.Iterator;

/**
 * Iterator that never changes what it walks: remove always throws.
 */
public abstract class ReadOnlyIterator implements Iterator {
    // Only kind 1 is used and nothing reads it back.
    public ReadOnlyIterator(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
