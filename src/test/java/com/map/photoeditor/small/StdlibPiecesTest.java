/*
 * Compares two classes in the stdlib package with their kotlin library counterparts by giving both
 * the same inputs and asserting equal results. CombinedContext is checked for get, minusKey, plus,
 * toString, size, equals and hashCode against a context built with the library's plus.
 * CollectionToArray is checked, in both its toArray forms, on collections whose reported size
 * disagrees with what their iterator yields. These are plain JUnit tests with no Android runner.
 */
package com.map.photoeditor.small;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import stdlib.coroutines.CombinedContext;
import stdlib.jvm.internal.CollectionToArray;

public class StdlibPiecesTest {
    /**
     * Two distinct keys; El.toString uses key identity to print A or B, so the toString
     * comparisons show element order.
     */
    static final CoroutineContext.Key<El> A = new CoroutineContext.Key<El>() {};
    static final CoroutineContext.Key<El> B = new CoroutineContext.Key<El>() {};

    /**
     * A minimal context element whose key is fixed at construction.
     */
    static final class El extends AbstractCoroutineContextElement {
        El(CoroutineContext.Key<El> key) {
            super(key);
        }

        @Override
        public String toString() {
            return getKey() == A ? "A" : "B";
        }
    }

    // A collection whose size need not match what its iterator yields.
    static Collection<String> lying(List<String> items, int size) {
        // size() returns the given count while iterator() walks items, so toArray must cope with
        // both more and fewer elements than reported.
        return new AbstractCollection<String>() {
            public Iterator<String> iterator() { return items.iterator(); }
            public int size() { return size; }
        };
    }

    @Test
    public void combinedContextActsAsTheStdlibOne() {
        El a = new El(A);
        CoroutineName name = new CoroutineName("n");
        CoroutineContext unconfined = Dispatchers.getUnconfined();
        // The nesting, with a and name inside and unconfined outside, mirrors the library's result
        // for the same three elements.
        CombinedContext mine = new CombinedContext(new CombinedContext(a, name), (CoroutineContext.Element) unconfined);
        // the stdlib puts the interceptor last
        CoroutineContext real = EmptyCoroutineContext.INSTANCE.plus(a).plus(unconfined).plus(name);
        assertEquals(real.toString(), mine.toString());
        assertEquals(3, mine.size());
        // B is in neither context, which checks that get returns null and minusKey handles a
        // missing key; each of the other three keys removes one element.
        for (CoroutineContext.Key key : Arrays.asList(A, B, CoroutineName.Key, ContinuationInterceptor.Key)) {
            assertSame(real.get(key), mine.get(key));
            assertEquals(real.minusKey(key).toString(), mine.minusKey(key).toString());
        }
        // Removing a missing key returns the same instance, and removing two of three elements
        // leaves the bare remaining element rather than a wrapper.
        assertSame(mine, mine.minusKey(B));
        assertSame(unconfined, mine.minusKey(A).minusKey(CoroutineName.Key));
        // The additions cover a new key, a replacing key, a new interceptor, a two-element context
        // and the empty context.
        for (CoroutineContext added : Arrays.asList(new El(B), new CoroutineName("m"), Dispatchers.getDefault(),
                new El(B).plus(new El(A)), EmptyCoroutineContext.INSTANCE)) {
            assertEquals(real.plus(added).toString(), mine.plus(added).toString());
        }
        // Equality ignores nesting order: the same elements in another order are equal with equal
        // hash codes, while a missing element or a differing value is not equal.
        CombinedContext reordered = new CombinedContext(new CombinedContext(name, a), (CoroutineContext.Element) unconfined);
        assertEquals(reordered, mine);
        assertEquals(reordered.hashCode(), mine.hashCode());
        assertNotEquals(new CombinedContext(a, (CoroutineContext.Element) unconfined), mine);
        assertNotEquals(new CombinedContext(new CombinedContext(a, new CoroutineName("m")), (CoroutineContext.Element) unconfined), mine);
    }

    @Test
    public void collectionToArrayMatchesTheStdlibOne() {
        List<String> abcde = Arrays.asList("a", "b", "c", "d", "e");
        List<String> ab = abcde.subList(0, 2);
        // Reported sizes of 5, 2, 1, 2, 9, 0 and 3 against 5, 2 or 0 real elements cover exact,
        // too small and too large counts.
        for (Collection<String> c : Arrays.asList(lying(abcde, 5), lying(abcde, 2), lying(abcde, 1), lying(ab, 2),
                lying(ab, 9), lying(abcde, 0), lying(ab.subList(0, 0), 3))) {
            assertArrayEquals(kotlin.jvm.internal.CollectionToArray.toArray(c), CollectionToArray.toArray(c));
            // Given arrays of length 0, 1 and 4 fall below, at and above the yielded counts, which
            // decides whether the passed array is reused or a new one is allocated.
            for (int length : new int[]{0, 1, 4}) {
                String[] given = new String[length];
                String[] expected = new String[length];
                Arrays.fill(given, "x");
                Arrays.fill(expected, "x");
                Object[] got = CollectionToArray.toArray(c, given);
                Object[] want = kotlin.jvm.internal.CollectionToArray.toArray(c, expected);
                assertArrayEquals(want, got);
                assertEquals(want.getClass(), got.getClass());
                // Both versions must agree on reusing the passed array versus allocating one, as
                // well as on the runtime array type.
                assertEquals(want == expected, got == given);
            }
        }
    }
}
