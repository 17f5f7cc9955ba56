/*
 * Builds the fourth step of a saving insurance application: phone and email pickers, motor and
 * sasi inputs, an address and postal code block shown only when carLicenseOwner is false, two
 * manifest checkboxes, a policy renewal checkbox and a save-offer button. applySavedData stores
 * the step output and the card or account before createContentView reads them, so it has to run
 * first. The save-offer button and onSubmit each validate the form, build a
 * SavingInsuranceEntry4MobileInput and launch it through AccountDetailNavigator. On success they
 * open a transaction confirmation; the two paths use different row types. onActivityResult reads
 * values left in SessionStore by child screens and refreshes the postal code or the email list.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.PostalCodeSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.PostalCodePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntry4MobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferPdfMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep4MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceSaveOfferConfirmMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.ZipCodeMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.Validator;
import app.core.MinLengthValidator;
import app.core.RowTypeConstants;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import core.NavigationTarget;
import app.core.SavingInsuranceSaveOfferConfirmMapping;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TextPatternValidator;
import app.core.AccountDetailNavigator;

/**
 * Suppresses raw-type warnings: initEmailSelector and its click listener treat emailList as a raw
 * List and cast each element to ComboOutputData.
 */
@SuppressWarnings("rawtypes")
public class SavingInsuranceStep4Activity extends BaseTransactionActivity {

    /**
     * Root of the inflated step layout. Every widget below is looked up from it, and both selector
     * click handlers clear its focus before showing a picker.
     */
    ViewGroup contentView;
    SimpleInputView motorInput;
    SelectorView emailSelector;
    SelectorView phoneSelector;
    /**
     * Assigned only when step4Output.carLicenseOwner is false. Both submit paths check it for null
     * before reading its value.
     */
    PostalCodePickerView postalCodePicker;
    SimpleInputView sasiInput;
    /**
     * Assigned only in the same non-owner case as postalCodePicker. It is null-checked before its
     * value is sent.
     */
    SimpleInputView addressInput;
    /**
     * Created only when phoneList has at least one entry. The phone selector's click listener is
     * attached only in that case, so this picker exists whenever that listener can show it.
     */
    ComboPickerDialog phoneAdapter;
    /**
     * Its validators are cleared in createContentView. Both submit paths send its checked state as
     * the policy renewal flag.
     */
    CheckBoxErrorView policyRenewCheckBox;
    /**
     * Set by applySavedData when the custom argument is a TransCardMobileOutput. The save-offer
     * path uses its itemValue only when accountOutput is null.
     */
    TransCardMobileOutput cardOutput;
    /**
     * Server data for this step. It is set by applySavedData and read throughout createContentView
     * and the submit paths; onActivityResult replaces its emailList.
     */
    SavingInsuranceEntryStep4MobileOutput step4Output;
    private PrefilledSimpleView epostaWarning;
    /**
     * Replaced by a new picker each time initEmailSelector runs, including after a new address has
     * been added.
     */
    private ComboPickerDialog emailAdapter;
    /**
     * Its label click opens the contract text taken from step4Output.contractInfo.
     */
    private CheckBoxSelectorView manifestSelector;
    /**
     * Its label click requests the step PDF through PdfDocumentOpener.
     */
    private CheckBoxSelectorView formManifestSelector;
    private GBButton saveOfferButton;
    /**
     * Set instead of cardOutput when the custom argument is a TransAccountMobileOutput. The
     * save-offer button prefers it over cardOutput when choosing the selected card.
     */
    TransAccountMobileOutput accountOutput;
    /**
     * Filled and shown only when carLicenseOwner is false and step4Output.il is non-empty.
     */
    private PrefilledLabelListView cityPrefilled;
    /**
     * Filled and shown only when carLicenseOwner is false and step4Output.ilce is non-empty.
     */
    private PrefilledLabelListView districtPrefilled;
    private PrefilledSimpleView addressPrefilled;

