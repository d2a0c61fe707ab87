// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): express (dialog) adverts, of which there are none.
package com.thl.thl_advertlibrary.helper;

/**
 * Express adverts. Only the listener type is offered; CommonAdvertLoadHelper.shoNewExpressAdv
 * reports through it.
 */
public class NewTTExpressAdvHelper {

    public interface TTExpressAdvListener {
        /** The advert was closed or skipped. */
        void onSkip();

        /** No advert could be loaded. */
        void onNetworkError();
    }
}
