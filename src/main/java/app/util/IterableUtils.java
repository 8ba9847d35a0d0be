/*
 * Drains a Kotlin Sequence into a List. It returns the shared empty list for no elements, a
 * singleton list for one element and the filled ArrayList otherwise.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import checks.ExceptionChecks;

import kotlin.sequences.Sequence;

public final class IterableUtils extends BaseUtils {

    public static <T> List<T> toList(Sequence<? extends T> iterable) {
        ArrayList<T> destination = new ArrayList<>();

        for (Iterator<? extends T> iterator = iterable.iterator(); iterator.hasNext(); )
            destination.add(iterator.next());

        int size = destination.size();

        // Only the default case returns a mutable list; the empty and singleton results throw on
        // add, so callers must not change them.
        switch (size) {
            case 0:
                return Collections.emptyList();
            case 1:
                List<T> single = Collections.singletonList(
                        destination.get(0));
                ExceptionChecks.checkExpression("singletonList(element)", single);
                return single;
            default:
                return destination;
        }
    }
}
