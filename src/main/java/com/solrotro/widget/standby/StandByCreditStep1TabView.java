/*
 * Drives the first step of a standby credit application form, made of radio groups for tax type
 * and loan purpose, an amount field, maturity and campaign selectors, a promotion code checkbox
 * with its input, and a calculate button. The constructors inflate the layout and look up the
 * child views. The host then fills the inputs through the data setters and wires the set*Listener
 * methods, which report each user action back through PopulateListener. Changing tax type, loan
 * purpose, amount focus or the promotion checkbox repeats one reset of the campaign selector,
 * hides the campaign details opener and calls onCampaignCleared, so any earlier campaign choice is
 * dropped. The flags "ISCOMMERCIAL" and "INSURANCE_CREDIT_VISIBLE", read through
 * setExitTransition.IconCompatParcelizer, decide whether campaigns are shown by name or by
 * insurance type and whether a lone campaign is picked automatically.
 */
package com.solrotro.widget.standby;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.utils.AmountFormatter;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBMainScrollView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RadioButtonViewWithAdvice;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput;
import com.solrotro.pfm.utils.standbycredit.ProactivePurposeType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.checkContext;
import o.setExitTransition;

public class StandByCreditStep1TabView extends GBMainScrollView {
    public PrefilledSimpleView limitExplanationView;
    public PageOpenerView campaignDetailsView = null;
    public RadioButtonView loanPurposeView = null;
    public SelectorView maturitySelector = null;
    public SelectorView campaignSelector = null;
    public RadioButtonViewWithAdvice taxTypeView = null;
    public AmountView creditAmountView = null;
    public CheckBoxErrorView promotionCheckBox = null;
    public SimpleInputView promotionInput = null;
    public LinearLayout information = null;
    private Button calculateButton = null;
    /**
     * Receives every user event from the handlers below, which call it without a null check, so it
     * must be set through setStandByCreditPopulateListInterface before any listener fires or a
     * data setter runs.
     */
    public PopulateListener populateListener = null;
    private TextView maturityWarning = null;

    public interface PopulateListener {
        void onCalculateClicked();

        void onCampaignCleared();

        /**
         * Receives the campaignSelector.containsKey value, boxed, when the campaign selector is
         * tapped and the gating checks pass.
         */
        void onCampaignClicked(Integer num);

        void onCampaignDetailClicked();

        void onCampaignListLoaded(List<StandbyCreditCampaignProductListNwMobileOutput> list);

        void onCampaignSelected(StandbyCreditCampaignProductListNwMobileOutput standbyCreditCampaignProductListNwMobileOutput);

        void onDetailsReset();

        /**
         * Gets both the matched maturity item and its index in the list passed to
         * setMaturityDataObject.
         */
        void onMaturitySelected(ComboOutputData comboOutputData, int i);

        void onPromotionSelected();

        void onSelectionChanged();

        /**
         * Called with false only when the amount field loses focus.
         */
        void setCampaignEnabled(boolean enabled);
    }

    /**
     * Passes a null attribute set to the parent, then builds the children exactly as the XML
     * constructor does.
     */
    public StandByCreditStep1TabView(Context context) {
        super(context, null);
        initViews(context);
    }

    public StandByCreditStep1TabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    /**
     * The layout has to be inflated into this view first, because every findViewById below looks
     * inside it. The campaign selector starts out not clickable and only becomes clickable after
     * one of the reset or data-loading paths. The promotion code input accepts at most 15
     * characters.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.standby_credit_tabbed_layout, this);
        this.taxTypeView = (RadioButtonViewWithAdvice) findViewById(R.id.radioButtonView_taxType);
        this.taxTypeView.setTag("Tax");
        this.loanPurposeView = (RadioButtonView) findViewById(R.id.radioButtonView_loanPurpose);
        this.creditAmountView = (AmountView) findViewById(R.id.standby_application_nw1_credit_amount_view);
        this.creditAmountView.setAmountPattern(AmountFormatter.AmountPatterns.AMOUNT_PATTER_8_DIGITS, false);
        this.maturitySelector = (SelectorView) findViewById(R.id.standby_application_nw1_maturity_selector);
        this.campaignSelector = (SelectorView) findViewById(R.id.standby_application_nw1_campaign_selector);
        this.campaignSelector.setClickable(false);
        this.campaignDetailsView = (PageOpenerView) findViewById(R.id.standby_application_nw1_campaign_details_view);
        this.promotionCheckBox = (CheckBoxErrorView) findViewById(R.id.checkBox);
        this.promotionInput = (SimpleInputView) findViewById(R.id.promotionCheckBoxInputView_Nw);
        this.promotionInput.setMaxLength(15);
        this.limitExplanationView = (PrefilledSimpleView) findViewById(R.id.standby_application_nw1_info_limit_explanation_view);
        setCalculateButtonProperties();
    }

    /**
     * Besides looking up its three views, this hides the information block (8 is View.GONE) and
     * shows the calculate button (0 is View.VISIBLE). The maturity warning text is parsed as HTML
     * from a string resource, so markup in that resource is rendered.
     */
    public void setCalculateButtonProperties() {
        this.information = (LinearLayout) findViewById(R.id.information);
        this.maturityWarning = (TextView) findViewById(R.id.information_maturity);
        this.calculateButton = (Button) findViewById(R.id.confirm_button_credits_nw);
        this.information.setVisibility(8);
        this.maturityWarning.setText(Html.fromHtml(getResources().getString(R.string.standby_credit_application_maturity_warning_nw)));
        this.calculateButton.setVisibility(0);
    }

