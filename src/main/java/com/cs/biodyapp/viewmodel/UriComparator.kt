package com.cs.biodyapp.viewmodel

import android.net.Uri

/**
 * Tells whether two addresses lead to another page: host, path (a trailing slash aside) or query
 * differ. A missing address differs from any.
 */
object UriComparator {
    fun isDifferent(first: Uri?, second: Uri?): Boolean =
        first == null || second == null || first.host != second.host
            || first.path?.trimEnd('/') != second.path?.trimEnd('/') || first.query != second.query
}
