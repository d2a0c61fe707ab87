// Stand-in for the maker's H5 library (cn.sqcat.h5lib): the WebView set-up shared by its page and fragment.
package cn.sqcat.h5lib.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.net.URI;

/**
 * Address resolution and WebView set-up. A link with a scheme is loaded as it is; a relative link
 * is resolved against the base (cp) address. When a page has loaded, the page's JavaScript
 * function named by the caller (if the page defines one) is called with the user id.
 */
final class H5Pages {

    interface TitleListener {
        void onTitle(String title);
    }

    private H5Pages() {
    }

    static String resolve(String baseUrl, String link) {
        if (TextUtils.isEmpty(link)) {
            return baseUrl;
        }
        if (Uri.parse(link).getScheme() != null || TextUtils.isEmpty(baseUrl)) {
            return link;
        }
        try {
            return new URI(baseUrl).resolve(link).toString();
        } catch (Exception e) {
            return link;
        }
    }

    static void setUp(WebView webView, String jsFunction, String userId, TitleListener titleListener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    return false;
                }
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (jsFunction != null && jsFunction.matches("[A-Za-z_$][A-Za-z0-9_$]*")) {
                    String arg = JSONObject.quote(userId == null ? "" : userId);
                    view.evaluateJavascript("typeof " + jsFunction + "==='function'&&" + jsFunction + "(" + arg + ")", null);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleListener != null) {
                    titleListener.onTitle(title);
                }
            }
        });
    }
}
