/*
 * Wraps a CircularPieChart with a header label and an info row for the selected pie, and keeps the
 * chart's centre percentage texts in step with its pies. initView inflates the layout, reads the
 * optional label attribute and registers an action listener. Each callback in that listener turns
 * getTotalRatio into a whole percentage and writes it as "TOP_PERCENTAGE", and also writes
 * "REMAINING_PERCENTAGE" when that text is enabled. Pies added through addPie get pieListener
 * unless they already carry a listener, so selecting one fills the info row and is then passed on
 * to pieChartContainerListener. All text formatting uses a locale built from the stored language
 * preference.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.widget.graph.circularpiechart.CircularPieChart;
import com.solrotro.widget.graph.circularpiechart.Pie;

import java.util.Locale;

import app.core.PreferenceStore2;
import o.PieChartActionListener;
import o.PieSelectionListener;
import o.PieChartText;

public class PrivatePensionCircularPieChartContainer extends LinearLayout {

    private TextView labelTextView;
    private LinearLayout pieInfoLayout;
    private View pieColorIndicator;
    private GBTextView pieInfoText;
    public CircularPieChart circularPieChart;
    private boolean showRemainingPercentage = false;
    /**
     * Field initializers run after the LinearLayout constructor returns and before initView, so
     * getContext() is available here and locale is ready for the formatting done in initView.
     */
    private Locale locale = new Locale(getLanguage(getContext()));


    /**
     * Fills or clears the info row first, then tells the outside listener. With no listener set,
     * only the info row changes.
     */
    public PieSelectionListener pieListener = new PieSelectionListener() {
        @Override
        public void onPieSelected(Pie pie) {
            setPieInfoLayout(pie);
            if (pieChartContainerListener != null) {
                pieChartContainerListener.onPieSelected(pie);
            }
        }


    };
    /**
     * May stay null; pieListener checks it before each call.
     */
    public PieChartContainerListener pieChartContainerListener;


    /**
     * Static accessor the anonymous action listener uses to reach the chart of its enclosing
     * container.
     */
    static CircularPieChart getCircularPieChart(PrivatePensionCircularPieChartContainer container) {
        return container.circularPieChart;
    }


    /**
     * Used when the view is inflated from XML, so the styleable label attribute can be read.
     */
    public PrivatePensionCircularPieChartContainer(Context context, AttributeSet attrs) {

        super(context, attrs);

        initView(context, attrs);
    }


    /**
     * Passes null attrs, so the label keeps whatever text the inflated layout gives it.
     */
    public PrivatePensionCircularPieChartContainer(Context context) {

        super(context);

        initView(context, null);
    }


    // Stored language preference, Turkish when none is set
    private static String getLanguage(Context context) {
        String preferencesName = PreferenceStore2.customPreferenceName;
        // Uses a fixed preferences file when PreferenceStore2.customPreferenceName is null, and
        // otherwise the named file.
        String language = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
                : context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        // An empty stored value is treated like a missing one.
        return TextUtils.isEmpty(language) ? "tr" : language;
    }


    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as parent attaches the children to this view, so the findViewById
        // lookups below must come after it.
        View.inflate(context, R.layout.circular_pie_char_for_private_pension, this);
        labelTextView = (TextView) findViewById(R.id.labelTextView);
        pieInfoLayout = (LinearLayout) findViewById(R.id.clickedPieInfoLayout);
        pieColorIndicator = findViewById(R.id.clickedPieColorIndicator);
        pieInfoText = (GBTextView) findViewById(R.id.clickedPieInfoText);
        final CircularPieChart circularPieChart = (CircularPieChart) findViewById(R.id.circularPieChart);
        this.circularPieChart = circularPieChart;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrivatePensionCircularPieChartContainer);
        String labelText = a.getString(0);

        // A missing or empty label leaves the layout's text in place.
        if (labelText != null && !"".equals(labelText)) {
            labelTextView.setText(labelText);
        }

        // The TypedArray is recycled once the single value has been read.
        a.recycle();

        this.circularPieChart.setPieChartActionListener(new PieChartActionListener()
        {
            @Override
            public void onPieRemoved(Pie pie) {
                // After removal the total no longer includes the pie. For example, a total of 0.4
                // gives "%40", and the remaining text becomes "…: %60".
                int percent = (int) Math.round(PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .getTotalRatio() * 100);
                PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .setPieChartText("TOP_PERCENTAGE", String.format(locale, "%%%d", percent));
                if (showRemainingPercentage) {
                    PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                            .setPieChartText("REMAINING_PERCENTAGE", String.format(locale, "%s: %%%d", getResources().getString(R.string.fon_remaining), 100 - percent));
                }

                // Hides the info row, then resets the removed pie's fields. Because
                // onReceiveResult is set back to null, a later addPie attaches pieListener to it
                // again.
                setPieInfoLayout(null);
                pie.describeContents = 0.0d;
                pie.onReceiveResult = null;
                pie.fromMediaItem = null;
                pie.fromMediaItemList = false;
                pie.MediaBrowserCompat$CustomActionResultReceiver = Pie.AnimationType.NONE;
                pie.getDescription = 0.0f;
                pie.getMediaId = 0.0f;
                pie.RemoteActionCompatParcelizer = 0.0f;
                pie.MediaBrowserCompat$ItemReceiver = 0.0f;
            }

            @Override
            public void onPieRemoveStart(Pie pie) {
                // Shows the total as it will be once the pie is gone, before the removal finishes.
                // For example, with a total of 0.7 and a pie of 0.25, (0.45)*100 may come out as
                // 44.999…, and Math.round turns it into 45.
                int percent = (int) Math.round((PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .getTotalRatio() - pie.describeContents) * 100);
                PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .setPieChartText("TOP_PERCENTAGE", String.format(locale, "%%%d", percent));
                if (showRemainingPercentage) {
                    PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                            .setPieChartText("REMAINING_PERCENTAGE", String.format(locale, "%s: %%%d", getResources().getString(R.string.fon_remaining), 100 - percent));
                }
            }

            @Override
            public void onPieAddAnimationEnd() {
                // Once the add animation ends, the pie is counted in getTotalRatio, so the total
                // alone is shown.
                int percent = (int) Math.round(PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .getTotalRatio() * 100);
                PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .setPieChartText("TOP_PERCENTAGE", String.format(locale, "%%%d", percent));
                if (showRemainingPercentage) {
                    PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                            .setPieChartText("REMAINING_PERCENTAGE", String.format(locale, "%s: %%%d", getResources().getString(R.string.fon_remaining), 100 - percent));
                }
            }

            @Override
            public void onPieSet(Pie pie) {
                // The pie's share is added to the chart value. If the pie is already in
                // pies, the chart value is shown alone
                // instead.
                int percent = (int) Math.round((PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .getTotalRatio() + pie.describeContents) * 100);
                if (PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this).pies
                        .contains(pie)) {
                    percent = (int) Math.round(PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                            .getTotalRatio() * 100);
                }

                PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                        .setPieChartText("TOP_PERCENTAGE", String.format(locale, "%%%d", percent));
                if (showRemainingPercentage) {
                    PrivatePensionCircularPieChartContainer.getCircularPieChart(PrivatePensionCircularPieChartContainer.this)
                            .setPieChartText("REMAINING_PERCENTAGE", String.format(locale, "%s: %%%d", getResources().getString(R.string.fon_remaining), 100 - percent));
                }
            }
        });

        // The top text starts at "%0" in size 36. The total label is upper-cased with the stored
        // locale, so Turkish casing rules apply when the language is "tr".
        this.circularPieChart.setPieChartTextModel("TOP_PERCENTAGE", new PieChartText(0.5, 0.0, null, String.format(locale, "%%%d", 0), 36));
        this.circularPieChart.setPieChartTextModel("TOTAL_TEXT", new PieChartText(-0.05, -0.45, null, getResources().getString(R.string.fon_total).toUpperCase(locale), 18));
    }


    /**
     * Enabling adds a text model that reads "…: %100" until the next chart callback rewrites it.
     * Disabling removes the model from the chart's pieTexts map directly, and invalidate then
     * triggers a redraw so the text disappears.
     */
    public void setShowRemainingPercentage(boolean showRemainingPercentage) {
        this.showRemainingPercentage = showRemainingPercentage;
        if (showRemainingPercentage) {
            this.circularPieChart.setPieChartTextModel("REMAINING_PERCENTAGE", new PieChartText(-0.65, -0.95, null, String.format(locale, "%s: %%%d", getResources().getString(R.string.fon_remaining), 100), 12));
        } else {
            this.circularPieChart.pieTexts.remove("REMAINING_PERCENTAGE");
            this.circularPieChart.invalidate();
        }
    }


    public void setHeaderText(String label) {
        labelTextView.setText(label);
    }


    /**
     * A listener already set on the pie is kept, so only pies with none are routed to pieListener.
     */
    public final void addPie(Pie pieModel, boolean shouldAnimate) {
        if (pieModel.onReceiveResult == null) {
            pieModel.onReceiveResult = pieListener;
        }

        circularPieChart.addPie(pieModel, shouldAnimate);
    }


    public final void adjustLayoutMargins() {
        // Clears every margin of the view with this content id, both the absolute margins and the
        // relative start and end margins. The cast requires that view's layout params to be
        // MarginLayoutParams.
        View mainContainer = findViewById(com.ralvara.iksdk.R.id.content);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mainContainer.getLayoutParams();

        layoutParams.setMargins(0, 0, 0, 0);

        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);

        mainContainer.setLayoutParams(layoutParams);
    }


    public void setPieInfoLayout(Pie pie) {
        // The row is shown only for a non-null pie whose fromMediaItemList flag is set, and any
        // other case clears it.
        if (pie != null && pie.fromMediaItemList) {
            pieInfoLayout.setVisibility(View.VISIBLE);
            pieColorIndicator.setBackgroundColor(pie.IconCompatParcelizer);
            // Whole percentages are shown without decimals. For example, 0.25 gives "name %25",
            // while 0.125 becomes 12.5 and is shown with two decimals using the locale's
            // separator.
            if ((int) (pie.describeContents * 100) == (pie.describeContents * 100)) {
                pieInfoText.setText(pie.MediaBrowserCompat$MediaItem + " %" + (int) (pie.describeContents * 100));
            } else {
                // Builds a fresh locale from the stored preference each time instead of using the
                // locale field.
                pieInfoText.setText(String.format(
                        new Locale(getLanguage(PrivatePensionCircularPieChartContainer.this.getContext())),
                        "%s %%%.2f", pie.MediaBrowserCompat$MediaItem, pie.describeContents * 100));
            }
        } else {
            // INVISIBLE keeps the row's space, so the chart does not move when the row is hidden.
            pieInfoLayout.setVisibility(View.INVISIBLE);
            pieColorIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
            pieInfoText.setText("");
        }
    }


    /**
     * Receives the pie after the container has updated its info row.
     */
    public static interface PieChartContainerListener {

        void onPieSelected(Pie pieModel);
    }


    /**
     * Passing null stops pieListener from forwarding selections.
     */
    public void setPieChartContainerListener(PieChartContainerListener pieChartContainerListener) {

        this.pieChartContainerListener = pieChartContainerListener;
    }

}
