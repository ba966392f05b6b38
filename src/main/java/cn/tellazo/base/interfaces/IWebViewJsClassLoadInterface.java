/*
 * Passes a WebView to the implementer, which adds its JS class to it.
 */
package cn.tellazo.base.interfaces;

import android.webkit.WebView;

public interface IWebViewJsClassLoadInterface {

    void addJsInteracteClass(WebView wv);
}
