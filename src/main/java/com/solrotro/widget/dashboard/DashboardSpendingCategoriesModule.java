/*
 * Loads and shows spending categories on a dashboard card, with a period-type drop-down, a graph
 * sub-module and a total-amount label. Two requests go out: tag 0 fetches the period types that
 * fill the drop-down, and tag 1 fetches the categories. read(result, id) dispatches results by
 * those tags, and RemoteActionCompatParcelizer(result) treats its result as categories. Category
 * data goes to the graph through OnCategoriesLoadedListener before the total text is set. The
 * inherited RemoteActionCompatParcelizer_3 flag gates reloads, so filter changes before
 * describeContents has run are only stored.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.spendings.SpendingCategoriesMobileInput;
import com.solrotro.output.dashboard.DashboardProductFilterOutput;
import com.solrotro.output.spendings.SpendingCategoriesContainerOutput;
import com.solrotro.output.spendings.SpendingEarnPeriodTypeMobileOutput;
import com.solrotro.output.spendings.SpendingEarningPeriodsModelOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.bindViewHolder;
import o.deleteMessage;
import o.getItemViewType;
import o.setAlignmentMode;

public class DashboardSpendingCategoriesModule extends AbstractDashboardModule implements deleteMessage {

    private GBTextView totalAmountView;
    private SpendingCategoriesGraphModule graphModule;
    DropDown periodTypeDropDown;
    /**
     * Set to graphModule in initViews; it is notified with each categories result before
     * totalAmountView is updated.
     */
    OnCategoriesLoadedListener categoriesListener;
    /**
     * Holds the latest categories result and is replaced on each one.
     */
    private SpendingCategoriesContainerOutput containerOutput;
    /**
     * Starts empty and is replaced by write(filter); every categories request sends the current
     * value.
     */
    String selectedProductValue = "";

    @Override
    protected final int IconCompatParcelizer() {
        return R.string.sme_spending_categories_title;
    }

    @Override
    public final int getFlags() {
        return R.layout.module_content_spending_categories;
    }

    @Override
    public final void getDescription() {
    }

    @Override
    public final boolean MediaBrowserCompat$CustomActionResultReceiver() {
        return false;
    }

    @Override
    public final int isBrowsable() {
        return 0;
    }

    /**
     * Each constructor runs initViews after the superclass constructor, so the lookups there use
     * whatever MediaBrowserCompat$CustomActionResultReceiver holds by then.
     */
    public DashboardSpendingCategoriesModule(Context context) {
        super(context);
        initViews();
    }

    public DashboardSpendingCategoriesModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DashboardSpendingCategoriesModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    protected final void MediaBrowserCompat$MediaItem() {
        // The categories request below carries only the product and no period value, since the
        // drop-down has not been filled yet.
        read(new BaseGsonInput(), new getItemViewType(), 0); // request period types
        SpendingCategoriesMobileInput input = new SpendingCategoriesMobileInput();
        input.selectedProduct = selectedProductValue;
        read(input, new bindViewHolder(), 1); // request categories
    }

    @Override
    protected final void fromMediaItemList() {
        // Has no effect until RemoteActionCompatParcelizer_3 is set, because requestCategories
        // checks it first.
        requestCategories();
    }

    @Override
    protected final void read(BaseOutputBean result, int id) {
        // The ids match the tags passed with the requests: 0 for period types and 1 for
        // categories.
        if (id == 0) { // period types
            SpendingEarningPeriodsModelOutput periodsOutput = (SpendingEarningPeriodsModelOutput) result;
            List<SpendingEarnPeriodTypeMobileOutput> periodTypes = periodsOutput.periodTypes;
            List<ComboItem> comboList = new ArrayList<>();
            // Each period type becomes one ComboItem, and the server's selected flag is copied
            // into selectedItem.
            for (SpendingEarnPeriodTypeMobileOutput periodType : periodTypes) {
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(periodType.periodName);
                comboItem.setDisplayValue(periodType.itemValue);
                comboItem.selectedItem = periodType.selected;
                comboList.add(comboItem);
            }
            periodTypeDropDown.setData(comboList);
        } else if (id == 1) { // categories
            // The same handling as RemoteActionCompatParcelizer(result) below: store the result,
            // notify the listener, then show the total.
            containerOutput = (SpendingCategoriesContainerOutput) result;
            if (categoriesListener != null) {
                categoriesListener.onCategoriesLoaded(containerOutput);
            }
            totalAmountView.setText(containerOutput.totalAmount);
        }
    }

    @Override
    protected final void RemoteActionCompatParcelizer(BaseOutputBean result) {
        containerOutput = (SpendingCategoriesContainerOutput) result;
        if (categoriesListener != null) {
            categoriesListener.onCategoriesLoaded(containerOutput);
        }
        totalAmountView.setText(containerOutput.totalAmount);
    }

    /**
     * Sends the same two requests as MediaBrowserCompat$MediaItem, but only the first time it is
     * called. The flag is set before the requests go out, so a second call returns at once.
     */
    @Override
    public final void describeContents() {
        if (RemoteActionCompatParcelizer_3) {
            return;
        }
        RemoteActionCompatParcelizer_3 = true;
        read(new BaseGsonInput(), new getItemViewType(), 0); // request period types
        SpendingCategoriesMobileInput input = new SpendingCategoriesMobileInput();
        input.selectedProduct = selectedProductValue;
        read(input, new bindViewHolder(), 1); // request categories
    }

    private void initViews() {
        periodTypeDropDown = (DropDown) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.periodTypeDropDown);
        graphModule = (SpendingCategoriesGraphModule) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.spending_categories_graph_module);
        totalAmountView = (GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.spending_categories_total_amount_value);
        AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.footerBanner).setVisibility(View.VISIBLE);
        ((GBTextView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.showAllBannerTextView)).setText(R.string.spending_categories_show_all);
        categoriesListener = graphModule;
        // Choosing a period sends a new categories request with that item's displayValue and the
        // current product, under tag 1.
        periodTypeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ComboItem item = periodTypeDropDown.write();
                SpendingCategoriesMobileInput input = new SpendingCategoriesMobileInput();
                input.periodTypeItemValue = item.displayValue;
                input.selectedProduct = selectedProductValue;
                // Uses the RemoteActionCompatParcelizer request variant rather than read, as
                // requestCategories also does.
                RemoteActionCompatParcelizer(input, new bindViewHolder(), 1);
            }


            @Override
            public final void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The footer opens the spending-earning page, with current_tab set to 1 in the
        // saved-instance bundle.
        AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.footerBanner).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(final View anonymousView) {
                AppConnectInternal.collectButtonClickEvent(anonymousView);
                SpendingEarningComparisonPageInitializationParameters extraData = new SpendingEarningComparisonPageInitializationParameters();
                Bundle bundle = new Bundle();
                bundle.putInt("current_tab", 1);
                extraData.saveInstance = bundle;
                // The cast requires the view's context to be a BaseActivity; any other context
                // throws ClassCastException here.
                BaseActivity activity = (BaseActivity) getContext();
                // Holds the activity only through a WeakReference.
                setAlignmentMode eventInitializer = new setAlignmentMode(new WeakReference<>(activity));
                eventInitializer.write("cs//dashboard/spendingearning", extraData, true);
            }
        });
    }

    @Override
    public final void write(DashboardProductFilterOutput filter) {
        // The product is stored before the request so that it is sent with it. Before the first
        // load the request is skipped, and describeContents later sends the stored value.
        selectedProductValue = filter.itemValue;
        requestCategories();
    }

    private void requestCategories() {
        // The flag is set only in describeContents, so filter or refresh calls made before it send
        // nothing.
        if (!RemoteActionCompatParcelizer_3) {
            //not loading for first and unstarted
            return;
        }
        // The period comes from the drop-down's current item, so the reload keeps the user's
        // chosen period and changes only the product.
        ComboItem item = periodTypeDropDown.write();
        SpendingCategoriesMobileInput input = new SpendingCategoriesMobileInput();
        input.periodTypeItemValue = item.displayValue;
        input.selectedProduct = selectedProductValue;
        RemoteActionCompatParcelizer(input, new bindViewHolder(), 1); // request categories
    }

    /**
     * graphModule is the listener that initViews assigns.
     */
    interface OnCategoriesLoadedListener {

        void onCategoriesLoaded(SpendingCategoriesContainerOutput output);
    }
}
