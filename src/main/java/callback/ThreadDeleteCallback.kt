package callback

/**
 * Asked to delete a forum thread, with its id, its row in the list and its title.
 */
fun interface ThreadDeleteCallback {
    fun onDelete(threadId: Long, position: Int, title: String?)
}
