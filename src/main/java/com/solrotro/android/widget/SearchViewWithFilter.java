/*
 * Provides a search bar with a filter button and a cancel label, and receives the edit text's
 * keyboard and text callbacks. Each text change either goes straight to the SearchFilterListener
 * or, in delayed mode (the default set during init), is held back through a single FilterRunnable
 * posted on a Handler. Touching the field shows the cancel label and divider and hides the clear
 * button, and resetSearchState hides them again. Pressing the search key submits the current text
 * and marks focus to be restored once the keyboard is dismissed. The listener should be set before
 * any of these events, because the click and text callbacks call it directly.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.utils.ShowKeyboardRunnable;

import shared.DrawableLoader;
import com.solrotro.cepsubesi.R;

public class SearchViewWithFilter extends SearchView implements SearchEditText.OnSearchKeyboardAdditionalListener {
    public Context context;
    private Handler handler;
    /**
     * One shared runnable, so removing and reposting it replaces any pending delivery and
     * overwrites its query field rather than queuing several.
     */
    private SearchViewWithFilter.FilterRunnable filterRunnable;
    private RelativeLayout contentLayout;
    public ImageButton filterButton;
    public ImageView divider;
    public GBTextView cancelText;
    public SearchViewWithFilter.SearchFilterListener filterListener;
    /**
     * Set by onSearchKeyPressed, consumed by onKeyboardDismissed, and cleared by both reset
     * methods.
     */
    private boolean restoreFocus;
    /**
     * Holds DELAYED after construction, because initViews calls setInputActionTypeDelayed.
     */
    public SearchViewWithFilter.InputActionType inputActionType;

    public SearchViewWithFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before initViews so the handler and runnable exist before any text callback can
        // arrive; new Handler() binds to the constructing thread's Looper.
        this.handler = new Handler();
        this.filterRunnable = new SearchViewWithFilter.FilterRunnable();
        this.restoreFocus = false;
        this.initViews(context);
    }

    public SearchViewWithFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new Handler();
        this.filterRunnable = new SearchViewWithFilter.FilterRunnable();
        this.restoreFocus = false;
        this.initViews(context);
    }

    public void setSearchViewWithFilteredListener(SearchViewWithFilter.SearchFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending delayed query so the listener is not called after the view has left the
        // window.
        this.handler.removeCallbacks(this.filterRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected final void inflateLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.filtered_search_view, this);
    }

    /**
     * Looks up its children by id in the filtered_search_view layout inflated by inflateLayout.
     */
    private void initViews(Context context) {
        this.context = context;
        this.contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        this.contentLayout.setClickable(false);
        this.filterButton = (ImageButton) findViewById(R.id.search_filter_icon);
        this.filterButton.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                SearchViewWithFilter.this.filterListener.onFilterClicked(v);
            }
        });
        this.divider = (ImageView) findViewById(R.id.search_divider);
        // 8 is View.GONE and 0 is View.VISIBLE; the divider and cancel label stay hidden until the
        // field is touched.
        this.divider.setVisibility(8);
        this.cancelText = (GBTextView) findViewById(R.id.search_cancel_text);
        String cancelLabel = this.getResources().getString(R.string.atm_branch_filter_cancel);
        // Upper-cased with the device's configured locale.
        cancelLabel = cancelLabel.toUpperCase(this.getResources().getConfiguration().locale);
        this.cancelText.setText(cancelLabel);
        this.cancelText.setVisibility(8);
        this.cancelText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                SearchViewWithFilter.this.filterListener.onCancelClicked();
            }
        });
        // Registers this view so the edit text's keyboard and text events reach the overrides
        // below.
        this.searchEditText.setOnSearchKeyboardAdditionalListener(this);
        this.setInputActionTypeDelayed();
        this.setDisabledViewExist(true);
    }

    public void setInputActionTypeNormal() {
        this.inputActionType = SearchViewWithFilter.InputActionType.NORMAL;
    }

    public void setInputActionTypeDelayed() {
        this.inputActionType = SearchViewWithFilter.InputActionType.DELAYED;
    }

    public void setViewsClickable() {
        this.setClickableState(true);
    }

    /**
     * The edit text's clickable, focusable and focusable-in-touch-mode flags are switched
     * together, so it cannot receive input while unclickable.
     */
    private void setClickableState(boolean clickable) {
        this.getSearchEditText().setClickable(clickable);
        this.getSearchEditText().setFocusable(clickable);
        this.getSearchEditText().setFocusableInTouchMode(clickable);
        this.filterButton.setClickable(clickable);
        this.cancelText.setClickable(clickable);
    }

    public void setViewsUnclickable() {
        this.setClickableState(false);
    }

    @Override
    public final void resetSearch() {
        // The pending delayed query is cancelled first so a query typed before the reset is not
        // delivered after it.
        this.handler.removeCallbacks(this.filterRunnable);
        this.filterButton.setImageDrawable(DrawableLoader.getDrawable(this.context, R.drawable.filter_icon));
        this.restoreFocus = false;
        super.resetSearch();
    }

    @Override
    public final void submitQuery() {
        this.filterListener.onQueryChanged(this.getSearchEditText().getText().toString());
    }

    /**
     * Unlike resetSearch, this also clears the field's focus and hides the cancel label and
     * divider.
     */
    public final void resetSearchState() {
        this.handler.removeCallbacks(this.filterRunnable);
        this.getSearchEditText().clearFocus();
        this.filterButton.setImageDrawable(DrawableLoader.getDrawable(this.context, R.drawable.filter_icon));
        this.restoreFocus = false;
        super.resetSearch();
        this.filterButton.setImageDrawable(DrawableLoader.getDrawable(this.context, R.drawable.filter_icon));
        this.cancelText.setVisibility(8);
        this.divider.setVisibility(8);
    }

    @Override
    public final void onSearchTextTouched(View v, MotionEvent event) {
        // 0 is MotionEvent.ACTION_DOWN, so only the start of a touch shows cancel and divider, not
        // the moves or release that follow.
        if (event.getAction() == 0) {
            this.cancelText.setVisibility(0);
            this.divider.setVisibility(0);
            this.clearButton.setVisibility(8);
            this.filterListener.onSearchTouched();
        }

    }

    @Override
    public final void afterSearchTextChanged(Editable s) {
        String query = String.valueOf(s);
        // The clear button is visible only while the field holds text.
        if (query.length() > 0) {
            this.clearButton.setVisibility(0);
        } else {
            this.clearButton.setVisibility(8);
        }

        // in delayed mode the query is delivered 2 seconds after the last change
        if (this.inputActionType == SearchViewWithFilter.InputActionType.DELAYED) {
            this.handler.removeCallbacks(this.filterRunnable);
            this.filterRunnable.query = query;
            this.handler.postDelayed(this.filterRunnable, 2000L);
        } else {
            this.filterListener.onQueryChanged(query);
        }

    }

    @Override
    public final void onKeyboardDismissed() {
        // True only after the search key was pressed; the field is refocused and the keyboard
        // reopened 200 ms later.
        if (this.restoreFocus) {
            this.searchEditText.requestFocus();
            this.restoreFocus = false;
            Activity activity = (Activity) this.context;
            SearchEditText editText = this.searchEditText;
            try {
                // Any error while posting is swallowed so onSearchCollapsed below is still called.
                new Handler().postDelayed(new ShowKeyboardRunnable(activity, editText), 200L);
            } catch (Throwable ignored) {
            }
        }

        this.filterListener.onSearchCollapsed();
    }

    @Override
    public final void onSearchKeyPressed() {
        // Marks that the coming keyboard dismissal should put focus back on the field.
        this.restoreFocus = true;
        this.filterListener.onQueryChanged(this.searchEditText.getText().toString());
    }

    @Override
    public final void onSearchTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onKeyboardShown() {
    }

    @Override
    public final void beforeSearchTextChanged(CharSequence s, int start, int count, int after) {
    }

    public interface SearchFilterListener {
        void onSearchCollapsed();

        void onQueryChanged(String query);

        void onSearchTouched();

        void onFilterClicked(View view);

        void onCancelClicked();
    }

    enum InputActionType {
        NORMAL,
        DELAYED
    }

    /**
     * Delivers the stored query to the outer view's listener when the handler runs it.
     */
    final class FilterRunnable implements Runnable {
        String query;
        final SearchViewWithFilter searchView;

        private FilterRunnable() {
            this.searchView = SearchViewWithFilter.this;
        }

        public final void run() {
            // A NullPointerException during delivery is logged at INFO level when logging is
            // enabled, instead of being thrown on the main thread.
            try {
                this.searchView.filterListener.onQueryChanged(this.query);
            } catch (NullPointerException e) {
                if (GBApplication.isLoggingEnabled()) {
                    String tag = "ATM BRANCH";
                    String msg = "Back pressed while runnable was running";
                    String log = "";
                    if (!TextUtils.isEmpty(msg)) {
                        log = log + msg;
                    }

                    GBLogger.log(tag, log, GBLogger.Level.INFO);
                }
            }

        }
    }
}
