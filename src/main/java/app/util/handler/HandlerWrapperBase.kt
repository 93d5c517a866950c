package app.util.handler

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A coroutine dispatcher that runs its work through an Android Handler.
 */
abstract class HandlerWrapperBase : CoroutineDispatcher()