    public void setTaxTypeDataObject(ArrayList<ComboItem> list) {
        this.taxTypeView.setDataObject(list);
    }

    public void setLoanPurposeDataObject(ArrayList<ComboItem> list) {
        this.loanPurposeView.setDataObject(list);
    }

    public void setCreditAmount(BigDecimal bigDecimal) {
        this.creditAmountView.setAmount(bigDecimal);
    }

    public void setCreditAmountViewLabelText(String str) {
        this.creditAmountView.setLabelText(str);
    }

    /**
     * Takes a View visibility constant and, unlike setCampaignVisibility, changes nothing else.
     */
    public void setCreditAmountViewVisibility(int i) {
        this.creditAmountView.setVisibility(i);
    }

    // Resets the amount, maturity and campaign inputs and applies the given visibility to them
    public final void setCampaignVisibility(int i) {
        this.creditAmountView.setVisibility(i);
        this.creditAmountView.RemoteActionCompatParcelizer();
        this.maturitySelector.MediaBrowserCompat$CustomActionResultReceiver();
        this.maturitySelector.setVisibility(i);
        this.campaignSelector.MediaBrowserCompat$CustomActionResultReceiver();
        this.campaignSelector.getIconBitmap();
        // The selector ends clickable whatever visibility was passed, including a hidden one.
        this.campaignSelector.setClickable(true);
        this.campaignSelector.setVisibility(i);
    }

    /**
     * The checkbox is always unchecked and the promotion input is always hidden, and only the
     * checkbox's own visibility follows the flag. If the box was checked and its listener is
     * wired, CompoundButton fires it here, so the listener's unchecked branch runs as well.
     */
    public final void setPromotionVisible(boolean visible) {
        this.promotionCheckBox.getDescription();
        this.promotionCheckBox.setChecked(false);
        if (visible) {
            this.promotionCheckBox.setVisibility(0);
        } else {
            this.promotionCheckBox.setVisibility(8);
        }
        this.promotionInput.E_();
        this.promotionInput.setVisibility(8);
    }

    /**
     * Expects two radio buttons tagged "radio0" and "radio1" inside the given view, and a missing
     * tag makes the cast result null and the next line throw. Both buttons are disabled first, so
     * the group is read-only for any purpose type. PERSONAL checks radio0 and FIRM checks radio1,
     * and each changes the text colour of the other button. Any other value, or null, leaves both
     * buttons disabled and unchanged.
     */
    public static void applyPurposeType(ViewWithErrorView viewWithErrorView, ProactivePurposeType proactivePurposeType) {
        RadioButton radioButton = (RadioButton) viewWithErrorView.findViewWithTag("radio0");
        RadioButton radioButton2 = (RadioButton) viewWithErrorView.findViewWithTag("radio1");
        radioButton2.setEnabled(false);
        radioButton.setEnabled(false);
        if (proactivePurposeType == ProactivePurposeType.PERSONAL) {
            radioButton.setChecked(true);
            radioButton2.setTextColor(-7829368);
        } else if (proactivePurposeType == ProactivePurposeType.FIRM) {
            radioButton2.setChecked(true);
            radioButton.setTextColor(-7829368);
        }
    }