    /**
     * Stores the step output and picks the card or the account by the runtime type of customArgs.
     * A null argument, or one of any other type, leaves both unset.
     */
    @Override
    public final void applySavedData(final BaseOutputBean result, final BaseOutputBean customArgs) {
        
        // Unchecked cast: result must be a SavingInsuranceEntryStep4MobileOutput, or a
        // ClassCastException is thrown here.
        this.step4Output = (SavingInsuranceEntryStep4MobileOutput) result;
        if (customArgs instanceof TransCardMobileOutput) {
            cardOutput = (TransCardMobileOutput) customArgs;
        } else if (customArgs instanceof TransAccountMobileOutput) {
            accountOutput = (TransAccountMobileOutput) customArgs;
        }
    }

    /**
     * Reports the saving insurance application as this screen's how-to type.
     */
    @Override
    public final IntValued getHowToType() {
        
        return HowToType.HowToTypeSavingInsuranceApplication;
    }

    /**
     * Inflates the layout and wires each widget from step4Output in a fixed order, then returns
     * the inflated root. The address block is built only when carLicenseOwner is false, so those
     * fields stay null in the owner case.
     */
    @Override
    public final View createContentView() {
        
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_saving_insurance_step4, null);
        
        // Setup phone number selector
        phoneSelector = (SelectorView) contentView.findViewById(R.id.phoneSelectorView);
        // phoneList may be null. The loop below then iterates an empty list, and the picker below
        // is created only for a non-empty list.
        List<ComboOutputData> phoneList = step4Output.phoneList;
        phoneSelector.setDataSource(phoneList);

        // Preselects the first entry flagged selectedItem and stops there. For example, flags
        // [false, true, true] select index 1 and ignore index 2. If no entry is flagged, none of
        // the three setters is called.
        int i = 0;
        for (ComboOutputData comboData : phoneList != null ? phoneList : new ArrayList<ComboOutputData>()) {
            if (comboData.selectedItem) {
                phoneSelector.setSelectedIndex(i);
                phoneSelector.setDataObject(comboData);
                phoneSelector.setValueText(comboData.displayName);
                break;
            }
            i++;
        }

