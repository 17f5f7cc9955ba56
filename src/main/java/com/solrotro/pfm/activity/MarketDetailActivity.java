/*
 * Shows the detail screen for one market symbol: a header with description, last value and percent
 * change, a row of six period tabs, and a graph image fetched from a service. The static fields
 * mobileOutput and dataOutput must be filled before the activity lays out, because refreshContent
 * builds the view only when mobileOutput is non-null and createDetailView reads dataOutput
 * directly. onLayoutReady and onConfigChanged both rebuild the whole view. createDetailView sizes
 * the graph from the screen, and loadGraph then sends the period, symbol, width and height and
 * draws the returned bitmap. The chosen period and tab live in the static MarketDetailState, which
 * outlives the activity and is reset on back press.
 */
package com.solrotro.pfm.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.marketinfo.MarketInfoMobileGraphInput;
import com.solrotro.pfm.output.marketinfo.MarketInfoMobileGraphOutput;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesDataOutput;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.MarketGraphService;
import app.core.ScreenUtils;

public class MarketDetailActivity extends BaseAppStepActivity
{

    /**
     * Static and filled from outside this class; while it is null, refreshContent leaves the root
     * layout empty.
     */
    public static MarketStockValuesMobileOutput mobileOutput;
    /**
     * Static source of the symbol, description, last value and change figures read by
     * createDetailView and the tab listeners; createDetailView dereferences it, so it must be set
     * whenever mobileOutput is.
     */
    public static MarketStockValuesDataOutput   dataOutput;

    /**
     * Set to 1 when the period tabs are hidden for REPO1 or REPO3, or when the screen is wider
     * than tall, and 0 otherwise; computeContentHeight subtracts the tab height only when this is
     * 0 or on tablets.
     */
    private int                                 useCompactHeader   = 0;
    LinearLayout                                rootLayout;

    Context                                     activityContext;
    ImageView                                   graphImage;
    private TextView                            updateText;
    /**
     * Holds the six period tabs in order, so a tab's index here equals
     * MarketDetailState.selectedTab. It is refilled on each rebuild, but only when all six tabs
     * exist.
     */
    private ArrayList<View>                     tabViews           = new ArrayList<View>();
    /**
     * Symbol sent with the next graph request; it is copied from dataOutput before each loadGraph
     * call.
     */
    private String                              symbol;
    FrameLayout                                 headerFrame;

    /**
     * Pixel size requested for the graph. Both values are recomputed in createDetailView before
     * loadGraph runs: the width never goes below 365, and the height becomes the result of
     * computeContentHeight.
     */
    private int                                 screenWidth;
    private int                                 screenHeight;

    /**
     * Static state shared by all instances, so the chosen period survives rebuilds and recreation.
     * Period "-1" means no choice yet and is replaced by "30", the period tied to the default tab
     * 5.
     */
    public final static class MarketDetailState
    {
        public static String period      = "-1";
        public static int    selectedTab = 5;
    }

    @Override
    public final void onBundleReady(final Bundle savedInstanceState)
    {
        this.logonRequired = false;
    }