    /**
     * Both flags are captured when the listener is wired, so calling this again is the only way to
     * change them. The checked child's tag is read through AppConnectInternal.getTag and cast to
     * String, so a child without a tag throws.
     */
    public void setTaxTypeSelectorCheckListener(final boolean showLoanPurpose, final boolean forcePersonalPurpose) {
        this.taxTypeView.setCheckChangedListener(new RadioButtonViewWithAdvice.read() {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(LinearLayout linearLayout, int i) {
                // Choosing radio0 fixes loan purpose on its radio1 option and hides it, so the
                // campaign label falls back to the credit-type text.
                if (((String) AppConnectInternal.getTag(linearLayout.findViewById(i))).equalsIgnoreCase("radio0")) {
                    RadioButton radioButton = (RadioButton) StandByCreditStep1TabView.this.loanPurposeView.findViewWithTag("radio1");
                    StandByCreditStep1TabView.this.loanPurposeView.MediaBrowserCompat$MediaItem();
                    radioButton.setChecked(true);
                    StandByCreditStep1TabView.this.loanPurposeView.setVisibility(8);
                    StandByCreditStep1TabView.this.campaignSelector.setLabelText(StandByCreditStep1TabView.this.getResources().getString(R.string.standby_credit_application_detail_credit_type));
                } else if (((String) AppConnectInternal.getTag(linearLayout.findViewById(i))).equalsIgnoreCase("radio1")) {
                    if (showLoanPurpose) {
                        StandByCreditStep1TabView.this.loanPurposeView.setVisibility(0);
                        // Sets the loan purpose view's public write flag, but only when it is
                        // shown.
                        StandByCreditStep1TabView.this.loanPurposeView.write = true;
                    }
                    // When forced, the purpose group is locked on PERSONAL through
                    // applyPurposeType, which disables both of its buttons.
                    if (forcePersonalPurpose) {
                        StandByCreditStep1TabView standByCreditStep1TabView = StandByCreditStep1TabView.this;
                        ProactivePurposeType proactivePurposeType = ProactivePurposeType.PERSONAL;
                        standByCreditStep1TabView.loanPurposeView.MediaBrowserCompat$MediaItem();
                        StandByCreditStep1TabView.applyPurposeType(standByCreditStep1TabView.loanPurposeView, proactivePurposeType);
                    }
                    StandByCreditStep1TabView.this.updateCampaignLabel();
                }
                // These steps run after either branch, and also when the tag matches neither
                // "radio0" nor "radio1".
                StandByCreditStep1TabView.this.populateListener.onSelectionChanged();
                StandByCreditStep1TabView.this.campaignSelector.MediaBrowserCompat$CustomActionResultReceiver();
                StandByCreditStep1TabView.this.campaignSelector.getIconBitmap();
                StandByCreditStep1TabView.this.campaignSelector.setClickable(true);
                StandByCreditStep1TabView.this.campaignDetailsView.setVisibility(8);
                StandByCreditStep1TabView.this.populateListener.onCampaignCleared();
            }
        });
    }

