package com.rensatec.cellscore.web.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import o.ComponentWebView;
import o.HideLoaderConsumer;
import o.OnAttachedPredicate;
import com.solrotro.cepsubesi.R;
import o.WebControllerComponent;

import shared.ComponentRegistry;

/**
 * The cell WebView must load components, which are implemented using web technologies.
 */
public class CellsWebView extends FrameLayout implements LifecycleObserver, View.OnTouchListener {
	/**
	 * The loader view shown over the web view.
	 */
    public View childView;
	/**
	 * Indicates the delay, in milliseconds, before the loader is hidden after the WebView is actually loaded.
	 */
    private int loaderHideDelay;

    /**
     * Whether the shared web view is attached; disabled in compatibility mode on API 24 and above.
     */
    private boolean attachWebView = true;

    /**
     * Holds the loader-hiding subscriptions; they are cleared in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The context must implement LifecycleOwner, or the cast throws ClassCastException; the view
     * then follows that owner's start and destroy events.
     */
    public CellsWebView(Context context) {
        super(context);
        init(context, null, 0);
        ((LifecycleOwner)context).getLifecycle().addObserver(this);
    }

    public CellsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
        ((LifecycleOwner)context).getLifecycle().addObserver(this);
    }

    public CellsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        ((LifecycleOwner)context).getLifecycle().addObserver(this);
    }

    /**
     * Reads the styled attributes of the view.
     * @param context The context reference.
     * @param attrs The set of attributes.
     * @param defStyle The style definition.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CellsWebView, defStyle, 0);

        try {
            // A delay of 0 ms hides the loader as soon as the load event arrives.
            loaderHideDelay = typedArray.getInteger(R.styleable.CellsWebView_cells_loader_hide_delay, 0);
            // Compatibility mode only takes effect on API 24 and above; on lower levels the web
            // view is always attached.
            if(typedArray.getBoolean(R.styleable.CellsWebView_activeCompatibilityMode, false)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                attachWebView = false;
            }
        } catch(Exception e) {
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Attaches the shared web view and the optional loader view when the lifecycle starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if(attachWebView) {
            // One shared web view is owned by the controller, and a view can have only one parent,
            // so it is removed from any previous container before being added here.
            final ComponentWebView webView = ((WebControllerComponent) ComponentRegistry.findGlobal("component-id-cells-web-controller")).webView;
            final ViewGroup webViewParent = (ViewGroup) webView.getParent();
            if (webViewParent != null) {
                // When it is already hosted here, returning early keeps the loader and touch
                // listener from being added twice.
                if (webViewParent == this) {
                    return;
                }
                webViewParent.removeView(webView);
            }

            webView.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The web view is added first, so the loader, added later to this FrameLayout, is
            // drawn above it.
            addView(webView, params);

            if (attachWebView) {
                final Context context = getContext();
                final int layoutId = webView.layoutId;
                // A layoutId of 0 means no loader is shown.
                this.childView = layoutId != 0
                        ? View.inflate(context, layoutId, null)
                        : null;
                if (this.childView != null) {
                    addView(this.childView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                    // The loader is hidden once the delay has elapsed and the web view reports it is loaded
                    Observable<Long> timer = Observable.timer(loaderHideDelay, TimeUnit.MILLISECONDS);
                    Observable<Boolean> onLoadTrigger = webView.events.filter(Boolean::booleanValue);
                    // zip pairs the single timer tick with the first true load event, so the
                    // loader hides only when both have happened. With a 300 ms delay, a load at
                    // 100 ms hides it at 300 ms; a load at 500 ms hides it at 500 ms.
                    Observable<Boolean> merge = Observable.zip(timer, onLoadTrigger, (tick, loaded) -> loaded);
                    Observable<Boolean> isAttached = merge.filter(new OnAttachedPredicate(this));
                    // The timer emits on a computation thread, so the hiding is moved to the main
                    // thread, where views must be changed.
                    Disposable disposable = isAttached.observeOn(AndroidSchedulers.mainThread()).subscribe(
                            new HideLoaderConsumer(this)
                    );
                    disposables.add(disposable);
                }
            }

            // While this container is disabled, onTouch returns true and the web view receives no
            // touches.
            webView.setOnTouchListener(this);
        }
    }

    /**
     * Detaches the web view as soon as the view is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        View webView = ((WebControllerComponent) ComponentRegistry.findGlobal("component-id-cells-web-controller")).webView;
        // The web view is only detached when this container is its parent, so a web view already
        // moved into another container is left there.
        if(webView != null && webView.getParent() != null && webView.getParent() == this) {
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.setOnTouchListener(null);
        }
        ((LifecycleOwner)getContext()).getLifecycle().removeObserver(this);
        disposables.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch.
        return !isEnabled();
    }

    public static Boolean checkValue(Boolean aBoolean) throws Exception {
        return aBoolean;
    }
}
