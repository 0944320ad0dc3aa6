/*
 * Callback interface, usable through Binder since it extends IInterface, that reports connection,
 * progress, status, errors, completion and results, each with a Bundle payload except list
 * delivery.
 */
package app.callback2;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface BundleCallback extends IInterface {

    public void onConnected(Bundle b);

    public void onProgress(int progress, Bundle b);

    public void onError(int statusError, Bundle b);

    public void onStatusChanged(int status, Bundle b);

    public void onStarted(Bundle b);

    public void onComplete(Bundle b);

    /**
     * Takes a raw List, so element types are unchecked.
     */
    public void onListReceived(List list);

    public void onFailure(Bundle b);

    public void onUpdate(int data, Bundle b);

    public void onCancel(Bundle b);

    public void onFinished(Bundle b);

    public void onResult(Bundle b);
}
