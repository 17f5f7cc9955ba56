/*
 * Shows a declaration form whose content depends on a numeric page type from the initializer, and
 * sends it after the confirmation checkbox passes validation. applySavedData has to run before
 * createContentView, because createContentView reads pageType, initializer and fatcaOutput, which
 * applySavedData sets. Depending on the page type, the layout shows a body text, an optional
 * reason text and an optional list of countries, each with a tax number or a reason. Submitting
 * starts the chain in FatcaDeclarationFormActivity$2, and the success page's button goes to the
 * dashboard with externalLoginOutput.
 */
package com.solrotro.pfm.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.FatcaDeclarationFormInitializer;
import com.solrotro.pfm.output.login.FatcaAskForPayingOutput;
import com.solrotro.pfm.output.login.FatcaAskForPayingTaxInfoOutput;
import com.solrotro.pfm.output.login.FatcaDeclarationFormServiceOutput;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.Validator;

public class FatcaDeclarationFormActivity extends BaseTransactionActivity {
    private GBButton refactorButton;
    private GBButton submitButton;
    private PrefilledLabelListView countriesView = null;
    private PrefilledSimpleView bodyView = null;
    private PrefilledSimpleViewWithHeader reasonView = null;
    private CheckBoxSelectorView declarationCheckBox = null;
    /**
     * Copied from the initializer in applySavedData; createContentView compares it with each
     * PageType value.
     */
    private Integer pageType = null;
    private FatcaDeclarationFormServiceOutput serviceOutput = null;
    /**
     * Set only together with externalLoginOutput; when either is missing from the initializer,
     * both stay null and setupCountries hides the list.
     */
    private FatcaAskForPayingOutput fatcaOutput = null;
    /**
     * Package-private so the success page's listener in FatcaDeclarationFormActivity$4 can pass it
     * to the navigator.
     */
    BaseOutputBean externalLoginOutput = null;
    private FatcaDeclarationFormInitializer initializer = null;

    // Builds the single button shown on the success page after the declaration is sent.
    static ArrayList createOkButtonList(FatcaDeclarationFormActivity activity) {
        ArrayList list = new ArrayList<>();
        CustomOkButton button = new CustomOkButton();
        button.title = activity.getResources().getString(R.string.go_on_ask_for_paying_fatca_label);
        button.enabled = true;
        // The listener keeps this activity so it can read externalLoginOutput when the button is
        // tapped.
        button.clickListener = new FatcaDeclarationFormActivity$4(activity);
        list.add(button);
        return list;
    }

