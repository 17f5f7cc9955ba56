/*
 * Builds dashboard cards that share one frame: a title header, an optional sub-title area, a
 * loading animation, a content area filled from a subclass layout, and a "no data" panel that also
 * serves as a retry button after a failed request. The constructors inflate the frame and start
 * the animation. A subclass then calls loadData or loadDataWithProgress. On success, the animation
 * is hidden, the content is revealed and the result goes to the matching onDataLoaded overload. On
 * failure, the panel shows a refresh icon that calls retry or retryWithProgress, and the tooltip
 * helpers build their dialogs through one shared ModalDialog setup.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.pfm.basedatacollector.AbstractBaseGsonDataCollector;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.widget.modaldialog.ModalDialog;

import java.lang.ref.WeakReference;

import o.flagActionItems;
import o.readMessage;
import o.setAlignmentMode;

/**
 * Every constructor ends in initView, so the view fields below are set before any other method of
 * the module can run.
 */
public abstract class AbstractDashboardModule extends LinearLayout implements readMessage {

    /**
     * View.inflate with a non-null parent attaches the layout to that parent and returns the
     * parent, so this holds the module itself.
     */
    public View rootView;
    private GBTextView titleView;
    private ImageView loadingImage;
    /**
     * These package-private views are reused by the error handlers in both load methods, and each
     * failure overwrites their image, text and click listener.
     */
    LinearLayout noDataContainer;
    ImageView noDataIcon;
    GBTextView noDataExplanation;
    /**
     * Nothing in this class sets this flag; resetPendingRequest only clears it.
     */
    protected boolean pendingRequest = false;

    private LinearLayout headerLayout;

    public AbstractDashboardModule(Context context) {
        super(context);
        initView(context);
    }

