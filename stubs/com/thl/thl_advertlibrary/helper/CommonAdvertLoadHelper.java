// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): advert loading, with no advert service.
package com.thl.thl_advertlibrary.helper;

import android.app.Activity;

/**
 * Loads adverts for a location. There is no advert service here, so every load fails the way a
 * failed network load does: the listener's onNetworkError is called.
 */
public class CommonAdvertLoadHelper {

    /** Express (dialog) advert for the location; reports onNetworkError as none can be loaded. */
    public static void shoNewExpressAdv(Activity activity, NewTTExpressAdvHelper.TTExpressAdvListener listener, String location) {
        if (listener != null) {
            listener.onNetworkError();
        }
    }
}
