package app.util.handler

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Posts each block to [handler]. With [invokeImmediately], a block dispatched from the handler's
 * own thread runs at once instead.
 */
class HandlerWrapper(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerWrapperBase() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString(): String = name ?: handler.toString()
}
