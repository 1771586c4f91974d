/*
 * Static helpers for Set implementations. One computes a hash code by summing element hashes, one
 * tests equality by size plus containsAll, and one performs bulk removal by walking whichever side
 * suits the sizes.
 */
package valsavik.barcode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SetUtils {
    public static int computeHashCode(Set set) {
        int n = 0;
        for (Object o : set) {
            // Null elements add 0, and the int sum wraps on overflow; elements hashing to 3 and 4
            // give 7.
            n += o != null ? o.hashCode() : 0;
        }
        return n;
    }

    public static boolean setEquals(Set set, Object object) {
        boolean bl = true;
        if (set == object) {
            return bl;
        }
        if (object instanceof Set) {
            Set set2 = (Set)object;
            try {
                // Equal sizes plus containment of the other set mean equal contents. A set whose
                // containsAll throws for a null or a foreign element type is treated as not equal.
                if (set.size() == set2.size() && set.containsAll(set2)) {
                    return bl;
                }
            } catch (NullPointerException nullPointerException) {

            } catch (ClassCastException classCastException) {
            }
        }
        return false;
    }

    public static boolean removeAllFrom(Set set, Collection collection) {
        collection.getClass();
        if (collection instanceof ViewableCollection) {
            // A ViewableCollection is replaced by its view before its type and size are examined.
            collection = ((ViewableCollection)collection).getView();
        }
        // When the other collection is a larger set, walk this set and test membership instead.
        if (collection instanceof Set && collection.size() > set.size()) {
            Iterator iterator = set.iterator();
            collection.getClass();
            boolean bl = false;
            while (iterator.hasNext()) {
                if (!collection.contains(iterator.next())) continue;
                iterator.remove();
                bl = true;
            }
            return bl;
        }
        // Otherwise each element of the argument is removed in turn, and the result is true if any
        // removal changed the set.
        return SetUtils.removeAllFromIterator(set, collection.iterator());
    }

    public static boolean removeAllFromIterator(Set set, Iterator iterator) {
        boolean bl = false;
        while (iterator.hasNext()) {
            bl |= set.remove(iterator.next());
        }
        return bl;
    }
}