    /**
     * Returns true for the base class's hidden-submit check; this form submits through
     * submitButton from its own layout instead.
     */
    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }

    /**
     * Only getValue is used, and it is compared with the Integer pageType. A code that matches
     * none of these five leaves the body, reason and countries untouched and leaves both buttons
     * without listeners.
     */
    public enum PageType {
        NoTaxInfosAndNonUSABorn(16),
        NoTaxInfosAndUSABornAndOtherReason(19),
        YesTaxInfosAndNoUSABorn(21),
        YesTaxInfosAndYesUSABornAndYesUSATaxInfo(211),
        YesTaxInfosAndYesUSABornAndNoUsaTaxInfo(22);
        
        private int value;

        PageType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean gsonOutput, BaseOutputBean initParams) {
        this.serviceOutput = (FatcaDeclarationFormServiceOutput) gsonOutput;
        this.initializer = (FatcaDeclarationFormInitializer) initParams;
        this.pageType = this.initializer.pageType;
        // fatcaOutput and externalLoginOutput are taken only when both are present; otherwise both
        // are reset to null, so this state never holds one without the other.
        if (this.initializer != null && this.initializer.fatcaOutput != null && this.initializer.externalLoginOutput != null) {
            this.fatcaOutput = this.initializer.fatcaOutput;
            this.externalLoginOutput = this.initializer.externalLoginOutput;
            return;
        }
        this.fatcaOutput = null;
        this.externalLoginOutput = null;
    }

    @Override
    public final View createContentView() {
        LinearLayout mainLayout = new LinearLayout(this);
        // Inflates into a new LinearLayout, and the child views are then looked up on that layout.
        View.inflate(this, R.layout.activity_fatca_declaration_form, mainLayout);
        this.bodyView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaDeclarationFormBodyView);
        this.countriesView = (PrefilledLabelListView) mainLayout.findViewById(R.id.fatcaDeclarationCountries);
        this.reasonView = (PrefilledSimpleViewWithHeader) mainLayout.findViewById(R.id.fatcaDeclarationFormReasonView);
        this.declarationCheckBox = (CheckBoxSelectorView) mainLayout.findViewById(R.id.declarationFormCheckBoxSelectorView);
        this.submitButton = (GBButton) mainLayout.findViewById(R.id.submitButton);
        this.refactorButton = (GBButton) mainLayout.findViewById(R.id.refactorButton);
        // Every branch sets a body text, shows the checkbox and wires the same submit and back
        // listeners. They differ only in the extra parts: 16 shows the body only, 19 adds the
        // reason, 211 and 21 add the countries, and 22 adds both. Types 16 and 19 use one body
        // string and the others use a second one. For example, a pageType of 22 fails the first
        // four tests and sets up the countries before the checkbox and the reason after it.
        if (this.pageType.intValue() == PageType.NoTaxInfosAndNonUSABorn.getValue()) {
            this.bodyView.setValueText(getResources().getString(R.string.fatca_desc_problem_with_all_taxinfo));
            this.bodyView.setVisibility(View.VISIBLE);
            setupDeclarationCheckBox();
            this.submitButton.setOnClickListener(new FatcaDeclarationFormActivity$2(this));
            this.refactorButton.setOnClickListener(new FatcaDeclarationFormActivity$3(this));
        } else if (this.pageType.intValue() == PageType.NoTaxInfosAndUSABornAndOtherReason.getValue()) {
            this.bodyView.setValueText(getResources().getString(R.string.fatca_desc_problem_with_all_taxinfo));
            this.bodyView.setVisibility(View.VISIBLE);
            setReasonText();
            setupDeclarationCheckBox();
            this.submitButton.setOnClickListener(new FatcaDeclarationFormActivity$2(this));
            this.refactorButton.setOnClickListener(new FatcaDeclarationFormActivity$3(this));
        } else if (this.pageType.intValue() == PageType.YesTaxInfosAndYesUSABornAndYesUSATaxInfo.getValue()) {
            this.bodyView.setValueText(getResources().getString(R.string.fatca_desc_problem_with_any_taxinfo));
            this.bodyView.setVisibility(View.VISIBLE);
            setupCountries();
            setupDeclarationCheckBox();
            this.submitButton.setOnClickListener(new FatcaDeclarationFormActivity$2(this));
            this.refactorButton.setOnClickListener(new FatcaDeclarationFormActivity$3(this));
        } else if (this.pageType.intValue() == PageType.YesTaxInfosAndNoUSABorn.getValue()) {
            this.bodyView.setValueText(getResources().getString(R.string.fatca_desc_problem_with_any_taxinfo));
            this.bodyView.setVisibility(View.VISIBLE);
            setupCountries();
            setupDeclarationCheckBox();
            this.submitButton.setOnClickListener(new FatcaDeclarationFormActivity$2(this));
            this.refactorButton.setOnClickListener(new FatcaDeclarationFormActivity$3(this));
        } else if (this.pageType.intValue() == PageType.YesTaxInfosAndYesUSABornAndNoUsaTaxInfo.getValue()) {
            this.bodyView.setValueText(getResources().getString(R.string.fatca_desc_problem_with_any_taxinfo));
            this.bodyView.setVisibility(View.VISIBLE);
            setupCountries();
            setupDeclarationCheckBox();
            setReasonText();
            this.submitButton.setOnClickListener(new FatcaDeclarationFormActivity$2(this));
            this.refactorButton.setOnClickListener(new FatcaDeclarationFormActivity$3(this));
        }
        return mainLayout;
    }

    private void setReasonText() {
        String reasonText;
        // Reason code A shows a fixed resource string; any other code shows reasonDescr from the
        // initializer as it is.
        if (this.initializer.reasonCode.equals("A")) {
            reasonText = getResources().getString(R.string.fatca_desc_its_not_a_problem);
        } else {
            reasonText = this.initializer.reasonDescr;
        }
        this.reasonView.setSingleLine(false);
        this.reasonView.setValueText(reasonText);
        this.reasonView.setVisibility(View.VISIBLE);
    }

    private void setupDeclarationCheckBox() {
        ViewWithErrorView validatedView = this.declarationCheckBox;
        // The Validator is built with the checkbox validation message from resources and added to
        // the list the view checks.
        Validator condition = new Validator(getResources().getString(R.string.fatca_checkbox_validation));
        // The validators list may not exist yet, so it is created on first use. Each call to this
        // method appends another Validator, and every branch calls it once.
        if (validatedView.validators == null) {
            validatedView.validators = new ArrayList<>();
        }
        validatedView.validators.add(condition);
        // Input starts disabled; the label handler below is the only code here that enables it.
        this.declarationCheckBox.disableInput();
        this.declarationCheckBox.setVisibility(View.VISIBLE);
        // The checkbox can only be ticked after the declaration document was opened from its label.
        this.declarationCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public final void onLabelClick(CheckBoxSelectorView view) {
                // Every label tap enables input and shows the icon again, then requests the
                // document again with an empty input.
                FatcaDeclarationFormActivity.this.declarationCheckBox.enableInput();
                FatcaDeclarationFormActivity.this.declarationCheckBox.showIcon();
                PdfDocumentOpener.getInstance().requestPdf(FatcaDeclarationFormActivity.this, new BaseGsonInput(), PdfTypeKeys.fatcaDeclarationFormPdf);
            }
        });
    }

    private void setupCountries() {
        // The list is shown only when fatcaOutput holds a non-empty tax info list; it is hidden
        // when the output is null, the list is null or the list has zero entries.
        if (this.fatcaOutput != null && this.fatcaOutput.fatcaTaxInfos != null && this.fatcaOutput.fatcaTaxInfos.size() != 0) {
            this.countriesView.setVisibility(View.VISIBLE);
            this.countriesView.setSingleLine(false);
            this.countriesView.addItems(buildCountryItems());
            return;
        }
        this.countriesView.setVisibility(View.GONE);
    }

    private ArrayList<ComboItem> buildCountryItems() {
        ArrayList<ComboItem> comboItemList = new ArrayList<>();
        Iterator<FatcaAskForPayingTaxInfoOutput> it = this.fatcaOutput.fatcaTaxInfos.iterator();
        while (it.hasNext()) {
            FatcaAskForPayingTaxInfoOutput info = it.next();
            ComboItem comboItem = new ComboItem();
            // Each label is the country, an HTML line break, then the tax number, or the reason
            // when the tax number is null or empty. For example, country X with an empty taxNo and
            // reason R gives X<br>R.
            String itemLabel = TextUtils.isEmpty(info.taxNo) ? info.country + "<br>" + info.reason : info.country + "<br>" + info.taxNo;
            comboItem.setLabelText(itemLabel);
            comboItem.setDisplayName(itemLabel);
            // The display value is left empty, so the label text carries all the information.
            comboItem.setDisplayValue("");
            comboItemList.add(comboItem);
        }
        return comboItemList;
    }
}
