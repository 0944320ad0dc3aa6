/*
 * Describes how an input becomes an Intent and how a result code plus optional data become an
 * output, with no synchronous result by default.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract <I, O> {

    class SyncResult<T>(val value: T)

    abstract fun createIntent(context: Context, input: I): Intent

    @Suppress("UNUSED_PARAMETER")
    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
