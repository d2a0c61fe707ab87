// Stand-in for the maker's com.tang.project library: reward-video helper; the ad service can't be had, so no video plays and the listener hears a network error.
package com.tang.project.helper;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

public class TTADHelper {

    public TTADHelper(FragmentManager fragmentManager, Context context) {
    }

    /**
     * Would show a reward video; with no advert to show it reports onNetworkError, so the
     * free unlock is not granted.
     */
    public void chooseWatchVideo(boolean showHint, TTAdRewardVideoHelper.TTAdVideoListener listener) {
        if (listener != null) {
            listener.onNetworkError();
        }
    }
}
