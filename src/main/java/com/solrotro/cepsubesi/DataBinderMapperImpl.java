/*
 * Turns a root view inflated from one of 87 layout resources into the matching ViewDataBinding
 * subclass, after checking that the view's tag names that same layout. A static SparseIntArray,
 * filled once when the class initialises, maps each R.layout id to a small positive index. The
 * single-view write looks up that index, reads the view's tag through AppConnectInternal.getTag,
 * and switches on the index to pick one constructor. It throws on a missing or mismatched tag and
 * returns null for ids the table does not hold. The array overload reads a tag but, when it does
 * not throw, returns null, and a third method returns two further mapper instances of the same
 * base type.
 */
package com.solrotro.cepsubesi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;
import java.util.List;

import binding.ActivityAccountActivitiesDetailedSearchListBinding;
import binding.ActivityAccountAggregationConsentDetailBinding;
import binding.ActivityAccountactivitiesDetailSearchBinding;
import binding.ActivityCardApplicationsFullFormGuaranteed1Binding;
import binding.ActivityCardApplicationsFullFormGuaranteed2Binding;
import binding.ActivityChangeLimitBinding;
import binding.ActivityChangeLimitBiometricInformationBinding;
import binding.ActivityChangeLimitKvkkBinding;
import binding.ActivityChangeLimitSmsOtpBinding;
import binding.ActivityContentAccumulatingGoldChangeEntryBinding;
import binding.ActivityContentDashboardFaceliftBinding;
import binding.ActivityContentDigitalCrossSellingApplicationConfirmBinding;
import binding.ActivityContentDigitalCrossSellingApplicationCreditProposalDetailBinding;
import binding.ActivityContentDigitalCrossSellingApplicationJointTrackingBinding;
import binding.ActivityContentDigitalCrossSellingApplicationStatusBinding;
import binding.ActivityContentDigitalCrossSellingApplicationTermsBinding;
import binding.ActivityContentDigitalCrossSellingBillStepBinding;
import binding.ActivityContentDigitalCrossSellingCardListBinding;
import binding.ActivityContentDigitalCrossSellingCreditBinding;
import binding.ActivityContentDigitalCrossSellingCreditApplicationBinding;
import binding.ActivityContentDigitalCrossSellingCreditCardApplicationBinding;
import binding.ActivityContentDigitalCrossSellingCurrentAccountBinding;
import binding.ActivityContentDigitalCrossSellingEtimeDepositBinding;
import binding.ActivityContentDigitalCrossSellingOfferBinding;
import binding.ActivityContentDigitalCrossSellingOfferChooserBinding;
import binding.ActivityContentDigitalCrossSellingParacardStepBinding;
import binding.ActivityContentDigitalCrossSellingPersonalInformationBinding;
import binding.ActivityContentDigitalCrossSellingTimeDepositAccountBinding;
import binding.ActivityContentFmCurrencyHedgedDepositAccountOpenEntryBinding;
import binding.ActivityContentFmCurrencyHedgedDepositAccountOpenRatesBinding;
import binding.ActivityContentFundActivitiesFilterNewBinding;
import binding.ActivityContentMyStockOrdersDetailedSearchBinding;
import binding.ActivityContentMyStockOrdersDetailedSearchResultListBinding;
import binding.ActivityContentPensionFriendReferralBinding;
import binding.ActivityContentPublicShoppingPaymentProfileChoiseBinding;
import binding.ActivityContentRegularGoldSavingBinding;
import binding.ActivityContentSaveExtraEntryBinding;
import binding.ActivityContentSaveExtraEtimeDepositListBinding;
import binding.ActivityContentSdaLandingPageBinding;
import binding.ActivityContentShoppingPaymentChoiseBinding;
import binding.ActivityContentSpendAndSaveBinding;
import binding.ActivityContentSpendAndSaveDetailBinding;
import binding.ActivityContentSpendAndSaveSavingAccountListBinding;
import binding.ActivityContentSpendAndSaveUpdateBinding;
import binding.ActivityContentVirtualcardTopupDefinitionEntryBinding;
import binding.ActivityContentVirtualcardTopupDetailBinding;
import binding.ActivityContentYvmCurrencyHedgedDepositAccountExtensionBinding;
import binding.ActivityContentYvmCurrencyHedgedDepositAccountOpenEntryBinding;
import binding.ActivityContentYvmCurrencyHedgedDepositAccountOpenRatesBinding;
import binding.ActivityDigitalSlipBinding;
import binding.ActivityDigitalSlipConsentBinding;
import binding.ActivityDigitalSlipConsentRadioButtonViewBinding;
import binding.ActivityFundTransactionsNoDataBinding;
import binding.ActivityPaymentPromiseDetailBinding;
import binding.ActivitySingleAccountActivitiesBinding;
import binding.ActivitySingleAccountActivitiesDetailBinding;
import binding.ActivityVirtualCardNoDataBinding;
import binding.BottomLayoutDigitalCrossSellingBillOrderBinding;
import binding.BottomLayoutDigitalCrossSellingCardBinding;
import binding.BottomSheetLayoutProactiveCreditBinding;
import binding.BottomSheetMoneyTransferNewPayeeBinding;
import binding.CircularPieCharForModularHealthConsBinding;
import binding.CreditCardSelectorViewBinding;
import binding.DcsWarningDialogBinding;
import binding.DialogDynamicBinding;
import binding.EtimeDepositAccountSelectorViewBinding;
import binding.ExpandableLayoutBinding;
import binding.FragmentAccountAggregationConsumerBinding;
import binding.FragmentAccountAggregationProviderBinding;
import binding.FragmentContentShoppingPaymentWithQrAmountDialogBinding;
import binding.FragmentContentShoppingPaymentWithQrRebateDialogBinding;
import binding.FragmentContentUgiBinding;
import binding.LayoutUgiSuggestionLongBinding;
import binding.LayoutUgiSuggestionShortBinding;
import binding.ProductCheckboxSingleLayoutBinding;
import binding.RowAccActivityCustomizedBinding;
import binding.RowTypeAccountCardSelectionBindingBinding;
import binding.RowTypeActivityDigitalCrossSellingCardListBinding;
import binding.RowTypeDigitalCrossSellingBillListItemBinding;
import binding.RowTypeDigitalCrossSellingCardListItemBinding;
import binding.RowTypeModularHealthOrganizationListItemBinding;
import binding.RowTypeProactiveCreditListItemBinding;
import binding.RowTypeSaveExtraEtimeDepositListBinding;
import binding.RowTypeSdaLandingPageDefinedRuleListBinding;
import binding.RowTypeSdaLandingPageRuleListBinding;
import binding.RowTypeSpendAndSaveDetailLayoutBinding;
import binding.RowTypeVirtualcardTopupDetailLayoutBinding;
import o.AppCompatCheckedTextView;
import o.setTextClassifier;

