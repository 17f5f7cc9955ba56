/*
 * Runs the first step of a standby credit application on two tabs: tab 0 takes a credit amount,
 * tab 1 an installment amount, and each tab inflates its own copy of one layout with tax type,
 * loan purpose, maturity, campaign and confirm controls. applicationOutput seeds the tabs, and
 * switching tabs reloads it through the public or session mapping, chosen by whether
 * SessionManager has a current session. Tapping the campaign selector validates the inputs,
 * fetches campaigns and opens a list page, and onActivityResult stores the pick. Confirm sends
 * everything to the calculation service and opens the confirmation page.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RadioButtonViewWithAdvice;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyWithInstallmentNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DigitOnlyInputFilter;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.OperationCodes;
import app.core.OutputBinding;
import app.core.ProactiveAmountValidator;
import app.core.ProactiveDueValidator;
import app.core.PublicStandbyCreditApply1Mapping;
import app.core.PublicStandbyCreditApplyWithInstallmentMapping;
import app.core.PublicStandbyCreditCampaignListMapping;
import app.core.RouteRegistry;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.StandbyCreditApply1Mapping;
import app.core.StandbyCreditApplyCurrentCampaignsMapping1;
import app.core.StandbyCreditApplyCurrentCampaignsMapping2;
import app.core.StandbyCreditApplyWithInstallmentMapping;
import app.core.StandbyCreditCalculationConfirmMapping1;
import app.core.StandbyCreditCalculationConfirmMapping2;
import app.core.StandbyCreditCampaignListMapping;
import app.core.TransactionLauncher;

/**
 * Fields without the Secondary suffix belong to tab 0 and those with it to tab 1. creditAmountView
 * is only looked up in the primary layout and installmentAmountView only in the secondary one.
 * creditAmountMode, maturityValue, selectedCampaign and selectorAdapter have one copy shared by
 * both tabs, so whichever tab was loaded or used last decides what they hold.
 */
