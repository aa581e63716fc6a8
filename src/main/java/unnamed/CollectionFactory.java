/*
 * Builds a single-element list through Kotlin's listOf.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionFactory {
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