/**
 * Holds no instance state: the index constants and the lookup table are static, so every instance
 * behaves alike and all instances share one table, which nothing in this class writes after the
 * static initialiser. The overridden methods take their signatures from AppCompatCheckedTextView.
 * In the single-view write the setTextClassifier argument goes unchanged into the chosen binding
 * constructor, and the array overload never uses it.
 */
public class DataBinderMapperImpl extends AppCompatCheckedTextView {
  /**
   * Indices start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never put,
   * and write treats only a result above 0 as a registered layout. A layout given index 0 would
   * look the same as an unknown id, would skip the tag check, and would get null instead of a
   * binding.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTACTIVITIESDETAILEDSEARCHLIST = 1;

  /**
   * Indices are consecutive and follow the character order of the layout file names, in which an
   * underscore sorts before a lower-case letter. That is why
   * activity_account_aggregation_consent_detail (2) sits between the two account-activities
   * layouts. Inserting a new layout in order shifts every later index by one, which is harmless as
   * long as the constant, the put and the case all use the constant's name.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTAGGREGATIONCONSENTDETAIL = 2;

  /**
   * This layout and the one at index 1 differ in the joined word accountactivities. The tag
   * literal and the class ActivityAccountactivitiesDetailSearchBinding keep that exact spelling,
   * lower-case a included, so the two entries must not be merged or swapped.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTACTIVITIESDETAILSEARCH = 3;

  /**
   * Indices 4 and 5 name two layouts that differ only by a trailing digit. Each has its own tag
   * string, ending guaranteed1_0 or guaranteed2_0, so a view inflated from one layout but passed
   * with the other's id is rejected by the tag check.
   */
  private static final int LAYOUT_ACTIVITYCARDAPPLICATIONSFULLFORMGUARANTEED1 = 4;

  private static final int LAYOUT_ACTIVITYCARDAPPLICATIONSFULLFORMGUARANTEED2 = 5;

  /**
   * The name at index 6 is a prefix of the names at 7, 8 and 9. The tag test is a whole-string
   * equals, so a view tagged for activity_change_limit_sms_otp does not pass this entry, even
   * though its name starts the same way.
   */
  private static final int LAYOUT_ACTIVITYCHANGELIMIT = 6;

  private static final int LAYOUT_ACTIVITYCHANGELIMITBIOMETRICINFORMATION = 7;

  private static final int LAYOUT_ACTIVITYCHANGELIMITKVKK = 8;

  private static final int LAYOUT_ACTIVITYCHANGELIMITSMSOTP = 9;

  /**
   * From here to index 49 every name starts with activity_content_. Within that run the order is
   * still decided character by character on the rest of the name, so accumulating comes before
   * dashboard.
   */
  private static final int LAYOUT_ACTIVITYCONTENTACCUMULATINGGOLDCHANGEENTRY = 10;

  private static final int LAYOUT_ACTIVITYCONTENTDASHBOARDFACELIFT = 11;

  /**
   * Indices 12 to 28 form the longest run with one shared prefix,
   * activity_content_digital_cross_selling_. Their tag strings differ only after that prefix, so
   * when a mismatch is reported, compare the end of the received tag first.
   */
  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONCONFIRM = 12;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONCREDITPROPOSALDETAIL = 13;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONJOINTTRACKING = 14;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONSTATUS = 15;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONTERMS = 16;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGBILLSTEP = 17;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCARDLIST = 18;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDIT = 19;

  /**
   * Indices 19, 20 and 21 are nested names: credit, credit_application and
   * credit_card_application. Each tag must be the full name followed by _0. A view carrying the
   * shorter tag layout/activity_content_digital_cross_selling_credit_0 fails here with this id.
   */
  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDITAPPLICATION = 20;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDITCARDAPPLICATION = 21;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCURRENTACCOUNT = 22;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGETIMEDEPOSIT = 23;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGOFFER = 24;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGOFFERCHOOSER = 25;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGPARACARDSTEP = 26;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGPERSONALINFORMATION = 27;

  private static final int LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGTIMEDEPOSITACCOUNT = 28;

  /**
   * The fm entries at 29 and 30 and the yvm entries at 47 to 49 have parallel names but separate
   * binding classes and cases. A change to one group's layout or binding does not reach the other
   * group.
   */
  private static final int LAYOUT_ACTIVITYCONTENTFMCURRENCYHEDGEDDEPOSITACCOUNTOPENENTRY = 29;

  private static final int LAYOUT_ACTIVITYCONTENTFMCURRENCYHEDGEDDEPOSITACCOUNTOPENRATES = 30;

  private static final int LAYOUT_ACTIVITYCONTENTFUNDACTIVITIESFILTERNEW = 31;

  private static final int LAYOUT_ACTIVITYCONTENTMYSTOCKORDERSDETAILEDSEARCH = 32;

  private static final int LAYOUT_ACTIVITYCONTENTMYSTOCKORDERSDETAILEDSEARCHRESULTLIST = 33;

  private static final int LAYOUT_ACTIVITYCONTENTPENSIONFRIENDREFERRAL = 34;

  /**
   * The spelling choise is part of the layout name, the tag literal and the binding class, and all
   * three must keep it. The same spelling appears again at index 40.
   */
  private static final int LAYOUT_ACTIVITYCONTENTPUBLICSHOPPINGPAYMENTPROFILECHOISE = 35;

  private static final int LAYOUT_ACTIVITYCONTENTREGULARGOLDSAVING = 36;

  private static final int LAYOUT_ACTIVITYCONTENTSAVEEXTRAENTRY = 37;

  private static final int LAYOUT_ACTIVITYCONTENTSAVEEXTRAETIMEDEPOSITLIST = 38;

  private static final int LAYOUT_ACTIVITYCONTENTSDALANDINGPAGE = 39;

  private static final int LAYOUT_ACTIVITYCONTENTSHOPPINGPAYMENTCHOISE = 40;

  /**
   * Indices 41 to 44 nest under spend_and_save. The bare name sorts first, then detail,
   * saving_account_list and update, by their first differing character.
   */
  private static final int LAYOUT_ACTIVITYCONTENTSPENDANDSAVE = 41;

  private static final int LAYOUT_ACTIVITYCONTENTSPENDANDSAVEDETAIL = 42;

  private static final int LAYOUT_ACTIVITYCONTENTSPENDANDSAVESAVINGACCOUNTLIST = 43;

  private static final int LAYOUT_ACTIVITYCONTENTSPENDANDSAVEUPDATE = 44;

  private static final int LAYOUT_ACTIVITYCONTENTVIRTUALCARDTOPUPDEFINITIONENTRY = 45;

