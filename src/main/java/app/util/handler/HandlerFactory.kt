/*
 * Builds Handlers for a Looper, reaching the asynchronous variant through reflection, and keeps
 * one main-looper wrapper that is created at load time.
 */
package app.util.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerFactory {
    /**
     * runCatching turns any failure while building the wrapper into null instead of failing the
     * object's initialisation.
     */
    private val mainHandlerWrapper: HandlerWrapperBase? =
        runCatching { HandlerWrapper(createHandler(Looper.getMainLooper(), true), null, false) }.getOrNull()

    // Async handlers skip vsync barriers; older releases only expose this through a hidden constructor
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // A missing constructor yields an ordinary synchronous Handler. Other reflection
                // errors, and any from the createAsync call, propagate to the caller.
                Handler(looper)
            }
        }
    }
}
