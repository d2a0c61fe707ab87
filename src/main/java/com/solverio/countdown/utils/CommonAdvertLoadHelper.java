package com.solverio.countdown.utils;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.helper.BannerAdvertHelper;
import com.thl.thl_advertlibrary.network.bean.AdvertModel;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

/**
 * Content banners of the Home and Fun tabs, through the advert library: the first advert of the
 * location is shown in the container and its showing recorded. When the library has none, the
 * container stays empty.
 */
public class CommonAdvertLoadHelper {

    public static void loadContentBannerByLocation(AppCompatActivity activity, RelativeLayout container, String location) {
        if (activity == null || container == null) {
            return;
        }
        AdvertModel advertModel = AdvertUtils.searchFirstAdvertByLocation(location);
        if (advertModel == null) {
            return;
        }
        container.removeAllViews();
        new BannerAdvertHelper().showAdvertModelItem(activity, container, advertModel);
        AdvertUtils.showAdvertRecord(activity, advertModel);
    }
}