  /**
   * virtualcard is one word in the names at 45, 46 and 87, while activity_virtual_card_no_data at
   * 57 splits it. The tag literal for each entry copies its own layout name exactly, so the two
   * spellings cannot be unified in one place only.
   */
  private static final int LAYOUT_ACTIVITYCONTENTVIRTUALCARDTOPUPDETAIL = 46;

  private static final int LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTEXTENSION = 47;

  private static final int LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTOPENENTRY = 48;

  private static final int LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTOPENRATES = 49;

  /**
   * Indices 50 to 52 are nested digital-slip names. Each has its own tag string and binding class,
   * so the radio-button layout at 52 is not matched by the consent entry at 51.
   */
  private static final int LAYOUT_ACTIVITYDIGITALSLIP = 50;

  private static final int LAYOUT_ACTIVITYDIGITALSLIPCONSENT = 51;

  private static final int LAYOUT_ACTIVITYDIGITALSLIPCONSENTRADIOBUTTONVIEW = 52;

  private static final int LAYOUT_ACTIVITYFUNDTRANSACTIONSNODATA = 53;

  private static final int LAYOUT_ACTIVITYPAYMENTPROMISEDETAIL = 54;

  private static final int LAYOUT_ACTIVITYSINGLEACCOUNTACTIVITIES = 55;

  private static final int LAYOUT_ACTIVITYSINGLEACCOUNTACTIVITIESDETAIL = 56;

  private static final int LAYOUT_ACTIVITYVIRTUALCARDNODATA = 57;

  /**
   * From 58 on the names no longer start with activity_. Ordering continues at bottom_layout_,
   * which sorts after every activity_ name because b follows a.
   */
  private static final int LAYOUT_BOTTOMLAYOUTDIGITALCROSSSELLINGBILLORDER = 58;

  private static final int LAYOUT_BOTTOMLAYOUTDIGITALCROSSSELLINGCARD = 59;

  private static final int LAYOUT_BOTTOMSHEETLAYOUTPROACTIVECREDIT = 60;

  private static final int LAYOUT_BOTTOMSHEETMONEYTRANSFERNEWPAYEE = 61;

  /**
   * The name keeps the spelling pie_char. The binding class
   * CircularPieCharForModularHealthConsBinding and the tag literal follow it.
   */
  private static final int LAYOUT_CIRCULARPIECHARFORMODULARHEALTHCONS = 62;

  private static final int LAYOUT_CREDITCARDSELECTORVIEW = 63;

  private static final int LAYOUT_DCSWARNINGDIALOG = 64;

  private static final int LAYOUT_DIALOGDYNAMIC = 65;

  private static final int LAYOUT_ETIMEDEPOSITACCOUNTSELECTORVIEW = 66;

  private static final int LAYOUT_EXPANDABLELAYOUT = 67;

  /**
   * Indices 68 to 72 are the fragment_ layouts. Consumer and provider come before the
   * fragment_content_ entries because a sorts before c at the first differing character.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTAGGREGATIONCONSUMER = 68;

  private static final int LAYOUT_FRAGMENTACCOUNTAGGREGATIONPROVIDER = 69;

  private static final int LAYOUT_FRAGMENTCONTENTSHOPPINGPAYMENTWITHQRAMOUNTDIALOG = 70;

  private static final int LAYOUT_FRAGMENTCONTENTSHOPPINGPAYMENTWITHQRREBATEDIALOG = 71;

  private static final int LAYOUT_FRAGMENTCONTENTUGI = 72;

  private static final int LAYOUT_LAYOUTUGISUGGESTIONLONG = 73;

  private static final int LAYOUT_LAYOUTUGISUGGESTIONSHORT = 74;

  private static final int LAYOUT_PRODUCTCHECKBOXSINGLELAYOUT = 75;

  private static final int LAYOUT_ROWACCACTIVITYCUSTOMIZED = 76;

  /**
   * The layout name itself ends in _binding, so its binding class carries the word twice, as
   * RowTypeAccountCardSelectionBindingBinding. The tag literal ends in selection_binding_0.
   */
  private static final int LAYOUT_ROWTYPEACCOUNTCARDSELECTIONBINDING = 77;

  private static final int LAYOUT_ROWTYPEACTIVITYDIGITALCROSSSELLINGCARDLIST = 78;

  private static final int LAYOUT_ROWTYPEDIGITALCROSSSELLINGBILLLISTITEM = 79;

  private static final int LAYOUT_ROWTYPEDIGITALCROSSSELLINGCARDLISTITEM = 80;

  private static final int LAYOUT_ROWTYPEMODULARHEALTHORGANIZATIONLISTITEM = 81;

  private static final int LAYOUT_ROWTYPEPROACTIVECREDITLISTITEM = 82;

  private static final int LAYOUT_ROWTYPESAVEEXTRAETIMEDEPOSITLIST = 83;

  private static final int LAYOUT_ROWTYPESDALANDINGPAGEDEFINEDRULELIST = 84;

  private static final int LAYOUT_ROWTYPESDALANDINGPAGERULELIST = 85;

  private static final int LAYOUT_ROWTYPESPENDANDSAVEDETAILLAYOUT = 86;

  /**
   * 87 is the highest index and matches both the lookup table's initial capacity and the number of
   * cases in the single-view switch. A new layout needs a constant, a put and a case. Without the
   * put, write returns null for it without reading a tag. With a put but no case, write still
   * requires a tag but then falls out of the switch and returns null.
   */
  private static final int LAYOUT_ROWTYPEVIRTUALCARDTOPUPDETAILLAYOUT = 87;

