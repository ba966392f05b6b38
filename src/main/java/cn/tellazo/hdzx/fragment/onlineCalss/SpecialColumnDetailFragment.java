/*
 * Shows HTML content from the fragment arguments in a WebView built in code and reports the
 * rendered height in device pixels. newInstance stores the content under one argument key.
 * onCreateView wraps it in a page whose viewport tag and CSS cap image width and add side margins,
 * then loads it. After each page finish the height is measured and passed to the listener set
 * through the setter; if the listener is still unset at that moment, the height is not delivered.
 */
package cn.tellazo.hdzx.fragment.onlineCalss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The column's HTML introduction. The page does not scroll by itself: once loaded, its full height
 * goes to the listener so the screen can make its pager that high and scroll it all.
 */
public class SpecialColumnDetailFragment extends Fragment {

    private static final String CONTENT = "content";
    private OnWebViewRealHeightListener onWebViewRealHeightListener;

    public static SpecialColumnDetailFragment newInstance(String content) {
        // The content goes into the arguments Bundle and not a field, so it survives the system
        // recreating the fragment.
        SpecialColumnDetailFragment fragment = new SpecialColumnDetailFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnWebViewRealHeightListener(OnWebViewRealHeightListener onWebViewRealHeightListener) {
        this.onWebViewRealHeightListener = onWebViewRealHeightListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measured once layout has caught up with the loaded page.
                view.post(() -> {
                    // getContentHeight is in CSS pixels; times density it gives device pixels,
                    // e.g. 800 at density 2.75 gives 2200.
                    int height = (int) (view.getContentHeight() * view.getResources().getDisplayMetrics().density);
                    // A zero height or a missing listener is skipped and not retried.
                    if (height > 0 && onWebViewRealHeightListener != null) {
                        onWebViewRealHeightListener.onWebViewRealHeight(height);
                    }
                });
            }
        });
        // With no arguments or no content the body stays empty.
        String content = getArguments() == null ? null : getArguments().getString(CONTENT);
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{margin:0 12px;word-wrap:break-word}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
        // With a null base URL the page loads as about:blank, so images and links in the content
        // need absolute URLs.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        return webView;
    }

    public interface OnWebViewRealHeightListener {
        void onWebViewRealHeight(int realHeight);
    }
}
