/*
 * Declares a command contract taking a prefix, writer and optional arguments and returning a
 * Boolean; the companion holds one handler returned by getHandler.
 */
package console

import java.io.PrintWriter

interface CommandHandler {
    fun execute(prefix: String, writer: PrintWriter, args: Array<String>?): Boolean

    /**
     * Static registry for the global command handler.
     */
    companion object Registry {
        private var handler: CommandHandler? = null

        fun getHandler(): CommandHandler? {
            return handler
        }
    }
}
