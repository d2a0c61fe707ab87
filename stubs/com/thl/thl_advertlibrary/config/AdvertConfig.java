// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): its configuration, with nothing configured.
package com.thl.thl_advertlibrary.config;

import com.thl.thl_advertlibrary.network.bean.FreeTimeModel;

/**
 * Values the advert service would hand out. This stand-in has no service, so nothing is configured:
 * freeTimeModel stays null (no pay-confirm value, no ICP code). appName is filled from the app's
 * label when the splash starts, if nobody set it before.
 */
public class AdvertConfig {

    /** The app name put into the agreement text. */
    public static String appName;

    /** The service's switches (pay confirm box, ICP filing); null when nothing is configured. */
    public static FreeTimeModel freeTimeModel;
}
