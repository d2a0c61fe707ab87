// Stand-in for the maker's com.thl.commonframe library: the addresses of the privacy, agreement, VIP-service, collection-list and third-party pages (served by the API server under page/).
package com.thl.commonframe.config;

public class AppConfig {

    /** Same host as the API calls: the "countdown.host" setting, else the app's GENERALHOST. */
    private static String host() {
        String host = System.getProperty("countdown.host");
        if (host == null || host.trim().isEmpty()) {
            host = "http://api.example:8080/";
        }
        return host.endsWith("/") ? host : host + "/";
    }

    public static String url_private = host() + "page/privacy";
    public static String url_agreement = host() + "page/agreement";
    public static String url_vip = host() + "page/vip";
    public static String url_list = host() + "page/list";
    public static String url_third = host() + "page/third";
}
