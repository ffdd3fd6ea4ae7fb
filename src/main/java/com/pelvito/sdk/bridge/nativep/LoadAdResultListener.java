/*
 * Receives whether an ad load succeeded or failed, from the listener proxies.
 */
package com.pelvito.sdk.bridge.nativep;

public interface LoadAdResultListener {

    void onLoaded();

    void onFailed();
}
