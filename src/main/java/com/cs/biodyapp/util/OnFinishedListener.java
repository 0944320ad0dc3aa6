/*
 * Generic callback with one method that receives a finished result of type T.
 */
package com.cs.biodyapp.util;

public interface OnFinishedListener<T> {
    void onFinished(T finishedResults);
}
