package unnamed;

import kotlin.collections.CollectionsKt;

public final class ListCopier {
    // The capacity for a mapped copy: the size of a collection, else 10. The caller fills the
    // list itself.
    public static int distinctCopy(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
