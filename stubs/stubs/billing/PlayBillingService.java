/*
 * Stand-in for the store app's billing service (Google Play's, package com.android.vending), which is
 * not on this host: the service that the served billing library (7.1.1) binds with the action
 * com.android.vending.billing.InAppBillingService.BIND and calls through the interface
 * com.android.vending.billing.IInAppBillingService. HostRunner registers it as the device's store for
 * every start. It answers a user who has not paid: billing is supported, nothing is owned, the products
 * asked for are described, and a buy request is refused with an error code. It never reports a purchase.
 */
package stubs.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class PlayBillingService extends Binder {
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // The transactions the library sends, with the arguments after (api version, package name).
    private static final int IS_BILLING_SUPPORTED = 1; // type -> int
    private static final int GET_BUY_INTENT = 8; // sku, type, payload, extras -> bundle
    private static final int GET_PURCHASES = 11; // type, continuation token, extras -> bundle
    private static final int GET_SKU_DETAILS = 901; // type, {ITEM_ID_LIST}, extras -> bundle

    // The library's response codes.
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;

    private static boolean supported(String type) {
        return "inapp".equals(type) || "subs".equals(type);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IS_BILLING_SUPPORTED && code != GET_BUY_INTENT && code != GET_PURCHASES && code != GET_SKU_DETAILS) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readInt();
        data.readString();
        Bundle answer = new Bundle();
        switch (code) {
            case IS_BILLING_SUPPORTED:
                reply.writeNoException();
                reply.writeInt(supported(data.readString()) ? OK : BILLING_UNAVAILABLE);
                return true;
            case GET_SKU_DETAILS: {
                String type = data.readString();
                data.readInt(); // a bundle follows
                ArrayList<String> details = new ArrayList<>();
                for (String sku : Bundle.CREATOR.createFromParcel(data).getStringArrayList("ITEM_ID_LIST")) {
                    try {
                        details.add(new JSONObject().put("productId", sku).put("type", type).put("title", sku).toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                answer.putInt("RESPONSE_CODE", OK);
                answer.putStringArrayList("DETAILS_LIST", details);
                break;
            }
            case GET_PURCHASES:
                // Nothing is owned: the user has not paid.
                answer.putInt("RESPONSE_CODE", OK);
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                break;
            default: { // GET_BUY_INTENT
                // No payment can be taken here: the store refuses the purchase.
                String sku = data.readString();
                answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
                answer.putString("DEBUG_MESSAGE", "no payment can be made on this device for " + sku + " (" + data.readString() + ")");
                break;
            }
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
