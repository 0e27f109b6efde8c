/*
 * Applies and undoes thread-local state for the ThreadContextElements in a coroutine context.
 * updateThreadContext counts the elements with countFn. It then updates none, one or all of them
 * and returns a token. restoreThreadContext must later get that same token back to undo the
 * update.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement
import markers.Marker

internal val noThreadElements = Marker("NO_THREAD_ELEMENTS", 2)

// Counts thread context elements; with exactly one, the element itself is the result
internal val countFn = { value: Any?, element: Element ->
    @Suppress("NAME_SHADOWING")
    val value = if (element is ThreadContextElement<*>) {
        ((value as? Int) ?: 1).let { if (it == 0) element else it + 1 }
    } else value
    value
}

// Finds the first thread context element in the context
internal val findElementFn = {
    found: ThreadContextElement<Any?>?, element: Element ->
    @Suppress("UNCHECKED_CAST")
    found
        ?: if (element is ThreadContextElement<*>) element as ThreadContextElement<Any?> else null
}

// Updates each element and stores it together with its previous value
internal val collectElementsFn = {
    state: ThreadState, element: Element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        element as ThreadContextElement<Any?>
        val oldValue = element.updateThreadContext(state.context)
        // Each old value is stored at the same index as its element, so the reverse loop in
        // restoreThreadContext can pair them.
        state.values[state.index] = oldValue
        state.elements[state.index++] = element
    }
    state
}

internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        // Restore in reverse order of the update
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
        }
    } else {
        // A token that is neither the marker nor a ThreadState is the old value of the single
        // element, so that element is found again.
        val threadState = fold(null, findElementFn) as ThreadContextElement<Any?>
        threadState.restoreThreadContext(this, oldState)
    }
}

internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null argument is taken as a count or element computed earlier, so the fold is skipped.
    // For example, two elements give 2 and lead to a ThreadState.
    val countOrElement = oldState ?: fold(0, countFn)!!
    return when {
        countOrElement == 0 -> noThreadElements
        countOrElement is Int -> fold(ThreadState(this, countOrElement), collectElementsFn)
        else -> {
            @Suppress("UNCHECKED_CAST")
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(this)
        }
    }
}
