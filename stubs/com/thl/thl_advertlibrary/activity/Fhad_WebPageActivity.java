// Stand-in for the maker's advert library (com.thl.thl_advertlibrary): a WebView page with a title bar.
package com.thl.thl_advertlibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sqcat.h5lib.web.H5WebActivity;

/**
 * Shows the page at the given address under a title bar with the given title, as the H5 page
 * does: web links stay in the page, other schemes go to the system, back goes back in the page
 * history first.
 */
public class Fhad_WebPageActivity extends H5WebActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static void openActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, Fhad_WebPageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String address() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected String fixedTitle() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        return title == null ? "" : title;
    }
}
