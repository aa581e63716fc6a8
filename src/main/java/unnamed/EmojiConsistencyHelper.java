/*
 * Fetches the platform's emoji consistency set by reflection and returns it only when every
 * element is an int array. A missing class or method, a null result, a wrong element type or any
 * other throw yields the empty set.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiConsistencyHelper {
  public static Set loadEmojiConsistencySet() {
    Set emojiConsistencySet = Collections.EMPTY_SET;
    try {
      Object invoke = Class.forName("android.text.EmojiConsistency")
        .getMethod("getEmojiConsistencySet", new Class[0])
        .invoke(null, null);
      if (invoke == null) {
        return Collections.EMPTY_SET;
      }
      Set set = (Set) invoke;
      Iterator it = set.iterator();
      while (it.hasNext()) {
        if (!(it.next() instanceof int[])) {
          return Collections.EMPTY_SET;
        }
      }
      return set;
    } catch (Throwable th) {
    }
    return emojiConsistencySet;
  }
}
