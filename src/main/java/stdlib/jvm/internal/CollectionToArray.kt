/*
 * Builds the arrays for a collection's toArray calls. The first form returns a new Object array,
 * or the shared EMPTY one when nothing is yielded. The second fills the caller's array when it is
 * large enough, and otherwise a new array of the same component type. Both take the reported size
 * only as a first guess: the result is trimmed when the iterator runs short and grown when it
 * yields more.
 */
package stdlib.jvm.internal

import java.util.Arrays

/*
 * Copies the elements of a collection into an array, growing the array
 * when the collection yields more elements than its reported size.
 */
object CollectionToArray {
    @JvmField
    val EMPTY: Array<Any?> = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        var size = collection.size
        if (size == 0) return EMPTY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i] = iterator.next()
            if (++i >= result.size) {
                if (!iterator.hasNext()) return result
                // The new length is about 1.5 times i; for example i = 4 gives 13 ushr 1 = 6. ushr
                // reads an overflowed product as unsigned, and when even that is not above i the
                // length is capped at Int.MAX_VALUE - 2, or an OutOfMemoryError is thrown once i
                // has already reached that cap.
                size = ((i * 3) + 1) ushr 1
                val newSize = if (size > i) size else {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                }
                val newResult = arrayOfNulls<Any?>(newSize)
                System.arraycopy(result, 0, newResult, 0, minOf(result.size, newSize))
                result = newResult
            } else {
                // When the iterator yields fewer elements than reported, the array is cut to the i
                // elements that were read.
                if (!iterator.hasNext()) return result.copyOf(i)
            }
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        var result = array
        var size = collection.size
        if (size == 0) {
            if (result.size > 0) {
                // An empty collection writes null into the caller's first slot, the end marker
                // that Collection.toArray(T[]) defines, and hands back the same array.
                result[0] = null
            }
            return result
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (result.size > 0) {
                result[0] = null
            }
            return result
        }
        var localArray: Array<Any?> = result
        if (size > localArray.size) {
            localArray = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            localArray[i] = iterator.next()
            if (++i >= localArray.size) {
                if (!iterator.hasNext()) {
                    return localArray
                }
                size = ((i * 3) + 1) ushr 1
                val newSize = if (size > i) size else {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                }
                // keeps the component type of the array
                localArray = Arrays.copyOf(localArray, newSize)
            } else {
                if (!iterator.hasNext()) {
                    // When the caller's array was kept, a null marks the end after i elements; a
                    // newly made array is trimmed to exactly i instead.
                    if (localArray === result) {
                        result[i] = null
                        return result
                    } else {
                        return Arrays.copyOf(localArray, i)
                    }
                }
            }
        }
    }
}
