/*
 * Returns Kotlin's toList snapshot, so later changes to the source list don't show.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionsUtil {
    public static List immutableCopy(List list) {
        return CollectionsKt.toList(list);
    }
}
