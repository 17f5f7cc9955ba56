/*
 * Lets the user pick a city from a list passed in through applySavedData, marks the pick with a
 * tick, and then starts a follow-up step for that city. Which step runs depends on the transaction
 * type and, for the tax offline flow, the picker type: district selection, tax office code
 * selection, SGK accountancy selection, or district selection when no type is set. The selection
 * travels through SessionStore: a click reads SELECTED_ITEM and SELECTED_INDEX from it, and
 * leaving by back, or after some successful child results, writes the city under CITY_ITEM before
 * finishing. applySavedData must run before any click, since it fills cityList and the type fields
 * the click handler branches on.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TaxOfflineCodeSelectPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionDistrictCAPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.TaxPaymentConstants;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkAccountancyListMobileInput;
import com.solrotro.pfm.input.payments.tax.TaxOfficesMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentEntryMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.DistrictListMobileOutputBinding;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import core.TaxPaymentEntryMobileOutputSpec;

public class TransactionCitySelectActivity extends RecyclerViewListActivity {
    //Navigation arguments

    public static String TRANSACTION_TYPE_KEY = "TRANSACTION_TYPE";

    /**
     * Chooses the follow-up flow for a click. taxOffline and sgkPayment have their own branches,
     * any other non-null value starts nothing, and null leads to district selection.
     */
    public String transactionType;
    String selectedCityValue = null;
    /**
     * Snapshot of the city selected on entry. Clicks never change it, so the null-type flow can
     * tell whether the user came back to the same city.
     */
    String initialCityValue = null;
    String selectedDistrictValue = null;
    String selectedBranchValue = null;
    Intent resultIntent = null;
    /**
     * Picker type for the taxOffline flow: 0 leads to district selection, and the tax office
     * selection value leads to a tax office lookup.
     */
    private int typeValue = 0;
    List<CityMobileOutput> cityList = null;
    /**
     * Last clicked item as read from SessionStore; it is what gets written under CITY_ITEM, and it
     * stays null until a city row is clicked.
     */
    private Object selectedItem;
    /**
     * Forwarded unchanged to the tax code selection page.
     */
    boolean selfPayment = false;

    /**
     * Builds the holders for the city rows, all on the plain row layout with tick and arrow. Each
     * holder receives the city value that was selected when this factory was made, so a new
     * factory is created whenever the selection changes.
     */
    private static final class CityRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        private String selectedCity;

        public CityRowFactory(String selectedCity) {
            this.selectedCity = selectedCity;
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.corporate_row_view_plain_with_tick_and_arrow;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view,
                                                  BaseRecyclerViewAdapter.AdapterDelegate delegate,
                                                  BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new CityViewHolder(view, delegate, listener, selectedCity);
        }
    }

    /**
     * Reusable view configuration/holder class.
     */
    private static final class CityViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;
        private String selectedCity;
        public View tickRowView;

        public CityViewHolder(View view, 
                              BaseRecyclerViewAdapter.AdapterDelegate delegate,
                              BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener,
                              String selectedCity) {
            super(view, delegate, listener);
            this.selectedCity = selectedCity;

            // The standalone text view in the layout is hidden; the city name is shown through the
            // label-value models instead.
            TextView listTextView = view.findViewById(R.id.listTextView);
            listTextView.setVisibility(View.GONE);

            tickRowView = ((CorporateRowView) view).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK_AND_ARROW);
            // Resolves models for a single label-value pair, matching the one item that bindData
            // supplies.
            labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(1));
        }

        /**
         * Each row shows one item with an empty label and the city name. The tick follows the
         * selected flag given by the adapter, not the selectedCity field.
         */
        @Override
        public final void bindData(Context context, Object model, int position, boolean selected,
                                   BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            CityMobileOutput city = (CityMobileOutput) model;
            ArrayList<CorporateRowItem> labelValues = new ArrayList<>();
            labelValues.add(new CorporateRowItem("", city.cityName));
            CorporateRowView.setRowSelection(tickRowView, selected);
            CorporateRowView.applyDataToModels(this.labelValues, labelValues);
        }
    }

    @Override
    protected final void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        // The list comes only from applySavedData; the close button is switched off once the
        // bundle is ready.
        addCloseButton = false;
    }

    @Override
    public final void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
        // The cast requires the page to have been opened with a TransactionCityCAPageOutput; any
        // other type throws ClassCastException.
        TransactionCityCAPageOutput initialData2 = (TransactionCityCAPageOutput) initialData;
        this.selectedCityValue = initialData2.selectedCityItemValue;
        this.initialCityValue = this.selectedCityValue;
        this.selectedDistrictValue = initialData2.selectedDistrictItemValue;
        this.selectedBranchValue = initialData2.selectedBranchItemValue;
        this.typeValue = initialData2.typeValue;
        this.transactionType = initialData2.transactionType;
        this.cityList = initialData2.cityList;
        this.selfPayment = initialData2.selfPayment;
        BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.cityList, null);
        // listArgs carries the factory with the starting selection together with the city list.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CityRowFactory(selectedCityValue), containerModel);
    }

    @Override
    public final void onItemClick(View row, int position, int verticalScroll, int selectIndex) {
        super.onItemClick(row, position, verticalScroll, selectIndex);
        // The clicked item and its index are read from SessionStore after super has handled the
        // click, rather than taken from the position argument.
        selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        // This index is later used to look up cityList in the flow with no transaction type.
        int resultCode = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
        // A click on anything other than a CityMobileOutput does nothing beyond the super call.
        if (selectedItem instanceof CityMobileOutput) {
            CityMobileOutput cityItem = (CityMobileOutput) selectedItem;
            this.selectedCityValue = cityItem.itemValue;
            BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.cityList, null);
            // listArgs is rebuilt around the new city value and every row is redrawn, so the tick
            // moves to the new pick.
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CityRowFactory(selectedCityValue), containerModel);
            recyclerView.getAdapter().notifyDataSetChanged();
            if (this.transactionType != null) {
                // Picker type 0 in the tax offline flow fetches the city's districts, then opens
                // district selection. The earlier district and branch are passed along whichever
                // city was picked.
                if (this.transactionType.equals(RowTypeConstants.taxOffline) && this.typeValue == 0) {
                    String str = cityItem.itemValue;
                    DistrictListMobileInput districtListMobileInput = new DistrictListMobileInput();
                    districtListMobileInput.selectedCity = str;

                    AccountDetailNavigator serviceLauncherAndroid = new AccountDetailNavigator(new WeakReference(this));
                    serviceLauncherAndroid.launch(districtListMobileInput, new DistrictListMobileOutputBinding(),new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            TransactionDistrictCAPageOutput transactionDistrictCAPageOutput = new TransactionDistrictCAPageOutput();
                            transactionDistrictCAPageOutput.transactionType = transactionType;
                            transactionDistrictCAPageOutput.selectedCityItemValue = selectedCityValue;
                            transactionDistrictCAPageOutput.selectedDistrictItemValue = selectedDistrictValue;
                            transactionDistrictCAPageOutput.selectedBranchItemValue = selectedBranchValue;

                            AccountDetailNavigator serviceLauncherAndroid = new AccountDetailNavigator(new WeakReference(TransactionCitySelectActivity.this));
                            serviceLauncherAndroid.navigateToPage("cs//currentAccountOpen//districtSelection", (DistrictListMobileOutput) baseOutputBean, transactionDistrictCAPageOutput, NavigationTarget.findRequestCode("cs//currentAccountOpen//districtSelection"));
                        }

                    },null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else if (this.transactionType.equals(RowTypeConstants.taxOffline) && this.typeValue == TaxPaymentConstants.TaxPaymentPickerTypeSelectionEnum.TaxPickerTaxOfficeSelection.getValue()) {
                    TaxOfficesMobileInput taxOfficesMobileInput = new TaxOfficesMobileInput();
                    taxOfficesMobileInput.cityCode = new BigDecimal(cityItem.cityCode);
                    // secim is Y when SessionStore holds any value under SECIM_KEY, otherwise N.
                    if (SessionStore.get(TaxPaymentConstants.SECIM_KEY) != null) {
                        taxOfficesMobileInput.secim = "Y";
                    } else {
                        taxOfficesMobileInput.secim = "N";
                    }
                    AccountDetailNavigator serviceLauncherAndroid2 = new AccountDetailNavigator(new WeakReference(this));
                   serviceLauncherAndroid2.launch(taxOfficesMobileInput,new TaxPaymentEntryMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {

                       @Override
                       public final void onSuccess(BaseOutputBean baseOutputBean) {
                           TaxOfflineCodeSelectPageInitializationParameters taxOfflineCodeSelectPageInitializationParameters = new TaxOfflineCodeSelectPageInitializationParameters();
                           taxOfflineCodeSelectPageInitializationParameters.listData = ((TaxPaymentEntryMobileOutput) baseOutputBean).taxOfficesMobileOutputList;
                           taxOfflineCodeSelectPageInitializationParameters.selfPayment = selfPayment;
                           taxOfflineCodeSelectPageInitializationParameters.transactionType = transactionType;

                           AccountDetailNavigator serviceLauncherAndroid = new AccountDetailNavigator(new WeakReference(TransactionCitySelectActivity.this));
                           serviceLauncherAndroid.navigateToPage("cs//payment/tax/taxCodeSelection", baseOutputBean, taxOfflineCodeSelectPageInitializationParameters, NavigationTarget.findRequestCode("cs//payment/tax/taxCodeSelection"));
                       }
                   },null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else if (this.transactionType.equals(RowTypeConstants.sgkPayment)) {
                    SgkAccountancyListMobileInput sgkAccountancyListMobileInput = new SgkAccountancyListMobileInput();
                    sgkAccountancyListMobileInput.city = cityItem.itemValue;
                    AccountDetailNavigator serviceLauncherAndroid3 = new AccountDetailNavigator(new WeakReference(this));
                    // Unlike the other branches, this one has no success callback here: it starts
                    // the accountancy service and closes this screen.
                    serviceLauncherAndroid3.launchServiceAndFinish("cs//payment/sgk/accountancySelection", (BaseInputBean) sgkAccountancyListMobileInput, (BaseOutputBean) null);
                }
            } else {
                // With no transaction type, the flow always goes to district selection.
                String str2 = cityItem.itemValue;
                DistrictListMobileInput districtListMobileInput = new DistrictListMobileInput();
                districtListMobileInput.selectedCity = str2;

                AccountDetailNavigator serviceLauncherAndroid4 = new AccountDetailNavigator(new WeakReference(this));
                serviceLauncherAndroid4.launch(districtListMobileInput, new DistrictListMobileOutputBinding(),new ServiceLauncher.SuccessCallback() {

                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        TransactionDistrictCAPageOutput transactionDistrictCAPageOutput = new TransactionDistrictCAPageOutput();
                        transactionDistrictCAPageOutput.transactionType = transactionType;
                        transactionDistrictCAPageOutput.selectedCityItemValue = selectedCityValue;
                        // Earlier district/branch choices only carry over when the initial city is picked again
                        if (cityList.get(resultCode).itemValue.equals(initialCityValue)) {
                            transactionDistrictCAPageOutput.selectedDistrictItemValue = selectedDistrictValue;
                            transactionDistrictCAPageOutput.selectedBranchItemValue = selectedBranchValue;
                        } else {
                            transactionDistrictCAPageOutput.selectedDistrictItemValue = null;
                            transactionDistrictCAPageOutput.selectedBranchItemValue = null;
                        }

                        AccountDetailNavigator serviceLauncherAndroid = new AccountDetailNavigator(new WeakReference(TransactionCitySelectActivity.this));
                        serviceLauncherAndroid.navigateToPage("cs//currentAccountOpen//districtSelection", (DistrictListMobileOutput) baseOutputBean, transactionDistrictCAPageOutput, NavigationTarget.findRequestCode("cs//currentAccountOpen//districtSelection"));
                    }
                },null,ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

    @Override
    public final void clearSelections() {
        super.clearSelections();
    }

    // Hands the chosen city back to the caller and closes the screen
    private void onAdditionalInfoClicked() {
        // When no row was clicked, nothing is stored and no result is set, but the screen still
        // closes.
        if (selectedItem != null) {
            // Uses resultIntent when one is set, otherwise an empty intent. The city itself is not
            // an extra on it.
            Intent intent = resultIntent != null ? resultIntent : new Intent();
            // The chosen city travels through SessionStore under "CITY_ITEM", not as an intent
            // extra, so the caller must read it from there.
            SessionStore.put("CITY_ITEM",selectedItem);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; all other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key returns the selection the same way onBackPressed does, and true marks the
        // key as consumed.
        onAdditionalInfoClicked();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The selection is stored and finish is called before the default back handling runs.
        onAdditionalInfoClicked();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result redraws the list first, so the ticks match the current state.
        if (resultCode == Activity.RESULT_OK) {
            recyclerView.getAdapter().notifyDataSetChanged();
            if (requestCode == 95) {
                // The cancel flag is read only when SessionStore has it. If it is absent, the city
                // is stored and the screen closes. If it holds true, the method returns and the
                // screen stays open. If it holds false, the screen also closes.
                Object districtSelectCanceledObject = SessionStore.get("DISTRICT_SELECT_CANCELED");
                // The name reads backwards: canceled being true is what lets the code below store
                // the city and close.
                boolean canceled = true;
                if (districtSelectCanceledObject != null) {
                    canceled = !((Boolean) SessionStore.get("DISTRICT_SELECT_CANCELED")).booleanValue();
                }
                if (!canceled) {
                    return;
                }
                SessionStore.put("CITY_ITEM",selectedItem);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (requestCode == TaxPaymentConstants.REQUEST_CODE_TAX_OFFICE) {
                SessionStore.put("CITY_ITEM",selectedItem);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (requestCode == 123) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else {
            // A result that is not OK only redraws the list and keeps this screen open for another
            // pick.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