    @Override
    public final boolean requiresSession()
    {
        return true;
    }

    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean cachedOutputBean)
    {
        super.applySavedData(outputBean, cachedOutputBean);
    }

    @Override
    public final View createContentView()
    {

        // Starts as an empty vertical container; refreshContent fills it once onLayoutReady runs.
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return rootLayout;
    }

    @Override
    protected final void onLayoutReady(final Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        // Must be set before refreshContent, because createDetailView casts it to Activity to read
        // the display metrics.
        activityContext = this;

        refreshContent();
    }

    /**
     * Highlights the tab at index and resets every other tab. An index at or past the list size
     * changes nothing, so the call does nothing while tabViews is empty.
     */
    private void onInputChanged(final int index)
    {
        if (index < tabViews.size())
        {
            for (int i = 0; i < tabViews.size(); i++)
            {
                if (i == index)
                {
                    tabViews.get(i).setBackgroundResource(2131493137); // active
                }
                else
                {
                    tabViews.get(i).setBackgroundResource(2131493136); // normal
                }
            }
        }
    }

    @Override
    public final void onConfigChanged()
    {
        refreshContent();
    }

    /**
     * Discards the old view tree and builds a fresh one, so the listeners, graph size and header
     * are recomputed on every configuration change. Afterwards every tab gets the same width from
     * a dimension resource; this cast requires each tab's layout params to be LinearLayout params.
     */
    private void refreshContent()
    {
        rootLayout.removeAllViews();
        if (mobileOutput != null)
        {
            rootLayout.addView(createDetailView());
            for (final View button : tabViews)
            {
                final LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) button.getLayoutParams());
                params.width = getResources().getDimensionPixelSize(2131296263);
                button.setLayoutParams(params);
            }
        }
    }

    private ViewGroup createDetailView()
    {
        final ViewGroup detailRoot = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_content_market_detail, null);

        final TextView headerTextLine1 = (TextView) detailRoot.findViewById(R.id.market_stock_product_header)
                .findViewById(R.id.header_market_stock__text_line1);
        final ImageView changeImage = (ImageView) detailRoot.findViewById(R.id.market_stock_product_header)
                .findViewById(R.id.market_stock_change_image);
        final TextView headerTextLine2 = (TextView) detailRoot.findViewById(R.id.market_stock_product_header)
                .findViewById(R.id.header_product_amount_line1);
        final TextView headerTextLine3 = (TextView) detailRoot.findViewById(R.id.market_stock_product_header)
                .findViewById(R.id.header_product_amount_line2);

        updateText = (TextView) detailRoot.findViewById(R.id.market_stock_detail_update_text);
        headerFrame = (FrameLayout) detailRoot.findViewById(R.id.market_stock_product_header);

        // On tablets the header frame and tab area are forced visible. On phones they keep the
        // visibility set in the layout, apart from the REPO case below.
        if (GBApplication.isTablet())
        {
            headerFrame.setVisibility(View.VISIBLE);

            detailRoot.findViewById(R.id.collapsible_area_header).setVisibility(View.VISIBLE);

        }

        detailRoot.findViewById(R.id.collapsible_area_header)
                .findViewById(R.id.market_stock_term_button0);

        final TextView tab1 = (TextView) detailRoot.findViewById(R.id.collapsible_area_header).findViewById(R.id.market_stock_term_button1);
        final TextView tab2 = (TextView) detailRoot.findViewById(R.id.collapsible_area_header).findViewById(R.id.market_stock_term_button2);
        final TextView tab3 = (TextView) detailRoot.findViewById(R.id.collapsible_area_header).findViewById(R.id.market_stock_term_button3);
        final TextView tab4 = (TextView) detailRoot.findViewById(R.id.collapsible_area_header).findViewById(R.id.market_stock_term_button4);
        final TextView tab5 = (TextView) detailRoot.findViewById(R.id.collapsible_area_header).findViewById(R.id.market_stock_term_button5);
        final TextView tab6 = (TextView) detailRoot.findViewById(R.id.collapsible_area_header).findViewById(R.id.market_stock_term_button6);
        final RelativeLayout graphLayout = (RelativeLayout) detailRoot.findViewById(R.id.market_stock_detail_footer_layout);

        // REPO sembollerinde dönem butonları gösterilmiyor
        if ((dataOutput.symbol.equals("REPO1")) || (dataOutput.symbol.equals("REPO3")))
        {
            detailRoot.findViewById(R.id.collapsible_area_header).setVisibility(View.GONE);
            // Marks the tabs as absent so that, on phones, computeContentHeight does not reserve
            // room for them.
            useCompactHeader = 1;
        }
        else
        {
            if (GBApplication.isTablet())
            {
                detailRoot.findViewById(R.id.collapsible_area_header).setVisibility(View.VISIBLE);
            }
            useCompactHeader = 0;
        }

        graphImage = (ImageView) detailRoot.findViewById(R.id.market_stock_detail_footer_layout).findViewById(R.id.market_stock_image_graph);
        // If no tab has been chosen yet, the period falls back to "30", which matches the default
        // tab 5.
        if (((MarketDetailState.period).equals("-1")) || (MarketDetailState.period == null))
            MarketDetailState.period = "30";
        // Listeners and the highlight are wired only when all six tabs are found in the inflated
        // layout.
        if ((tab1 != null) && (tab2 != null) && (tab3 != null) && (tab4 != null) && (tab5 != null) && (tab6 != null))
        {
            tabViews.clear();
            tabViews.add(tab1);
            tabViews.add(tab2);
            tabViews.add(tab3);
            tabViews.add(tab4);
            tabViews.add(tab5);
            tabViews.add(tab6);

            // Each tab listener ignores a click on the tab that is already selected. Otherwise it
            // highlights the tab, stores the tab's period code and index in MarketDetailState, and
            // requests a new graph. In tab order the period codes are 37, 36, 35, 34, 33 and 30.
            tab1.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View v)
                {
                    if (MarketDetailState.selectedTab != 0)
                    {
                        onInputChanged(0);
                        MarketDetailState.period = "37";
                        MarketDetailState.selectedTab = 0;
                        symbol = dataOutput.symbol;
                        loadGraph();
                    }
                }
            });

            tab2.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View v)
                {
                    if (MarketDetailState.selectedTab != 1)
                    {
                        onInputChanged(1);
                        MarketDetailState.period = "36";
                        MarketDetailState.selectedTab = 1;
                        symbol = dataOutput.symbol;
                        loadGraph();
                    }
                }
            });

            tab3.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View v)
                {
                    if (MarketDetailState.selectedTab != 2)
                    {
                        onInputChanged(2);
                        MarketDetailState.period = "35";
                        MarketDetailState.selectedTab = 2;
                        symbol = dataOutput.symbol;
                        loadGraph();
                    }
                }
            });

            tab4.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View v)
                {
                    if (MarketDetailState.selectedTab != 3)
                    {
                        onInputChanged(3);
                        MarketDetailState.period = "34";
                        MarketDetailState.selectedTab = 3;
                        symbol = dataOutput.symbol;
                        loadGraph();
                    }
                }
            });

            tab5.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View v)
                {
                    if (MarketDetailState.selectedTab != 4)
                    {
                        onInputChanged(4);
                        MarketDetailState.period = "33";
                        MarketDetailState.selectedTab = 4;
                        symbol = dataOutput.symbol;
                        loadGraph();
                    }
                }
            });

            tab6.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(final View v)
                {
                    if (MarketDetailState.selectedTab != 5)
                    {
                        onInputChanged(5);
                        MarketDetailState.period = "30";
                        MarketDetailState.selectedTab = 5;
                        symbol = dataOutput.symbol;
                        loadGraph();
                    }
                }
            });
            // Restores the highlight for the remembered tab, for example tab 5 on first entry.
            onInputChanged(MarketDetailState.selectedTab);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) activityContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // On tablets the size comes from the static dialogWidth and dialogHeight fields of
        // ScreenUtils, read after applyDialogLayout. On phones it comes from the full display
        // metrics.
        if (GBApplication.isTablet())
        {
            ScreenUtils.applyDialogLayout(activityContext);
            screenWidth = ScreenUtils.dialogWidth;
            screenHeight = ScreenUtils.dialogHeight;
        }
        else
        {
            screenWidth = displaymetrics.widthPixels;
            screenHeight = displaymetrics.heightPixels;
        }

        // When the screen is wider than tall, the width is clamped to the height and the tab row
        // stops counting against phone height. For example, 1920x1080 becomes width 1080 with
        // useCompactHeader set to 1.
        if (screenWidth > screenHeight)
        {
            screenWidth = screenHeight;
            useCompactHeader = 1;
        }

        UIUtils.measureView(graphLayout);

        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm", Locale.ENGLISH);
        final Date currentTime = new Date();
        // Shows the current time as "dd/MM HH:mm" before the graph arrives; a successful load
        // refreshes it.
        updateText.setText(String.format(getResources().getString(2131102730), dateFormat.format(currentTime)));

        // Must run after updateText, headerFrame and tabViews are assigned, because it measures
        // them to work out the space left for the graph.
        screenHeight = computeContentHeight();

        // Sets a floor on the requested width: a 320 px wide phone asks for a 365 px graph.
        if (screenWidth < 365)
        {
            screenWidth = 365;
        }
        if ((MarketDetailState.period).equals("-1"))
        {
            MarketDetailState.period = "30";
        }
        symbol = dataOutput.symbol;
        // The graph is requested again for the current period on every rebuild, not only on tab
        // clicks.
        loadGraph();

        final String headerLine1Text = dataOutput.desc;
        final String headerLine2Text = dataOutput.last;
        final String headerLine3Text = dataOutput.pernc;

        // Each header line is set only when its value is non-empty and its view exists; otherwise
        // the text from the layout stays.
        if ((headerLine1Text != null) && (!"".equals(headerLine1Text)) && (headerTextLine1 != null))
            headerTextLine1.setText(headerLine1Text);
        if ((headerLine2Text != null) && (!"".equals(headerLine2Text)) && (headerTextLine2 != null))
            headerTextLine2.setText(headerLine2Text);
        // Trims the change value and wraps it, so " 2.50" is shown as "(%2.50)".
        if ((headerLine3Text != null) && (!"".equals(headerLine3Text)) && (headerTextLine3 != null))
            headerTextLine3.setText("(%" + String.format("%1$s)", headerLine3Text.trim()));

        // The sign of pernc_number selects the arrow image. BigDecimal.compareTo ignores scale, so
        // 0.00 counts as zero.
        final BigDecimal changeDecimal = new BigDecimal(dataOutput.pernc_number);
        if (changeImage != null)
        {
            if (changeDecimal.compareTo(BigDecimal.ZERO) < 0)
            {
                changeImage.setBackgroundResource(2130838374); // down
            }
            else if (changeDecimal.compareTo(BigDecimal.ZERO) > 0)
            {
                changeImage.setBackgroundResource(2130837636); // up
            }
            else if (changeDecimal.compareTo(BigDecimal.ZERO) == 0)
            {
                changeImage.setBackgroundResource(2130837736); // same
            }
        }
        return detailRoot;
    }

    /**
     * Subtracts the measured heights of the visible chrome (app bar, tab row, update line, header
     * frame) from screenHeight, caps the remainder at 1000, and returns 70% of it on tablets or
     * 90% on phones. It also changes the screenHeight field, which the caller then overwrites with
     * the return value.
     */
    private int computeContentHeight()
    {
        int occupiedHeightPixels = 0;
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame).findViewById(
                R.id.app_bar_layout);
        if ((appBarLayout != null) && appBarLayout.getVisibility() == View.VISIBLE)
        {
            // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the view reports its
            // natural height.
            appBarLayout.measure(0, 0);
            occupiedHeightPixels += appBarLayout.getMeasuredHeight();
        }
        // Only the first tab is measured to stand for the whole tab row; this requires tabViews to
        // be non-empty at this point.
        if ((useCompactHeader == 0) || (GBApplication.isTablet()))
        {

            tabViews.get(0).measure(0, 0);
            occupiedHeightPixels += tabViews.get(0).getMeasuredHeight();
        }
        if ((updateText != null) && (updateText.getVisibility() == View.VISIBLE))
        {
            updateText.measure(0, 0);
            occupiedHeightPixels += updateText.getMeasuredHeight();
        }
        if ((headerFrame != null) && (headerFrame.getVisibility() == View.VISIBLE))
        {
            headerFrame.measure(0, 0);
            occupiedHeightPixels += headerFrame.getMeasuredHeight();
        }

        screenHeight -= occupiedHeightPixels;
        // Any remainder of 999 or more becomes 1000. For example, 1700 px left gives 1000 and a
        // phone result of 900, while 800 px left gives 720.
        if (screenHeight >= 999)
            screenHeight = 1000;
        return GBApplication.isTablet() ? (screenHeight * 7) / 10 : (screenHeight * 9) / 10;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Resets the shared state so the next opening starts on tab 5 with the default period.
        MarketDetailState.period = "-1";
        MarketDetailState.selectedTab = 5;
    }

    /**
     * Builds the graph request from the stored period, symbol and pixel size. The width and height
     * are passed through NumberFormatter with a whole-number grouping pattern, and the navigator
     * launches the request with MarketGraphService.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void loadGraph()
    {

        final MarketInfoMobileGraphInput graphInput = new MarketInfoMobileGraphInput();

        final BigDecimal widthBaseDecimal = new BigDecimal(screenWidth);
        final BigDecimal heightBaseDecimal = new BigDecimal(screenHeight);

        if ((MarketDetailState.period).equals("-1"))
        {
            MarketDetailState.period = "30";
        }
        graphInput.period = MarketDetailState.period;
        graphInput.symbol = symbol;
        graphInput.width = NumberFormatter.format(widthBaseDecimal, "###,###,###,###,##0");
        graphInput.height = NumberFormatter.format(heightBaseDecimal, "###,###,###,###,##0");
        { // request start

            final AccountDetailNavigator navi = new AccountDetailNavigator(new WeakReference<>(this));

            navi.launch(graphInput, new MarketGraphService(), new ServiceLauncher.SuccessCallback()
            {

                @Override
                public void onSuccess(final BaseOutputBean result)
                {
                    // Only a non-null result that carries a bitmap changes the screen; in any
                    // other case the previous graph and timestamp stay.
                    if ((result != null) && (null != ((MarketInfoMobileGraphOutput) result).graphImageBitmap))
                    {
                        final Bitmap bm = ((MarketInfoMobileGraphOutput) result).graphImageBitmap;
                        final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bm);
                        // Uses setBackgroundDrawable below Jelly Bean and setBackground from Jelly
                        // Bean on. The TargetApi annotation on the method covers the newer call.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        {
                            graphImage.setBackgroundDrawable(bitmapDrawable);
                        }
                        else
                        {
                            graphImage.setBackground(bitmapDrawable);
                        }
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm", Locale.ENGLISH);
                        final Date currentTime = new Date();
                        updateText.setText(String.format(getResources().getString(2131102730), dateFormat.format(currentTime)));
                    }
                }

            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

        }
    }
}
