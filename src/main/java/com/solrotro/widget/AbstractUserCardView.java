/*
 * Serves as the base for dashboard card widgets. Each card inflates a shared coordinator layout,
 * builds a hidden selection frame, and asks the subclass to load data while it is still being
 * constructed. Every constructor calls inflateLayout, which runs initialize, then initViews, then
 * loadData(false). As a result, a subclass's loadData runs before that subclass's own constructor
 * body and field initializers. Subclasses supply loadData and bindResponse, and refreshIfRequested
 * reruns loadData(true) when refreshRequested is set. The card also tracks app bar collapse state
 * through the offset callback and can record a screen location taken from another view.
 */
package com.solrotro.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.cepsubesi.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import o.FragmentManager$LaunchedFragmentInfo;
import o.UserCardSelectionClickListener;

public abstract class AbstractUserCardView extends LinearLayout implements AppBarLayout.OnOffsetChangedListener, FragmentManager$LaunchedFragmentInfo {

    protected View titleLayout;
    protected CollapsingState collapsingState;
    protected View selectionFrame;
    protected boolean titleEnabled = false;
    protected boolean browsable;
    public HashMap<String, Animator> animators;
    public String label;
    protected String description = "";
    protected boolean refreshRequested = false;
    protected View fragmentContainer;
    public AbstractUserCardView.WidgetListener widgetListener;
    protected int adapterIndex;
    /**
     * Set to -1 before any save. onSaveInstanceState copies currentState into this field and
     * onRestoreInstanceState copies it back, but the value is kept in the field rather than
     * written into the returned Parcelable.
     */
    private int savedState = -1;
    private int currentState;
    /**
     * Holds {x, y} screen coordinates. It stays null until setLocation or
     * setLocationByAttachedView is called.
     */
    int[] location;
    public View attachedView;

    public AbstractUserCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public AbstractUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public AbstractUserCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public void setmIndexForAdapter(int adapterIndex) {
        this.adapterIndex = adapterIndex;
    }

    public void setWidgetListener(AbstractUserCardView.WidgetListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    public void setupView(View selectedTargetView, int x, int y, int adapterPos, boolean locProd) {
    }

    public void inflateLayout(Context context) {
        inflate(context, R.layout.dashboard_abstract_card_view_coordinator, this);
        // Inflation must come first, so that initTitleLayout's findViewById can locate
        // main_linearlayout_title inside this view.
        initialize();
    }

    public void configure(Context context, View entryView, int containerId) {

    }

    protected void initialize() {
        animators = new HashMap<>();
        browsable = true;

        initViews();
    }

    protected void initViews() {
        initTitleLayout();
        initSelectionFrame();
        // Called during construction, so the subclass's own fields are not yet initialized when
        // loadData runs.
        loadData(false);
    }

    protected void initTitleLayout() {
        titleLayout = this.findViewById(R.id.main_linearlayout_title);
    }

    // Stores the bottom-right corner of the attached view in screen coordinates.
    public void setLocationByAttachedView(View attachedView) {
        // A null view leaves both attachedView and location unchanged.
        if (attachedView != null) {
            this.attachedView = attachedView;
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);

            // For a view at screen (100, 200) with width 50 and height 30, the stored location
            // becomes (150, 230).
            location[0] += attachedView.getWidth();
            location[1] += attachedView.getHeight();

            setLocation(location);
        }
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    protected final void initSelectionFrame() {
        // Inflated with a null parent, so the frame is not added to this card and its root layout
        // params are ignored. It starts hidden.
        this.selectionFrame = LayoutInflater.from(this.getContext()).inflate(R.layout.card_view_selection_frame_layout, null);
        this.selectionFrame.setVisibility(View.GONE);

        // The container is looked up inside the selection frame, not inside the card's own
        // hierarchy.
        this.fragmentContainer = AppConnectInternal.findViewById(this.selectionFrame, R.id.fragment_container);

        this.selectionFrame.setOnClickListener(new UserCardSelectionClickListener(this));
    }

    public void fromMediaItemList() {

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        currentState = savedState;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        savedState = currentState;
        return super.onSaveInstanceState();
    }

    public abstract void loadData(boolean forceRefresh);

    public abstract void bindResponse(BaseGsonOutput output);

    public final void refreshIfRequested() {
        // Only reads the flag and does not reset it, so each call reloads for as long as the flag
        // stays true.
        if (this.refreshRequested) {
            this.loadData(true);
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // collapsingState is null until the first callback. With a total scroll range of 300: an
        // offset of 0 gives EXPANDED, -300 gives COLLAPSED, and -120 gives IDLE.
        if (verticalOffset == 0) {
            this.collapsingState = AbstractUserCardView.CollapsingState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            this.collapsingState = AbstractUserCardView.CollapsingState.COLLAPSED;
        } else {
            this.collapsingState = AbstractUserCardView.CollapsingState.IDLE;
        }

    }

    public interface WidgetListener {
        void onSelected();
    }

    public static enum CollapsingState {
        EXPANDED,
        COLLAPSED,
        IDLE;

        private CollapsingState() {
        }
    }
}
