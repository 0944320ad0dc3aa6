/*
 * Abstracts file access on java.io.File: okio sources and sinks, existence checks, directory
 * creation, atomic moves, deletion and size.
 */
package fs

import okio.Sink
import okio.Source
import java.io.File

interface FileSystem {
  fun openSource(file: File) : Source

  fun sink(file: File): Sink

  fun exists(file: File): Boolean

  fun createDirectories(dir: File)

  fun atomicMove(from: File, to: File)

  fun openSink(file: File): Sink

  fun delete(file: File)

  fun size(file: File): Long
}
