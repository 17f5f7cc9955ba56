/*
 * Draws spending categories as a circular pie chart with a legend of up to five rows, plus two
 * texts that show details for a given Pie. read first resets every text view and calls two methods
 * on the chart. It then adds one Pie per category, sized by that category's percentage over the
 * sum of all percentages. Each Pie gets the shared pieSelectionListener, whose
 * IconCompatParcelizer callback goes to setPieInfoLayout to show or blank the two texts.
 * bindCategories then fills the legend from the same list. Every constructor runs initViews, which
 * must finish its lookups before read or setPieInfoLayout is called.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.spendings.SpendingCategoriesContainerOutput;
import com.solrotro.output.spendings.SpendingCategoriesMobileOutput;
import com.solrotro.widget.graph.circularpiechart.CircularPieChart;
import com.solrotro.widget.graph.circularpiechart.Pie;
import com.solrotro.widget.graph.circularpiechart.model.PieInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import o.PieSelectionListener;

public class SpendingCategoriesGraphModule extends ConstraintLayout implements DashboardSpendingCategoriesModule.write {

    /**
     * Shared by every Pie built in read that has no listener of its own; it forwards each
     * IconCompatParcelizer callback to setPieInfoLayout.
     */
    private PieSelectionListener pieSelectionListener;
    private CircularPieChart pieChart;
    private GBTextView selectedSpending;
    private GBTextView selectedSpendingSecondary;
    /**
     * percentage1 to percentage4 and percentageLabel5 show each category's percentageText on a
     * background tinted with its color, while percentageValue1 to percentageValue5 show the
     * trimmed tagName.
     */
    private GBTextView percentage1;
    private GBTextView percentage2;
    private GBTextView percentage3;
    private GBTextView percentage4;
    private GBTextView percentageLabel5;
    private GBTextView percentageValue1;
    private GBTextView percentageValue2;
    private GBTextView percentageValue3;
    private GBTextView percentageValue4;
    private GBTextView percentageValue5;
    private final String SELECTED_SPENDING_AMOUNT_KEY = "SELECTED_SPENDING_AMOUNT";

    public SpendingCategoriesGraphModule (Context context) {
        super(context);
        // All three constructors build the same listener before initViews, so it already exists by
        // the time read attaches it to slices.
        pieSelectionListener = new PieSelectionListener() {
            @Override
            public void IconCompatParcelizer(Pie pie) {
                setPieInfoLayout(pie);
            }
        };
        initViews(context);
    }

    public SpendingCategoriesGraphModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        pieSelectionListener = new PieSelectionListener() {
            @Override
            public void IconCompatParcelizer(Pie pie) {
                setPieInfoLayout(pie);
            }
        };
        initViews(context);
    }

    public SpendingCategoriesGraphModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pieSelectionListener = new PieSelectionListener() {
            @Override
            public void IconCompatParcelizer(Pie pie) {
                setPieInfoLayout(pie);
            }
        };
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates into this view itself, so the findViewById calls below search the children just
        // added; read and setPieInfoLayout rely on these lookups having run.
        View.inflate(context, R.layout.spending_categories_graph_layout, this);

        pieChart = findViewById(R.id.circularPieChart);
        selectedSpending = findViewById(R.id.selected_spending);
        selectedSpendingSecondary = findViewById(R.id.selected_spending_secondary);
        percentage1 = findViewById(R.id.percentage1);
        percentage2 = findViewById(R.id.percentage2);
        percentage3 = findViewById(R.id.percentage3);
        percentage4 = findViewById(R.id.percentage4);
        percentageLabel5 = findViewById(R.id.percentage5);
        percentageValue1 = findViewById(R.id.percentagevalue1);
        percentageValue2 = findViewById(R.id.percentagevalue2);
        percentageValue3 = findViewById(R.id.percentagevalue3);
        percentageValue4 = findViewById(R.id.percentagevalue4);
        percentageValue5 = findViewById(R.id.percentagevalue5);
    }

    public void setPieInfoLayout(Pie pie) {
        // Shows the pie's two texts only for a non-null pie whose fromMediaItemList is true. Any
        // other case blanks and hides both with a transparent background, the same reset read
        // performs. INVISIBLE keeps their space in the layout.
        if (pie != null && pie.fromMediaItemList) {
            selectedSpending.setVisibility(VISIBLE);
            selectedSpendingSecondary.setVisibility(VISIBLE);
            selectedSpending.setText(pie.isBrowsable);
            selectedSpendingSecondary.setText(pie.MediaBrowserCompat$MediaItem);
        } else {
            selectedSpending.setVisibility(INVISIBLE);
            selectedSpending.setBackgroundColor(Color.TRANSPARENT);
            selectedSpending.setText("");
            selectedSpendingSecondary.setVisibility(INVISIBLE);
            selectedSpendingSecondary.setBackgroundColor(Color.TRANSPARENT);
            selectedSpendingSecondary.setText("");
        }
    }

    @Override
    public void read(SpendingCategoriesContainerOutput model) {
        // Resets the two texts and all ten legend views first, so rows left from an earlier model
        // stay hidden when the new model has fewer than five categories.
        selectedSpending.setVisibility(INVISIBLE);
        selectedSpending.setBackgroundColor(Color.TRANSPARENT);
        selectedSpending.setText("");
        selectedSpendingSecondary.setVisibility(INVISIBLE);
        selectedSpendingSecondary.setBackgroundColor(Color.TRANSPARENT);
        selectedSpendingSecondary.setText("");
        percentage1.setVisibility(INVISIBLE);
        percentage2.setVisibility(INVISIBLE);
        percentage3.setVisibility(INVISIBLE);
        percentage4.setVisibility(INVISIBLE);
        percentageLabel5.setVisibility(INVISIBLE);
        percentageValue1.setVisibility(INVISIBLE);
        percentageValue2.setVisibility(INVISIBLE);
        percentageValue3.setVisibility(INVISIBLE);
        percentageValue4.setVisibility(INVISIBLE);
        percentageValue5.setVisibility(INVISIBLE);

        pieChart.read();
        pieChart.MediaBrowserCompat$CustomActionResultReceiver();
        List<SpendingCategoriesMobileOutput> spendingCategories = model.spendingCategories;
        // Sum of all percentages, used as the divisor below so ratios are relative to the total
        // even when it is not 100. An empty list leaves it 0, but then no division runs; a
        // non-empty list must not sum to zero, or divide throws ArithmeticException.
        BigDecimal totalPercentage = new BigDecimal(0);

        for (int i = 0; i < spendingCategories.size(); i++) {
            totalPercentage = totalPercentage.add(spendingCategories.get(i).percentage);
        }

        for (int i = 0; i < spendingCategories.size(); i++) {
            PieInfo pieInfo = new PieInfo();
            // Scale 2 with DOWN truncates. For example, 30, 50 and 20 give 0.30, 0.50 and 0.20,
            // but three equal shares give 0.33 each, so the ratios can total slightly under 1.
            pieInfo.setSizeRatio(spendingCategories.get(i).percentage.divide(totalPercentage, 2, RoundingMode.DOWN).doubleValue());
            pieInfo.setTag(spendingCategories.get(i).tagId);
            pieInfo.setColor(spendingCategories.get(i).colorContainerOutput.getColor());
            pieInfo.setName(spendingCategories.get(i).tagName);
            pieInfo.setSecondValue(spendingCategories.get(i).amount);
            pieInfo.setDeselectEnabled(false);

            Pie pie = new Pie(pieInfo);
            // Attaches the shared listener only when the new Pie has no listener already.
            if(pie.onReceiveResult == null) {
                pie.onReceiveResult = pieSelectionListener;
            }

            pieChart.read(pie, false);
            // Only the first slice gets this call, and only after it has been added to the chart.
            if (i == 0) {
                pie.MediaBrowserCompat$CustomActionResultReceiver();
            }
        }
        // The legend is filled from the same list, after all slices have been added.
        bindCategories(model.spendingCategories);
    }

    /**
     * Maps list positions 0 to 4 onto the five legend rows. Items from index 5 on get a slice but
     * no row. With fewer than five items, the unused rows keep the INVISIBLE state set by read.
     */
    private void bindCategories(List<SpendingCategoriesMobileOutput> spendingCategories) {
        for (int i = 0; i < spendingCategories.size(); i++) {
            if (i == 0) {
                fillCategory(percentage1, percentageValue1, spendingCategories.get(i));
            } else if (i == 1) {
                fillCategory(percentage2, percentageValue2, spendingCategories.get(i));
            } else if (i == 2) {
                fillCategory(percentage3, percentageValue3, spendingCategories.get(i));
            } else if (i == 3) {
                fillCategory(percentage4, percentageValue4, spendingCategories.get(i));
            } else if (i == 4) {
                fillCategory(percentageLabel5, percentageValue5, spendingCategories.get(i));
            }
        }
    }

    /**
     * The label's background must be a GradientDrawable, because it is cast to set the category
     * color. The label gets percentageText and the value view gets the trimmed tagName, then both
     * become visible.
     */
    private static void fillCategory(GBTextView categoryLabelTextView, GBTextView categoryTextView,
                                     SpendingCategoriesMobileOutput spendingCategoriesMobileOutput) {
        categoryLabelTextView.setText(spendingCategoriesMobileOutput.percentageText);
        ((GradientDrawable) categoryLabelTextView.getBackground()).setColor(spendingCategoriesMobileOutput.colorContainerOutput.getColor());
        categoryTextView.setText(spendingCategoriesMobileOutput.tagName.trim());
        categoryLabelTextView.setVisibility(VISIBLE);
        categoryTextView.setVisibility(VISIBLE);
    }
}