public class StandbyCreditApplication1NwGOActivity extends BaseTransactionActivity implements CompoundButton.OnCheckedChangeListener {
    AmountView creditAmountView;
    private Button confirmButton;
    SelectorView campaignSelector;
    PageOpenerView campaignDetailsView;
    private CheckBoxErrorView checkBox;
    /**
     * One picker dialog serves both maturity selectors. setupMaturitySelector rebuilds it for the
     * primary selector, and the tab 1 reload rebuilds it for the secondary one, so its selection
     * listener only updates the tab that was loaded last.
     */
    ComboPickerDialog selectorAdapter;
    /**
     * Set by applySavedData, replaced on every tab reload, and its campaignList is overwritten by
     * each campaign list response. The radio button lists, maturity list and the optional values
     * copied in onSubmit are all read from whichever response is current.
     */
    StandbyCreditApply1NwMobileOutput applicationOutput;
    /**
     * Taken from the saved output and copied onto the calculation result in onSubmit, so the
     * confirmation page receives the same flag.
     */
    private boolean hubViewFlow = false;
    /**
     * Stays true until createTabContentViews has added both tabs and selected tab 0. While it is
     * true, selecting tab 0 does not call the reload service.
     */
    private boolean initialLoad = true;
    AmountView installmentAmountView;
    SelectorView maturitySelector;
    /**
     * True while tab 0 is active. It decides whether onSubmit and the campaign requests send
     * creditAmount or installmentAmount, and which campaign selector onActivityResult fills.
     */
    boolean creditAmountMode;
    /**
     * The displayValue of the chosen or preselected maturity entry, sent as creditDueTxt. It is
     * set to null at the start of each tab reload and refilled only if the new maturity list flags
     * an entry as selected.
     */
    String maturityValue;
    /**
     * The campaign returned by the list page. Each listener that changes an input the campaign
     * depends on sets it back to null, so a submit made after such a change carries no
     * campaignItemValue.
     */
    StandbyCreditCampaignProductListNwMobileOutput selectedCampaign;
    RadioButtonView loanPurposeView;
    RadioButtonViewWithAdvice taxTypeView;
    /**
     * Response of the campaign detail service, held so it can be handed to the detail page that
     * opens right after the response arrives.
     */
    StandbyCreditApplyCurrentCampaignsModelNwOutput currentCampaignsOutput;
    Handler handler = new Handler();
    private View primaryView;
    private View secondaryView;
    RadioButtonViewWithAdvice taxTypeViewSecondary;
    SelectorView maturitySelectorSecondary;
    SelectorView campaignSelectorSecondary;
    PageOpenerView campaignDetailsViewSecondary;
    RadioButtonView loanPurposeViewSecondary;
    private Button confirmButtonSecondary;
    private String subtitle;
    private CheckBoxErrorView checkBoxSecondary;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeStandbyCreditApplicationNw;
    }

    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    /**
     * createTabContentViews reads applicationOutput without a null check, so this must run before
     * the tab views are built. The second bean is cast to the application output type; the first
     * is not used. creditAmountMode starts as true because tab 0, the credit amount tab, is
     * selected first.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.applicationOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean2;
        this.hubViewFlow = this.applicationOutput.hubviewFlow;
        this.creditAmountMode = true;
    }

    @Override
    protected final boolean usesViewPager() {
        return true;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }

    /**
     * Phones and tablets get different soft input mode flags when the page pauses. The two int
     * values are passed to the window as they stand.
     */
    @Override
    protected final void onPagePause() {
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    @Override
    public final String getCustomTitle() {
        return this.subtitle;
    }

    /**
     * Builds both tab pages from the same layout and wires every control on each. The tax type and
     * loan purpose options, the visibility of those rows, the prefilled credit amount, the
     * maturity preselection and the campaign text all come from applicationOutput. The method ends
     * by adding two text tabs, selecting tab 0 and showing the tab strip only when the output
     * allows installments. It returns the primary page first, so its index matches tab 0.
     */
    @Override
    public final View[] createTabContentViews() {
        // Starts as "no campaign text". It is only set to false further down, once
        // applicationOutput.campaign has been checked and found non-blank.
        boolean z = true;
        this.primaryView = getLayoutInflater().inflate(R.layout.activity_content_standby_credit_application1_nw, null);
        this.secondaryView = getLayoutInflater().inflate(R.layout.activity_content_standby_credit_application1_nw, null);
        final View[] viewArr = {this.primaryView, this.secondaryView};
        this.taxTypeView = (RadioButtonViewWithAdvice) this.primaryView.findViewById(R.id.radioButtonView_taxType);
        this.taxTypeViewSecondary = (RadioButtonViewWithAdvice) this.secondaryView.findViewById(R.id.radioButtonView_taxType);
        // Both tax type views get the same tag, so a tag lookup does not tell the two tabs apart.
        this.taxTypeView.setTag("Tax");
        this.taxTypeViewSecondary.setTag("Tax");
        // Fallback options used when the server sends no tax type list: two items with local
        // strings, the first one preselected.
        ArrayList arrayList = new ArrayList();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(2131102570));
        comboItem.setSelectedItem(true);
        ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(getResources().getString(2131102569));
        arrayList.add(comboItem);
        arrayList.add(comboItem2);
        // A non-empty server list replaces the fallback. Only entries 0 and 1 are read, so the
        // list needs at least two items, and any further items are ignored. The selected flag of
        // each entry is copied across, so the server decides which option starts checked.
        if (!ActivityHelper.isEmpty(this.applicationOutput.taxTypeRadioButtonlist)) {
            List<ComboOutputData> list = this.applicationOutput.taxTypeRadioButtonlist;
            ArrayList arrayList2 = new ArrayList();
            ComboItem comboItem3 = new ComboItem();
            comboItem3.setDisplayName(list.get(0).displayName);
            comboItem3.setSelectedItem(list.get(0).selectedItem);
            ComboItem comboItem4 = new ComboItem();
            comboItem4.setDisplayName(list.get(1).displayName);
            comboItem4.setSelectedItem(list.get(1).selectedItem);
            arrayList2.add(comboItem3);
            arrayList2.add(comboItem4);
            arrayList = arrayList2;
        }
        // The same ArrayList instance is given to both tabs' tax type views.
        this.taxTypeView.setDataObject(arrayList);
        this.taxTypeViewSecondary.setDataObject(arrayList);
        // Only SME customers see the tax type row, and there it is marked required on both tabs.
        // Otherwise its visibility is left as the layout sets it, and onSubmit and the campaign
        // requests skip taxType when the row is not visible.
        if (this.applicationOutput.smeCustomer) {
            this.taxTypeView.setVisibility(0);
            this.taxTypeView.required = true;
            this.taxTypeView.setHelpIconMessage(getResources().getString(2131101809), this.applicationOutput.taxTypeHelperText);
            this.taxTypeViewSecondary.setVisibility(0);
            this.taxTypeViewSecondary.required = true;
            this.taxTypeViewSecondary.setHelpIconMessage(getResources().getString(2131101809), this.applicationOutput.taxTypeHelperText);
        }
        this.loanPurposeView = (RadioButtonView) this.primaryView.findViewById(R.id.radioButtonView_loanPurpose);
        this.loanPurposeViewSecondary = (RadioButtonView) this.secondaryView.findViewById(R.id.radioButtonView_loanPurpose);
        // Loan purpose options are built the same way as the tax type ones: two local fallback
        // items with the first preselected, replaced by items 0 and 1 of the server list when that
        // list is non-empty.
        ArrayList arrayList3 = new ArrayList();
        ComboItem comboItem5 = new ComboItem();
        comboItem5.setDisplayName(getResources().getString(2131102585));
        comboItem5.setSelectedItem(true);
        ComboItem comboItem6 = new ComboItem();
        comboItem6.setDisplayName(getResources().getString(2131102584));
        arrayList3.add(comboItem5);
        arrayList3.add(comboItem6);
        if (!ActivityHelper.isEmpty(this.applicationOutput.loanPurposeRadioButtonlist)) {
            List<ComboOutputData> list2 = this.applicationOutput.loanPurposeRadioButtonlist;
            ArrayList arrayList4 = new ArrayList();
            ComboItem comboItem7 = new ComboItem();
            comboItem7.setDisplayName(list2.get(0).displayName);
            comboItem7.setSelectedItem(list2.get(0).selectedItem);
            ComboItem comboItem8 = new ComboItem();
            comboItem8.setDisplayName(list2.get(1).displayName);
            comboItem8.setSelectedItem(list2.get(1).selectedItem);
            arrayList4.add(comboItem7);
            arrayList4.add(comboItem8);
            arrayList3 = arrayList4;
        }
        this.loanPurposeView.setDataObject(arrayList3);
        this.loanPurposeViewSecondary.setDataObject(arrayList3);
        // Only the primary loan purpose view is shown here. The secondary one becomes visible only
        // through a tab 1 reload or its tax type listener.
        if (this.applicationOutput.loanPurposeVisible) {
            this.loanPurposeView.setVisibility(0);
        }
        // Radio items are told apart by their "radio0" or "radio1" tag. Picking radio0 clears and
        // hides loan purpose. Picking radio1 shows it and makes it required, but only for an SME
        // customer whose application is not flagged ibyApplication. The campaign is reset in every
        // case, because the campaign request sends both taxType and creditPurpose.
        this.taxTypeView.setCheckChangedListener(new RadioButtonViewWithAdvice.OnRadioCheckedListener() {
            @Override
            public final void onItemChecked(LinearLayout linearLayout, int i) {
                View findViewById = linearLayout.findViewById(i);
                if (((String) findViewById.getTag()).equalsIgnoreCase("radio0")) {
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeView.clear();
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeView.setVisibility(8);
                } else if (((String) findViewById.getTag()).equalsIgnoreCase("radio1") && StandbyCreditApplication1NwGOActivity.this.applicationOutput.smeCustomer && !StandbyCreditApplication1NwGOActivity.this.applicationOutput.ibyApplication) {
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeView.setVisibility(0);
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeView.required = true;
                }
                StandbyCreditApplication1NwGOActivity.this.campaignSelector.reset();
                StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                StandbyCreditApplication1NwGOActivity.this.campaignDetailsView.setVisibility(8);
            }
        });
        // Same rules as the primary tax type listener, applied to tab 1's views. It clears the
        // shared selectedCampaign field.
        this.taxTypeViewSecondary.setCheckChangedListener(new RadioButtonViewWithAdvice.OnRadioCheckedListener() {
            @Override
            public final void onItemChecked(LinearLayout linearLayout, int i) {
                View findViewById = linearLayout.findViewById(i);
                if (((String) findViewById.getTag()).equalsIgnoreCase("radio0")) {
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.clear();
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.setVisibility(8);
                } else if (((String) findViewById.getTag()).equalsIgnoreCase("radio1") && StandbyCreditApplication1NwGOActivity.this.applicationOutput.smeCustomer && !StandbyCreditApplication1NwGOActivity.this.applicationOutput.ibyApplication) {
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.setVisibility(0);
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.required = true;
                }
                StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.reset();
                StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                StandbyCreditApplication1NwGOActivity.this.campaignDetailsViewSecondary.setVisibility(8);
            }
        });
        // Any loan purpose change drops the chosen campaign and hides its details opener, since
        // the campaign list request sends the purpose.
        this.loanPurposeView.setCheckChangedListener(new RadioButtonView.RadioButtonCheckListener() {
            @Override
            public final void onItemChecked(RadioButtonView radioButtonView, RadioGroup radioGroup, int i) {
                StandbyCreditApplication1NwGOActivity.this.campaignSelector.reset();
                StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                StandbyCreditApplication1NwGOActivity.this.campaignDetailsView.setVisibility(8);
            }
        });
        this.loanPurposeViewSecondary.setCheckChangedListener(new RadioButtonView.RadioButtonCheckListener() {
            @Override
            public final void onItemChecked(RadioButtonView radioButtonView, RadioGroup radioGroup, int i) {
                StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.reset();
                StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                StandbyCreditApplication1NwGOActivity.this.campaignDetailsViewSecondary.setVisibility(8);
            }
        });
        // The credit amount field exists only in the primary layout. It gets a digit filter and
        // applicationOutput as its helper object, which its validation can read.
        this.creditAmountView = (AmountView) this.primaryView.findViewById(R.id.standby_application_nw1_credit_amount_view);
        this.creditAmountView.setFirstEditFilter(new DigitOnlyInputFilter(8, false));
        this.creditAmountView.setVisibility(0);
        this.creditAmountView.setHelperObject(this.applicationOutput);
        // On blur the campaign is dropped, because the list depends on the amount. The leading
        // icon is swapped to one drawable when the field has a value and to another when it is
        // empty, then the field is validated. Focus gain uses the same drawable as a filled field.
        // Both icon swaps run only when a left compound drawable is already set.
        this.creditAmountView.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                if (!z) {
                    StandbyCreditApplication1NwGOActivity.this.campaignSelector.reset();
                    StandbyCreditApplication1NwGOActivity.this.campaignDetailsView.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                    if (!(StandbyCreditApplication1NwGOActivity.this.creditAmountView.getInputEditText() == null || StandbyCreditApplication1NwGOActivity.this.creditAmountView.getInputEditText().getCompoundDrawables()[0] == null)) {
                        if (!TextUtils.isEmpty(StandbyCreditApplication1NwGOActivity.this.creditAmountView.getValue())) {
                            StandbyCreditApplication1NwGOActivity.this.creditAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(StandbyCreditApplication1NwGOActivity.this.getResources().getDrawable(2130838291), null, null, null);
                        } else {
                            StandbyCreditApplication1NwGOActivity.this.creditAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(StandbyCreditApplication1NwGOActivity.this.getResources().getDrawable(2130838292), null, null, null);
                        }
                    }
                    StandbyCreditApplication1NwGOActivity.this.creditAmountView.validate();
                    view.clearFocus();
                } else if (z) {
                    if (!(StandbyCreditApplication1NwGOActivity.this.creditAmountView.getInputEditText() == null || StandbyCreditApplication1NwGOActivity.this.creditAmountView.getInputEditText().getCompoundDrawables()[0] == null)) {
                        StandbyCreditApplication1NwGOActivity.this.creditAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(StandbyCreditApplication1NwGOActivity.this.getResources().getDrawable(2130838291), null, null, null);
                    }
                    StandbyCreditApplication1NwGOActivity.this.creditAmountView.onFocusStateChanged(true);
                }
            }
        });
        // Prefill happens only for a non-empty, non-zero amount. compareTo ignores scale, so a
        // server value of 0.00 compares equal to ZERO and the field stays empty.
        if (!ActivityHelper.isEmpty(this.applicationOutput.creditAmount) && this.applicationOutput.creditAmount.compareTo(BigDecimal.ZERO) != 0) {
            this.creditAmountView.setAmount(this.applicationOutput.creditAmount);
        }
        // The installment field exists only in the secondary layout and starts hidden. The tab 1
        // reload shows it and attaches its helper object and amount validator.
        this.installmentAmountView = (AmountView) this.secondaryView.findViewById(R.id.standby_application_nw1_installment_amount_view);
        this.installmentAmountView.setFirstEditFilter(new DigitOnlyInputFilter(8, false));
        this.installmentAmountView.setVisibility(8);
        // Mirrors the credit amount focus handling for tab 1, dropping the shared selectedCampaign
        // and hiding the secondary details opener on blur.
        this.installmentAmountView.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                if (!z) {
                    StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.reset();
                    StandbyCreditApplication1NwGOActivity.this.campaignDetailsViewSecondary.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                    if (!(StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getInputEditText() == null || StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getInputEditText().getCompoundDrawables()[0] == null)) {
                        if (!TextUtils.isEmpty(StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getValue())) {
                            StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(StandbyCreditApplication1NwGOActivity.this.getResources().getDrawable(2130838291), null, null, null);
                        } else {
                            StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(StandbyCreditApplication1NwGOActivity.this.getResources().getDrawable(2130838292), null, null, null);
                        }
                    }
                    StandbyCreditApplication1NwGOActivity.this.campaignDetailsViewSecondary.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.installmentAmountView.validate();
                    view.clearFocus();
                } else if (z) {
                    if (!(StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getInputEditText() == null || StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getInputEditText().getCompoundDrawables()[0] == null)) {
                        StandbyCreditApplication1NwGOActivity.this.installmentAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(StandbyCreditApplication1NwGOActivity.this.getResources().getDrawable(2130838291), null, null, null);
                    }
                    StandbyCreditApplication1NwGOActivity.this.installmentAmountView.onFocusStateChanged(true);
                }
            }
        });
        // Both maturity selectors open the shared selectorAdapter. The dialog is not shown once
        // activityStatus is STOPPED.
        this.maturitySelector = (SelectorView) this.primaryView.findViewById(R.id.standby_application_nw1_maturity_selector);
        this.maturitySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (StandbyCreditApplication1NwGOActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    StandbyCreditApplication1NwGOActivity.this.selectorAdapter.show();
                }
            }
        });
        // Builds the dialog for the primary selector and applies any preselected maturity before
        // the validator is attached.
        setupMaturitySelector(this.applicationOutput.maturityList);
        this.maturitySelector.setHelperObject(this.applicationOutput);
        // The validators list is created on demand and the due validator is appended. This runs
        // once here for the primary selector; the secondary selector gets its validator during
        // each tab 1 reload.
        ViewWithErrorView maturityValidatedView = this.maturitySelector;
        ProactiveDueValidator dueValidator = new ProactiveDueValidator(getResources().getString(2131105224));
        if (maturityValidatedView.validators == null) {
            maturityValidatedView.validators = new ArrayList<>();
        }
        maturityValidatedView.validators.add(dueValidator);
        this.maturitySelectorSecondary = (SelectorView) this.secondaryView.findViewById(R.id.standby_application_nw1_maturity_selector);
        this.maturitySelectorSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (StandbyCreditApplication1NwGOActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    StandbyCreditApplication1NwGOActivity.this.selectorAdapter.show();
                }
            }
        });
        // The campaign selector starts non-clickable. It is set clickable again once a campaign
        // list response arrives.
        this.campaignSelector = (SelectorView) this.primaryView.findViewById(R.id.standby_application_nw1_campaign_selector);
        this.campaignSelector.setClickable(false);
        this.campaignSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean z = true;
                // Checks run in order: the amount first, then maturity, then tax type if its row
                // is visible. If loan purpose is also visible, it is validated only when tax type
                // is visible; otherwise z stays true. Example: tax type hidden and loan purpose
                // visible sends the request without validating loan purpose. Any failed check
                // stops the request.
                if (StandbyCreditApplication1NwGOActivity.this.creditAmountView.validate() && StandbyCreditApplication1NwGOActivity.this.maturitySelector.validate()) {
                    boolean z2 = StandbyCreditApplication1NwGOActivity.this.taxTypeView.getVisibility() == 0;
                    if (!z2 || StandbyCreditApplication1NwGOActivity.this.taxTypeView.validate()) {
                        if (StandbyCreditApplication1NwGOActivity.this.taxTypeView != null && StandbyCreditApplication1NwGOActivity.this.loanPurposeView.getVisibility() == 0) {
                            if (z2) {
                                z = StandbyCreditApplication1NwGOActivity.this.loanPurposeView.validate();
                            }
                            if (z) {
                                StandbyCreditApplication1NwGOActivity.this.requestCampaignList();
                                return;
                            }
                            return;
                        }
                        // Reached when loan purpose is hidden: the request goes out once the
                        // amount, maturity and any visible tax type have passed.
                        StandbyCreditApplication1NwGOActivity.this.requestCampaignList();
                    }
                }
            }
        });
        this.campaignSelectorSecondary = (SelectorView) this.secondaryView.findViewById(R.id.standby_application_nw1_campaign_selector);
        this.campaignSelectorSecondary.setClickable(false);
        this.campaignSelectorSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean z = true;
                // Same validation chain as tab 0, using the installment amount and the secondary
                // views, ending in the installment campaign request.
                if (StandbyCreditApplication1NwGOActivity.this.installmentAmountView.validate() && StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.validate()) {
                    boolean z2 = StandbyCreditApplication1NwGOActivity.this.taxTypeViewSecondary.getVisibility() == 0;
                    if (!z2 || StandbyCreditApplication1NwGOActivity.this.taxTypeViewSecondary.validate()) {
                        if (StandbyCreditApplication1NwGOActivity.this.taxTypeViewSecondary != null && StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.getVisibility() == 0) {
                            if (z2) {
                                z = StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.validate();
                            }
                            if (z) {
                                StandbyCreditApplication1NwGOActivity.this.requestInstallmentCampaignList();
                                return;
                            }
                            return;
                        }
                        StandbyCreditApplication1NwGOActivity.this.requestInstallmentCampaignList();
                    }
                }
            }
        });
        // The details opener becomes visible only after onActivityResult stores a campaign, and
        // the listeners that clear selectedCampaign hide it again, which is what the
        // selectedCampaign.itemValue read below relies on.
        this.campaignDetailsView = (PageOpenerView) this.primaryView.findViewById(R.id.standby_application_nw1_campaign_details_view);
        this.campaignDetailsView.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StandbyCreditCalculationConfirmNwMobileInput standbyCreditCalculationConfirmNwMobileInput = new StandbyCreditCalculationConfirmNwMobileInput();
                standbyCreditCalculationConfirmNwMobileInput.campaignItemValue = StandbyCreditApplication1NwGOActivity.this.selectedCampaign.itemValue;
                // With no current session, Mapping2 is used; with a session, Mapping1.
                OutputBinding outputBinding = (SessionManager.getInstance().currentSession == null ? 0 : 1) == 0 ? new StandbyCreditApplyCurrentCampaignsMapping2() : new StandbyCreditApplyCurrentCampaignsMapping1();
                StandbyCreditApplication1NwGOActivity standbyCreditApplication1NwGOActivity = StandbyCreditApplication1NwGOActivity.this;
                // Only campaignItemValue is sent. On success the response is kept in
                // currentCampaignsOutput and passed to the campaign detail route, opened with the
                // request code RouteRegistry maps to that route.
                new TransactionLauncher(new WeakReference<>(standbyCreditApplication1NwGOActivity)).launchTransaction(standbyCreditCalculationConfirmNwMobileInput, outputBinding, new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        StandbyCreditApplication1NwGOActivity.this.currentCampaignsOutput = (StandbyCreditApplyCurrentCampaignsModelNwOutput) baseOutputBean;
                        new TransactionLauncher(new WeakReference<>(StandbyCreditApplication1NwGOActivity.this)).openPage("cs//appl/standbycreditapplicationnw/3/campaignDetail", StandbyCreditApplication1NwGOActivity.this.currentCampaignsOutput, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail"));
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });
        // Tab 1's details opener sends the same request and opens the same detail page, using the
        // shared selectedCampaign.
        this.campaignDetailsViewSecondary = (PageOpenerView) this.secondaryView.findViewById(R.id.standby_application_nw1_campaign_details_view);
        this.campaignDetailsViewSecondary.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StandbyCreditCalculationConfirmNwMobileInput standbyCreditCalculationConfirmNwMobileInput = new StandbyCreditCalculationConfirmNwMobileInput();
                standbyCreditCalculationConfirmNwMobileInput.campaignItemValue = StandbyCreditApplication1NwGOActivity.this.selectedCampaign.itemValue;
                OutputBinding outputBinding = (SessionManager.getInstance().currentSession == null ? 0 : 1) == 0 ? new StandbyCreditApplyCurrentCampaignsMapping2() : new StandbyCreditApplyCurrentCampaignsMapping1();
                StandbyCreditApplication1NwGOActivity standbyCreditApplication1NwGOActivity = StandbyCreditApplication1NwGOActivity.this;
                new TransactionLauncher(new WeakReference<>(standbyCreditApplication1NwGOActivity)).launchTransaction(standbyCreditCalculationConfirmNwMobileInput, outputBinding, new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        StandbyCreditApplication1NwGOActivity.this.currentCampaignsOutput = (StandbyCreditApplyCurrentCampaignsModelNwOutput) baseOutputBean;
                        new TransactionLauncher(new WeakReference<>(StandbyCreditApplication1NwGOActivity.this)).openPage("cs//appl/standbycreditapplicationnw/3/campaignDetail", StandbyCreditApplication1NwGOActivity.this.currentCampaignsOutput, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail"));
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });
        // The agreement checkboxes of both tabs are hidden and get no listeners here.
        this.checkBox = (CheckBoxErrorView) this.primaryView.findViewById(R.id.checkBox);
        this.checkBox.setVisibility(8);
        this.checkBoxSecondary = (CheckBoxErrorView) this.secondaryView.findViewById(R.id.checkBox);
        this.checkBoxSecondary.setVisibility(8);
        // A campaign counts as present only when it is non-null and neither empty nor blank after
        // trim. Example: "  " trims to "", so z stays true and no text is set.
        if (this.applicationOutput.campaign != null && !this.applicationOutput.campaign.equalsIgnoreCase("") && !this.applicationOutput.campaign.trim().equalsIgnoreCase("")) {
            z = false;
        }
        if (!z) {
            // Formatting with "%s" gives back the campaign string unchanged. It is written only to
            // the primary selector at build time.
            this.campaignSelector.setValueText(String.format("%s", new Object[]{this.applicationOutput.campaign}));
        }
        this.confirmButton = (Button) this.primaryView.findViewById(R.id.confirm_button_credits_nw);
        this.confirmButton.setVisibility(0);
        // Confirm submits only when validateInputs returns true. Both tabs' buttons call the same
        // onSubmit, which uses creditAmountMode to read the matching tab's views.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (StandbyCreditApplication1NwGOActivity.this.validateInputs()) {
                    StandbyCreditApplication1NwGOActivity.this.onSubmit();
                }
            }
        });
        this.confirmButtonSecondary = (Button) this.secondaryView.findViewById(R.id.confirm_button_credits_nw);
        this.confirmButtonSecondary.setVisibility(0);
        this.confirmButtonSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (StandbyCreditApplication1NwGOActivity.this.validateInputs()) {
                    StandbyCreditApplication1NwGOActivity.this.onSubmit();
                }
            }
        });
        // Tabs are added in the same order as the returned page array, so tab 0 shows the primary
        // page and tab 1 the secondary one.
        String string = getResources().getString(2131105088);
        String string2 = getResources().getString(2131105136);
        addTextTab(string);
        addTextTab(string2);
        selectTabByIndex(0);
        // Cleared only after tab 0 has been selected, so later switches back to tab 0 do call the
        // reload service.
        this.initialLoad = false;
        // The tab strip is hidden unless installments are allowed, which leaves only the credit
        // amount page reachable through the tabs.
        if (this.applicationOutput.installmentVisible) {
            setTabLayoutVisible(true);
        } else {
            setTabLayoutVisible(false);
        }
        return viewArr;
    }

    /**
     * Switching tabs sets creditAmountMode and reloads applicationOutput from a service, then
     * rebuilds the active tab's controls from the response and hides the other tab's amount,
     * maturity and campaign views. Tab 0 is reloaded only after the initial build. Tab 1 is
     * reloaded on every selection and sends completionRecordOwnerType when the current output has
     * one. The screen is tracked after either branch, whether or not a request was made.
     */
    @Override
    protected final void onTabChanged(String str, int i) {
        super.onTabChanged(str, i);
        OutputBinding outputBinding = null;
        if (getSelectedTabPosition2() == 0) {
            // The mode is set before the request, so submit and the campaign requests use tab 0
            // behaviour even while the response is still pending.
            this.creditAmountMode = true;
            if (!this.initialLoad) {
                // Without an active session the public service variant is used
                if ((SessionManager.getInstance().currentSession == null ? 0 : 1) == 0) {
                    outputBinding = new PublicStandbyCreditApply1Mapping();
                }
                outputBinding = outputBinding == null ? new StandbyCreditApply1Mapping() : outputBinding;
                // The tab 0 reload sends no input object.
                new ServiceLauncher(new WeakReference<>(this)).launch(null, outputBinding, new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
                        StandbyCreditApplication1NwGOActivity.this.applicationOutput = standbyCreditApply1NwMobileOutput;
                        // Stale choices are cleared before the new output is applied.
                        // setupMaturitySelector then refills maturityValue if the new maturity
                        // list flags an entry.
                        StandbyCreditApplication1NwGOActivity.this.maturityValue = null;
                        StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                        StandbyCreditApplication1NwGOActivity.this.taxTypeView.clearSelection();
                        // Here the radio view is fed the raw server list, not the two-item copy
                        // made at build time. Every entry flagged selected is passed to selectItem
                        // in list order.
                        StandbyCreditApplication1NwGOActivity.this.taxTypeView.setDataObject((Object) standbyCreditApply1NwMobileOutput.taxTypeRadioButtonlist);
                        if (!(StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist == null || StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist.size() <= 0)) {
                            for (int i = 0; i < StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist.size(); i++) {
                                if (StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist.get(i).selectedItem) {
                                    StandbyCreditApplication1NwGOActivity.this.taxTypeView.selectItem(i);
                                }
                            }
                        }
                        // Loan purpose is cleared and hidden on both tabs, then shown again only
                        // on tab 0 when loanPurposeVisible is set. The flagged entry is then
                        // selected with selectIndex.
                        StandbyCreditApplication1NwGOActivity.this.loanPurposeView.clear();
                        StandbyCreditApplication1NwGOActivity.this.loanPurposeView.setVisibility(8);
                        StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.setVisibility(8);
                        if (StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeVisible) {
                            StandbyCreditApplication1NwGOActivity.this.loanPurposeView.setVisibility(0);
                            StandbyCreditApplication1NwGOActivity.this.loanPurposeView.setDataObject((Object) StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist);
                            if (!(StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist == null || StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist.size() <= 0)) {
                                for (int i2 = 0; i2 < StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist.size(); i2++) {
                                    if (StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist.get(i2).selectedItem) {
                                        StandbyCreditApplication1NwGOActivity.this.loanPurposeView.selectIndex(i2);
                                    }
                                }
                            }
                        }
                        StandbyCreditApplication1NwGOActivity.this.creditAmountView.setVisibility(0);
                        StandbyCreditApplication1NwGOActivity.this.installmentAmountView.setVisibility(8);
                        // Both amounts are cleared, then the credit amount is refilled under the
                        // same non-empty, non-zero rule used at build time.
                        StandbyCreditApplication1NwGOActivity.this.creditAmountView.clearAmount();
                        StandbyCreditApplication1NwGOActivity.this.installmentAmountView.clearAmount();
                        if (!ActivityHelper.isEmpty(StandbyCreditApplication1NwGOActivity.this.applicationOutput.creditAmount) && StandbyCreditApplication1NwGOActivity.this.applicationOutput.creditAmount.compareTo(BigDecimal.ZERO) != 0) {
                            StandbyCreditApplication1NwGOActivity.this.creditAmountView.setAmount(StandbyCreditApplication1NwGOActivity.this.applicationOutput.creditAmount);
                        }
                        // Maturity is reset on both tabs and rebuilt for the primary selector.
                        // This also points selectorAdapter back at the primary selector.
                        StandbyCreditApplication1NwGOActivity.this.maturitySelector.reset();
                        StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.reset();
                        StandbyCreditApplication1NwGOActivity.this.maturitySelector.setVisibility(0);
                        StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setVisibility(8);
                        StandbyCreditApplication1NwGOActivity.this.setupMaturitySelector(StandbyCreditApplication1NwGOActivity.this.applicationOutput.maturityList);
                        // Both campaign selectors and detail openers are reset or hidden, and the
                        // server's campaign text, if non-blank, is shown on tab 0 only.
                        StandbyCreditApplication1NwGOActivity.this.campaignSelector.reset();
                        StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.reset();
                        StandbyCreditApplication1NwGOActivity.this.campaignSelector.setVisibility(0);
                        StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.setVisibility(8);
                        StandbyCreditApplication1NwGOActivity.this.campaignDetailsView.setVisibility(8);
                        StandbyCreditApplication1NwGOActivity.this.campaignDetailsViewSecondary.setVisibility(8);
                        boolean z = false;
                        if (!(StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign == null || StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign.equalsIgnoreCase("") || StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign.trim().equalsIgnoreCase(""))) {
                            z = true;
                        }
                        if (z) {
                            StandbyCreditApplication1NwGOActivity.this.campaignSelector.setValueText(String.format("%s", new Object[]{StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign}));
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        } else {
            // Tab 1 always calls the service, including on the first selection; the initialLoad
            // guard applies only to tab 0.
            this.creditAmountMode = false;
            if ((SessionManager.getInstance().currentSession == null ? 0 : 1) == 0) {
                outputBinding = new PublicStandbyCreditApplyWithInstallmentMapping();
            }
            outputBinding = outputBinding == null ? new StandbyCreditApplyWithInstallmentMapping() : outputBinding;
            StandbyCreditApplyWithInstallmentNwMobileInput standbyCreditApplyWithInstallmentNwMobileInput = new StandbyCreditApplyWithInstallmentNwMobileInput();
            // completionRecordOwnerType is carried from the current output into the installment
            // request when it is non-null.
            if (this.applicationOutput.completionRecordOwnerType != null) {
                standbyCreditApplyWithInstallmentNwMobileInput.completionRecordOwnerType = this.applicationOutput.completionRecordOwnerType;
            }
            new ServiceLauncher(new WeakReference<>(this)).launch(standbyCreditApplyWithInstallmentNwMobileInput, outputBinding, new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
                    StandbyCreditApplication1NwGOActivity.this.applicationOutput = standbyCreditApply1NwMobileOutput;
                    StandbyCreditApplication1NwGOActivity.this.maturityValue = null;
                    StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                    // The tax type and loan purpose handling mirrors the tab 0 reload, but fills
                    // and shows only the secondary views.
                    StandbyCreditApplication1NwGOActivity.this.taxTypeViewSecondary.clearSelection();
                    StandbyCreditApplication1NwGOActivity.this.taxTypeViewSecondary.setDataObject((Object) standbyCreditApply1NwMobileOutput.taxTypeRadioButtonlist);
                    if (!(StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist == null || StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist.size() <= 0)) {
                        for (int i = 0; i < StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist.size(); i++) {
                            if (StandbyCreditApplication1NwGOActivity.this.applicationOutput.taxTypeRadioButtonlist.get(i).selectedItem) {
                                StandbyCreditApplication1NwGOActivity.this.taxTypeViewSecondary.selectItem(i);
                            }
                        }
                    }
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.clear();
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeView.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.setVisibility(8);
                    if (StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeVisible) {
                        StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.setVisibility(0);
                        StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.setDataObject((Object) StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist);
                        if (!(StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist == null || StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist.size() <= 0)) {
                            for (int i2 = 0; i2 < StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist.size(); i2++) {
                                if (StandbyCreditApplication1NwGOActivity.this.applicationOutput.loanPurposeRadioButtonlist.get(i2).selectedItem) {
                                    StandbyCreditApplication1NwGOActivity.this.loanPurposeViewSecondary.selectIndex(i2);
                                }
                            }
                        }
                    }
                    // The credit amount field is hidden and cleared. The installment field is
                    // shown and prefilled only when the server value is non-empty and non-zero.
                    StandbyCreditApplication1NwGOActivity.this.creditAmountView.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.installmentAmountView.setVisibility(0);
                    StandbyCreditApplication1NwGOActivity.this.creditAmountView.clearAmount();
                    StandbyCreditApplication1NwGOActivity.this.installmentAmountView.clearAmount();
                    if (!ActivityHelper.isEmpty(StandbyCreditApplication1NwGOActivity.this.applicationOutput.installmentAmount) && StandbyCreditApplication1NwGOActivity.this.applicationOutput.installmentAmount.compareTo(BigDecimal.ZERO) != 0) {
                        StandbyCreditApplication1NwGOActivity.this.installmentAmountView.setAmount(StandbyCreditApplication1NwGOActivity.this.applicationOutput.installmentAmount);
                    }
                    // An amount validator is appended to the installment field on each tab 1
                    // reload, after its helper object is set to the new output.
                    StandbyCreditApplication1NwGOActivity.this.installmentAmountView.setHelperObject(StandbyCreditApplication1NwGOActivity.this.applicationOutput);
                    ViewWithErrorView amountValidatedView = StandbyCreditApplication1NwGOActivity.this.installmentAmountView;
                    ProactiveAmountValidator amountValidator = new ProactiveAmountValidator(StandbyCreditApplication1NwGOActivity.this.getResources().getString(2131105223), null);
                    if (amountValidatedView.validators == null) {
                        amountValidatedView.validators = new ArrayList<>();
                    }
                    amountValidatedView.validators.add(amountValidator);
                    // The primary maturity selector is hidden and selectorAdapter is rebuilt for
                    // the secondary selector, so both selectors' clicks now drive tab 1's value.
                    StandbyCreditApplication1NwGOActivity.this.maturitySelector.reset();
                    StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.reset();
                    StandbyCreditApplication1NwGOActivity.this.maturitySelector.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setVisibility(0);
                    List<ComboOutputData> list = StandbyCreditApplication1NwGOActivity.this.applicationOutput.maturityList;
                    StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.reset();
                    StandbyCreditApplication1NwGOActivity.this.selectorAdapter = new ComboPickerDialog(StandbyCreditApplication1NwGOActivity.this, list, true);
                    // Choosing a maturity updates the secondary selector and maturityValue, then
                    // drops the campaign, because the campaign request sends creditDueTxt.
                    StandbyCreditApplication1NwGOActivity.this.selectorAdapter.setOnItemSelectedListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(int i, Object obj) {
                            BaseTransactionActivity.clearFocusOnlyComponents(StandbyCreditApplication1NwGOActivity.this.findViewById(R.id.contentLayout));
                            if (obj instanceof ComboOutputData) {
                                StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setDataObject(obj);
                                ComboOutputData comboOutputData = (ComboOutputData) obj;
                                StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setValueText(comboOutputData.displayName);
                                StandbyCreditApplication1NwGOActivity.this.maturityValue = comboOutputData.displayValue;
                                StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.reset();
                                StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                                StandbyCreditApplication1NwGOActivity.this.campaignDetailsViewSecondary.setVisibility(8);
                            }
                        }
                    });
                    // Every entry flagged selected overwrites the text, data, dialog index and
                    // maturityValue, so the last flagged entry wins. Example: if entries 1 and 3
                    // are flagged, entry 3 ends up shown.
                    if (!(StandbyCreditApplication1NwGOActivity.this.applicationOutput.maturityList == null || StandbyCreditApplication1NwGOActivity.this.applicationOutput.maturityList.size() <= 0)) {
                        for (int i = 0; i < StandbyCreditApplication1NwGOActivity.this.applicationOutput.maturityList.size(); i++) {
                            if (StandbyCreditApplication1NwGOActivity.this.applicationOutput.maturityList.get(i).selectedItem) {
                                ComboOutputData comboOutputData = StandbyCreditApplication1NwGOActivity.this.applicationOutput.maturityList.get(i);
                                StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setValueText(comboOutputData.displayName);
                                StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setDataObject(comboOutputData);
                                StandbyCreditApplication1NwGOActivity.this.selectorAdapter.selectedIndex = i;
                                StandbyCreditApplication1NwGOActivity.this.maturityValue = comboOutputData.displayValue;
                            }
                        }
                    }
                    StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setVisibility(0);
                    StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary.setHelperObject(StandbyCreditApplication1NwGOActivity.this.applicationOutput);
                    // The due validator is appended to the secondary maturity selector on each tab
                    // 1 reload.
                    ViewWithErrorView maturityValidatedView = StandbyCreditApplication1NwGOActivity.this.maturitySelectorSecondary;
                    ProactiveDueValidator dueValidator = new ProactiveDueValidator(StandbyCreditApplication1NwGOActivity.this.getResources().getString(2131105224));
                    if (maturityValidatedView.validators == null) {
                        maturityValidatedView.validators = new ArrayList<>();
                    }
                    maturityValidatedView.validators.add(dueValidator);
                    StandbyCreditApplication1NwGOActivity.this.campaignSelector.reset();
                    StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.reset();
                    StandbyCreditApplication1NwGOActivity.this.campaignSelector.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.setVisibility(0);
                    StandbyCreditApplication1NwGOActivity.this.campaignDetailsView.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.campaignDetailsViewSecondary.setVisibility(8);
                    boolean z = false;
                    // Same non-blank campaign test as elsewhere; here the text goes to tab 1's
                    // selector only.
                    if (!(StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign == null || StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign.equalsIgnoreCase("") || StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign.trim().equalsIgnoreCase(""))) {
                        z = true;
                    }
                    if (z) {
                        StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.setValueText(String.format("%s", new Object[]{StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaign}));
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
    }

    @Override
    public final View createContentView() {
        return null;
    }

    @Override
    public final int getBackgroundResId() {
        return 2130837609;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    }

    /**
     * Resets the primary maturity selector and rebuilds selectorAdapter from the given list, with
     * a listener that writes to the primary selector only. Preselection reads
     * applicationOutput.maturityList, while the dialog gets the argument; both callers pass that
     * same list.
     */
    private void setupMaturitySelector(List<ComboOutputData> list) {
        this.maturitySelector.reset();
        this.selectorAdapter = new ComboPickerDialog(this, list, true);
        this.selectorAdapter.setOnItemSelectedListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                // Focus is cleared first, so an amount field's blur handling runs before the new
                // maturity is applied.
                BaseTransactionActivity.clearFocusOnlyComponents(StandbyCreditApplication1NwGOActivity.this.findViewById(R.id.contentLayout));
                if (obj instanceof ComboOutputData) {
                    StandbyCreditApplication1NwGOActivity.this.maturitySelector.setDataObject(obj);
                    ComboOutputData comboOutputData = (ComboOutputData) obj;
                    StandbyCreditApplication1NwGOActivity.this.maturitySelector.setValueText(comboOutputData.displayName);
                    // displayName is what the selector shows, and displayValue is what is sent to
                    // the services.
                    StandbyCreditApplication1NwGOActivity.this.maturityValue = comboOutputData.displayValue;
                    StandbyCreditApplication1NwGOActivity.this.campaignSelector.reset();
                    StandbyCreditApplication1NwGOActivity.this.campaignDetailsView.setVisibility(8);
                    StandbyCreditApplication1NwGOActivity.this.selectedCampaign = null;
                }
            }
        });
        // When several entries are flagged, the last one sets the text, data object, dialog index
        // and maturityValue. With no flagged entry, maturityValue keeps its current value.
        if (this.applicationOutput.maturityList != null && this.applicationOutput.maturityList.size() > 0) {
            for (int i = 0; i < this.applicationOutput.maturityList.size(); i++) {
                if (this.applicationOutput.maturityList.get(i).selectedItem) {
                    ComboOutputData comboOutputData = this.applicationOutput.maturityList.get(i);
                    this.maturitySelector.setValueText(comboOutputData.displayName);
                    this.maturitySelector.setDataObject(comboOutputData);
                    this.selectorAdapter.selectedIndex = i;
                    this.maturityValue = comboOutputData.displayValue;
                }
            }
        }
        this.maturitySelector.setVisibility(0);
    }

    /**
     * Only a RESULT_OK (-1) result for request code 194 is handled. The chosen campaign and its
     * index are read from SessionStore under the CardSelectionKeys entries. creditAmountMode
     * decides whether tab 0's or tab 1's selector shows it and which details opener appears. A
     * stored item of any other type is ignored.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        int intValue;
        super.onActivityResult(i, i2, intent);
        Object obj = null;
        if (i2 == -1) {
            if (this.creditAmountMode) {
                if (i == 194) {
                    obj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                    // The index is unboxed from the stored Integer before the item's type is
                    // checked.
                    intValue = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
                    if (obj != null && (obj instanceof StandbyCreditCampaignProductListNwMobileOutput)) {
                        this.selectedCampaign = (StandbyCreditCampaignProductListNwMobileOutput) obj;
                        this.campaignSelector.setValueText(this.selectedCampaign.campaignName);
                        this.campaignSelector.setDataObject(this.selectedCampaign);
                        this.campaignSelector.setSelectedIndex(intValue);
                        this.campaignDetailsView.setVisibility(0);
                    }
                }
            } else if (i == 194) {
                obj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                intValue = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
                if (obj != null && (obj instanceof StandbyCreditCampaignProductListNwMobileOutput)) {
                    this.selectedCampaign = (StandbyCreditCampaignProductListNwMobileOutput) obj;
                    this.campaignSelectorSecondary.setValueText(this.selectedCampaign.campaignName);
                    this.campaignSelectorSecondary.setDataObject(this.selectedCampaign);
                    this.campaignSelectorSecondary.setSelectedIndex(intValue);
                    this.campaignDetailsViewSecondary.setVisibility(0);
                }
            }
        }
    }

    /**
     * Builds the calculation input from the active tab and sends it with the transaction-confirm
     * error behaviour. On success the result gets the hubViewFlow flag and opens the confirmation
     * operation.
     */
    @Override
    protected final void onSubmit() {
        super.onSubmit();
        StandbyCreditCalculationConfirmNwMobileInput standbyCreditCalculationConfirmNwMobileInput = new StandbyCreditCalculationConfirmNwMobileInput();
        // Only the active tab's amount is sent: creditAmount on tab 0 and installmentAmount on tab
        // 1.
        if (this.creditAmountMode) {
            standbyCreditCalculationConfirmNwMobileInput.creditAmount = this.creditAmountView.getAmount();
        } else {
            standbyCreditCalculationConfirmNwMobileInput.installmentAmount = this.installmentAmountView.getAmount();
        }
        // creditDueTxt is left unset when no maturity has been chosen or preselected.
        if (this.maturityValue != null) {
            standbyCreditCalculationConfirmNwMobileInput.creditDueTxt = this.maturityValue;
        }
        // Each radio row is read only when it is visible. If "radio0" is checked, entry 0's
        // displayValue is sent; otherwise entry 1's, so "nothing checked" also sends entry 1. The
        // matching server list must hold at least two entries.
        if (this.creditAmountMode) {
            if (this.taxTypeView != null && this.taxTypeView.getVisibility() == 0) {
                if (((RadioButton) this.taxTypeView.findViewWithTag("radio0")).isChecked()) {
                    standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(0).displayValue;
                } else {
                    standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(1).displayValue;
                }
            }
            if (this.loanPurposeView != null && this.loanPurposeView.getVisibility() == 0) {
                if (((RadioButton) this.loanPurposeView.findViewWithTag("radio0")).isChecked()) {
                    standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(0).displayValue;
                } else {
                    standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(1).displayValue;
                }
            }
        } else {
            if (this.taxTypeViewSecondary != null && this.taxTypeViewSecondary.getVisibility() == 0) {
                if (((RadioButton) this.taxTypeViewSecondary.findViewWithTag("radio0")).isChecked()) {
                    standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(0).displayValue;
                } else {
                    standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(1).displayValue;
                }
            }
            if (this.loanPurposeViewSecondary != null && this.loanPurposeViewSecondary.getVisibility() == 0) {
                if (((RadioButton) this.loanPurposeViewSecondary.findViewWithTag("radio0")).isChecked()) {
                    standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(0).displayValue;
                } else {
                    standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(1).displayValue;
                }
            }
        }
        // No campaign choice means campaignItemValue is left unset.
        if (this.selectedCampaign != null) {
            standbyCreditCalculationConfirmNwMobileInput.campaignItemValue = this.selectedCampaign.itemValue;
        }
        // The remaining values are copied from the current output only when present. The strings
        // are skipped when null, empty or blank after trim, and the other fields when
        // ActivityHelper.isEmpty reports them empty.
        if (!(this.applicationOutput.currency == null || this.applicationOutput.currency.equalsIgnoreCase("") || this.applicationOutput.currency.trim().equalsIgnoreCase(""))) {
            standbyCreditCalculationConfirmNwMobileInput.currency = this.applicationOutput.currency;
        }
        if (!ActivityHelper.isEmpty(this.applicationOutput.applId)) {
            standbyCreditCalculationConfirmNwMobileInput.applId = this.applicationOutput.applId;
        }
        if (!(this.applicationOutput.operationType == null || this.applicationOutput.operationType.equalsIgnoreCase("") || this.applicationOutput.operationType.trim().equalsIgnoreCase(""))) {
            standbyCreditCalculationConfirmNwMobileInput.operationType = this.applicationOutput.operationType;
        }
        if (!ActivityHelper.isEmpty(this.applicationOutput.renewalAmount)) {
            standbyCreditCalculationConfirmNwMobileInput.renewalAmount = this.applicationOutput.renewalAmount;
        }
        if (!ActivityHelper.isEmpty(this.applicationOutput.proactiveAmount)) {
            standbyCreditCalculationConfirmNwMobileInput.proactiveAmount = this.applicationOutput.proactiveAmount;
        }
        if (!ActivityHelper.isEmpty(this.applicationOutput.proactiveDue)) {
            standbyCreditCalculationConfirmNwMobileInput.proactiveDue = this.applicationOutput.proactiveDue;
        }
        if (!(this.applicationOutput.completionRecordOwnerType == null || this.applicationOutput.completionRecordOwnerType.equalsIgnoreCase("") || this.applicationOutput.completionRecordOwnerType.trim().equalsIgnoreCase(""))) {
            standbyCreditCalculationConfirmNwMobileInput.completionRecordOwnerType = this.applicationOutput.completionRecordOwnerType;
        }
        // With no current session, Mapping2 is used; with a session, Mapping1.
        OutputBinding outputBinding = (SessionManager.getInstance().currentSession == null ? 0 : 1) == 0 ? new StandbyCreditCalculationConfirmMapping2() : new StandbyCreditCalculationConfirmMapping1();
        new TransactionLauncher(new WeakReference<>(this)).launchTransaction(standbyCreditCalculationConfirmNwMobileInput, outputBinding, new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                StandbyCreditCalculationConfirmNwMobileOutput standbyCreditCalculationConfirmNwMobileOutput = (StandbyCreditCalculationConfirmNwMobileOutput) baseOutputBean;
                // The flag comes from this activity, not the new output, so it keeps the value set
                // by applySavedData.
                standbyCreditCalculationConfirmNwMobileOutput.hubviewFlow = StandbyCreditApplication1NwGOActivity.this.hubViewFlow;
                new TransactionLauncher(new WeakReference<>(StandbyCreditApplication1NwGOActivity.this)).openNextPage(OperationCodes.STANDBY_CREDIT_APPLICATION_CONFIRM, standbyCreditCalculationConfirmNwMobileOutput);
                // Records the screen name for analytics after the confirmation page has been
                // opened.
                AnalyticsTracker.lastTrackedScreen = StandbyCreditApplication1NwGOActivity.this.getResources().getString(2131103259);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    // Loads the campaign list for the credit amount tab and opens the list page
    private void requestCampaignList() {
        // The amount follows creditAmountMode, but tax type and loan purpose are always read from
        // the primary views. Each row is sent only when visible, with radio0 giving entry 0's
        // displayValue and anything else entry 1's.
        StandbyCreditCalculationConfirmNwMobileInput standbyCreditCalculationConfirmNwMobileInput = new StandbyCreditCalculationConfirmNwMobileInput();
        if (this.creditAmountMode) {
            standbyCreditCalculationConfirmNwMobileInput.creditAmount = this.creditAmountView.getAmount();
        } else {
            standbyCreditCalculationConfirmNwMobileInput.installmentAmount = this.installmentAmountView.getAmount();
        }
        if (this.maturityValue != null) {
            standbyCreditCalculationConfirmNwMobileInput.creditDueTxt = this.maturityValue;
        }
        if (this.taxTypeView != null && this.taxTypeView.getVisibility() == 0) {
            if (((RadioButton) this.taxTypeView.findViewWithTag("radio0")).isChecked()) {
                standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(0).displayValue;
            } else {
                standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(1).displayValue;
            }
        }
        if (this.loanPurposeView != null && this.loanPurposeView.getVisibility() == 0) {
            if (((RadioButton) this.loanPurposeView.findViewWithTag("radio0")).isChecked()) {
                standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(0).displayValue;
            } else {
                standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(1).displayValue;
            }
        }
        // With no session the public campaign list mapping is used; with one, the regular mapping.
        OutputBinding outputBinding = (SessionManager.getInstance().currentSession == null ? 0 : 1) == 0 ? new PublicStandbyCreditCampaignListMapping() : new StandbyCreditCampaignListMapping();
        new ServiceLauncher(new WeakReference<>(this)).launch(standbyCreditCalculationConfirmNwMobileInput, outputBinding, new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
                // The campaign list replaces the one on the current output, and the selector is
                // fed that list and made clickable.
                StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaignList = standbyCreditApply1NwMobileOutput.campaignList;
                StandbyCreditApplication1NwGOActivity.this.campaignSelector.setDataSource(StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaignList);
                StandbyCreditApplication1NwGOActivity.this.campaignSelector.setClickable(true);
                // The list page receives the campaigns with CampaignRowFactory building each row.
                // The route depends on whether a session exists, and each route is opened with its
                // own RouteRegistry request code.
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaignList, null);
                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CampaignRowFactory(), listContainerModel);
                if ((SessionManager.getInstance().currentSession == null ? 0 : 1) == 0) {
                    new TransactionLauncher(new WeakReference<>(StandbyCreditApplication1NwGOActivity.this)).openPage("cs//appl/standbycreditapplicationnw/3/campaignDetailGoPublic", recyclerViewListCustomArgs, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetailGoPublic"));
                    return;
                }
                new TransactionLauncher(new WeakReference<>(StandbyCreditApplication1NwGOActivity.this)).openPage("cs//appl/standbycreditapplicationnw/3/campaignList", recyclerViewListCustomArgs, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignList"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // Loads the campaign list for the installment amount tab and opens the list page
    private void requestInstallmentCampaignList() {
        // Same request as requestCampaignList, but tax type and loan purpose are read from the
        // secondary views, and the response feeds and enables the secondary campaign selector.
        StandbyCreditCalculationConfirmNwMobileInput standbyCreditCalculationConfirmNwMobileInput = new StandbyCreditCalculationConfirmNwMobileInput();
        if (this.creditAmountMode) {
            standbyCreditCalculationConfirmNwMobileInput.creditAmount = this.creditAmountView.getAmount();
        } else {
            standbyCreditCalculationConfirmNwMobileInput.installmentAmount = this.installmentAmountView.getAmount();
        }
        if (this.maturityValue != null) {
            standbyCreditCalculationConfirmNwMobileInput.creditDueTxt = this.maturityValue;
        }
        if (this.taxTypeViewSecondary != null && this.taxTypeViewSecondary.getVisibility() == 0) {
            if (((RadioButton) this.taxTypeViewSecondary.findViewWithTag("radio0")).isChecked()) {
                standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(0).displayValue;
            } else {
                standbyCreditCalculationConfirmNwMobileInput.taxType = this.applicationOutput.taxTypeRadioButtonlist.get(1).displayValue;
            }
        }
        if (this.loanPurposeViewSecondary != null && this.loanPurposeViewSecondary.getVisibility() == 0) {
            if (((RadioButton) this.loanPurposeViewSecondary.findViewWithTag("radio0")).isChecked()) {
                standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(0).displayValue;
            } else {
                standbyCreditCalculationConfirmNwMobileInput.creditPurpose = this.applicationOutput.loanPurposeRadioButtonlist.get(1).displayValue;
            }
        }
        OutputBinding outputBinding = (SessionManager.getInstance().currentSession == null ? 0 : 1) == 0 ? new PublicStandbyCreditCampaignListMapping() : new StandbyCreditCampaignListMapping();
        new ServiceLauncher(new WeakReference<>(this)).launch(standbyCreditCalculationConfirmNwMobileInput, outputBinding, new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
                StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaignList = standbyCreditApply1NwMobileOutput.campaignList;
                StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.setDataSource(StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaignList);
                StandbyCreditApplication1NwGOActivity.this.campaignSelectorSecondary.setClickable(true);
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", StandbyCreditApplication1NwGOActivity.this.applicationOutput.campaignList, null);
                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CampaignRowFactory(), listContainerModel);
                if ((SessionManager.getInstance().currentSession == null ? 0 : 1) == 0) {
                    new TransactionLauncher(new WeakReference<>(StandbyCreditApplication1NwGOActivity.this)).openPage("cs//appl/standbycreditapplicationnw/3/campaignDetailGoPublic", recyclerViewListCustomArgs, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetailGoPublic"));
                    return;
                }
                new TransactionLauncher(new WeakReference<>(StandbyCreditApplication1NwGOActivity.this)).openPage("cs//appl/standbycreditapplicationnw/3/campaignList", recyclerViewListCustomArgs, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignList"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Row holder for the campaign list page. It looks up the name, interest rate, expense,
     * installment amount, total and selection icon views once when the row view is created.
     */
    private static final class CampaignViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public GBTextView campaignNameView;
        public GBTextView expenseView;
        public GBTextView installmentAmountTextView;
        public GBTextView interestRateView;
        public ImageView selectionImage;
        public GBTextView totalInstallmentView;

        public CampaignViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(view, adapterDelegate, onItemClickListener);
            this.campaignNameView = (GBTextView) view.findViewById(R.id.campaignNameTextView);
            this.interestRateView = (GBTextView) view.findViewById(R.id.campaign_interest_rate);
            this.expenseView = (GBTextView) view.findViewById(R.id.campaign_expense);
            this.installmentAmountTextView = (GBTextView) view.findViewById(R.id.campaign_installment_amount);
            this.totalInstallmentView = (GBTextView) view.findViewById(R.id.campaign_total_installment);
            this.selectionImage = (ImageView) view.findViewById(R.id.selectionImageView);
        }

        @Override
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            StandbyCreditCampaignProductListNwMobileOutput standbyCreditCampaignProductListNwMobileOutput = (StandbyCreditCampaignProductListNwMobileOutput) obj;
            if (!(standbyCreditCampaignProductListNwMobileOutput.campaignName == null)) {
                this.campaignNameView.setText(standbyCreditCampaignProductListNwMobileOutput.campaignName);
            }
            if (!(standbyCreditCampaignProductListNwMobileOutput.interestRateStr == null)) {
                this.interestRateView.setText(standbyCreditCampaignProductListNwMobileOutput.interestRateStr);
            }
            if (!(standbyCreditCampaignProductListNwMobileOutput.expense == null)) {
                this.expenseView.setText(standbyCreditCampaignProductListNwMobileOutput.expense);
            }
            if (!(standbyCreditCampaignProductListNwMobileOutput.instlAmountStr == null)) {
                this.installmentAmountTextView.setText(standbyCreditCampaignProductListNwMobileOutput.instlAmountStr);
            }
            if (!(standbyCreditCampaignProductListNwMobileOutput.totalInstlmtAmntStr == null)) {
                this.totalInstallmentView.setText(standbyCreditCampaignProductListNwMobileOutput.totalInstlmtAmntStr);
            }
            if (z) {
                this.selectionImage.setVisibility(0);
            } else {
                this.selectionImage.setVisibility(4);
            }
        }
    }

    /**
     * Supplies the campaign row layout, creates a CampaignViewHolder for each row, and gives the
     * list an empty state built from fixed resource ids. Its constructor is private, so only this
     * activity creates it.
     */
    static final class CampaignRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        private CampaignRowFactory() {
        }

        @Override
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_standby_credits_nw_campaign_list;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new CampaignViewHolder(view, adapterDelegate, onItemClickListener);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(2131100863, 2130838232, false);
        }
    }
}
