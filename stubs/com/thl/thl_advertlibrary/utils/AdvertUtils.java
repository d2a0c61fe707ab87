// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): advert look-ups, with no adverts.
package com.thl.thl_advertlibrary.utils;

import android.content.Context;

import com.thl.thl_advertlibrary.network.bean.AdvertModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Advert look-ups by location. The stand-in service holds no adverts, so every search finds none.
 */
public class AdvertUtils {

    /** The first advert for the location, or null when there is none. */
    public static AdvertModel searchFirstAdvertByLocation(String location) {
        return null;
    }

    /** All adverts for the location: always an empty list here. */
    public static List<AdvertModel> searchAdvertByLocation(String location) {
        return new ArrayList<>();
    }

    /** Records that an advert was shown; there is no service to report to, so nothing is sent. */
    public static void showAdvertRecord(Context context, AdvertModel advertModel) {
    }
}
