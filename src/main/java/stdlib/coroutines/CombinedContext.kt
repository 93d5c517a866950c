/*
 * Stores a coroutine context as a left-leaning chain in which each node adds one element to the
 * context on its left, and the leftmost end is a plain Element. Lookups, size and equality walk
 * that chain in loops instead of recursion, fold visits elements from left to right, and plus and
 * minusKey rebuild only the nodes they must, returning existing contexts where nothing changes.
 */
package stdlib.coroutines

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Read-only context made of a left context and one element.
 */
class CombinedContext(
    @JvmField val left: CoroutineContext,
    @JvmField val element: Element
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The newest element is checked before going left, and the loop ends at the first
            // non-combined context, which answers the lookup itself.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this node holds the key, its left side is the whole result. Otherwise identity
        // checks reuse this node when the key was absent, and collapse to the bare element when
        // only it remains.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Equality ignores order: both chains must be the same size, and every element here must be
     * found under its key in the other.
     */
    override fun equals(other: Any?): Boolean =
            this === other || other is CombinedContext &&
                    other.size() == size() && containsAll(other)

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = this
        while (true) {
            if (context[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as Element
                return context[next.key] == next
            }
        }
    }

    fun size(): Int {
        var cur = this
        // The count starts at 2 because the innermost node holds its own element plus a plain
        // Element on its left, and each further combined node adds one.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element else {
                    // make sure interceptor is always last in the context
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

    override fun toString(): String =
            "[" + fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            } + "]"

}
