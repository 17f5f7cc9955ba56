/*
 * Drives a recycled selection list whose row layout, view wiring and binding all depend on one
 * integer selection type and one row tag. The delegate picks a layout per type and builds an
 * ItemViewHolder that carries the same type and tag. That holder looks up only the views its
 * layout has, then fills them in bindData from whichever output bean arrives. Only the
 * salary-payment record type (8) also pages data: buildRequest makes the request, mapModel folds
 * each response into the list container, and getLayoutForType supplies its row binding. Header
 * button actions open entry pages for types 8, 12 and 13, and the empty-state flag follows those
 * same three types.
 */
package com.solrotro.pfm.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.moneytransfers.RecordedMoneyTransferMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkPremiumDebtDetailMobileInput;
import com.solrotro.pfm.input.payments.tax.TaxOnlineDetailInput;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashInstallmentOptionMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.LicensePlateOutputData;
import com.solrotro.pfm.output.investments.arbitrage.ArbitragePariteMobileOutputData;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileModelOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPremiumDebtMobileOutput;
import com.solrotro.pfm.output.payments.mtv.OnlineMotorVehicleTaxTrafficFineInquiryResultOutput;
import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;

import java.lang.ref.WeakReference;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.NumberFormatter;
import app.core.CreditCardApplicationTracker;
import app.core.DebitCardApplicationTracker;
import app.core.InstallmentCardChecks;
import app.core.ListItemFactory;
import core.NavigationTarget;
import app.core.RecordedMoneyTransferBinding;
import app.core.RowTypeConstants;

/**
 * Adapter delegate configured by a selection type value from CustomSelectionTypeEnum (or the
 * public-page mortgage phone type) and a row tag. createHolder passes both, as they stand at that
 * moment, to each ItemViewHolder it builds.
 */