        if (phoneList != null && phoneList.size() > 0) {
            phoneAdapter = new ComboPickerDialog(this, phoneList);
            // On a pick, form focus is cleared and both the shown text and the data object are
            // updated. The submit paths read displayValue from that data object, while the
            // selector displays displayName.
            phoneAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

                @Override
                public void onItemSelected(int index, Object item) {
                    
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    ComboOutputData selectedItem = (ComboOutputData) item;
                    phoneSelector.setValueText(selectedItem.displayName);
                    phoneSelector.setDataObject(selectedItem);
                }
            });

            phoneSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // The picker opens only while activityStatus is not STOPPED. Clearing focus
                    // first takes it off any text input.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        contentView.clearFocus();
                        phoneAdapter.show();
                    }
                }
            });
        }

        // Setup motor number input
        motorInput = (SimpleInputView) contentView.findViewById(R.id.motorInputText);
        // Input is capitalised and capped at 35 characters. The mandatory validator makes an empty
        // value fail validateForm.
        motorInput.getInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        motorInput.setMaxLength(35);
        motorInput.setLabelText("Motor No");

        // The view's validators list may still be null, so it is created before the first add. The
        // same guard repeats before every validator added below.
        ViewWithErrorView motorInputView = motorInput;
        Validator motorMandatoryValidator = new Validator(getResources().getString(2131104316));
        if (motorInputView.validators == null) {
            motorInputView.validators = new ArrayList<>();
        }
        motorInputView.validators.add(motorMandatoryValidator);

        // Prefills only a non-null, non-empty motorNo; otherwise the field keeps its inflated
        // content.
        if (null != step4Output.motorNo && !step4Output.motorNo.isEmpty()) {
            motorInput.setText(step4Output.motorNo);
        }

        // Setup chassis (sasi) number input
        sasiInput = (SimpleInputView) contentView.findViewById(R.id.sasiInputText);
        // Same setup as the motor field: capitalised text, at most 35 characters, one mandatory
        // validator, and a prefill from sasiNo when it is present. Only the label differs, coming
        // from a string resource rather than a literal.
        sasiInput.getInputField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        sasiInput.setMaxLength(35);
        sasiInput.setLabelText(getResources().getString(2131104871));

        ViewWithErrorView sasiInputView = sasiInput;
        Validator sasiMandatoryValidator = new Validator(getResources().getString(2131104316));
        if (sasiInputView.validators == null) {
            sasiInputView.validators = new ArrayList<>();
        }
        sasiInputView.validators.add(sasiMandatoryValidator);

        if (null != step4Output.sasiNo && !step4Output.sasiNo.isEmpty()) {
            sasiInput.setText(step4Output.sasiNo);
        }

        // Setup e-posta warning label
        epostaWarning = (PrefilledSimpleView) contentView.findViewById(R.id.epostaWarning);
        epostaWarning.setValueText(getResources().getString(2131102511));

        // Setup email selector
        initEmailSelector();

        // Setup insurance address-city-district and postal code
        if (!step4Output.carLicenseOwner) {

            // Everything up to the end of this if block runs only for a non-owner. Here the
            // address label, the address input and the postal code picker are made visible, and
            // city and district are shown when they have values.
            addressPrefilled = (PrefilledSimpleView) contentView.findViewById(R.id.addressPrefilled);
            addressPrefilled.setVisibility(View.VISIBLE);
            addressPrefilled.setValueText(getResources().getString(2131100822));

            cityPrefilled = (PrefilledLabelListView) contentView.findViewById(R.id.cityPrefilledLabelList);

            // Builds a one-item list that pairs a fixed label with step4Output.il. A null or empty
            // il leaves the view as inflated.
            if (step4Output != null && !TextUtils.isEmpty(step4Output.il)) {
                ArrayList<ComboItem> list = new ArrayList<ComboItem>();
                ComboItem item = new ComboItem();
                item.displayName = getResources().getString(2131104872);
                item.displayValue = step4Output.il;
                list.add(item);

                cityPrefilled.addItems(list);
                cityPrefilled.setVisibility(View.VISIBLE);
            }

            districtPrefilled = (PrefilledLabelListView) contentView.findViewById(R.id.districtPrefilledLabelList);

            // Same one-item pattern for ilce, shown in the district list only when it is
            // non-empty.
            if (step4Output != null && !TextUtils.isEmpty(step4Output.ilce)) {
                ArrayList<ComboItem> list = new ArrayList<ComboItem>();
                ComboItem item = new ComboItem();
                item.displayName = getResources().getString(2131104874);
                item.displayValue = step4Output.ilce;
                list.add(item);

                districtPrefilled.addItems(list);
                districtPrefilled.setVisibility(View.VISIBLE);
            }

            addressInput = (SimpleInputView) contentView.findViewById(R.id.addressInputView);
            addressInput.setVisibility(View.VISIBLE);
            addressInput.setLabelText(getResources().getString(2131104869));

            // The address accepts up to 100 characters and gets three validators in order:
            // mandatory, a text pattern, and a minimum-length check with 3 as its minimum.
            addressInput.setMaxLength(100);
            ViewWithErrorView addressInputView = addressInput;
            Validator addressMandatoryValidator = new Validator(getResources().getString(2131104316));
            if (addressInputView.validators == null) {
                addressInputView.validators = new ArrayList<>();
            }
            addressInputView.validators.add(addressMandatoryValidator);
            TextPatternValidator addressPatternValidator = new TextPatternValidator(getResources().getString(2131101459));
            if (addressInputView.validators == null) {
                addressInputView.validators = new ArrayList<>();
            }
            addressInputView.validators.add(addressPatternValidator);
            MinLengthValidator addressMinLengthValidator = new MinLengthValidator(3, getResources().getString(2131100299));
            if (addressInputView.validators == null) {
                addressInputView.validators = new ArrayList<>();
            }
            addressInputView.validators.add(addressMinLengthValidator);

            postalCodePicker = (PostalCodePickerView) contentView.findViewById(R.id.postalCodePickerView);
            ViewWithErrorView postalCodeView = postalCodePicker;
            Validator postalCodeMandatoryValidator = new Validator(getResources().getString(2131104316));
            if (postalCodeView.validators == null) {
                postalCodeView.validators = new ArrayList<>();
            }
            postalCodeView.validators.add(postalCodeMandatoryValidator);
            // Both length bounds are 5, so only a five-character code can pass this check. The
            // message resource is formatted with 5.
            LengthRangeValidator2 postalCodeLengthValidator = new LengthRangeValidator2(5, 5, getResources().getString(2131104524, 5));
            if (postalCodeView.validators == null) {
                postalCodeView.validators = new ArrayList<>();
            }
            postalCodeView.validators.add(postalCodeLengthValidator);

            // Prefilled from postaKoduSigorta. A later result can overwrite it in
            // onActivityResult.
            postalCodePicker.setText(step4Output.postaKoduSigorta);

            postalCodePicker.setVisibility(View.VISIBLE);

            // Opens the postal code selection screen with isCityDistrictSelectable false. City and
            // district come from ilSigorta and ilceSigorta, and each is set only when non-empty.
            // When a result comes back, onActivityResult applies the ZIP_CODE_ITEM it finds in
            // SessionStore.
            postalCodePicker.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {

                @Override
                public void onButtonClicked() {
                    
                    PostalCodeSelectionPageInitializationParameters parameters = new PostalCodeSelectionPageInitializationParameters();

                    if (!step4Output.ilSigorta.isEmpty()) {
                        parameters.selectedCityItem = step4Output.ilSigorta;
                    }
                    if (!step4Output.ilceSigorta.isEmpty()) {
                        parameters.selectedDistrictItem = step4Output.ilceSigorta;
                    }
                    parameters.isCityDistrictSelectable = false;
                    // The last argument is true only when NavigationTarget finds a provider for
                    // the postal code selection route.
                    new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep4Activity.this))
                        .launchServiceOrNavigate("cs//common/postalcodeselection", parameters, NavigationTarget.findProvider("cs//common/postalcodeselection") != null);
                }
            });
        }

        // Setup policy renewal checkbox
        policyRenewCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.policyRenewCheckBox);
        policyRenewCheckBox.clearValidators();

        // Setup contract manifest
        manifestSelector = (CheckBoxSelectorView) contentView.findViewById(R.id.saving_insurance_manifest_selector);
        // Tapping the label opens the common manifest screen with contractInfo as its content and
        // a resource string as its activity title.
        manifestSelector.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public void onLabelClick(CheckBoxSelectorView selectorView) {
                
                String pageTitle = getResources().getString(2131104806);
                ManifestInitializationParameters params = new ManifestInitializationParameters();
                params.contentText = step4Output.contractInfo;
                params.activityTitle = getResources().getString(2131104807);
                new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep4Activity.this)).launchServiceOrNavigate("cs//common/manifest", params, false);
            }
        });
        manifestSelector.setLabelText(getResources().getString(2131104805));

        // Setup insurance form manifest 
        formManifestSelector = (CheckBoxSelectorView) contentView.findViewById(R.id.insurance_form_manifest_selector);
        // Tapping the label sends a new, empty SavingInsuranceOfferPdfMobileInput through the
        // shared PdfDocumentOpener instance, keyed with savingInsuranceStep4Pdf.
        formManifestSelector.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public void onLabelClick(CheckBoxSelectorView selectorView) {
                
                SavingInsuranceOfferPdfMobileInput input = new SavingInsuranceOfferPdfMobileInput();
                PdfDocumentOpener.getInstance().requestPdf(SavingInsuranceStep4Activity.this, input, PdfTypeKeys.savingInsuranceStep4Pdf);
            }
        });
        formManifestSelector.setLabelText(getResources().getString(2131104799));

        // Setup save offer button
        saveOfferButton = (GBButton) contentView.findViewById(R.id.savingInsuranceStep4SaveOffer);
        // Builds the same request as onSubmit but with saveOperation true, and also sets the
        // selected card. It then opens the save-offer confirmation instead of the entry
        // confirmation.
        saveOfferButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                
                // Nothing is sent unless validateForm returns true.
                if (validateForm()) {
                    SavingInsuranceEntry4MobileInput input = new SavingInsuranceEntry4MobileInput();
                    input.setSaveOperation(true);
                    input.setSasiNo(sasiInput.getValue());
                    input.setMotorNo(motorInput.getValue());
                    // Phone and email are sent as the displayValue of the selectors' data objects,
                    // not as their shown text.
                    input.setCepTel(((ComboOutputData) phoneSelector.getDataObject()).displayValue);
                    input.setEposta(((ComboOutputData) emailSelector.getDataObject()).displayValue);

                    // accountOutput takes priority; cardOutput is used only when no account was
                    // passed to applySavedData.
                    if (accountOutput != null) {
                        input.setSelectedCard(accountOutput.itemValue);
                    } else {
                        input.setSelectedCard(cardOutput.itemValue);
                    }

                    // Address and zip code are added only in the non-owner case, the same case in
                    // which these views were created.
                    if (!step4Output.carLicenseOwner && null != addressInput) {
                        input.setSigortaAdres(addressInput.getValue());
                    }
                    if (!step4Output.carLicenseOwner && null != postalCodePicker) {
                        input.setZipCode(postalCodePicker.getValue());
                    }
                    input.setPolicyRenewalFlag(policyRenewCheckBox.checkBox.isChecked());

                    // Errors are handled with the transaction-confirm behaviour, and no separate
                    // error callback is passed. Only a non-null result leads to the confirmation
                    // screen.
                    new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep4Activity.this)).launch(input,
                        new SavingInsuranceSaveOfferConfirmMapping(),
                        new ServiceLauncher.SuccessCallback() {
                            
                            @Override
                            public void onSuccess(BaseOutputBean result) {
                                
                                SavingInsuranceSaveOfferConfirmMobileOutput savingInsuranceSaveOfferConfirmMobileOutput = (SavingInsuranceSaveOfferConfirmMobileOutput) result;
                                if (savingInsuranceSaveOfferConfirmMobileOutput != null) {

                                    // Here the analytics screen name is a fixed literal, while
                                    // onSubmit reads its name from a string resource.
                                    AnalyticsTracker.lastTrackedScreen = "Kayit";

                                    // Opens the confirmation with the save-offer row type and
                                    // passes the server result through.
                                    new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep4Activity.this))
                                        .openTransactionConfirm(RowTypeConstants.savingInsuranceSaveOfferConfirm, savingInsuranceSaveOfferConfirmMobileOutput);
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                }
            }
        });
        return contentView;
    }

    /**
     * Fills the email selector from step4Output.emailList, preselects the flagged entry, and
     * attaches a picker and a click handler. It runs from createContentView and again from
     * onActivityResult, each time creating a new picker and new listeners on the same selector.
     */
    private void initEmailSelector() {
        emailSelector = (SelectorView) contentView.findViewById(R.id.emailSelectorView);
        final List emailList = step4Output.emailList;
        emailSelector.setDataSource(emailList);

        int i = 0;
        // Same first-flagged-entry preselection as the phone list. A null list is iterated as
        // empty, so nothing is preselected.
        for (Object emailItem : emailList != null ? emailList : new ArrayList<Object>()) {
            ComboOutputData emailData = (ComboOutputData) emailItem;
            if (emailData.selectedItem) {
                emailSelector.setSelectedIndex(i);
                emailSelector.setDataObject(emailData);
                emailSelector.setValueText(emailData.displayName);
                break;
            }
            i++;
        }

        emailSelector.setDataSource(emailList);

        // Created even for a null or empty list. The click handler below checks the list first and
        // shows this picker only when the list has entries.
        emailAdapter = new ComboPickerDialog(this, emailList);
        emailAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(int index, Object item) {

                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                ComboOutputData selectedComboData = (ComboOutputData) item;
                emailSelector.setValueText(selectedComboData.displayName);
                emailSelector.setDataObject(selectedComboData);
            }
        });

        // The list is captured when the handler is attached; the handler attached by a later
        // initEmailSelector call sees the replaced list.
        emailSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                
                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                // With no addresses, a non-corporate user gets an OK/Cancel dialog offering to add
                // one, and a corporate user gets an error popup. With addresses, the picker opens.
                if (emailList == null || emailList.size() == 0) {

                    SessionManager sessionManager = SessionManager.getInstance();
                    if (!sessionManager.currentUserInfo.corporate) {
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources()
                            .getString(2131105686), getResources().getString(
                            2131101622), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(2131103118), getResources().getString(2131100536));
                        Bundle bundle = dialog.getArguments();
                        if (bundle != null) {
                            // The warning-image flag is added only if the dialog already carries
                            // an arguments bundle.
                            bundle.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(final int id) {
                                
                                // The positive button opens the new email address screen with no
                                // parameters. Any other button only dismisses the dialog.
                                if (id == Dialog.BUTTON_POSITIVE) {
                                    new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep4Activity.this)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        };
                        // Any Throwable from show is caught, so a failure to show leaves the
                        // screen without the dialog.
                        try {
                            dialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                        } catch (Throwable t) {}
                    } else {
                        // Corporate users get an error popup built from a string resource and
                        // closed by dismissing it.
                        final String errorMessage = getResources().getString(2131101617);
                        ErrorOutput errorOutput = new ErrorOutput();
                        errorOutput.setExceptionInfo(errorMessage);
                        showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    }
                } else {
                    // Opens the picker only while the activity is not STOPPED, clearing focus
                    // first, as the phone selector does.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        contentView.clearFocus();
                        emailAdapter.show();
                    }
                }
            }

        });
    }

    /**
     * Submits the form as an entry rather than a saved offer. It uses saveOperation false and sets
     * no selected card, and on success it opens the entry confirmation.
     */
    @Override
    protected final void onSubmit() {
        
        // The base handling runs first. The request is then sent only when validateForm
        // returns true.
        super.onSubmit();
        // Same field mapping as the save-offer button: sasi and motor values, the phone and email
        // displayValue, address and zip code only for a non-owner, and the renewal checkbox state.
        if (validateForm()) {

            SavingInsuranceEntry4MobileInput input = new SavingInsuranceEntry4MobileInput();
            input.setSaveOperation(false);
            input.setSasiNo(sasiInput.getValue());
            input.setMotorNo(motorInput.getValue());
            input.setCepTel(((ComboOutputData) phoneSelector.getDataObject()).displayValue);
            input.setEposta(((ComboOutputData) emailSelector.getDataObject()).displayValue);

            if (!step4Output.carLicenseOwner && null != addressInput) {
                input.setSigortaAdres(addressInput.getValue());
            }
            if (!step4Output.carLicenseOwner && null != postalCodePicker) {
                input.setZipCode(postalCodePicker.getValue());
            }
            input.setPolicyRenewalFlag(policyRenewCheckBox.checkBox.isChecked());

            new AccountDetailNavigator(new WeakReference<>(this)).launch(input,
                new SavingInsuranceSaveOfferConfirmMapping(),
                new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(BaseOutputBean result) {
                        
                        SavingInsuranceSaveOfferConfirmMobileOutput savingInsuranceSaveOfferConfirmMobileOutput = (SavingInsuranceSaveOfferConfirmMobileOutput) result;
                        if (savingInsuranceSaveOfferConfirmMobileOutput != null) {

                            // The analytics screen name comes from a string resource and is set
                            // only when the result is non-null.
                            AnalyticsTracker.lastTrackedScreen = getResources().getString(2131104022);

                            // Uses the entry confirm row type, which is what separates this path
                            // from the save-offer confirmation.
                            new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep4Activity.this))
                                .openTransactionConfirm(RowTypeConstants.savingInsuranceEntryConfirm, savingInsuranceSaveOfferConfirmMobileOutput);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }

    }

    /**
     * Acts only on RESULT_OK. Request code 112 applies a postal code and 95 reloads the email
     * list, both read from SessionStore rather than from the Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 112) {
                // The stored item is cast to ZipCodeMobileOutput only when it is present;
                // otherwise the picker keeps its current text.
                Object postalCode = SessionStore.get("ZIP_CODE_ITEM");
                if (postalCode != null) {
                    postalCodePicker.setText((((ZipCodeMobileOutput) postalCode).zipCode));
                }
            } else if (requestCode == 95) {
                // The new list replaces step4Output.emailList before initEmailSelector rebuilds
                // the selector and its picker from it.
                InstantNewEmailAddressMobileOutput emailAddressMobileOutput = (InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
                step4Output.emailList = emailAddressMobileOutput.mailList;
                initEmailSelector();
                // Runs the preselection again but without a break, so when several entries are
                // flagged the last one wins. For example, flags [true, false, true] end with index
                // 2 selected.
                int index = 0;
                List<ComboOutputData> emailList = (ArrayList<ComboOutputData>) emailSelector.getDataSource();
                for (ComboOutputData comboData : emailList != null ? emailList : new ArrayList<ComboOutputData>()) {
                    if (comboData.selectedItem) {
                        emailSelector.setDataObject(comboData);
                        emailSelector.setSelectedIndex(index);
                        emailSelector.setValueText(comboData.displayName);
                    }
                    index++;
                }
            }
        }
    }
}
