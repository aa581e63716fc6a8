package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ArraySets {
    // Keeps the order of the elements.
    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }
}
