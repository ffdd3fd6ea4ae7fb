/*
 * Lets the game page fetch promotion data from the host app, delivered as one string.
 */
package com.pelvito.sdk.promotion;

/**
 * Promotion data as the host app offers it to the game page.
 */
public interface IH5GamePromotion {

    void loadPromotData(LoadPromotCallback callback);

    interface LoadPromotCallback {
        void onCallback(String result);
    }
}
