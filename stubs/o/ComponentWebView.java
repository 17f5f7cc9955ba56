// Stand-in for the Cells framework's shared web view (not in the tree): the one WebView the web
// controller owns; it tells its events (true once a page has loaded) and names the loader layout
// shown over it while loading (0: none).
package o;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.reactivex.subjects.BehaviorSubject;

public class ComponentWebView extends WebView {
    public int layoutId;
    public final BehaviorSubject<Boolean> events = BehaviorSubject.create();

    public ComponentWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                events.onNext(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                events.onNext(true);
            }
        });
    }
}
