package okio.internal

import okio.Path

/** An entry within a zip file or the file system directory hierarchy. */
internal class ZipEntry(
  val canonicalPath: Path,
  val isDirectory: Boolean = false,
  val comment: String = "",
  val crc: Long = -1,
  val compressedSize: Long = -1,
  val size: Long = -1,
  val compressionMethod: Int = -1,
  val lastModifiedAtMillis: Long? = null,
  val offset: Long = -1,
) {
  /**
   * Starts empty. The list is mutable so child paths can be added after construction.
   */
  val children = mutableListOf<Path>()
}