    public AbstractDashboardModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AbstractDashboardModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * This runs from the superclass constructor, so the overridden getFlags, isBrowsable and
     * getTitleResId see subclass fields still at their default values.
     */
    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.module_content_base, this);
        // The content layout must go in after the frame, because its parent moduleContent exists
        // only once module_content_base is inflated.
        View.inflate(context, getFlags(), (ViewGroup) AppConnectInternal.findViewById(rootView, R.id.moduleContent));
        // A zero result means there is no sub-title layout, so titleSubContent keeps the
        // visibility set by the base layout.
        if (isBrowsable() != 0) {
            View.inflate(context, isBrowsable(), (ViewGroup) AppConnectInternal.findViewById(rootView, R.id.titleSubContent));
            AppConnectInternal.findViewById(rootView, R.id.titleSubContent).setVisibility(View.VISIBLE);
        }
        titleView = (GBTextView) AppConnectInternal.findViewById(rootView, R.id.moduleTitle);
        loadingImage = (ImageView) AppConnectInternal.findViewById(rootView, R.id.loadingAnimationImageView);
        noDataContainer = findViewById(R.id.moduleNoDataContainer);
        noDataIcon = findViewById(R.id.moduleNoDataIcon);
        noDataExplanation = findViewById(R.id.moduleNoDataExplanation);
        headerLayout = findViewById(R.id.moduleHeaderLayout);
        titleView.setText(getTitleResId());
        // The first element of the array from UIUtils.write becomes the module's minimum width.
        int[] screenSize = UIUtils.write(context);
        rootView.setMinimumWidth(screenSize[0]);
        // The animation starts at construction and runs until hideLoading stops it. The drawable
        // must implement Animatable, or the cast below fails.
        loadingImage.setImageResource(R.drawable.processing_animation);
        ((Animatable) loadingImage.getDrawable()).start();
    }

    /**
     * Re-reads getTitleResId, for subclasses whose title resource changes after construction.
     */
    protected final void refreshTitle() {
        titleView.setText(getTitleResId());
    }

    protected final void hideHeader() {
        headerLayout.setVisibility(View.GONE);
    }

    protected abstract int getTitleResId();

    protected final GBTextView getTitleView() {
        return titleView;
    }

    /**
     * This also makes moduleContent visible, so a caller that wants the content hidden must hide
     * it after this call, as the loadData error handler does.
     */
    public final void hideLoading() {
        ((Animatable) loadingImage.getDrawable()).stop();
        loadingImage.setVisibility(View.GONE);
        AppConnectInternal.findViewById(rootView, R.id.moduleContent).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the normal data container.
     */
    protected final void showData() {
        // The two error handlers hide different containers, either moduleContent or
        // moduleInnerContent, so both are made visible here to undo either one.
        noDataContainer.setVisibility(View.GONE);
        AppConnectInternal.findViewById(rootView, R.id.moduleInnerContent).setVisibility(View.VISIBLE);
        AppConnectInternal.findViewById(rootView, R.id.moduleContent).setVisibility(View.VISIBLE);
    }

    /**
     * Shows "No Data" information container.
     */
    protected final void showNoData() {
        // Shows a fixed products icon and message, unlike the error panels, which show a refresh
        // icon and a connection or server message.
        noDataContainer.setVisibility(View.VISIBLE);
        AppConnectInternal.findViewById(rootView, R.id.moduleContent).setVisibility(View.GONE);
        noDataIcon.setImageResource(R.drawable.module_nodata_icon_products);
        noDataExplanation.setText(R.string.sme_nodata_products);
    }

    /**
     * The position is not used here and is only passed through to onDataLoaded(bean, int). The
     * animation is not restarted, so the one started in initView is the only progress shown.
     */
    protected final void loadData(BaseGsonInput input, AbstractBaseGsonDataCollector dataCollector, final int position) {


        // The module must be hosted by a BaseActivity context, or this cast throws
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) getContext();

        // The launcher holds the activity only through a WeakReference, so a pending request does
        // not by itself keep a finished activity in memory.
        ServiceLauncher launcher = new setAlignmentMode(new WeakReference<>(baseActivity));
        launcher.RemoteActionCompatParcelizer = true;
        launcher.RemoteActionCompatParcelizer(input, dataCollector,

                new ServiceLauncher.ItemReceiver() {// success handler
                    @Override
                    public final void RemoteActionCompatParcelizer(BaseOutputBean aBaseOutputBean) {
                        // Views are made visible before onDataLoaded runs, so the subclass fills
                        // content that is already shown.
                        hideLoading();
                        showData();
                        onDataLoaded(aBaseOutputBean, position);
                    }
                },

                new ServiceLauncher.write() { // error handler
                    @Override
                    public final void write(ErrorOutput err) {
                        hideLoading();

                        // hideLoading has just made moduleContent visible, so it is hidden again
                        // here to leave only the error panel.
                        noDataContainer.setVisibility(View.VISIBLE);
                        AppConnectInternal.findViewById(rootView, R.id.moduleContent).setVisibility(View.GONE);
                        noDataIcon.setImageResource(R.drawable.module_refresh_icon_selector);

                        // setOnClickListener replaces the previous listener, so repeated failures
                        // still leave a single retry action on the icon.
                        noDataIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppConnectInternal.collectButtonClickEvent(v);
                                retry();
                            }
                        });

                        // Comparing from the literal means a null error ID does not throw and
                        // falls through to the generic server message.
                        if ("CONNECTION_ERROR".equals(err.getErrorID())) {
                            noDataExplanation.setText(R.string.err_msg_check_connection_settings);

                        } else {
                            noDataExplanation.setText(R.string.server_err);
                        }
                    }
                });
    }

    /**
     * Unlike loadData, this shows the loading image and restarts its animation, so a repeated load
     * shows progress again. The result goes to the one-argument onDataLoaded.
     */
    protected final void loadDataWithProgress(BaseGsonInput input, AbstractBaseGsonDataCollector dataCollector, final int position) {
        loadingImage.setVisibility(View.VISIBLE);
        ((Animatable) loadingImage.getDrawable()).start();

        BaseActivity baseActivity = (BaseActivity) getContext();

        ServiceLauncher launcher = new setAlignmentMode(new WeakReference<>(baseActivity));
        launcher.RemoteActionCompatParcelizer = true;

        launcher.RemoteActionCompatParcelizer(input, dataCollector,

                new ServiceLauncher.ItemReceiver() {// success handler
                    @Override
                    public final void RemoteActionCompatParcelizer(BaseOutputBean aBaseOutputBean) {
                        hideLoading();
                        showData();
                        onDataLoaded(aBaseOutputBean);
                    }
                },

                new ServiceLauncher.write() { // error handler
                    @Override
                    public final void write(ErrorOutput err) {
                        hideLoading();

                        noDataContainer.setVisibility(View.VISIBLE);
                        // Only moduleInnerContent is hidden, and moduleContent stays visible as
                        // hideLoading left it. showData restores moduleInnerContent on the next
                        // success.
                        AppConnectInternal.findViewById(rootView, R.id.moduleInnerContent).setVisibility(View.GONE);
                        noDataIcon.setImageResource(R.drawable.module_refresh_icon_selector);

                        noDataIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppConnectInternal.collectButtonClickEvent(v);
                                // The retry path matches the load method that failed, so the retry
                                // shows the progress animation again.
                                retryWithProgress();
                            }
                        });

                        if ("CONNECTION_ERROR".equals(err.getErrorID())) {
                            noDataExplanation.setText(R.string.err_msg_check_connection_settings);

                        } else {
                            noDataExplanation.setText(R.string.server_err);
                        }
                    }
                });
    }


    protected abstract void retry();

    protected abstract void retryWithProgress();

    protected abstract void onDataLoaded(BaseOutputBean aBaseOutputBean);

    protected abstract void onDataLoaded(BaseOutputBean aBaseOutputBean, int flag);

    public abstract void getDescription();

    public abstract boolean isCollapsible();

    public final void resetPendingRequest() {
        pendingRequest = false;
    }

    /**
     * Exhibit a tooltip message containing given message itself
     *
     * @param titleTxnView view that going to be highlighted by ticker and
     *                     everything except for this field going to be blocked.
     * @param message      Text to be shown above
     */
    public final void showTooltip(View titleTxnView, String message) {
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // until the dialog places the view.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_content_horizontal, null);
        TextView titleView = (TextView) AppConnectInternal.findViewById(contentView, R.id.title_view);
        titleView.setText(message);

        createTooltipDialog(titleTxnView, contentView).IconCompatParcelizer();
    }

    private ModalDialog createTooltipDialog(View highlightView, View contentView) {
        // Both tooltip methods build their dialogs here, so they share the same highlight, colour,
        // margins and transparent background.
        ModalDialog dialog = new ModalDialog(getContext());

        // With a null content view, the dialog keeps whatever its own write field already held.
        if (contentView != null) {
            dialog.write = contentView;
        }

        ModalDialog builtDialog = dialog.read(4).read(highlightView).IconCompatParcelizer(getResources().getColor(R.color.tooltip_background_gray)).MediaBrowserCompat$CustomActionResultReceiver(true, 400, 0, 1).MediaBrowserCompat$CustomActionResultReceiver(false, 400, 1, 0);

        // This converts dp to pixels with rounding. At density 2.0, the left margin is
        // 16×2+0.5=32.5, which becomes 32, and the right margin is 50×2+0.5=100.5, which becomes
        // 100.
        int leftMargin = (int) (16.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);
        int rightMargin = (int) (50.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);

        // The cast requires the dialog's view to sit in a RelativeLayout. Setting the params back
        // applies the new margins.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) builtDialog.MediaBrowserCompat$MediaItem.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        builtDialog.MediaBrowserCompat$MediaItem.setLayoutParams(layoutParams);

        builtDialog.describeContents = true;
        builtDialog.getFlags.setOnTouchListener(builtDialog.isBrowsable);
        ModalDialog tooltipDialog = builtDialog.RemoteActionCompatParcelizer(false);
        // The background is set after the final build call, on the dialog that call returned.
        int colorTransparent = getResources().getColor(R.color.transparent);
        tooltipDialog.getFlags.setBackgroundColor(colorTransparent);

        return tooltipDialog;
    }

    /**
     * Show tooltip whose message may contain a part marked with &lt;link&gt; and &lt;/link&gt; that opens the given link
     *
     * @param titleTxnView View that going to be highlighted by ticker and everything except for this field going to be blocked.
     * @param message      Text to be shown above
     * @param link         Target opened when the marked part of the message is clicked
     */
    public final void showLinkTooltip(View titleTxnView, String message, final String link) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_content_horizontal, null);
        // The dialog already holds contentView, so setting text on its title_view below still
        // changes what the dialog shows.
        final ModalDialog dialog = createTooltipDialog(titleTxnView, contentView);

        // Both markers must be present, or the message is shown verbatim, markers included.
        if (message.contains("<link>") && message.contains("</link>")) {

            // span covers the text between the removed markers
            int startIndex = message.indexOf("<");
            // For example, with "Tap <link>here</link> now", startIndex is 4. After this removal
            // the text is "Tap here</link> now", so endIndex is 8. The final text is "Tap here
            // now", and the span covers "here". This requires the first '<' in the message to be
            // the one starting <link>.
            message = message.replace("<link>", "");
            int endIndex = message.indexOf("<");
            message = message.replace("</link>", "");

            Spannable spannable = new SpannableString(message);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The activity is read from the context at tap time, which needs the same
                    // BaseActivity host as loadData.
                    BaseActivity baseActivity = (BaseActivity) getContext();

                    setAlignmentMode navigationRequester = new setAlignmentMode(new WeakReference<>(baseActivity));

                    navigationRequester.write(link, null, true);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    // The link is drawn in the button blue with no underline, so it shows as
                    // coloured text only.
                    paint.setColor(flagActionItems.write(getContext(), R.color.submit_button_blue));
                    paint.setUnderlineText(false);
                }
            };

            spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView tv = (TextView) AppConnectInternal.findViewById(contentView, R.id.title_view);
            tv.setText(spannable);
            AppConnectInternal.findViewById(contentView, R.id.title_view).setClickable(true);
            // A tap anywhere on the text is recorded and then calls the dialog's
            // MediaBrowserCompat$CustomActionResultReceiver method, in addition to any tap on the
            // span.
            AppConnectInternal.findViewById(contentView, R.id.title_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    dialog.MediaBrowserCompat$CustomActionResultReceiver();
                }
            });
            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan,
            // and the link would not respond.
            tv.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            // Otherwise show simple tooltip above given highlight view
            TextView tv = (TextView) AppConnectInternal.findViewById(contentView, R.id.title_view);
            tv.setText(message);
        }

        // The dialog is shown only after the text is set, so it never shows the raw markers for
        // link messages.
        dialog.IconCompatParcelizer();
    }

}