  // Maps layout resource ids to the internal binding indices above.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // Runs once during class initialisation, so the table is full before any write call can read
    // it. Keys are the R.layout resource ids and values are the indices above. SparseIntArray.put
    // replaces the value stored for a key that is already present, so two puts with the same id
    // would keep only the later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_activities_detailed_search_list, LAYOUT_ACTIVITYACCOUNTACTIVITIESDETAILEDSEARCHLIST);
    // Pairs the id of activity_account_aggregation_consent_detail with 2. The order of these puts
    // does not affect lookups, since the table is keyed by id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_aggregation_consent_detail, LAYOUT_ACTIVITYACCOUNTAGGREGATIONCONSENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accountactivities_detail_search, LAYOUT_ACTIVITYACCOUNTACTIVITIESDETAILSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_applications_full_form_guaranteed1, LAYOUT_ACTIVITYCARDAPPLICATIONSFULLFORMGUARANTEED1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_applications_full_form_guaranteed2, LAYOUT_ACTIVITYCARDAPPLICATIONSFULLFORMGUARANTEED2);
    // The id of activity_change_limit maps to 6. write then requires the tag
    // layout/activity_change_limit_0 before it builds ActivityChangeLimitBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_limit, LAYOUT_ACTIVITYCHANGELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_limit_biometric_information, LAYOUT_ACTIVITYCHANGELIMITBIOMETRICINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_limit_kvkk, LAYOUT_ACTIVITYCHANGELIMITKVKK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_limit_sms_otp, LAYOUT_ACTIVITYCHANGELIMITSMSOTP);
    // The first activity_content_ entry. Every put from here to index 49 pairs an id whose name
    // has that prefix with its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_accumulating_gold_change_entry, LAYOUT_ACTIVITYCONTENTACCUMULATINGGOLDCHANGEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_dashboard_facelift, LAYOUT_ACTIVITYCONTENTDASHBOARDFACELIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_application_confirm, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_application_credit_proposal_detail, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONCREDITPROPOSALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_application_joint_tracking, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONJOINTTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_application_status, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_application_terms, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_bill_step, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGBILLSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_card_list, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_credit, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_credit_application, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDITAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_credit_card_application, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDITCARDAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_current_account, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCURRENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_etime_deposit, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGETIMEDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_offer, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_offer_chooser, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGOFFERCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_paracard_step, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGPARACARDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_personal_information, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_digital_cross_selling_time_deposit_account, LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGTIMEDEPOSITACCOUNT);
    // The fm currency-hedged pair (29, 30) is registered here. The yvm trio near the end of the
    // activity_content_ run uses its own ids and constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_fm_currency_hedged_deposit_account_open_entry, LAYOUT_ACTIVITYCONTENTFMCURRENCYHEDGEDDEPOSITACCOUNTOPENENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_fm_currency_hedged_deposit_account_open_rates, LAYOUT_ACTIVITYCONTENTFMCURRENCYHEDGEDDEPOSITACCOUNTOPENRATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_fund_activities_filter_new, LAYOUT_ACTIVITYCONTENTFUNDACTIVITIESFILTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_my_stock_orders_detailed_search, LAYOUT_ACTIVITYCONTENTMYSTOCKORDERSDETAILEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_my_stock_orders_detailed_search_result_list, LAYOUT_ACTIVITYCONTENTMYSTOCKORDERSDETAILEDSEARCHRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_pension_friend_referral, LAYOUT_ACTIVITYCONTENTPENSIONFRIENDREFERRAL);
    // Uses the spelling choise in the resource name. A put naming a differently spelled resource
    // would not compile against R.layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_public_shopping_payment_profile_choise, LAYOUT_ACTIVITYCONTENTPUBLICSHOPPINGPAYMENTPROFILECHOISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_regular_gold_saving, LAYOUT_ACTIVITYCONTENTREGULARGOLDSAVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_save_extra_entry, LAYOUT_ACTIVITYCONTENTSAVEEXTRAENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_save_extra_etime_deposit_list, LAYOUT_ACTIVITYCONTENTSAVEEXTRAETIMEDEPOSITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_sda_landing_page, LAYOUT_ACTIVITYCONTENTSDALANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_shopping_payment_choise, LAYOUT_ACTIVITYCONTENTSHOPPINGPAYMENTCHOISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_spend_and_save, LAYOUT_ACTIVITYCONTENTSPENDANDSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_spend_and_save_detail, LAYOUT_ACTIVITYCONTENTSPENDANDSAVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_spend_and_save_saving_account_list, LAYOUT_ACTIVITYCONTENTSPENDANDSAVESAVINGACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_spend_and_save_update, LAYOUT_ACTIVITYCONTENTSPENDANDSAVEUPDATE);
    // Registers 45 for activity_content_virtualcard_topup_definition_entry. Its detail sibling at
    // 46 follows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_virtualcard_topup_definition_entry, LAYOUT_ACTIVITYCONTENTVIRTUALCARDTOPUPDEFINITIONENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_virtualcard_topup_detail, LAYOUT_ACTIVITYCONTENTVIRTUALCARDTOPUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_yvm_currency_hedged_deposit_account_extension, LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTEXTENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_yvm_currency_hedged_deposit_account_open_entry, LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTOPENENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_yvm_currency_hedged_deposit_account_open_rates, LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTOPENRATES);
    // Leaves the activity_content_ prefix. Indices 50 to 57 cover the remaining activity_ layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_slip, LAYOUT_ACTIVITYDIGITALSLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_slip_consent, LAYOUT_ACTIVITYDIGITALSLIPCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_slip_consent_radio_button_view, LAYOUT_ACTIVITYDIGITALSLIPCONSENTRADIOBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fund_transactions_no_data, LAYOUT_ACTIVITYFUNDTRANSACTIONSNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_promise_detail, LAYOUT_ACTIVITYPAYMENTPROMISEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_account_activities, LAYOUT_ACTIVITYSINGLEACCOUNTACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_account_activities_detail, LAYOUT_ACTIVITYSINGLEACCOUNTACTIVITIESDETAIL);
    // The last activity_ entry, with virtual_card split into two words, unlike the virtualcard
    // entries at 45, 46 and 87.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_virtual_card_no_data, LAYOUT_ACTIVITYVIRTUALCARDNODATA);
    // From here the keys are the bottom-sheet, dialog, fragment, layout, product and row layouts,
    // still numbered in name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_layout_digital_cross_selling_bill_order, LAYOUT_BOTTOMLAYOUTDIGITALCROSSSELLINGBILLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_layout_digital_cross_selling_card, LAYOUT_BOTTOMLAYOUTDIGITALCROSSSELLINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_layout_proactive_credit, LAYOUT_BOTTOMSHEETLAYOUTPROACTIVECREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_money_transfer_new_payee, LAYOUT_BOTTOMSHEETMONEYTRANSFERNEWPAYEE);
    // Registers 62. Case 62 builds CircularPieCharForModularHealthConsBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circular_pie_char_for_modular_health_cons, LAYOUT_CIRCULARPIECHARFORMODULARHEALTHCONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_selector_view, LAYOUT_CREDITCARDSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dcs_warning_dialog, LAYOUT_DCSWARNINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dynamic, LAYOUT_DIALOGDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.etime_deposit_account_selector_view, LAYOUT_ETIMEDEPOSITACCOUNTSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_layout, LAYOUT_EXPANDABLELAYOUT);
    // The two account-aggregation fragments are 68 and 69. Each has its own case and tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_aggregation_consumer, LAYOUT_FRAGMENTACCOUNTAGGREGATIONCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_aggregation_provider, LAYOUT_FRAGMENTACCOUNTAGGREGATIONPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_shopping_payment_with_qr_amount_dialog, LAYOUT_FRAGMENTCONTENTSHOPPINGPAYMENTWITHQRAMOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_shopping_payment_with_qr_rebate_dialog, LAYOUT_FRAGMENTCONTENTSHOPPINGPAYMENTWITHQRREBATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_ugi, LAYOUT_FRAGMENTCONTENTUGI);
    // The two ugi suggestion layouts take 73 and 74. Long sorts before short.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ugi_suggestion_long, LAYOUT_LAYOUTUGISUGGESTIONLONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ugi_suggestion_short, LAYOUT_LAYOUTUGISUGGESTIONSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_checkbox_single_layout, LAYOUT_PRODUCTCHECKBOXSINGLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_acc_activity_customized, LAYOUT_ROWACCACTIVITYCUSTOMIZED);
    // The resource name ends in _binding, which is why its binding class name repeats the word.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_account_card_selection_binding, LAYOUT_ROWTYPEACCOUNTCARDSELECTIONBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_activity_digital_cross_selling_card_list, LAYOUT_ROWTYPEACTIVITYDIGITALCROSSSELLINGCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_digital_cross_selling_bill_list_item, LAYOUT_ROWTYPEDIGITALCROSSSELLINGBILLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_digital_cross_selling_card_list_item, LAYOUT_ROWTYPEDIGITALCROSSSELLINGCARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_modular_health_organization_list_item, LAYOUT_ROWTYPEMODULARHEALTHORGANIZATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_proactive_credit_list_item, LAYOUT_ROWTYPEPROACTIVECREDITLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_save_extra_etime_deposit_list, LAYOUT_ROWTYPESAVEEXTRAETIMEDEPOSITLIST);
    // Defined_rule_list (84) and rule_list (85) are separate layouts with separate bindings and
    // tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_sda_landing_page_defined_rule_list, LAYOUT_ROWTYPESDALANDINGPAGEDEFINEDRULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_sda_landing_page_rule_list, LAYOUT_ROWTYPESDALANDINGPAGERULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_spend_and_save_detail_layout, LAYOUT_ROWTYPESPENDANDSAVEDETAILLAYOUT);
    // Last of the 87 puts. The table now holds as many pairs as the capacity given to its
    // constructor, and the values run from 1 to 87 without gaps.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_type_virtualcard_topup_detail_layout, LAYOUT_ROWTYPEVIRTUALCARDTOPUPDETAILLAYOUT);
  }

  /**
   * Maps one inflated root view to its binding class. It looks up the layout id, returns null when
   * the table has no entry, and otherwise requires a tag on the view that equals the exact string
   * for that layout. Example: for R.layout.activity_change_limit the lookup gives 6, the tag must
   * equal layout/activity_change_limit_0, and the result is a new ActivityChangeLimitBinding built
   * from component and view.
   */
  @Override
  public final ViewDataBinding write(setTextClassifier component, View view, int layoutId) {
    // For an id that was never put, get returns 0, which the next check treats as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the tag read altogether, so a view from a layout not in the table can be
    // passed without any tag and the call simply yields null.
    if(localizedLayoutId > 0) {
      // The tag is read once and then only compared by whichever case runs. It is not changed
      // here.
      final Object tag = AppConnectInternal.getTag(view);
      // A missing tag is reported as a plain RuntimeException before any case runs. A wrong tag
      // throws IllegalArgumentException from inside its case. A catch for IllegalArgumentException
      // therefore does not catch the missing-tag failure.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index the table stores has a case here, and every case either returns a new binding
      // or throws. For a registered id, execution cannot leave the switch and reach the final
      // return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTACTIVITIESDETAILEDSEARCHLIST: {
          // The literal is the receiver of equals, so the test compares String content. A tag that
          // is not a String, or a String with another suffix such as _1, does not match and
          // reaches the throw below.
          if ("layout/activity_account_activities_detailed_search_list_0".equals(tag)) {
            // component and view are passed straight to the constructor. What the binding does
            // with them is decided by that class.
            return new ActivityAccountActivitiesDetailedSearchListBinding(component, view);
          }
          // The concatenation turns the tag into text with String.valueOf, so the message shows
          // what was found. For example, a view from activity_change_limit passed with this id
          // reports Received: layout/activity_change_limit_0.
          throw new IllegalArgumentException("The tag for activity_account_activities_detailed_search_list is invalid. Received: " + tag);
        }
        // Same pattern as every case below: match the one accepted tag, build one binding class,
        // otherwise throw with the layout name in the message.
        case  LAYOUT_ACTIVITYACCOUNTAGGREGATIONCONSENTDETAIL: {
          if ("layout/activity_account_aggregation_consent_detail_0".equals(tag)) {
            return new ActivityAccountAggregationConsentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_aggregation_consent_detail is invalid. Received: " + tag);
        }
        // The literal uses accountactivities as one word. A tag for
        // activity_account_activities_detailed_search_list, which splits it, fails here and
        // succeeds only in case 1.
        case  LAYOUT_ACTIVITYACCOUNTACTIVITIESDETAILSEARCH: {
          if ("layout/activity_accountactivities_detail_search_0".equals(tag)) {
            return new ActivityAccountactivitiesDetailSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_accountactivities_detail_search is invalid. Received: " + tag);
        }
        // Cases 4 and 5 differ only in the digit before _0. A guaranteed2 view passed with the
        // guaranteed1 id throws, and its tag appears in the message.
        case  LAYOUT_ACTIVITYCARDAPPLICATIONSFULLFORMGUARANTEED1: {
          if ("layout/activity_card_applications_full_form_guaranteed1_0".equals(tag)) {
            return new ActivityCardApplicationsFullFormGuaranteed1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_applications_full_form_guaranteed1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDAPPLICATIONSFULLFORMGUARANTEED2: {
          if ("layout/activity_card_applications_full_form_guaranteed2_0".equals(tag)) {
            return new ActivityCardApplicationsFullFormGuaranteed2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_applications_full_form_guaranteed2 is invalid. Received: " + tag);
        }
        // Accepts only the exact tag layout/activity_change_limit_0. Views from the three longer
        // change-limit layouts fail here, even though their names begin the same way.
        case  LAYOUT_ACTIVITYCHANGELIMIT: {
          if ("layout/activity_change_limit_0".equals(tag)) {
            return new ActivityChangeLimitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGELIMITBIOMETRICINFORMATION: {
          if ("layout/activity_change_limit_biometric_information_0".equals(tag)) {
            return new ActivityChangeLimitBiometricInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_limit_biometric_information is invalid. Received: " + tag);
        }
        // Worked example: a view inflated from activity_change_limit, tagged
        // layout/activity_change_limit_0, but passed with the kvkk id ends at the throw below with
        // that tag in the message.
        case  LAYOUT_ACTIVITYCHANGELIMITKVKK: {
          if ("layout/activity_change_limit_kvkk_0".equals(tag)) {
            return new ActivityChangeLimitKvkkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_limit_kvkk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGELIMITSMSOTP: {
          if ("layout/activity_change_limit_sms_otp_0".equals(tag)) {
            return new ActivityChangeLimitSmsOtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_limit_sms_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTACCUMULATINGGOLDCHANGEENTRY: {
          if ("layout/activity_content_accumulating_gold_change_entry_0".equals(tag)) {
            return new ActivityContentAccumulatingGoldChangeEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_accumulating_gold_change_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDASHBOARDFACELIFT: {
          if ("layout/activity_content_dashboard_facelift_0".equals(tag)) {
            return new ActivityContentDashboardFaceliftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_dashboard_facelift is invalid. Received: " + tag);
        }
        // First of the seventeen digital cross-selling cases, 12 to 28. Each builds a distinct
        // binding class named after its layout.
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONCONFIRM: {
          if ("layout/activity_content_digital_cross_selling_application_confirm_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingApplicationConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_application_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONCREDITPROPOSALDETAIL: {
          if ("layout/activity_content_digital_cross_selling_application_credit_proposal_detail_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingApplicationCreditProposalDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_application_credit_proposal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONJOINTTRACKING: {
          if ("layout/activity_content_digital_cross_selling_application_joint_tracking_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingApplicationJointTrackingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_application_joint_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONSTATUS: {
          if ("layout/activity_content_digital_cross_selling_application_status_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingApplicationStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_application_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGAPPLICATIONTERMS: {
          if ("layout/activity_content_digital_cross_selling_application_terms_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingApplicationTermsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_application_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGBILLSTEP: {
          if ("layout/activity_content_digital_cross_selling_bill_step_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingBillStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_bill_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCARDLIST: {
          if ("layout/activity_content_digital_cross_selling_card_list_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingCardListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_card_list is invalid. Received: " + tag);
        }
        // The accepted tag ends in credit_0. The tags of the credit application and credit card
        // application layouts continue past credit, so they fail here.
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDIT: {
          if ("layout/activity_content_digital_cross_selling_credit_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingCreditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDITAPPLICATION: {
          if ("layout/activity_content_digital_cross_selling_credit_application_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingCreditApplicationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_credit_application is invalid. Received: " + tag);
        }
        // The longest of the three nested credit names. Its binding class spells out both Credit
        // and Card.
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCREDITCARDAPPLICATION: {
          if ("layout/activity_content_digital_cross_selling_credit_card_application_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingCreditCardApplicationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_credit_card_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGCURRENTACCOUNT: {
          if ("layout/activity_content_digital_cross_selling_current_account_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingCurrentAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_current_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGETIMEDEPOSIT: {
          if ("layout/activity_content_digital_cross_selling_etime_deposit_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingEtimeDepositBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_etime_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGOFFER: {
          if ("layout/activity_content_digital_cross_selling_offer_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGOFFERCHOOSER: {
          if ("layout/activity_content_digital_cross_selling_offer_chooser_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingOfferChooserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_offer_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGPARACARDSTEP: {
          if ("layout/activity_content_digital_cross_selling_paracard_step_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingParacardStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_paracard_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGPERSONALINFORMATION: {
          if ("layout/activity_content_digital_cross_selling_personal_information_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingPersonalInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_personal_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTDIGITALCROSSSELLINGTIMEDEPOSITACCOUNT: {
          if ("layout/activity_content_digital_cross_selling_time_deposit_account_0".equals(tag)) {
            return new ActivityContentDigitalCrossSellingTimeDepositAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_digital_cross_selling_time_deposit_account is invalid. Received: " + tag);
        }
        // The fm and yvm groups follow the same naming. A tag taken from the wrong group fails
        // because the letters after activity_content_ differ.
        case  LAYOUT_ACTIVITYCONTENTFMCURRENCYHEDGEDDEPOSITACCOUNTOPENENTRY: {
          if ("layout/activity_content_fm_currency_hedged_deposit_account_open_entry_0".equals(tag)) {
            return new ActivityContentFmCurrencyHedgedDepositAccountOpenEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_fm_currency_hedged_deposit_account_open_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTFMCURRENCYHEDGEDDEPOSITACCOUNTOPENRATES: {
          if ("layout/activity_content_fm_currency_hedged_deposit_account_open_rates_0".equals(tag)) {
            return new ActivityContentFmCurrencyHedgedDepositAccountOpenRatesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_fm_currency_hedged_deposit_account_open_rates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTFUNDACTIVITIESFILTERNEW: {
          if ("layout/activity_content_fund_activities_filter_new_0".equals(tag)) {
            return new ActivityContentFundActivitiesFilterNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_fund_activities_filter_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTMYSTOCKORDERSDETAILEDSEARCH: {
          if ("layout/activity_content_my_stock_orders_detailed_search_0".equals(tag)) {
            return new ActivityContentMyStockOrdersDetailedSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_my_stock_orders_detailed_search is invalid. Received: " + tag);
        }
        // The result-list layout extends the detailed-search name at 32, and the whole-string test
        // keeps the two apart.
        case  LAYOUT_ACTIVITYCONTENTMYSTOCKORDERSDETAILEDSEARCHRESULTLIST: {
          if ("layout/activity_content_my_stock_orders_detailed_search_result_list_0".equals(tag)) {
            return new ActivityContentMyStockOrdersDetailedSearchResultListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_my_stock_orders_detailed_search_result_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTPENSIONFRIENDREFERRAL: {
          if ("layout/activity_content_pension_friend_referral_0".equals(tag)) {
            return new ActivityContentPensionFriendReferralBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_pension_friend_referral is invalid. Received: " + tag);
        }
        // The accepted tag keeps the spelling choise. A tag spelled choice would not equal it and
        // would throw.
        case  LAYOUT_ACTIVITYCONTENTPUBLICSHOPPINGPAYMENTPROFILECHOISE: {
          if ("layout/activity_content_public_shopping_payment_profile_choise_0".equals(tag)) {
            return new ActivityContentPublicShoppingPaymentProfileChoiseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_public_shopping_payment_profile_choise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTREGULARGOLDSAVING: {
          if ("layout/activity_content_regular_gold_saving_0".equals(tag)) {
            return new ActivityContentRegularGoldSavingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_regular_gold_saving is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTSAVEEXTRAENTRY: {
          if ("layout/activity_content_save_extra_entry_0".equals(tag)) {
            return new ActivityContentSaveExtraEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_save_extra_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTSAVEEXTRAETIMEDEPOSITLIST: {
          if ("layout/activity_content_save_extra_etime_deposit_list_0".equals(tag)) {
            return new ActivityContentSaveExtraEtimeDepositListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_save_extra_etime_deposit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTSDALANDINGPAGE: {
          if ("layout/activity_content_sda_landing_page_0".equals(tag)) {
            return new ActivityContentSdaLandingPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_sda_landing_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTSHOPPINGPAYMENTCHOISE: {
          if ("layout/activity_content_shopping_payment_choise_0".equals(tag)) {
            return new ActivityContentShoppingPaymentChoiseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_shopping_payment_choise is invalid. Received: " + tag);
        }
        // The bare spend_and_save tag is accepted only here. The detail, saving-account-list and
        // update layouts each have their own case.
        case  LAYOUT_ACTIVITYCONTENTSPENDANDSAVE: {
          if ("layout/activity_content_spend_and_save_0".equals(tag)) {
            return new ActivityContentSpendAndSaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_spend_and_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTSPENDANDSAVEDETAIL: {
          if ("layout/activity_content_spend_and_save_detail_0".equals(tag)) {
            return new ActivityContentSpendAndSaveDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_spend_and_save_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTSPENDANDSAVESAVINGACCOUNTLIST: {
          if ("layout/activity_content_spend_and_save_saving_account_list_0".equals(tag)) {
            return new ActivityContentSpendAndSaveSavingAccountListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_spend_and_save_saving_account_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTSPENDANDSAVEUPDATE: {
          if ("layout/activity_content_spend_and_save_update_0".equals(tag)) {
            return new ActivityContentSpendAndSaveUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_spend_and_save_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTVIRTUALCARDTOPUPDEFINITIONENTRY: {
          if ("layout/activity_content_virtualcard_topup_definition_entry_0".equals(tag)) {
            return new ActivityContentVirtualcardTopupDefinitionEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_virtualcard_topup_definition_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTVIRTUALCARDTOPUPDETAIL: {
          if ("layout/activity_content_virtualcard_topup_detail_0".equals(tag)) {
            return new ActivityContentVirtualcardTopupDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_virtualcard_topup_detail is invalid. Received: " + tag);
        }
        // Extension, open_entry and open_rates are three different yvm layouts, and their tags are
        // distinct strings.
        case  LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTEXTENSION: {
          if ("layout/activity_content_yvm_currency_hedged_deposit_account_extension_0".equals(tag)) {
            return new ActivityContentYvmCurrencyHedgedDepositAccountExtensionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_yvm_currency_hedged_deposit_account_extension is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTOPENENTRY: {
          if ("layout/activity_content_yvm_currency_hedged_deposit_account_open_entry_0".equals(tag)) {
            return new ActivityContentYvmCurrencyHedgedDepositAccountOpenEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_yvm_currency_hedged_deposit_account_open_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTYVMCURRENCYHEDGEDDEPOSITACCOUNTOPENRATES: {
          if ("layout/activity_content_yvm_currency_hedged_deposit_account_open_rates_0".equals(tag)) {
            return new ActivityContentYvmCurrencyHedgedDepositAccountOpenRatesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_yvm_currency_hedged_deposit_account_open_rates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIGITALSLIP: {
          if ("layout/activity_digital_slip_0".equals(tag)) {
            return new ActivityDigitalSlipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_slip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIGITALSLIPCONSENT: {
          if ("layout/activity_digital_slip_consent_0".equals(tag)) {
            return new ActivityDigitalSlipConsentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_slip_consent is invalid. Received: " + tag);
        }
        // The tag carries the full name through radio_button_view. A view tagged for the consent
        // layout at 51 fails here.
        case  LAYOUT_ACTIVITYDIGITALSLIPCONSENTRADIOBUTTONVIEW: {
          if ("layout/activity_digital_slip_consent_radio_button_view_0".equals(tag)) {
            return new ActivityDigitalSlipConsentRadioButtonViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_slip_consent_radio_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNDTRANSACTIONSNODATA: {
          if ("layout/activity_fund_transactions_no_data_0".equals(tag)) {
            return new ActivityFundTransactionsNoDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fund_transactions_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTPROMISEDETAIL: {
          if ("layout/activity_payment_promise_detail_0".equals(tag)) {
            return new ActivityPaymentPromiseDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_promise_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEACCOUNTACTIVITIES: {
          if ("layout/activity_single_account_activities_0".equals(tag)) {
            return new ActivitySingleAccountActivitiesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_account_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEACCOUNTACTIVITIESDETAIL: {
          if ("layout/activity_single_account_activities_detail_0".equals(tag)) {
            return new ActivitySingleAccountActivitiesDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_account_activities_detail is invalid. Received: " + tag);
        }
        // The tag splits virtual_card into two words, unlike the virtualcard tags of cases 45, 46
        // and 87.
        case  LAYOUT_ACTIVITYVIRTUALCARDNODATA: {
          if ("layout/activity_virtual_card_no_data_0".equals(tag)) {
            return new ActivityVirtualCardNoDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_virtual_card_no_data is invalid. Received: " + tag);
        }
        // First case outside the activity_ names. It behaves like the rest: one tag, one binding
        // class, otherwise IllegalArgumentException.
        case  LAYOUT_BOTTOMLAYOUTDIGITALCROSSSELLINGBILLORDER: {
          if ("layout/bottom_layout_digital_cross_selling_bill_order_0".equals(tag)) {
            return new BottomLayoutDigitalCrossSellingBillOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_layout_digital_cross_selling_bill_order is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMLAYOUTDIGITALCROSSSELLINGCARD: {
          if ("layout/bottom_layout_digital_cross_selling_card_0".equals(tag)) {
            return new BottomLayoutDigitalCrossSellingCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_layout_digital_cross_selling_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLAYOUTPROACTIVECREDIT: {
          if ("layout/bottom_sheet_layout_proactive_credit_0".equals(tag)) {
            return new BottomSheetLayoutProactiveCreditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_layout_proactive_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMONEYTRANSFERNEWPAYEE: {
          if ("layout/bottom_sheet_money_transfer_new_payee_0".equals(tag)) {
            return new BottomSheetMoneyTransferNewPayeeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_money_transfer_new_payee is invalid. Received: " + tag);
        }
        // The tag keeps pie_char as written in the layout name.
        case  LAYOUT_CIRCULARPIECHARFORMODULARHEALTHCONS: {
          if ("layout/circular_pie_char_for_modular_health_cons_0".equals(tag)) {
            return new CircularPieCharForModularHealthConsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circular_pie_char_for_modular_health_cons is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDSELECTORVIEW: {
          if ("layout/credit_card_selector_view_0".equals(tag)) {
            return new CreditCardSelectorViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DCSWARNINGDIALOG: {
          if ("layout/dcs_warning_dialog_0".equals(tag)) {
            return new DcsWarningDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dcs_warning_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDYNAMIC: {
          if ("layout/dialog_dynamic_0".equals(tag)) {
            return new DialogDynamicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ETIMEDEPOSITACCOUNTSELECTORVIEW: {
          if ("layout/etime_deposit_account_selector_view_0".equals(tag)) {
            return new EtimeDepositAccountSelectorViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for etime_deposit_account_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLELAYOUT: {
          if ("layout/expandable_layout_0".equals(tag)) {
            return new ExpandableLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_layout is invalid. Received: " + tag);
        }
        // Consumer and provider fragments are separate cases, so a provider view passed with the
        // consumer id is rejected by its tag.
        case  LAYOUT_FRAGMENTACCOUNTAGGREGATIONCONSUMER: {
          if ("layout/fragment_account_aggregation_consumer_0".equals(tag)) {
            return new FragmentAccountAggregationConsumerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_aggregation_consumer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTAGGREGATIONPROVIDER: {
          if ("layout/fragment_account_aggregation_provider_0".equals(tag)) {
            return new FragmentAccountAggregationProviderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_aggregation_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSHOPPINGPAYMENTWITHQRAMOUNTDIALOG: {
          if ("layout/fragment_content_shopping_payment_with_qr_amount_dialog_0".equals(tag)) {
            return new FragmentContentShoppingPaymentWithQrAmountDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_shopping_payment_with_qr_amount_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSHOPPINGPAYMENTWITHQRREBATEDIALOG: {
          if ("layout/fragment_content_shopping_payment_with_qr_rebate_dialog_0".equals(tag)) {
            return new FragmentContentShoppingPaymentWithQrRebateDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_shopping_payment_with_qr_rebate_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTUGI: {
          if ("layout/fragment_content_ugi_0".equals(tag)) {
            return new FragmentContentUgiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_ugi is invalid. Received: " + tag);
        }
        // The long and short suggestion layouts have separate tags. Passing one with the other's
        // id throws.
        case  LAYOUT_LAYOUTUGISUGGESTIONLONG: {
          if ("layout/layout_ugi_suggestion_long_0".equals(tag)) {
            return new LayoutUgiSuggestionLongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ugi_suggestion_long is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUGISUGGESTIONSHORT: {
          if ("layout/layout_ugi_suggestion_short_0".equals(tag)) {
            return new LayoutUgiSuggestionShortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ugi_suggestion_short is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTCHECKBOXSINGLELAYOUT: {
          if ("layout/product_checkbox_single_layout_0".equals(tag)) {
            return new ProductCheckboxSingleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_checkbox_single_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWACCACTIVITYCUSTOMIZED: {
          if ("layout/row_acc_activity_customized_0".equals(tag)) {
            return new RowAccActivityCustomizedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_acc_activity_customized is invalid. Received: " + tag);
        }
        // The tag ends in selection_binding_0, and the class name therefore ends in
        // BindingBinding.
        case  LAYOUT_ROWTYPEACCOUNTCARDSELECTIONBINDING: {
          if ("layout/row_type_account_card_selection_binding_0".equals(tag)) {
            return new RowTypeAccountCardSelectionBindingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_account_card_selection_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPEACTIVITYDIGITALCROSSSELLINGCARDLIST: {
          if ("layout/row_type_activity_digital_cross_selling_card_list_0".equals(tag)) {
            return new RowTypeActivityDigitalCrossSellingCardListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_activity_digital_cross_selling_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPEDIGITALCROSSSELLINGBILLLISTITEM: {
          if ("layout/row_type_digital_cross_selling_bill_list_item_0".equals(tag)) {
            return new RowTypeDigitalCrossSellingBillListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_digital_cross_selling_bill_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPEDIGITALCROSSSELLINGCARDLISTITEM: {
          if ("layout/row_type_digital_cross_selling_card_list_item_0".equals(tag)) {
            return new RowTypeDigitalCrossSellingCardListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_digital_cross_selling_card_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPEMODULARHEALTHORGANIZATIONLISTITEM: {
          if ("layout/row_type_modular_health_organization_list_item_0".equals(tag)) {
            return new RowTypeModularHealthOrganizationListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_modular_health_organization_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPEPROACTIVECREDITLISTITEM: {
          if ("layout/row_type_proactive_credit_list_item_0".equals(tag)) {
            return new RowTypeProactiveCreditListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_proactive_credit_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPESAVEEXTRAETIMEDEPOSITLIST: {
          if ("layout/row_type_save_extra_etime_deposit_list_0".equals(tag)) {
            return new RowTypeSaveExtraEtimeDepositListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_save_extra_etime_deposit_list is invalid. Received: " + tag);
        }
        // The defined-rule tag includes defined_. A view from the plain rule-list layout fails
        // here and is accepted only by case 85.
        case  LAYOUT_ROWTYPESDALANDINGPAGEDEFINEDRULELIST: {
          if ("layout/row_type_sda_landing_page_defined_rule_list_0".equals(tag)) {
            return new RowTypeSdaLandingPageDefinedRuleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_sda_landing_page_defined_rule_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPESDALANDINGPAGERULELIST: {
          if ("layout/row_type_sda_landing_page_rule_list_0".equals(tag)) {
            return new RowTypeSdaLandingPageRuleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_sda_landing_page_rule_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTYPESPENDANDSAVEDETAILLAYOUT: {
          if ("layout/row_type_spend_and_save_detail_layout_0".equals(tag)) {
            return new RowTypeSpendAndSaveDetailLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_spend_and_save_detail_layout is invalid. Received: " + tag);
        }
        // Last case, index 87. The switch has no default branch because every stored index is
        // covered by a case above.
        case  LAYOUT_ROWTYPEVIRTUALCARDTOPUPDETAILLAYOUT: {
          if ("layout/row_type_virtualcard_topup_detail_layout_0".equals(tag)) {
            return new RowTypeVirtualcardTopupDetailLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_type_virtualcard_topup_detail_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for an id never put in the table. A null
    // result here means this mapper does not handle the layout, not that a tag check failed.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It returns null for a null or empty array.
   * For other arrays it at most checks that the first view has a tag, and it builds no binding for
   * any layout id, so a registered id with a tagged first view still gives null.
   */
  @Override
  public final ViewDataBinding write(setTextClassifier component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view write: an id never put gives 0 and skips the tag read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on later views in the array are not examined.
      final Object tag = AppConnectInternal.getTag(views[0]);
      // As in the single-view write, a registered id whose first view has no tag throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also the result for unknown ids and for registered ids whose first view carries a tag.
    return null;
  }

  /**
   * Returns two more mappers of the base type AppCompatCheckedTextView, the
   * androidx.databinding.library.baseAdapters one first and then the one from the second package.
   * A new list is built on each call, and its order is the order of the adds below.
   */
  @Override
  public final List<AppCompatCheckedTextView> MediaBrowserCompat$CustomActionResultReceiver() {
    // Capacity 2 matches the two entries added, so the list does not resize while being filled.
    ArrayList<AppCompatCheckedTextView> result = new ArrayList<AppCompatCheckedTextView>(2);
    // A fresh instance is created on every call, so two calls return different mapper objects, not
    // shared ones.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second entry is the mapper from the com.solrotro.pfmuilibrary package, which has the same
    // class name but lives in a different package.
    result.add(new com.solrotro.pfmuilibrary.DataBinderMapperImpl());
    // The ArrayList is new and not held by this class, so a caller may add to it or reorder it
    // without affecting later calls.
    return result;
  }
}
