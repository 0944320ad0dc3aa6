package okio.internal

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * A source that enforces a strict limit on the number of bytes that can be read from [delegate].
 * Reaching the end of the stream early, or reading past the limit, fails with an [IOException].
 *
 * @param delegate The source where bytes will be read from.
 * @param size The expected number of bytes to read from [delegate].
 * @param truncate true to enforce that data emitted from this won't be more than [size] bytes.
 */
class FixedLengthSource(delegate: Source, size: Long, truncate: Boolean) : ForwardingSource(delegate) {
    /** Maximum number of bytes that can be read from source. */
    private val limit = size

    /** Enforces that data emitted from this won't be more than [limit] bytes. */
    private val truncateToLimit = truncate

    /**
     * Total bytes the delegate has returned so far. It is checked against the limit after every
     * read.
     */
    private var bytesRead = 0L

    /** Keeps only the first [byteCount] bytes in [sink] and discards the rest. */
    private fun trimExcess(sink: Buffer, byteCount: Long) {
        // Sink is emptied into a scratch buffer so that exactly byteCount bytes can be moved back.
        // The rest is then dropped.
        val exhaust = Buffer()
        exhaust.writeAll(sink)
        sink.write(exhaust, byteCount)
        exhaust.clear()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        var limit = byteCount
        // After an earlier failure the count stays above the limit. A zero-byte read leaves it
        // unchanged, so the call throws again.
        if (bytesRead > this.limit) {
            // Limit already exceeded. Don't read anything more into sink.
            limit = 0L
        } else if (truncateToLimit) {
            // Only accept up until the maximum number of bytes. If maximum bytes limit is reached, then return end of stream.
            val remaining = this.limit - bytesRead
            if (remaining == 0L) return -1L
            limit = minOf(byteCount, remaining)
        }
        val read = super.read(sink, limit)
        if (read != -1L) bytesRead += read
        when {
            // With a limit of 10, the stream ending after 8 bytes fails, and so does a read that
            // brings the count to 12. Stopping at exactly 10 passes.
            bytesRead < this.limit && read == -1L || bytesRead > this.limit -> {
                /*
                    Either the stream ended before the expected size or more bytes than expected were read.
                    If this read went past the limit, drop the excess bytes from sink before failing.
                 */
                if (read > 0L && bytesRead > this.limit) trimExcess(sink, sink.size - (bytesRead - this.limit))
                throw IOException("expected ${this.limit} bytes but got $bytesRead")
            }
            else -> return read
        }
    }
}