    /**
     * Updates the label once straight away so it matches the current state before any change. Each
     * later change resets the campaign and then re-labels, and here onSelectionChanged comes last,
     * after onCampaignCleared, unlike in the tax type handler.
     */
    public void setLoanPurposeSelectorCheckListener() {
        updateCampaignLabel();
        this.loanPurposeView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                StandByCreditStep1TabView.this.campaignSelector.MediaBrowserCompat$CustomActionResultReceiver();
                StandByCreditStep1TabView.this.campaignSelector.getIconBitmap();
                StandByCreditStep1TabView.this.campaignSelector.setClickable(true);
                StandByCreditStep1TabView.this.campaignDetailsView.setVisibility(8);
                StandByCreditStep1TabView.this.populateListener.onCampaignCleared();
                StandByCreditStep1TabView.this.updateCampaignLabel();
                StandByCreditStep1TabView.this.populateListener.onSelectionChanged();
            }
        });
    }

    /**
     * The campaign-options label is chosen when loan purpose is visible and its
     * MediaBrowserCompat$ItemReceiver() returns 1, or when the INSURANCE_CREDIT_VISIBLE flag
     * equals Boolean.FALSE. Otherwise the credit-type label is used. For example, with loan
     * purpose hidden and the flag unset (null), the credit-type label is used.
     */
    private void updateCampaignLabel() {
        if ((this.loanPurposeView.getVisibility() == 0 && this.loanPurposeView.MediaBrowserCompat$ItemReceiver() == 1) || (setExitTransition.IconCompatParcelizer("INSURANCE_CREDIT_VISIBLE") != null && setExitTransition.IconCompatParcelizer("INSURANCE_CREDIT_VISIBLE").equals(Boolean.FALSE))) {
            this.campaignSelector.setLabelText(getResources().getString(R.string.credits_nw_application_campaign_options_label));
        } else {
            this.campaignSelector.setLabelText(getResources().getString(R.string.standby_credit_application_detail_credit_type));
        }
    }

    /**
     * Forwards a tap only when fromMediaItemList() returns true for both the amount and maturity
     * views. When tax type is visible, its own check must also pass, and so must loan purpose's
     * check if loan purpose is visible. When tax type is hidden, loan purpose is not checked at
     * all. A failed check makes the tap do nothing.
     */
    public void setCampaignSelectorViewClickListener() {
        this.campaignSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (StandByCreditStep1TabView.this.creditAmountView.fromMediaItemList() && StandByCreditStep1TabView.this.maturitySelector.fromMediaItemList()) {
                    if (StandByCreditStep1TabView.this.taxTypeView.getVisibility() == 0) {
                        if (!StandByCreditStep1TabView.this.taxTypeView.fromMediaItemList()) {
                            return;
                        }
                        if (StandByCreditStep1TabView.this.loanPurposeView.getVisibility() == 0 && !StandByCreditStep1TabView.this.loanPurposeView.fromMediaItemList()) {
                            return;
                        }
                    }
                    StandByCreditStep1TabView.this.populateListener.onCampaignClicked(Integer.valueOf(StandByCreditStep1TabView.this.campaignSelector.containsKey));
                }
            }
        });
    }

    public void setAmountViewFocusChangeListener() {
        // The listener is attached to the inner view returned by fromMediaItem(), not to the
        // AmountView itself.
        this.creditAmountView.fromMediaItem().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Leaving the amount field drops the chosen campaign and tells the host to disable
                // campaign selection until a new list is loaded.
                if (!hasFocus) {
                    StandByCreditStep1TabView.this.campaignSelector.MediaBrowserCompat$CustomActionResultReceiver();
                    StandByCreditStep1TabView.this.campaignSelector.getIconBitmap();
                    StandByCreditStep1TabView.this.campaignSelector.setClickable(true);
                    StandByCreditStep1TabView.this.campaignDetailsView.setVisibility(8);
                    StandByCreditStep1TabView.this.populateListener.onCampaignCleared();
                    StandByCreditStep1TabView.this.populateListener.setCampaignEnabled(false);
                    StandByCreditStep1TabView.this.creditAmountView.fromMediaItemList();
                    view.clearFocus();
                    return;
                }
                // Runs only when the field gains focus.
                StandByCreditStep1TabView.this.creditAmountView.MediaBrowserCompat$CustomActionResultReceiver(true);
            }
        });
    }

    /**
     * Only forwards the tap of the details opener to the host.
     */
    public void setCampaignDetailViewClickListener() {
        this.campaignDetailsView.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                StandByCreditStep1TabView.this.populateListener.onCampaignDetailClicked();
            }
        });
    }

    /**
     * The automatic path is taken only when the list has exactly one entry and either
     * INSURANCE_CREDIT_VISIBLE equals Boolean.FALSE or ISCOMMERCIAL equals "F". For example, one
     * campaign with ISCOMMERCIAL "F" is selected automatically, while two campaigns always go to
     * onCampaignListLoaded, whatever the flags say.
     */
    public void setCampaignSelectorViewDataSource(List<StandbyCreditCampaignProductListNwMobileOutput> list, Integer num) {
        this.campaignSelector.setDataSource(list);
        if (((setExitTransition.IconCompatParcelizer("INSURANCE_CREDIT_VISIBLE") == null || !setExitTransition.IconCompatParcelizer("INSURANCE_CREDIT_VISIBLE").equals(Boolean.FALSE)) && !(setExitTransition.IconCompatParcelizer("ISCOMMERCIAL") != null && setExitTransition.IconCompatParcelizer("ISCOMMERCIAL").equals("F"))) || list.size() != 1) {
            this.campaignSelector.setClickable(true);
            this.campaignSelector.getIconBitmap();
            this.populateListener.onCampaignListLoaded(list);
            return;
        }
        // A single campaign is selected automatically
        StandbyCreditCampaignProductListNwMobileOutput standbyCreditCampaignProductListNwMobileOutput = list.get(0);
        this.populateListener.onCampaignSelected(standbyCreditCampaignProductListNwMobileOutput);
        this.campaignSelector.setValueText(standbyCreditCampaignProductListNwMobileOutput.campaignName);
        this.campaignSelector.setDataObject(standbyCreditCampaignProductListNwMobileOutput);
        this.campaignSelector.setSelectedIndex(0);
        this.campaignSelector.setClickable(true);
        this.campaignSelector.getIconBitmap();
        // The same flags send setCampaignSelection into its campaign-name branch, which also shows
        // the details opener.
        setCampaignSelection(standbyCreditCampaignProductListNwMobileOutput, 0);
        // Passes the checkbox's current visibility, so that visibility is kept while the box is
        // unchecked and the input hidden.
        setPromotionVisible(this.promotionCheckBox.getVisibility() == 0);
        // A value of -1 skips the list callback after an automatic pick. A null value makes
        // intValue() throw on this path.
        if (num.intValue() != -1) {
            this.populateListener.onCampaignListLoaded(list);
        }
    }

    /**
     * Stores the item and index first in both cases. With ISCOMMERCIAL "F" or
     * INSURANCE_CREDIT_VISIBLE equal to Boolean.FALSE, the campaign name is shown and the details
     * opener appears. Otherwise the text is the insurance type followed by the rate in
     * parentheses, and the details opener is left as it was. For example, insuranceTypeEn "Life"
     * with interestRateStr "1.5" and language "en" gives "Life (1.5)".
     */
    public final void setCampaignSelection(StandbyCreditCampaignProductListNwMobileOutput standbyCreditCampaignProductListNwMobileOutput, int i) {
        this.campaignSelector.setDataObject(standbyCreditCampaignProductListNwMobileOutput);
        this.campaignSelector.setSelectedIndex(i);
        if ((setExitTransition.IconCompatParcelizer("ISCOMMERCIAL") != null && setExitTransition.IconCompatParcelizer("ISCOMMERCIAL").equals("F")) || (setExitTransition.IconCompatParcelizer("INSURANCE_CREDIT_VISIBLE") != null && setExitTransition.IconCompatParcelizer("INSURANCE_CREDIT_VISIBLE").equals(Boolean.FALSE))) {
            this.campaignSelector.setValueText(standbyCreditCampaignProductListNwMobileOutput.campaignName);
            this.campaignDetailsView.setVisibility(0);
            return;
        }
        Context context = getContext();
        // The preferences file name comes from the static checkContext.read field.
        String preferencesName = checkContext.read;
        // A null preferences name falls back to the "com.solrotro.preferences" file.
        String language = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0) : context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        // Turkish is the default when no language preference is stored
        if ((TextUtils.isEmpty(language) ? "tr" : language).equalsIgnoreCase("tr")) {
            // Any stored language other than "tr", compared without case, such as "de", takes the
            // English field in the else branch.
            this.campaignSelector.setValueText(standbyCreditCampaignProductListNwMobileOutput.insuranceTypeTr + " (" + standbyCreditCampaignProductListNwMobileOutput.interestRateStr + ")");
        } else {
            this.campaignSelector.setValueText(standbyCreditCampaignProductListNwMobileOutput.insuranceTypeEn + " (" + standbyCreditCampaignProductListNwMobileOutput.interestRateStr + ")");
        }
    }

    /**
     * matchByName is boxed here into the Boolean parameter of setMaturityDataObject. The selector
     * is reset before filling and is made visible even if nothing matches.
     */
    public void setMaturityData(List<ComboOutputData> list, boolean matchByName, String str) {
        this.maturitySelector.MediaBrowserCompat$CustomActionResultReceiver();
        setMaturityDataObject(matchByName, str, list);
        this.maturitySelector.setVisibility(0);
    }

    /**
     * When bool is true, items are matched on displayName equal to str. Otherwise they are matched
     * on their selectedItem flag. Every match updates the selector and notifies the host, so with
     * several matches the last one stays displayed but the listener is called for each. For
     * example, with display names "12", "24" and "36", true and "24", onMaturitySelected gets
     * index 1. A null bool, or a null selectedItem in flag mode, throws.
     */
    public void setMaturityDataObject(Boolean bool, String str, List<ComboOutputData> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ComboOutputData comboOutputData = list.get(i);
                if (bool.booleanValue() ? comboOutputData.displayName.equals(str) : comboOutputData.selectedItem.booleanValue()) {
                    this.maturitySelector.setValueText(comboOutputData.displayName);
                    this.maturitySelector.setDataObject(comboOutputData);
                    this.populateListener.onMaturitySelected(comboOutputData, i);
                }
            }
        }
    }

    public void setPromotionCheckBoxCheckChangedListener() {
        this.promotionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, isChecked);
                // Checking the box ends with the campaign selector not clickable, because
                // setClickable(true) is followed by setClickable(false).
                if (isChecked) {
                    StandByCreditStep1TabView.this.campaignSelector.MediaBrowserCompat$CustomActionResultReceiver();
                    StandByCreditStep1TabView.this.campaignSelector.getIconBitmap();
                    StandByCreditStep1TabView.this.campaignSelector.setClickable(true);
                    StandByCreditStep1TabView.this.campaignSelector.getIconUri();
                    StandByCreditStep1TabView.this.campaignSelector.setClickable(false);
                    StandByCreditStep1TabView.this.campaignDetailsView.setVisibility(8);
                    StandByCreditStep1TabView.this.promotionInput.getDescription();
                    StandByCreditStep1TabView.this.promotionInput.setVisibility(0);
                    String str = StandByCreditStep1TabView.this.promotionInput.write();
                    // A value that is null, empty or whitespace only, such as "  ", counts as
                    // blank.
                    if (str == null || str.equalsIgnoreCase("") || str.trim().equalsIgnoreCase("")) {
                        StandByCreditStep1TabView.this.promotionInput.MediaBrowserCompat$CustomActionResultReceiver(true);
                    }
                    // onCampaignCleared is called before onPromotionSelected.
                    StandByCreditStep1TabView.this.populateListener.onCampaignCleared();
                    StandByCreditStep1TabView.this.populateListener.onPromotionSelected();
                    return;
                }
                // Unchecking makes the campaign selector clickable again.
                StandByCreditStep1TabView.this.promotionInput.setVisibility(8);
                StandByCreditStep1TabView.this.promotionInput.E_();
                StandByCreditStep1TabView.this.campaignSelector.C_();
                StandByCreditStep1TabView.this.campaignSelector.setClickable(true);
            }
        });
    }

    /**
     * Fills the input before checking the box. If the listener is wired and the box was unchecked,
     * checking it runs the checked branch, which clears the campaign and calls
     * onPromotionSelected, and a non-blank str skips the blank-input branch.
     */
    public void setPromotionInfo(String str) {
        this.promotionInput.setText(str);
        this.promotionInput.setVisibility(0);
        this.promotionCheckBox.setChecked(true);
    }

    /**
     * Calls read(i) for each item whose selectedItem flag is set. selectedItem is unboxed, so a
     * null flag throws.
     */
    public void setTaxTypeDataObjectAndSelectedItem(List<ComboOutputData> list) {
        this.taxTypeView.MediaBrowserCompat$MediaItem();
        this.taxTypeView.setDataObject((Object) list);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).selectedItem) {
                    this.taxTypeView.read(i);
                }
            }
        }
    }

    /**
     * The radio group's children are taken two per item, so item i maps to child 2*i. For example,
     * a selected item 1 checks child 2 when the group has at least three children, and an index
     * out of range is skipped. Unlike the tax version, the view is not reset before the data is
     * set.
     */
    public void setLoanPurposeDataObjectAndSelectedItem(List<ComboOutputData> list) {
        this.loanPurposeView.setDataObject((Object) list);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).selectedItem) {
                    RadioButtonView radioButtonView = this.loanPurposeView;
                    int i2 = i * 2;
                    if (radioButtonView.MediaBrowserCompat$ItemReceiver.getChildCount() > i2) {
                        RadioGroup radioGroup = radioButtonView.MediaBrowserCompat$ItemReceiver;
                        radioGroup.check(radioGroup.getChildAt(i2).getId());
                    }
                }
            }
        }
    }

    /**
     * Shows the limit explanation view whenever a value is set, including an empty one.
     */
    public void setCreditsNwPrefilledSimpleLimitViewValue(String str) {
        this.limitExplanationView.setVisibility(0);
        this.limitExplanationView.setValueText(str);
    }

    /**
     * Only forwards the tap to onCalculateClicked.
     */
    public void setCalculateButtonClickListener() {
        this.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                StandByCreditStep1TabView.this.populateListener.onCalculateClicked();
            }
        });
    }

    /**
     * Replaces any earlier listener, and every handler reads the field when it runs, so the newest
     * listener receives all later events.
     */
    public void setStandByCreditPopulateListInterface(PopulateListener populateListener) {
        this.populateListener = populateListener;
    }
}
