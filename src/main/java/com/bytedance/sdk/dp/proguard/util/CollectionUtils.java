/*
 * Null-tolerant collection helpers: an emptiness test, and removal in place of the queue entries
 * that a caller's matcher picks.
 */
package com.bytedance.sdk.dp.proguard.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Removes every entry of the queue that the matcher matches with the given value. */
    public static <A, B> void removeMatching(Queue<A> queue, B value, QueueMatcher<A, B> matcher) {
        if (queue == null || matcher == null) {
            return;
        }
        // Removal goes through the iterator so the queue can change while it is walked; every
        // entry is tested, so all matches are removed, not only the first.
        Iterator<A> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (matcher.matches(iterator.next(), value)) {
                iterator.remove();
            }
        }
    }

    /**
     * Tells whether a queue entry goes with a value.
     */
    public interface QueueMatcher<A, B> {
        boolean matches(A item, B value);
    }
}