public final class CustomSelectionListAdapterHolder extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Compared in bindData against RowTypeConstants values. For most kinds of bean a row is filled
     * only when this tag matches, so a mismatched tag leaves rows unfilled.
     */
    public String rowTag;
    /**
     * Held as an int rather than an enum, so it can also carry the public-page mortgage phone
     * value. Enum lookups through getByValue throw IllegalArgumentException for any number outside
     * 1 to 17.
     */
    public int selectionType;

    /**
     * Stores both arguments without checking them. An unknown type throws only where getByValue is
     * later called; the ItemViewHolder constructor and the plain value comparisons do not throw
     * for it.
     */
    public CustomSelectionListAdapterHolder(int i, String str) {
        this.selectionType = i;
        this.rowTag = str;
    }

    /**
     * Maps the selection type to a row layout and ignores the view type argument i, so all rows of
     * one list share a layout. The mortgage phone check runs first because that value comes from
     * another enum; passing it to getByValue would throw for any number that is not among this
     * enum's constants.
     */
    @Override
    public final int getItemLayoutId(int i) {
        if (isMortgageLeadPhoneList(this.selectionType)) {
            return R.layout.row_type_common_selection_list_item;
        }
        switch (CustomSelectionTypeEnum.getByValue(this.selectionType)) {
            // Several types share layouts: 1, 8 and the default use the arbitrage parity row, 3,
            // 12 and 13 use the customer address row, and 14 to 17 use the common selection row.
            // ItemViewHolder binds identical view ids within each group, so a layout and its
            // constructor branch must change together.
            case CustomSelectionArbitrageType:
                return R.layout.row_type_custom_arbitrage_parity;
            case CustomSelectionMTVPaymentType:
                return R.layout.row_type_custom_mtv_payment_plan;
            case CustomSelectionCustomerAddressType:
                return R.layout.row_type_custom_customer_address;
            case CustomSelectionTPCPaymentType:
                return R.layout.row_type_custom_tpc_payment_plan;
            case CustomSelectionSgkOnlinePremiumDebtType:
                return R.layout.row_type_custom_sgk_online_premium_debt;
            case CustomSelectionSgkOfflinePremiumDebtType:
                return R.layout.row_type_custom_sgk_offline_premium_debt;
            case CustomSelectionTaxPaymentOnlineType:
                return R.layout.row_type_custom_tax_payment_plan;
            case CustomSelectionSalaryPaymentRecordType:
                return R.layout.row_type_custom_arbitrage_parity;
            case CustomSelectionPostponeInstallmentCashInstallmentCountSelectionType:
                return R.layout.row_type_postpone_installment_cash_installment_selection;
            case CustomSelectionPoseidonFirmListType:
                return R.layout.row_type_poseidon_firm_custom_listing;
            case CustomSelectionCardDebtPaymentFirmListType:
                return R.layout.row_type_card_debt_payment_firm_listing;
            case CustomSelectionAddressWithDebitHeaderButtonType:
                return R.layout.row_type_custom_customer_address;
            case CustomSelectionAddressWithCreditHeaderButtonType:
                return R.layout.row_type_custom_customer_address;
            case CustomSelectionCarPlateListType:
                return R.layout.row_type_common_selection_list_item;
            case CustomSelectionCarBrandModelYearListType:
                return R.layout.row_type_common_selection_list_item;
            case CustomSelectionSavingInsuranceCityListType:
                return R.layout.row_type_common_selection_list_item;
            case CustomSelectionSavingInsuranceDistrictListType:
                return R.layout.row_type_common_selection_list_item;
            default:
                return R.layout.row_type_custom_arbitrage_parity;
        }
    }

    /**
     * Handles only the header add action; any other action string does nothing. The activity must
     * be a BaseActivity, because every branch casts it to one.
     */
    @Override
    public final void onActionRequested(String str, RecyclerViewListActivity recyclerViewListActivity) {
        if ("HEADER_BUTTON_ADD_CUSTOM_TAG".equals(str)) {
            // getByValue is reached only after the header action string matches, so other actions
            // never throw for an unknown type. Types without a case return without doing anything.
            switch (CustomSelectionTypeEnum.getByValue(this.selectionType)) {
                case CustomSelectionSalaryPaymentRecordType:
                    BaseActivity baseActivity = (BaseActivity) recyclerViewListActivity;
                    // The same path string is both the navigation target and the key for
                    // findRequestCode, so the two must be edited together. The WeakReference keeps
                    // the navigator from holding the activity strongly.
                    new AccountDetailNavigator(new WeakReference<>(baseActivity)).navigateToPage("cs//corporate/mntr/salarypayment/newrecord/entry", null, null, NavigationTarget.findRequestCode("cs//corporate/mntr/salarypayment/newrecord/entry"));
                    return;
                case CustomSelectionAddressWithDebitHeaderButtonType:
                    DebitCardApplicationTracker.trackPageView();
                    // Both address types open the same address entry screen. They differ only in
                    // which tracker records the page view and in the application path passed.
                    ActivityHelper.openAddressEntry((BaseActivity) recyclerViewListActivity, "cs//apps/dcInfo/dcapp");
                    return;
                case CustomSelectionAddressWithCreditHeaderButtonType:
                    CreditCardApplicationTracker.trackPageView();
                    ActivityHelper.openAddressEntry((BaseActivity) recyclerViewListActivity, "cs//apps/ccInfo/ccrefapp");
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new ItemViewHolder(view, adapterDelegate, onItemClickListener, this.rowTag, this.selectionType);
    }

    /**
     * Only the salary record type maps pages here; every other type gets null. A
     * RecordedMoneyTransferMobileModelOutput response copies its hasMore and currentOffset into
     * the container and appends its rows, while any other bean, or null, leaves the container
     * untouched. Example: a container of 20 rows that receives a page of 10 with hasMore true ends
     * with 30 rows, hasMore true and the response's offset.
     */
    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean baseOutputBean, BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
        if (this.selectionType != CustomSelectionTypeEnum.CustomSelectionSalaryPaymentRecordType.getValue()) {
            return null;
        }
        if (baseOutputBean != null && (baseOutputBean instanceof RecordedMoneyTransferMobileModelOutput)) {
            RecordedMoneyTransferMobileModelOutput recordedMoneyTransferMobileModelOutput = (RecordedMoneyTransferMobileModelOutput) baseOutputBean;
            // The paging state is overwritten rather than merged, so after each page the container
            // holds the latest response's hasMore and offset.
            listContainerModel.hasMore = recordedMoneyTransferMobileModelOutput.hasMore;
            listContainerModel.currentOffset = recordedMoneyTransferMobileModelOutput.currentOffset;
            // An empty or null page list appends nothing, but hasMore and currentOffset were
            // already copied above. A final empty page therefore still updates the paging state.
            if (recordedMoneyTransferMobileModelOutput.recordedMoneyTransferMobileOutputList != null && recordedMoneyTransferMobileModelOutput.recordedMoneyTransferMobileOutputList.size() > 0) {
                listContainerModel.list.addAll(recordedMoneyTransferMobileModelOutput.recordedMoneyTransferMobileOutputList);
            }
        }
        return listContainerModel;
    }

    /**
     * Both returns use the same two resource ids; only the third flag differs. Trace: type 8
     * returns at once with true; type 12 skips the reassignment, so z stays true; type 13 sets it
     * to true; any other type, such as 3, sets it to false.
     */
    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        // The header add button is shown only for salary records and the address lists
        boolean z = true;
        if (this.selectionType == CustomSelectionTypeEnum.CustomSelectionSalaryPaymentRecordType.getValue()) {
            return new EmptyStateModel(2131103060, 2130838232, z);
        }
        if (this.selectionType != CustomSelectionTypeEnum.CustomSelectionAddressWithDebitHeaderButtonType.getValue()) {
            z = this.selectionType == CustomSelectionTypeEnum.CustomSelectionAddressWithCreditHeaderButtonType.getValue() ? true : false;
        }
        return new EmptyStateModel(2131103060, 2130838232, z);
    }

    /**
     * Builds the paging request for the salary record type only and returns null for any other
     * type. The first argument becomes currentOffset and the second sessionKey, both as given, so
     * swapping them would send the session key as the offset.
     */
    @Override
    public final BaseGsonInput buildRequest(String str, String str2) {
        if (this.selectionType != CustomSelectionTypeEnum.CustomSelectionSalaryPaymentRecordType.getValue()) {
            return null;
        }
        RecordedMoneyTransferMobileInput recordedMoneyTransferMobileInput = new RecordedMoneyTransferMobileInput();
        recordedMoneyTransferMobileInput.currentOffset = str;
        recordedMoneyTransferMobileInput.sessionKey = str2;
        return recordedMoneyTransferMobileInput;
    }

    /**
     * For the salary record type, every row is bound by a new RecordedMoneyTransferBinding
     * whatever its view type i. Other types fall back to the base adapter's choice.
     */
    @Override
    public final ListItemFactory getLayoutForType(int i) {
        if (this.selectionType != CustomSelectionTypeEnum.CustomSelectionSalaryPaymentRecordType.getValue()) {
            return super.getLayoutForType(i);
        }
        return new RecordedMoneyTransferBinding();
    }

    /**
     * Numeric codes for the list kinds; the value, not the ordinal, is what callers store in
     * selectionType. Values must stay unique for getByValue to resolve a number to a single
     * constant.
     */
    public enum CustomSelectionTypeEnum {
        CustomSelectionArbitrageType(1),
        CustomSelectionMTVPaymentType(2),
        CustomSelectionCustomerAddressType(3),
        CustomSelectionTPCPaymentType(4),
        CustomSelectionSgkOnlinePremiumDebtType(5),
        CustomSelectionSgkOfflinePremiumDebtType(6),
        CustomSelectionTaxPaymentOnlineType(7),
        CustomSelectionSalaryPaymentRecordType(8),
        CustomSelectionPostponeInstallmentCashInstallmentCountSelectionType(9),
        CustomSelectionPoseidonFirmListType(10),
        CustomSelectionCardDebtPaymentFirmListType(11),
        CustomSelectionAddressWithDebitHeaderButtonType(12),
        CustomSelectionAddressWithCreditHeaderButtonType(13),
        CustomSelectionCarPlateListType(14),
        CustomSelectionCarBrandModelYearListType(15),
        CustomSelectionSavingInsuranceCityListType(16),
        CustomSelectionSavingInsuranceDistrictListType(17);
        
        /**
         * Set once by the constructor; it is the only link between a constant and the
         * selectionType integers stored elsewhere.
         */
        private int value;

        private CustomSelectionTypeEnum(int i) {
            this.value = i;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose value equals i;
         * values() builds a new array on each call. An unmatched number such as 0 or 18 throws
         * IllegalArgumentException with a message naming that number.
         */
        public static CustomSelectionTypeEnum getByValue(int i) {
            for (CustomSelectionTypeEnum customSelectionTypeEnum : values()) {
                if (customSelectionTypeEnum.value == i) {
                    return customSelectionTypeEnum;
                }
            }
            throw new IllegalArgumentException("No datatype with " + i + " exists");
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * The mortgage lead's phone numbers: a type of the public page's list of selection types
     * (viewholder.publicpage.customSelection), which this holder shows as plain selection rows.
     */
    public static boolean isMortgageLeadPhoneList(int selectionType) {
        // The comparison uses a constant from the public-page enum, which has the same simple name
        // as the nested CustomSelectionTypeEnum. The fully qualified name keeps the two apart.
        return selectionType == com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum.CUSTOM_SELECTION_MORTGAGE_LEAD_PHONE_LIST_TYPE.getValue();
    }

    /**
     * Row holder whose constructor wires only the views that its selection type's layout has and
     * leaves all other view fields null. bindData writes to the fields of whichever branch matches
     * the bean, so each bindData branch must stay in step with the constructor branch for the same
     * type.
     */
    static final class ItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * Set on each bindData call, not in the constructor. The detail click listeners read it at
         * click time and cast it to BaseActivity.
         */
        Context context;
        GBTextView availableBalanceCurrencyText;
        GBTextView availableBalanceText;
        GBTextView debtLabelText;
        GBTextView debtValueText;
        GBTextView futureInterestCurrencyText;
        GBTextView interestCurrencyText;
        GBTextView label2Text;
        GBTextView maturedDebtCurrencyText;
        /**
         * Copies of the delegate's selectionType and rowTag; bindData checks both when choosing a
         * branch.
         */
        public int selectionType;
        GBTextView subLabel2Text;
        GBTextView subLabelText;
        GBTextView subValue2Text;
        /**
         * These colours are captured once at construction, before any binding. bindData uses them
         * to reset a view that was given the fixed colour when the recycled view later shows an
         * item that needs the default.
         */
        ColorStateList subValue2DefaultTextColors;
        ColorStateList valueLabel3DefaultTextColors;
        ColorStateList debtValueDefaultTextColors;
        GBTextView subValueText;
        public String tag;
        GBTextView toBePaidCurrencyText;
        GBTextView toBePaidLabelText;
        GBTextView toBePaidValueText;
        GBTextView totalBalanceCurrencyText;
        GBTextView totalDebtCurrencyText;
        GBTextView totalDebtLabelText;
        GBTextView totalDebtValueText;
        GBTextView value2Text;
        GBTextView valueText;
        GBTextView waitingDebtCurrencyText;
        ImageView bellImage;
        ImageView detailImage;
        ImageView favoriteStarImage;
        GBTextView nameLabel1Text;
        GBTextView nameLabel2Text;
        GBTextView nameLabel3Text;
        GBTextView nameText;
        ImageView selectedImage;
        GBTextView valueLabel1Text;
        GBTextView valueLabel2Text;
        GBTextView valueLabel3Text;

        /**
         * Click delay is disabled for the online tax type (7) alone and enabled for every other
         * type. The branches are tested in order and the first match wins; a type with no branch,
         * such as an unknown number, leaves every view field null.
         */
        public ItemViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, String str, int i) {
            super(view, adapterDelegate, onItemClickListener, i == CustomSelectionTypeEnum.CustomSelectionTaxPaymentOnlineType.getValue() ? BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED : BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.ENABLED);
            this.tag = str;
            this.selectionType = i;
            // Types 1 and 8 bind the same account-row ids, which match the arbitrage parity layout
            // they share.
            if (i == CustomSelectionTypeEnum.CustomSelectionArbitrageType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.trans_accounts_row_branch_name);
                this.valueText = (GBTextView) view.findViewById(R.id.trans_accounts_row_total_balance);
                this.subLabelText = (GBTextView) view.findViewById(R.id.available_balance_title);
                this.availableBalanceText = (GBTextView) view.findViewById(R.id.trans_accounts_row_available_balance);
                this.selectedImage = (ImageView) view.findViewById(R.id.trans_accunts_selected);
                this.totalBalanceCurrencyText = (GBTextView) view.findViewById(R.id.trans_accounts_total_balance_currency);
                this.availableBalanceCurrencyText = (GBTextView) view.findViewById(R.id.trans_accounts_available_balance_currency);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionMTVPaymentType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.definitionLabel);
                this.valueText = (GBTextView) view.findViewById(R.id.definitionValue);
                this.subLabelText = (GBTextView) view.findViewById(R.id.definitionSubLabel);
                this.subValueText = (GBTextView) view.findViewById(R.id.definitonSubValue);
                this.label2Text = (GBTextView) view.findViewById(R.id.definitionLabel2);
                this.value2Text = (GBTextView) view.findViewById(R.id.definitionValue2);
                this.subLabel2Text = (GBTextView) view.findViewById(R.id.definitionSubLabel2);
                this.subValue2Text = (GBTextView) view.findViewById(R.id.definitionSubValue2);
                this.selectedImage = (ImageView) view.findViewById(R.id.tickImagePanel);
                this.bellImage = (ImageView) view.findViewById(R.id.bellImagePanel);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionSgkOnlinePremiumDebtType.getValue()) {
                this.nameLabel1Text = (GBTextView) view.findViewById(R.id.nameLabel1);
                this.valueLabel1Text = (GBTextView) view.findViewById(R.id.valueLabel1);
                this.nameLabel2Text = (GBTextView) view.findViewById(R.id.nameLabel2);
                this.valueLabel2Text = (GBTextView) view.findViewById(R.id.valueLabel2);
                this.nameLabel3Text = (GBTextView) view.findViewById(R.id.nameLabel3);
                this.valueLabel3Text = (GBTextView) view.findViewById(R.id.valueLabel3);
                this.selectedImage = (ImageView) view.findViewById(R.id.tickImagePanel);
                this.detailImage = (ImageView) view.findViewById(R.id.detailImagePanel);
                this.bellImage = (ImageView) view.findViewById(R.id.bellImagePanel);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionTaxPaymentOnlineType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.definitionLabel);
                this.valueText = (GBTextView) view.findViewById(R.id.definitionValue);
                this.subLabelText = (GBTextView) view.findViewById(R.id.definitionSubLabel);
                this.subValueText = (GBTextView) view.findViewById(R.id.definitonSubValue);
                this.label2Text = (GBTextView) view.findViewById(R.id.definitionLabel2);
                this.value2Text = (GBTextView) view.findViewById(R.id.definitionValue2);
                this.subLabel2Text = (GBTextView) view.findViewById(R.id.definitionSubLabel2);
                this.subValue2Text = (GBTextView) view.findViewById(R.id.definitionSubValue2);
                this.selectedImage = (ImageView) view.findViewById(R.id.tickImagePanel);
                this.bellImage = (ImageView) view.findViewById(R.id.bellImagePanel);
                this.detailImage = (ImageView) view.findViewById(R.id.detailImagePanel);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionSgkOfflinePremiumDebtType.getValue()) {
                this.nameLabel1Text = (GBTextView) view.findViewById(R.id.nameLabel1);
                this.valueLabel1Text = (GBTextView) view.findViewById(R.id.valueLabel1);
                this.nameLabel2Text = (GBTextView) view.findViewById(R.id.nameLabel2);
                this.valueLabel2Text = (GBTextView) view.findViewById(R.id.valueLabel2);
                this.selectedImage = (ImageView) view.findViewById(R.id.tickImagePanel);
                this.bellImage = (ImageView) view.findViewById(R.id.bellImagePanel);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionTPCPaymentType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.definitionLabel);
                this.valueText = (GBTextView) view.findViewById(R.id.definitionValue);
                this.subLabelText = (GBTextView) view.findViewById(R.id.definitionSubLabel);
                this.subValueText = (GBTextView) view.findViewById(R.id.definitonSubValue);
                this.label2Text = (GBTextView) view.findViewById(R.id.definitionLabel2);
                this.value2Text = (GBTextView) view.findViewById(R.id.definitionValue2);
                this.debtLabelText = (GBTextView) view.findViewById(R.id.definitionSubLabel3);
                this.debtValueText = (GBTextView) view.findViewById(R.id.definitionSubValue3);
                this.selectedImage = (ImageView) view.findViewById(R.id.tickImagePanel);
                this.bellImage = (ImageView) view.findViewById(R.id.bellImagePanel);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionSalaryPaymentRecordType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.trans_accounts_row_branch_name);
                this.valueText = (GBTextView) view.findViewById(R.id.trans_accounts_row_total_balance);
                this.subLabelText = (GBTextView) view.findViewById(R.id.available_balance_title);
                this.availableBalanceText = (GBTextView) view.findViewById(R.id.trans_accounts_row_available_balance);
                this.selectedImage = (ImageView) view.findViewById(R.id.trans_accunts_selected);
                this.totalBalanceCurrencyText = (GBTextView) view.findViewById(R.id.trans_accounts_total_balance_currency);
                this.availableBalanceCurrencyText = (GBTextView) view.findViewById(R.id.trans_accounts_available_balance_currency);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.trans_accounts_row_branch_name);
                this.valueText = (GBTextView) view.findViewById(R.id.trans_accounts_row_total_balance);
                this.subLabelText = (GBTextView) view.findViewById(R.id.available_balance_title);
                this.subLabel2Text = (GBTextView) view.findViewById(R.id.definitionSubLabel2);
                this.selectedImage = (ImageView) view.findViewById(R.id.trans_accunts_selected);
                this.favoriteStarImage = (ImageView) view.findViewById(R.id.favorite_star_id);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionPostponeInstallmentCashInstallmentCountSelectionType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.insCountText);
                this.valueText = (GBTextView) view.findViewById(R.id.insCount);
                this.subLabelText = (GBTextView) view.findViewById(R.id.interestRateText);
                this.subValueText = (GBTextView) view.findViewById(R.id.interestRate);
                this.label2Text = (GBTextView) view.findViewById(R.id.minLimitText);
                this.value2Text = (GBTextView) view.findViewById(R.id.minLimit);
                this.debtLabelText = (GBTextView) view.findViewById(R.id.maxLimitText);
                this.debtValueText = (GBTextView) view.findViewById(R.id.maxLimit);
                this.selectedImage = (ImageView) view.findViewById(R.id.tickImagePanel);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionPoseidonFirmListType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.poseidon_firm);
                this.selectedImage = (ImageView) view.findViewById(R.id.firm_selected);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionCardDebtPaymentFirmListType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.poseidon_firm);
                this.label2Text = (GBTextView) view.findViewById(R.id.matured_debt_label);
                this.value2Text = (GBTextView) view.findViewById(R.id.matured_debt_value);
                this.maturedDebtCurrencyText = (GBTextView) view.findViewById(R.id.matured_debt_currency);
                this.subLabelText = (GBTextView) view.findViewById(R.id.future_interest_debt_label);
                this.subValueText = (GBTextView) view.findViewById(R.id.future_interest_debt_value);
                this.futureInterestCurrencyText = (GBTextView) view.findViewById(R.id.future_interest_debt_currency);
                this.subLabel2Text = (GBTextView) view.findViewById(R.id.interest_label);
                this.subValue2Text = (GBTextView) view.findViewById(R.id.interest_value);
                this.interestCurrencyText = (GBTextView) view.findViewById(R.id.interest_currency);
                this.debtLabelText = (GBTextView) view.findViewById(R.id.waiting_debt_label);
                this.debtValueText = (GBTextView) view.findViewById(R.id.waiting_debt_value);
                this.waitingDebtCurrencyText = (GBTextView) view.findViewById(R.id.waiting_debt_currency);
                this.toBePaidLabelText = (GBTextView) view.findViewById(R.id.to_be_paid_label);
                this.toBePaidValueText = (GBTextView) view.findViewById(R.id.to_be_paid_value);
                this.toBePaidCurrencyText = (GBTextView) view.findViewById(R.id.to_be_paid_currency);
                this.totalDebtLabelText = (GBTextView) view.findViewById(R.id.total_debt_label);
                this.totalDebtValueText = (GBTextView) view.findViewById(R.id.total_debt_value);
                this.totalDebtCurrencyText = (GBTextView) view.findViewById(R.id.total_debt_currency);
                this.selectedImage = (ImageView) view.findViewById(R.id.firm_selected);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionAddressWithDebitHeaderButtonType.getValue() || i == CustomSelectionTypeEnum.CustomSelectionAddressWithCreditHeaderButtonType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.trans_accounts_row_branch_name);
                this.valueText = (GBTextView) view.findViewById(R.id.trans_accounts_row_total_balance);
                this.subLabelText = (GBTextView) view.findViewById(R.id.available_balance_title);
                this.subLabel2Text = (GBTextView) view.findViewById(R.id.definitionSubLabel2);
                this.selectedImage = (ImageView) view.findViewById(R.id.trans_accunts_selected);
                this.favoriteStarImage = (ImageView) view.findViewById(R.id.favorite_star_id);
            } else if (i == CustomSelectionTypeEnum.CustomSelectionCarPlateListType.getValue() || i == CustomSelectionTypeEnum.CustomSelectionCarBrandModelYearListType.getValue() || i == CustomSelectionTypeEnum.CustomSelectionSavingInsuranceCityListType.getValue() || i == CustomSelectionTypeEnum.CustomSelectionSavingInsuranceDistrictListType.getValue()) {
                this.nameText = (GBTextView) view.findViewById(R.id.common_selection_item_name);
                this.selectedImage = (ImageView) view.findViewById(R.id.common_item_selected_image);
            } else if (isMortgageLeadPhoneList(i)) {
                this.nameText = (GBTextView) view.findViewById(R.id.common_selection_item_name);
                this.selectedImage = (ImageView) view.findViewById(R.id.common_item_selected_image);
            }
            // Each capture is guarded because only some types bind these views. For example,
            // subValue2Text exists for types 2, 7 and 11, valueLabel3Text only for 5, and
            // debtValueText for 4, 9 and 11.
            if (this.subValue2Text != null) {
                this.subValue2DefaultTextColors = this.subValue2Text.getTextColors();
            }
            if (this.valueLabel3Text != null) {
                this.valueLabel3DefaultTextColors = this.valueLabel3Text.getTextColors();
            }
            if (this.debtValueText != null) {
                this.debtValueDefaultTextColors = this.debtValueText.getTextColors();
            }
        }

        /**
         * Chooses one branch by the bean's class and, for most kinds, by the row tag and selection
         * type as well. The first match wins, so order matters where a class repeats, as
         * ComboOutputData and the motor vehicle inquiry output do. z is the selected state and
         * shows or hides the selection image. If no branch matches, the recycled row keeps what it
         * showed before.
         */
        @Override
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // Stored before branching so that the click listeners created below, which read this
            // field, see the context of the latest bind.
            this.context = context;
            // Matches any arbitrage parity bean without checking tag or type, so it relies on the
            // row having the views bound for types 1 and 8. The display value goes into
            // availableBalanceText; valueText, though bound, is left untouched.
            if (obj instanceof ArbitragePariteMobileOutputData) {
                ArbitragePariteMobileOutputData arbitragePariteMobileOutputData = (ArbitragePariteMobileOutputData) obj;
                this.nameText.setText(arbitragePariteMobileOutputData.displayName);
                this.subLabelText.setText(2131100345);
                this.availableBalanceText.setText(arbitragePariteMobileOutputData.displayValue);
                // INVISIBLE rather than GONE keeps the image's space, so selected and unselected
                // rows have the same layout.
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.mtvTax.equals(this.tag) && (obj instanceof OnlineMotorVehicleTaxTrafficFineInquiryResultOutput)) {
                OnlineMotorVehicleTaxTrafficFineInquiryResultOutput onlineMotorVehicleTaxTrafficFineInquiryResultOutput = (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) obj;
                // The four labels come from fixed resource ids. The values are the bean's
                // preformatted strings, in the order due date, installment, delay and total.
                this.nameText.setText(2131102900);
                this.subLabelText.setText(2131102880);
                this.label2Text.setText(2131102879);
                this.subLabel2Text.setText(2131102903);
                this.valueText.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput.formattedResultDueDate);
                this.subValueText.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput.formattedInstallmentAmount);
                this.value2Text.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput.formattedDelayAmount);
                this.subValue2Text.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput.formattedTotalAmount);
                // A "-" delay hides the bell and restores the saved colour on the total; any other
                // string shows the bell and sets the fixed colour. Both cases are set because a
                // recycled view may carry the other state. equals is called on the field itself,
                // so the delay amount must be non-null here.
                if (onlineMotorVehicleTaxTrafficFineInquiryResultOutput.formattedDelayAmount.equals("-")) {
                    this.bellImage.setVisibility(View.INVISIBLE);
                    this.subValue2Text.setTextColor(this.subValue2DefaultTextColors);
                } else {
                    this.bellImage.setVisibility(View.VISIBLE);
                    this.subValue2Text.setTextColor(-3407872);
                }
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.sgkPayment.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionSgkOnlinePremiumDebtType.getValue() && (obj instanceof SgkPremiumDebtMobileOutput)) {
                final SgkPremiumDebtMobileOutput sgkPremiumDebtMobileOutput = (SgkPremiumDebtMobileOutput) obj;
                this.valueLabel1Text.setText(sgkPremiumDebtMobileOutput.debtCodeAndName);
                this.valueLabel2Text.setText(sgkPremiumDebtMobileOutput.lastPaymentDate);
                // The debt amount is formatted with a grouped two-decimal pattern and suffixed
                // with " TL". It is the value that takes the fixed colour when showBellImage is
                // true.
                this.valueLabel3Text.setText(NumberFormatter.format(sgkPremiumDebtMobileOutput.debtAmount, "###,###,###,###,##0.00") + " TL");
                if (sgkPremiumDebtMobileOutput.showBellImage) {
                    this.bellImage.setVisibility(View.VISIBLE);
                    this.valueLabel3Text.setTextColor(-3407872);
                } else {
                    // GONE here, unlike the selection image's INVISIBLE, removes the bell's space
                    // when the bell is not shown.
                    this.bellImage.setVisibility(View.GONE);
                    this.valueLabel3Text.setTextColor(this.valueLabel3DefaultTextColors);
                }
                // A new listener is set on every bind, replacing the one left from the view's
                // previous item. It captures this row's bean, so the detail request carries that
                // bean's itemValue. On click it casts the stored context to BaseActivity and
                // starts the detail service through launchServiceAndFinish.
                this.detailImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SgkPremiumDebtDetailMobileInput sgkPremiumDebtDetailMobileInput = new SgkPremiumDebtDetailMobileInput();
                        sgkPremiumDebtDetailMobileInput.premiumDebt = sgkPremiumDebtMobileOutput.itemValue;
                        new AccountDetailNavigator(new WeakReference<>((BaseActivity) ItemViewHolder.this.context)).launchServiceAndFinish("cs//pymnt/sgk/payment/premiumdebtdetail", (BaseInputBean) sgkPremiumDebtDetailMobileInput, (BaseOutputBean) null);
                    }
                });
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.taxOnline.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionTaxPaymentOnlineType.getValue() && (obj instanceof OnlineTaxInquiryOutputMobileItem)) {
                final OnlineTaxInquiryOutputMobileItem onlineTaxInquiryOutputMobileItem = (OnlineTaxInquiryOutputMobileItem) obj;
                // Four labels come from resource ids. Tax type and name, period and due date are
                // copied as they are, and the total text is built below.
                this.nameText.setText(2131105370);
                this.subLabelText.setText(2131105371);
                this.label2Text.setText(2131105372);
                this.subLabel2Text.setText(2131105373);
                this.valueText.setText(onlineTaxInquiryOutputMobileItem.taxTypeAndName);
                this.subValueText.setText(onlineTaxInquiryOutputMobileItem.periodStartAndEndDateNum);
                this.value2Text.setText(onlineTaxInquiryOutputMobileItem.dueDateString);
                // The installment number is appended only when it is non-empty. Example: total
                // "150.00" with installment "2" shows "150.00 / 2", while a null or "" installment
                // shows "150.00".
                if (onlineTaxInquiryOutputMobileItem.installmentNum == null || onlineTaxInquiryOutputMobileItem.installmentNum.equals("")) {
                    this.subValue2Text.setText(onlineTaxInquiryOutputMobileItem.formattedTotalAmount);
                } else {
                    this.subValue2Text.setText(onlineTaxInquiryOutputMobileItem.formattedTotalAmount + " / " + onlineTaxInquiryOutputMobileItem.installmentNum);
                }
                // pastDueDate drives both the bell and the fixed colour on the total text. When it
                // is false, the text is reset to the saved colour.
                if (onlineTaxInquiryOutputMobileItem.pastDueDate) {
                    this.bellImage.setVisibility(View.VISIBLE);
                    this.subValue2Text.setTextColor(-3407872);
                } else {
                    this.bellImage.setVisibility(View.INVISIBLE);
                    this.subValue2Text.setTextColor(this.subValue2DefaultTextColors);
                }
                // Uses the same per-bind listener pattern as the SGK detail, carrying this item's
                // inquiryItemString to the online tax detail service.
                this.detailImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TaxOnlineDetailInput taxOnlineDetailInput = new TaxOnlineDetailInput();
                        taxOnlineDetailInput.setOnlineTaxInquiryResultItemValue(onlineTaxInquiryOutputMobileItem.inquiryItemString);
                        new AccountDetailNavigator(new WeakReference<>((BaseActivity) ItemViewHolder.this.context)).launchServiceAndFinish("cs//pymnt/tax/online/detail", (BaseInputBean) taxOnlineDetailInput, (BaseOutputBean) null);
                    }
                });
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.sgkPayment.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionSgkOfflinePremiumDebtType.getValue() && (obj instanceof SgkPremiumDebtMobileOutput)) {
                SgkPremiumDebtMobileOutput sgkPremiumDebtMobileOutput2 = (SgkPremiumDebtMobileOutput) obj;
                this.valueLabel1Text.setText(sgkPremiumDebtMobileOutput2.debtCodeAndName);
                this.valueLabel2Text.setText(sgkPremiumDebtMobileOutput2.lastPaymentDate);
                if (sgkPremiumDebtMobileOutput2.showBellImage) {
                    this.bellImage.setVisibility(View.VISIBLE);
                } else {
                    this.bellImage.setVisibility(View.GONE);
                }
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.tpcOnline.equals(this.tag) && (obj instanceof OnlineMotorVehicleTaxTrafficFineInquiryResultOutput)) {
                OnlineMotorVehicleTaxTrafficFineInquiryResultOutput onlineMotorVehicleTaxTrafficFineInquiryResultOutput2 = (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) obj;
                // Name, sub and debt labels come from resource ids. valueText holds the payment
                // serial text and debtValueText the total, whose colour follows the delay further
                // below.
                this.nameText.setText(2131104953);
                this.subLabelText.setText(2131104954);
                this.debtLabelText.setText(2131104957);
                this.valueText.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.paymentSerialText);
                this.subValueText.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedInstallmentAmount);
                this.debtValueText.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedTotalAmount);
                this.label2Text.setText(2131104955);
                this.value2Text.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDelayAmount);
                // A "-" delay amount means there is no delay, so the discount is shown instead
                if (onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDelayAmount == null || "-".equals(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDelayAmount)) {
                    // With a null delay neither inner step runs: label2 keeps the text set above,
                    // value2 shows the null amount as empty, and the next block hides the bell and
                    // uses the default colour. With "-", the label switches and value2 shows
                    // formattedDiscountAmount. With a value such as "12.00", the bell is shown and
                    // the label and delay value are set again.
                    if ("-".equals(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDelayAmount)) {
                        this.bellImage.setVisibility(View.INVISIBLE);
                        this.label2Text.setText(2131104956);
                        this.value2Text.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDiscountAmount);
                    }
                } else {
                    this.bellImage.setVisibility(View.VISIBLE);
                    this.label2Text.setText(2131104955);
                    this.value2Text.setText(onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDelayAmount);
                }
                // This recomputes the bell after the label/value block above. A "-" or null delay
                // hides it; any other value shows it and colours the total debt value.
                if (onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDelayAmount == null || onlineMotorVehicleTaxTrafficFineInquiryResultOutput2.formattedDelayAmount.equals("-")) {
                    this.bellImage.setVisibility(View.INVISIBLE);
                    this.debtValueText.setTextColor(this.debtValueDefaultTextColors);
                } else {
                    this.bellImage.setVisibility(View.VISIBLE);
                    this.debtValueText.setTextColor(-3407872);
                }
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (obj instanceof RecordedMoneyTransferMobileOutput) {
                RecordedMoneyTransferMobileOutput recordedMoneyTransferMobileOutput = (RecordedMoneyTransferMobileOutput) obj;
                this.nameText.setText(recordedMoneyTransferMobileOutput.nickName);
                this.subLabelText.setText(recordedMoneyTransferMobileOutput.receiver);
                this.availableBalanceText.setText("");
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (obj instanceof CustomerAddressMobileOutput) {
                CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) obj;
                // The star is shown only for mailing type "X" and hidden for any other value,
                // null or empty included. The name is set in every case.
                if (customerAddressMobileOutput.mailingAddressType == null || customerAddressMobileOutput.mailingAddressType.isEmpty()) {
                    this.favoriteStarImage.setVisibility(View.INVISIBLE);
                    this.nameText.setText(customerAddressMobileOutput.addressTypeText);
                } else if (customerAddressMobileOutput.mailingAddressType.equals("X")) {
                    this.favoriteStarImage.setVisibility(View.VISIBLE);
                    this.nameText.setText(customerAddressMobileOutput.addressTypeText);
                } else {
                    this.favoriteStarImage.setVisibility(View.INVISIBLE);
                    this.nameText.setText(customerAddressMobileOutput.addressTypeText);
                }
                // String.format prints a null argument as "null", so a missing zip code appears as
                // the address followed by "null". The second line joins district and city: "A" and
                // "B" give "A/B".
                this.subLabelText.setText(String.format("%s %s", new Object[]{customerAddressMobileOutput.address, customerAddressMobileOutput.zipCode}));
                this.subLabel2Text.setText(String.format("%s/%s", new Object[]{customerAddressMobileOutput.districtName, customerAddressMobileOutput.cityName}));
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.postponeInstallmentCash.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionPostponeInstallmentCashInstallmentCountSelectionType.getValue() && (obj instanceof PostponeInstallmentCashInstallmentOptionMobileOutput)) {
                PostponeInstallmentCashInstallmentOptionMobileOutput postponeInstallmentCashInstallmentOptionMobileOutput = (PostponeInstallmentCashInstallmentOptionMobileOutput) obj;
                this.valueText.setText(postponeInstallmentCashInstallmentOptionMobileOutput.insCountText);
                this.subValueText.setText(postponeInstallmentCashInstallmentOptionMobileOutput.interestRateText);
                // toString is called on minAmountText and maxAmountText, so both must be non-null.
                // Each amount is joined to the currency with InstallmentCardChecks.space.
                this.value2Text.setText(postponeInstallmentCashInstallmentOptionMobileOutput.minAmountText.toString() + InstallmentCardChecks.space + postponeInstallmentCashInstallmentOptionMobileOutput.currency);
                this.debtValueText.setText(postponeInstallmentCashInstallmentOptionMobileOutput.maxAmountText.toString() + InstallmentCardChecks.space + postponeInstallmentCashInstallmentOptionMobileOutput.currency);
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.poseidonFirmList.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionPoseidonFirmListType.getValue() && (obj instanceof ComboOutputData)) {
                this.nameText.setText(((ComboOutputData) obj).displayName);
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.poseidonCardDebtPaymentFirmList.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionCardDebtPaymentFirmListType.getValue() && (obj instanceof CardPackageInfoMobileOutput)) {
                CardPackageInfoMobileOutput cardPackageInfoMobileOutput = (CardPackageInfoMobileOutput) obj;
                this.nameText.setText(cardPackageInfoMobileOutput.epackageName);
                this.label2Text.setText(2131104355);
                this.subLabelText.setText(2131104349);
                this.subLabel2Text.setText(2131104354);
                this.debtLabelText.setText(2131104382);
                this.toBePaidLabelText.setText(2131104348);
                this.totalDebtLabelText.setText(2131104378);
                // Amounts map as follows: epayableDebt to matured debt, eforwardDebtAmount to
                // future interest, einterestAmount to interest, ewaitPaymentAmount to waiting
                // debt, ecurrentBalance to amount to be paid, and etotalBalance to total debt.
                this.value2Text.setText(NumberFormatter.format(cardPackageInfoMobileOutput.epayableDebt, "###,###,###,###,##0.00"));
                this.subValueText.setText(NumberFormatter.format(cardPackageInfoMobileOutput.eforwardDebtAmount, "###,###,###,###,##0.00"));
                this.subValue2Text.setText(NumberFormatter.format(cardPackageInfoMobileOutput.einterestAmount, "###,###,###,###,##0.00"));
                this.debtValueText.setText(NumberFormatter.format(cardPackageInfoMobileOutput.ewaitPaymentAmount, "###,###,###,###,##0.00"));
                this.toBePaidValueText.setText(NumberFormatter.format(cardPackageInfoMobileOutput.ecurrentBalance, "###,###,###,###,##0.00"));
                this.totalDebtValueText.setText(NumberFormatter.format(cardPackageInfoMobileOutput.etotalBalance, "###,###,###,###,##0.00"));
                // The currency labels are fixed "TL" strings; they are not read from the bean.
                this.maturedDebtCurrencyText.setText("TL");
                this.futureInterestCurrencyText.setText("TL");
                this.interestCurrencyText.setText("TL");
                this.waitingDebtCurrencyText.setText("TL");
                this.toBePaidCurrencyText.setText("TL");
                this.totalDebtCurrencyText.setText("TL");
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.savingInsurancePlateList.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionCarPlateListType.getValue() && (obj instanceof LicensePlateOutputData)) {
                LicensePlateOutputData licensePlateOutputData = (LicensePlateOutputData) obj;
                this.nameText.setText(String.format("%s %s %s", new Object[]{licensePlateOutputData.plateCity, licensePlateOutputData.plateLetters, licensePlateOutputData.plateNumber}));
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if ((RowTypeConstants.savingInsuranceCarBrandList.equals(this.tag) || RowTypeConstants.savingInsuranceCarModelYearList.equals(this.tag) || RowTypeConstants.savingInsuranceCarModelList.equals(this.tag)) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionCarBrandModelYearListType.getValue() && (obj instanceof ComboOutputData)) {
                this.nameText.setText(((ComboOutputData) obj).displayName);
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.savingInsuranceCityList.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionSavingInsuranceCityListType.getValue() && (obj instanceof CityMobileOutput)) {
                this.nameText.setText(((CityMobileOutput) obj).cityName);
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (RowTypeConstants.savingInsuranceDistrictList.equals(this.tag) && this.selectionType == CustomSelectionTypeEnum.CustomSelectionSavingInsuranceDistrictListType.getValue() && (obj instanceof DistrictMobileOutput)) {
                this.nameText.setText(((DistrictMobileOutput) obj).ilce_adi);
                if (z) {
                    this.selectedImage.setVisibility(View.VISIBLE);
                } else {
                    this.selectedImage.setVisibility(View.INVISIBLE);
                }
            } else if (isMortgageLeadPhoneList(this.selectionType) && (obj instanceof ComboOutputData)) {
                // The phone number as the page shows it.
                this.nameText.setText(((ComboOutputData) obj).displayName);
                this.selectedImage.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
