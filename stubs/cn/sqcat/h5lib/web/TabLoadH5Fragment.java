// Stand-in for the maker's H5 library (cn.sqcat.h5lib): a WebView fragment for a tab.
package cn.sqcat.h5lib.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A full-size WebView loading a link (resolved against the base address when relative); the
 * page's JavaScript function named by the caller receives the user id once the page has loaded.
 */
public class TabLoadH5Fragment extends Fragment {

    private static final String ARG_CP_URL = "cp_url";
    private static final String ARG_LINK = "link";
    private static final String ARG_JS_FUNCTION = "js_function";
    private static final String ARG_USER_ID = "user_id";

    private WebView webView;

    public static TabLoadH5Fragment newFullInstance(String cpUrl, String link, String jsFunction, String userId) {
        TabLoadH5Fragment fragment = new TabLoadH5Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_CP_URL, cpUrl);
        args.putString(ARG_LINK, link);
        args.putString(ARG_JS_FUNCTION, jsFunction);
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        webView = new WebView(requireContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        H5Pages.setUp(webView, args.getString(ARG_JS_FUNCTION), args.getString(ARG_USER_ID), null);
        String url = H5Pages.resolve(args.getString(ARG_CP_URL), args.getString(ARG_LINK));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
