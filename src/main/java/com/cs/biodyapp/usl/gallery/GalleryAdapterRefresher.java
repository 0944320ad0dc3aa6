/*
 * Declares one no-argument callback, refreshAdapter, for implementers to provide.
 */
package com.cs.biodyapp.usl.gallery;

public interface GalleryAdapterRefresher {
    void refreshAdapter();
}
