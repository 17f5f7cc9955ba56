/*
 * Shows a list of bill-payment firm types, swaps in a firm list while the user searches, and
 * returns the chosen firm to the caller as a "selected_firm" Intent extra. Firm types come from
 * the page parameters in applySavedData. Tapping a type fetches that type's firms and, on success,
 * opens the firm-selection detail page with them. Typing is debounced through one Handler and one
 * shared SearchRunnable: queries of three or more characters fetch firms through onFirmsLoaded,
 * and an empty query restores the types. fromRecordedPaymentOperations picks the service route for
 * each request. A firm picked on the detail page comes back through onActivityResult.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.BillAddOrderFirmSelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.payments.billpayment.InvoiceFirmsAutocompleteMobileInput;
import com.solrotro.pfm.input.payments.billpayment.InvoiceFirmsMobileInput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmTypesMobileContainerOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmTypesMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmsMobileContainerOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.InvoiceFirmsAutocompleteEntry;
import app.core.InvoiceFirmsContainerAltRoute;
import app.core.InvoiceFirmsContainerRoute;
import app.core.InvoiceFirmsMobileEntry;
import core.NavigationTarget;

public class BillPaymentFirmTypesActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {

    /**
     * Firm types handed in by the opening page. When this is null or empty, no type list is built,
     * createContentView skips initViews, and the empty-query reset in SearchRunnable does nothing.
     */
    private InvoiceFirmTypesMobileContainerOutput firmTypesContainer = null;
    /**
     * Search box from the layout. This activity registers as its listener, so text changes feed
     * scheduleSearch.
     */
    private   SearchView                    searchView;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean savedBundle) {
        // Both fields are cleared first, so a null parameters bundle leaves no types or firm from
        // an earlier call.
        firmTypesContainer = null;
        selectedFirm = null;
        BillAddOrderFirmSelectionOpeningPageInitializationParameters pageInitializationParameters = (BillAddOrderFirmSelectionOpeningPageInitializationParameters) savedBundle;
        if (pageInitializationParameters != null) {
            firmTypesContainer = pageInitializationParameters.firmTypesFromBundle;
            selectedFirm = pageInitializationParameters.selectedFirmFromBundle;
            fromRecordedPaymentOperations = pageInitializationParameters.isFromRecordedPaymentOperations;
        }
        // listArgs is set only when at least one firm type exists, pairing the types with
        // FirmTypeAdapter. With none, this method leaves listArgs as it was.
        if(firmTypesContainer != null && null != firmTypesContainer.firmTypes && firmTypesContainer.firmTypes.size() > 0){
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", firmTypesContainer.firmTypes, null);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FirmTypeAdapter(), listContainerModel);
        }
    }

    /**
     * Handles taps on either list. A firm type starts a fetch of its firms and then navigation to
     * the detail page. A firm, shown after a search, is returned to the caller directly.
     */
    @Override
    public final void onItemClick(View view, int defaultStartStep, int defaultStepCount, int subState) {
        // The superclass handler runs first, then the selection is read back from SessionStore under
        // SELECTED_ITEM.
        super.onItemClick(view, defaultStartStep, defaultStepCount, subState);
        Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if(selectedItem instanceof InvoiceFirmTypesMobileOutput){
            InvoiceFirmTypesMobileOutput firmTypesMobileOutput = (InvoiceFirmTypesMobileOutput)selectedItem;
            // Both branches build the same request and success handling. They differ only in the
            // service route: InvoiceFirmsContainerRoute when the flag is set, and
            // InvoiceFirmsMobileEntry when it is not.
            if(fromRecordedPaymentOperations){
                InvoiceFirmsMobileInput firmsMobileInput = new InvoiceFirmsMobileInput();
                // The type's itemValue is the only input this firms request carries.
                firmsMobileInput.firmTypeItemValue = firmTypesMobileOutput.itemValue;
                ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
                launcher.launch(firmsMobileInput, new InvoiceFirmsContainerRoute(), new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(final BaseOutputBean successData) {
                                // Any other output type, or null, ends the tap without navigation.
                                if (successData != null && successData instanceof InvoiceFirmsMobileContainerOutput) {
                                    InvoiceFirmsMobileContainerOutput firmsContainerOutput = (InvoiceFirmsMobileContainerOutput) successData;
                                    BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters pageInitializationParameters = new BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters();
                                    pageInitializationParameters.firmsFromBundle = (firmsContainerOutput);
                                    // The preselected firm from this page's parameters is
                                    // forwarded, so the detail page receives it too.
                                    if (selectedFirm != null) {
                                        pageInitializationParameters.selectedFirmFromBundle = selectedFirm;
                                    }
                                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(BillPaymentFirmTypesActivity.this));
                                    String accountDetailUrl = "cs//payment/billaddorder/firmselectiondetail";
                                    // The third argument is true only when
                                    // NavigationTarget.findProvider returns a provider for this
                                    // URL, and false otherwise.
                                    if (null != NavigationTarget.findProvider(accountDetailUrl)) {
                                        navigator.launchServiceOrNavigate(accountDetailUrl, pageInitializationParameters, true);
                                    } else {
                                        navigator.launchServiceOrNavigate(accountDetailUrl, pageInitializationParameters, false);
                                    }
                                }
                            }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            else {
                InvoiceFirmsMobileInput firmsMobileInput = new InvoiceFirmsMobileInput();
                firmsMobileInput.firmTypeItemValue = firmTypesMobileOutput.itemValue;
                ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
                launcher.launch(firmsMobileInput,
                        new InvoiceFirmsMobileEntry(),
                        new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(final BaseOutputBean successData) {
                                if (successData != null && successData instanceof InvoiceFirmsMobileContainerOutput) {
                                    InvoiceFirmsMobileContainerOutput firmsContainerOutput = (InvoiceFirmsMobileContainerOutput) successData;
                                    BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters pageInitializationParameters = new BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters();
                                    pageInitializationParameters.firmsFromBundle = (firmsContainerOutput);
                                    if (selectedFirm != null) {
                                        pageInitializationParameters.selectedFirmFromBundle = selectedFirm;
                                    }
                                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(BillPaymentFirmTypesActivity.this));
                                    String accountDetailUrl = "cs//payment/billaddorder/firmselectiondetail";
                                    if (null != NavigationTarget.findProvider(accountDetailUrl)) {
                                        navigator.launchServiceOrNavigate(accountDetailUrl, pageInitializationParameters, true);
                                    } else {
                                        navigator.launchServiceOrNavigate(accountDetailUrl, pageInitializationParameters, false);
                                    }
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            // Returns here, so a firm-type tap never reaches the firm-result handling below.
            return;
        }
        // Reached for firm rows, which appear after a search. A row whose name equals the string
        // with resource id 2131103067 is ignored; FirmAdapter passes the same id to its fallback
        // EmptyStateModel. Any other firm is returned in the Intent under "selected_firm" and the
        // page finishes.
        if (this.selectedItem instanceof InvoiceFirmMobileOutput) {
            InvoiceFirmMobileOutput selectedFirmItem = (InvoiceFirmMobileOutput) selectedItem;
            if (selectedFirmItem == null || getResources().getString(2131103067).equals(selectedFirmItem.nameText))
                return;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("selected_firm", selectedFirmItem);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {}

    /**
     * Success path for autocomplete searches. It replaces the current list with the returned firms
     * using FirmAdapter and calls setupList at once, because the view already exists. Any output
     * other than an InvoiceFirmsMobileContainerOutput leaves the current list unchanged.
     */
    protected final void onFirmsLoaded(BaseOutputBean baseOutputBean) {
        if ((baseOutputBean != null) && (baseOutputBean instanceof InvoiceFirmsMobileContainerOutput)) {
            InvoiceFirmsMobileContainerOutput firmsContainerOutput = (InvoiceFirmsMobileContainerOutput) baseOutputBean;
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", firmsContainerOutput.firms, null);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FirmAdapter(), listContainerModel);
            setupList(rootView, listArgs);
        }
    }

    @Override
    public final View createContentView() {
        // The search box gets its hint and listener, and the no-record text is hidden. initViews
        // runs only when firm types exist, which is the same condition applySavedData uses to set
        // listArgs.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_bill_payment_firm_types, null);
        searchView = (SearchView)rootView.findViewById(R.id.firm_search_view);
        searchView.searchEditText.setHint(2131100411);
        searchView.setiSearchViewListener(this);
        GBTextView gbTextView = (GBTextView)rootView.findViewById(R.id.noRecordTextView);
        gbTextView.setVisibility(View.GONE);
        if(firmTypesContainer != null && null != firmTypesContainer.firmTypes && firmTypesContainer.firmTypes.size() > 0){
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 116 with RESULT_OK are handled. Anything else is left to
        // the superclass call above.
        final int BILL_PAYMENT_FIRM_SELECTION = 116;
        if(RESULT_OK == resultCode && BILL_PAYMENT_FIRM_SELECTION == requestCode){
            // BillPaymentFirmsActivity puts its pick in SessionStore under "selected_firm", not in
            // the result Intent, so it is read from there.
            Object selectedFirm = SessionStore.get("selected_firm");
            // A missing or differently typed entry leaves this page open with no result set.
            if(selectedFirm != null && selectedFirm instanceof InvoiceFirmMobileOutput){
                InvoiceFirmMobileOutput firmOutput = (InvoiceFirmMobileOutput)selectedFirm;
                Intent resultIntent = new Intent();
                resultIntent.putExtra("selected_firm", firmOutput);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    /**
     * Delegate for the firm-type list. Rows use row_type_firm_type and are bound by
     * FirmTypeViewHolder, and the view type is the superclass default.
     */
    public static final class FirmTypeAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {


        @Override
        public final int getViewTypeFor(int position, Object item) {
            return super.getViewTypeFor(position, item);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_firm_type;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemRootView, final BaseRecyclerViewAdapter.AdapterDelegate previousDel, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new FirmTypeViewHolder(itemRootView, previousDel, listener, position);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(2131103060, 2130838232, false);
        }
    }

    /**
     * Delegate for search results. Rows use row_type_firm, which has a selection marker, and
     * unlike FirmTypeAdapter it also supplies a fallback empty-state spec.
     */
    public static final class FirmAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {


        @Override
        public final int getViewTypeFor(int position, Object item) {
            return super.getViewTypeFor(position, item);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_firm;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemRootView, final BaseRecyclerViewAdapter.AdapterDelegate previousDel, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new FirmViewHolder(itemRootView, previousDel, listener, position);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(2131103060, 2130838232, false);
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            // This resource id is the same one onItemClick compares firm names against.
            return new EmptyStateModel(2131103067, 2130838232, false);
        }
    }

    /**
     * Binds a firm type's subGroupName to its row.
     */
    public static final class FirmTypeViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        GBTextView nameTextView;

        public FirmTypeViewHolder(final View itemRootView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, OnItemClickListener listener, int position) {
            super(itemRootView, delegate, listener, position);
            nameTextView = (GBTextView) itemRootView.findViewById(R.id.nameTextView);
        }

        @Override
        public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder selectedViewHolder) {
            super.bindData(context, data, position, isSelected, selectedViewHolder);
            InvoiceFirmTypesMobileOutput invoiceFirmType = (InvoiceFirmTypesMobileOutput) data;
            // A null item gives an empty label, so a recycled row does not keep an earlier name.
            if (invoiceFirmType != null) {
                nameTextView.setText(invoiceFirmType.subGroupName);
            } else {
                nameTextView.setText("");
            }
        }
    }

    /**
     * Binds a firm's nameText and shows the selection marker only on the selected row.
     */
    public static final class FirmViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        ImageView selectionImageView;
        GBTextView nameTextView;

        public FirmViewHolder(final View itemRootView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, OnItemClickListener listener, int position) {
            super(itemRootView, delegate, listener, position);
            nameTextView = (GBTextView) itemRootView.findViewById(R.id.nameTextView);
            selectionImageView = (ImageView) itemRootView.findViewById(R.id.selectionImageView);

        }

        @Override
        public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder selectedViewHolder) {
            super.bindData(context, data, position, isSelected, selectedViewHolder);
            InvoiceFirmMobileOutput detayMobil = (InvoiceFirmMobileOutput) data;
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift when the selection changes.
            if (isSelected) {
                selectionImageView.setVisibility(View.VISIBLE);
            } else {
                selectionImageView.setVisibility(View.INVISIBLE);
            }
            if (detayMobil != null) {
                nameTextView.setText(detayMobil.nameText);
            } else {
                nameTextView.setText("");
            }
        }
    }

    /**
     * Hides the soft keyboard for the focused view, if there is one, then finishes without setting
     * a result here.
     */
    @Override
    public void onBackPressed(){
        View editText = getCurrentFocus();
        if(editText != null){
            InputMethodManager inputm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        finish();
    }

    @Override
    public final void onTextBeforeChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextAfterChanged(Editable editable) {
        // Every edit reschedules the search, so only the text still present 600 ms after the last
        // change is searched.
        scheduleSearch(editable.toString());
    }

    @Override
    public final void onTouched(View view, MotionEvent motionEvent) {

    }

    @Override
    public final void onSearchConfirmed() {
        // Confirming reads the box text directly and goes through the same 600 ms delay instead of
        // searching at once.
        String searchQuery = searchView.searchEditText.getText().toString();
        scheduleSearch(searchQuery);

    }

    @Override
    public final void onSearchCleared() {

    }

    /**
     * Set from the page parameters. It chooses between the two service routes in onItemClick and
     * in SearchRunnable.
     */
    boolean fromRecordedPaymentOperations      = false;

    /**
     * Created with the looper of the thread that builds the activity, normally the main thread, so
     * the posted search runs there and may update views.
     */
    Handler                                 handler                 = new Handler();

    // Runs the firm search for the last typed query once typing pauses.
    private class SearchRunnable implements Runnable {

        /**
         * Written by scheduleSearch just before each post. On that path it is never null, because
         * it comes from toString.
         */
        String  searchQuery;

        /**
         * A query of one or two characters does nothing, so the list keeps whatever it showed
         * last. For example, "ab" leaves the types or an earlier result in place, "abc" starts a
         * request, and clearing the box restores the types.
         */
        @Override public void run() {
            // Both branches match apart from the route: InvoiceFirmsContainerAltRoute when the
            // flag is set, and InvoiceFirmsAutocompleteEntry otherwise.
            if(fromRecordedPaymentOperations) {
                if (this.searchQuery.length() >= 3) {
                    InvoiceFirmsAutocompleteMobileInput firmsAutocompleteMobileInput = new InvoiceFirmsAutocompleteMobileInput();
                    firmsAutocompleteMobileInput.searchQuery = this.searchQuery;
                    AccountDetailNavigator navi = new AccountDetailNavigator(new WeakReference<>(BillPaymentFirmTypesActivity.this));
                    navi.launch(firmsAutocompleteMobileInput,
                            new InvoiceFirmsContainerAltRoute(),
                            new ServiceLauncher.SuccessCallback() {

                                @Override
                                public void onSuccess(BaseOutputBean result) {
                                    onFirmsLoaded(result);
                                }
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else if (this.searchQuery.length() == 0 && firmTypesContainer != null && null != firmTypesContainer.firmTypes && firmTypesContainer.firmTypes.size() > 0) {
                    // With an empty query and firm types present, the type list is rebuilt with a
                    // fresh FirmTypeAdapter and shown again.
                    BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", firmTypesContainer.firmTypes, null);
                    listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FirmTypeAdapter(), listContainerModel);
                    setupList(rootView, listArgs);
                }
            }
            else {
                if (this.searchQuery.length() >= 3) {
                    InvoiceFirmsAutocompleteMobileInput firmsAutocompleteMobileInput = new InvoiceFirmsAutocompleteMobileInput();
                    firmsAutocompleteMobileInput.searchQuery = this.searchQuery;
                    AccountDetailNavigator navi = new AccountDetailNavigator(new WeakReference<>(BillPaymentFirmTypesActivity.this));
                    navi.launch(firmsAutocompleteMobileInput,
                            new InvoiceFirmsAutocompleteEntry(),
                            new ServiceLauncher.SuccessCallback() {

                                @Override
                                public void onSuccess(BaseOutputBean result) {
                                    onFirmsLoaded(result);
                                }
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else if (this.searchQuery.length() == 0 && firmTypesContainer != null && null != firmTypesContainer.firmTypes && firmTypesContainer.firmTypes.size() > 0) {
                    BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", firmTypesContainer.firmTypes, null);
                    listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FirmTypeAdapter(), listContainerModel);
                    setupList(rootView, listArgs);
                }
            }
        }
    }

    /**
     * A single shared instance, so removeCallbacks in scheduleSearch and onPageDestroy can cancel
     * the pending search by identity.
     */
    private SearchRunnable searchRunnable = new SearchRunnable();

    @Override
    protected final void onPageDestroy() {
        // Drops any pending search, so it cannot run and start a request after the page is torn
        // down.
        handler.removeCallbacks(searchRunnable);
        super.onPageDestroy();
    }

    /**
     * Debounce: cancels any pending search, stores the new query, and posts the search again.
     * Typing "a", "ab", "abc" with under 600 ms between keys runs the search once, for "abc".
     */
    private void scheduleSearch(String newQuery) {
        handler.removeCallbacks(searchRunnable);
        searchRunnable.searchQuery = newQuery;
        handler.postDelayed(searchRunnable,
                600L);
    }

    /**
     * Firm preselected by the opening page. It is copied from the parameters and passed on to the
     * detail page.
     */
    InvoiceFirmMobileOutput                 selectedFirm            = null;

    @Override
    public final void onBackPressed2() {}
}
