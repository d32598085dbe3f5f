/*
 * Copies a collection into an object array. The copy is sized from collection.size but filled from
 * the iterator, so it grows if more elements arrive and is trimmed if fewer do. The second form
 * fills the caller's array when it is large enough, else a new array of the same component type.
 */
@file:JvmName("CollectionToArray")

package kotlin.jvm.internal

// shared result for empty collections
@JvmField
val EMPTY: Array<Any?> = arrayOfNulls<Any?>(0)

fun toArray(collection: Collection<*>): Array<Any?> {
	val size = collection.size
	if (size == 0) {
		return EMPTY
	}

	val iterator = collection.iterator()
	if (!iterator.hasNext()) {
		return EMPTY
	}

	var result = arrayOfNulls<Any?>(size)
	var i = 0
	while (true) {
		result[i++] = iterator.next()
		if (i >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}

			// the collection grew while iterating: enlarge by about half
			val newSize = i * 3 + 1 ushr 1
			// Example: i = 10 gives 31 ushr 1 = 15. When i * 3 wraps so that newSize is not above
			// i, the size is capped at Int.MAX_VALUE - 2, or OutOfMemoryError is thrown if it is
			// already there.
			result = if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) {
					throw OutOfMemoryError()
				} else {
					result.copyOf(Int.MAX_VALUE - 2)
				}
			} else {
				result.copyOf(newSize)
			}
		} else if (!iterator.hasNext()) {
			return result.copyOf(i)
		}
	}
}

@Suppress("UNCHECKED_CAST")
fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
	val size = collection.size
	if (size == 0) {
		if (array.isNotEmpty()) {
			// A null after the last element marks where the copied elements end.
			array[0] = null
		}
		return array
	}

	val iterator = collection.iterator()
	if (!iterator.hasNext()) {
		if (array.isNotEmpty()) {
			array[0] = null
		}
		return array
	}

	var result = if (size <= array.size) {
		array
	} else {
		java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
	}
	var i = 0
	while (true) {
		result[i++] = iterator.next()
		if (i >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}

			// the collection grew while iterating: enlarge by about half
			val newSize = i * 3 + 1 ushr 1
			result = if (newSize <= i) {
				if (i >= Int.MAX_VALUE - 2) {
					throw OutOfMemoryError()
				} else {
					result.copyOf(Int.MAX_VALUE - 2)
				}
			} else {
				result.copyOf(newSize)
			}
		} else if (!iterator.hasNext()) {
			// The caller's array keeps its length, so a null is written right after the copied
			// elements.
			if (result === array) {
				array[i] = null
				return array
			} else {
				return result.copyOf(i)
			}
		}
	}
}
