// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): reward video adverts, of which there are none.
package com.thl.thl_advertlibrary.helper;

/**
 * Reward videos. Only the listener type is offered: with no advert service no video plays, and
 * whoever asks for one reports onNetworkError through it.
 */
public class TTAdRewardVideoHelper {

    public interface TTAdVideoListener {
        /** The video was closed (after the reward point). */
        void onSkip();

        /** No video could be loaded. */
        void onNetworkError();

        /** The video played to its end. */
        void onPlayComplete();
    }
}
