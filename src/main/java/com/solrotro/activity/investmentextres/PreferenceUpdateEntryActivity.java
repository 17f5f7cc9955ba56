/*
 * Builds an entry screen where the user chooses whether to receive e-mail, which documents
 * (monthly, daily) to receive and which address to use. createContentView fills a two-item mail
 * radio and a two-item document checkbox group from entryOutput. Checking the first radio tag
 * calls setupEmailSelector, which shows the documents and an e-mail picker over
 * entryOutput.mailList. When that list is empty, retail users get a dialog that leads to adding an
 * address, and a matching result in onActivityResult replaces the list and rebuilds the picker.
 * validateForm checks only the relevant views, and onSubmit turns the choices into a
 * PreferenceUpdateConfirmMobileInput, calls PreferenceUpdateConfirmService and opens the
 * confirmation screen on success.
 */
package com.solrotro.activity.investmentextres;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.InvestmentConstants;
import com.solrotro.pfm.input.investments.investmentextres.PreferenceUpdateConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.investments.invesmentextres.PreferenceUpdateConfirmOutput;
import com.solrotro.pfm.output.investments.invesmentextres.PreferenceUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.PreferenceUpdateConfirmService;
import app.core.EqualToValidator;
import app.core.ComboPickerDialog;
import o.SelectionValues;
import app.core.SessionStore;
import app.core.SessionManager;
import app.core.RowTypeConstants;

/**
 * Implements CompoundButton.OnCheckedChangeListener only so that onCheckedChanged can forward
 * check events to AppConnectInternal.
 */
public class PreferenceUpdateEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Root of the inflated layout, assigned in createContentView; the click handler installed by
     * onActivityResult clears focus on it before showing the picker.
     */
    ViewGroup contentView;
    /**
     * Starts as an empty instance, so createContentView has data even when nothing is saved.
     * applySavedData replaces it, and a null passed there makes createContentView skip all widget
     * setup.
     */
    PreferenceUpdateEntryMobileOutput entryOutput = new PreferenceUpdateEntryMobileOutput();
    /**
     * Rebuilt from entryOutput.mailList on each picker click in setupEmailSelector, and once per
     * accepted result in onActivityResult.
     */
    ComboPickerDialog mailListDialog;

    /**
     * Index 0 is the first item added in createContentView and index 1 the second; validateForm
     * and onSubmit treat index 0 as the choice that needs an address.
     */
    RadioButtonView mailRadio;
    SelectorView emailSelector;

    /**
     * Hidden until setupEmailSelector runs; validateForm checks it only while it is visible.
     */
    CheckboxMultipleSelectionView docSelector;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_ACCESS_PREFERENCE_UPDATE;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseInputBean) {
        entryOutput = (PreferenceUpdateEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_invesmentextres_access_preference_update_entry, null);

        // entryOutput is null only after applySavedData receives null; in that case no widget is
        // configured and the bare layout is returned.
        if (entryOutput != null) {
            PrefilledSimpleView infoMessage = (PrefilledSimpleView) contentView.findViewById(R.id.infoMessage);
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setValueText(getResources().getString(R.string.entry_info_label, entryOutput.productName));

            PrefilledSimpleView approvementMessage = (PrefilledSimpleView) contentView.findViewById(R.id.approvementMessage);
            approvementMessage.setVisibility(View.VISIBLE);
            approvementMessage.setValueText(getResources().getString(R.string.operation_approve_label));

            mailRadio = (RadioButtonView) contentView.findViewById(R.id.mailRadioButtonView);

            ArrayList<ComboItem> radioGroupValuesList = new ArrayList<ComboItem>();

            // Preselection happens only for productStatus "T", where emailRequested decides which
            // of the two items is checked. Example: status "T" with emailRequested false checks
            // the second item; with any other status neither item is checked.
            ComboItem radioItem0 = new ComboItem();
            radioItem0.setDisplayName(getResources().getString(R.string.mail_selection_yes_label));
            radioItem0.setDisplayValue(SelectionValues.MAIL_YES);
            if (entryOutput.productStatus.equals("T") && entryOutput.emailRequested) {
                radioItem0.setSelectedItem(true);
            }
            radioGroupValuesList.add(radioItem0);

            ComboItem radioItem1 = new ComboItem();
            radioItem1.setDisplayName(getResources().getString(R.string.mail_selection_no_label));
            radioItem1.setDisplayValue(SelectionValues.MAIL_NO);
            if (entryOutput.productStatus.equals("T") && !entryOutput.emailRequested) {
                radioItem1.setSelectedItem(true);
            }
            radioGroupValuesList.add(radioItem1);

            mailRadio.setDataObject(radioGroupValuesList);
            mailRadio.required = true;

            // The document group starts hidden whatever the saved flags are, but its checked state
            // is still prepared here so it appears once setupEmailSelector makes the group
            // visible.
            docSelector = (CheckboxMultipleSelectionView) contentView.findViewById(R.id.doc_checkbox_multiple_selector);
            docSelector.setVisibility(View.GONE);            
            ArrayList<ComboItem> docGroupValuesList = new ArrayList<ComboItem>();

            ComboItem monthlyDocItem = new ComboItem();
            monthlyDocItem.setDisplayName(getResources().getString(R.string.doc_selection_monthly_label));
            monthlyDocItem.setDisplayValue(SelectionValues.DOC_MONTHLY);
            // For status "T", monthly and daily are checked independently, so both, one or neither
            // can start selected.
            if (entryOutput.productStatus.equals("T") && entryOutput.monthlyEmailRequested) {
                monthlyDocItem.setSelectedItem(true);
            }
            docGroupValuesList.add(monthlyDocItem);

            ComboItem dailyDocItem = new ComboItem();
            dailyDocItem.setDisplayName(getResources().getString(R.string.doc_selection_daily_label));
            dailyDocItem.setDisplayValue(SelectionValues.DOC_DAILY);
            if (entryOutput.productStatus.equals("T") && entryOutput.dailyEmailRequested) {
                dailyDocItem.setSelectedItem(true);
            }
            docGroupValuesList.add(dailyDocItem);
            docSelector.setDataObject(docGroupValuesList);
            docSelector.required = true;

            // Branches on the tag of the checked button: "radio0" calls setupEmailSelector,
            // "radio1" hides both the document group and the e-mail picker, and any other tag does
            // nothing. The listener reads the docSelector and emailSelector fields when it fires,
            // not when it is registered.
            this.mailRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                	AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
                    View rb = group.findViewById(checkedId);

                    if (((String) AppConnectInternal.getTag(rb)).equalsIgnoreCase("radio0")) {
                        setupEmailSelector();
                    } else if (((String) AppConnectInternal.getTag(rb)).equalsIgnoreCase("radio1")) {
                    	docSelector.setVisibility(View.GONE);
                        emailSelector.setVisibility(View.GONE);
                    }
                }
            });

            // Hidden until the first radio is chosen or the saved state below calls
            // setupEmailSelector.
            emailSelector = (SelectorView) contentView.findViewById(R.id.emailSelectionView);
            emailSelector.setVisibility(View.GONE);


            // Status "P" skips the initial setup, so the page opens with both pickers hidden; any
            // other status shows them when emailRequested is set. Example: status "T" with
            // emailRequested true runs setupEmailSelector, which shows the document group with its
            // saved checks and the e-mail picker.
            if (!entryOutput.productStatus.equals("P")) {

                if (entryOutput.emailRequested) {
                    setupEmailSelector();
                } else {
                	docSelector.setVisibility(View.GONE);
                    emailSelector.setVisibility(View.GONE);
                }
            }
        }
        return contentView;
    }

    /**
     * Shows the document group and the e-mail picker, fills the picker from entryOutput.mailList,
     * and adds its validator and click handler. It runs from createContentView and each time the
     * "radio0" button is checked.
     */
    final void setupEmailSelector() {
    	docSelector.setVisibility(View.VISIBLE);
        emailSelector.setVisibility(View.VISIBLE);

        // With a missing or empty list the data source is left unset; the click handler below
        // returns before reading the data source in that case.
        if (!isMailListEmpty()) {

            List<ComboOutputData> emailList = this.entryOutput.mailList;
            this.emailSelector.setDataSource(emailList);
            // Clears any earlier choice first, so when there are several addresses and none is
            // flagged, the picker stays unselected.
            this.emailSelector.setSelectedIndex(-1);

            // A single address is chosen automatically, whether or not it is flagged.
            if (this.entryOutput.mailList.size() == 1) {
                emailSelector.setSelectedIndex(0);
                emailSelector.setDataObject(emailList.get(0));
                emailSelector.setValueText((emailList.get(0)).getTextItemToShow());
            } else {
                // Otherwise the address flagged selectedItem is chosen. The loop does not stop
                // early, so if several are flagged the last one wins. Example: three addresses
                // with only the second flagged give index 1.
                for (int i = 0; i < this.entryOutput.mailList.size(); i++) {
                    if (this.entryOutput.mailList.get(i).selectedItem) {
                        emailSelector.setSelectedIndex(i);
                        emailSelector.setDataObject(emailList.get(i));
                        emailSelector.setValueText((emailList.get(i)).getTextItemToShow());
                    }
                }
            }
        }

        // The validator is built from the picker's default text and the select-error string.
        emailSelector.addValidator(new EqualToValidator(emailSelector.getDefaultValueText(), getResources().getString(R.string.credit_card_eextre_email_select_err)));

        emailSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Clicks are ignored while activityStatus is STOPPED.
                if (activityStatus != ActivityStatus.STOPPED) {

                    hideKeyboard();

                    // An empty list shows a dialog instead of the picker, and the user's corporate
                    // flag decides which dialog.
                    if (isMailListEmpty()) {

                        // Retail customers are offered to define a new e-mail address
                        if (!SessionManager.getInstance().currentUserInfo.corporate) {
                            GTDialog dialog = GTDialog.newInstanceWithButtons(
                                    getResources().getString(R.string.warning),
                                    getResources().getString(R.string.err_no_email_define_email_card_eextre),
                                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                    GTDialog.GTDialogType.DEFAULT,
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.cancel));
                            // A fragment's getArguments() can be null, so the image flag is added
                            // only when arguments exist.
                            if (dialog.getArguments() != null) {
                                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            // PreferenceUpdateEntryActivity$1 receives the button value: -1 opens
                            // the new address route, and anything else dismisses the dialog.
                            dialog.buttonListener = new PreferenceUpdateEntryActivity$1(PreferenceUpdateEntryActivity.this, dialog);


                            if (PreferenceUpdateEntryActivity.this != null) {
                                dialog.show(PreferenceUpdateEntryActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                            }
                            return;

                        } else {
                            // Corporate users get only an error dialog that dismisses on close; no
                            // way to add an address is offered to them.
                            String errorMessage = PreferenceUpdateEntryActivity.this.getResources().getString(R.string.err_no_email_address);
                            ErrorOutput errorOutput = new ErrorOutput();
                            errorOutput.setExceptionInfo(errorMessage);
                            PreferenceUpdateEntryActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
                            return;
                        }
                    }

                    // A new picker is built on each click from entryOutput.mailList, so it shows
                    // the list as it stands at click time.
                    mailListDialog =
                            new ComboPickerDialog(
                                    PreferenceUpdateEntryActivity.this, PreferenceUpdateEntryActivity.this.entryOutput.mailList);

                    mailListDialog.setItemSelectListener(
                            new ComboPickerDialog.ComboItemSelectListener() {

                                @SuppressWarnings("unchecked")
                                @Override
                                public void onItemSelected(int index, Object selectedItemData) {
                                    // The index is looked up in the selector's data source, which
                                    // setupEmailSelector or onActivityResult set to the same list
                                    // the dialog shows, so index and item line up.
                                    List<ComboOutputData> dataList = (List<ComboOutputData>) emailSelector.getDataSource();
                                    ComboOutputData data = dataList.get(index);
                                    emailSelector.setValueText(data.getTextItemToShow());
                                    emailSelector.setDataObject(data);
                                    emailSelector.setSelectedIndex(index);
                                }
                            }
                    );

                    // The title is taken from emailSelector through the static getEmailSelector
                    // accessor.
                    mailListDialog.title =
                            PreferenceUpdateEntryActivity.getEmailSelector(PreferenceUpdateEntryActivity.this).dialogTitle;

                    mailListDialog.show();
                }

            }
        });
    }

    /**
     * True when there is no entry output, no list or an empty list; size() is never negative, so
     * <= 0 acts as == 0.
     */
    private boolean isMailListEmpty() {
        return this.entryOutput == null || this.entryOutput.mailList == null || this.entryOutput.mailList.size() <= 0;
    }

    /**
     * Returns the field directly; the anonymous listeners use it to reach emailSelector of the
     * given activity.
     */
    static SelectorView getEmailSelector(PreferenceUpdateEntryActivity activity) {
        return activity.emailSelector;
    }


    @Override
    public final boolean validateForm() {
        if (!mailRadio.validate()) {
            return false;
        } else {
            if (docSelector.getVisibility() == View.VISIBLE && !docSelector.validate()) {
                return false;
            } else if (this.mailRadio.getSelectedIndex() == 0 && !emailSelector.validate()) {
                emailSelector.setFocusable(true);
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        // The base class handles the result first; this method only adds handling for the single
        // request code checked below.
        super.onActivityResult(reqCode, resCode, data);

        // Result of the new e-mail address screen
        if (resCode == Activity.RESULT_OK && reqCode == 0x5f) {

            // Needs a non-null Intent with extras; the parcelable stored under "finalResponse" is
            // cast to InstantNewEmailAddressMobileOutput.
            Bundle b = data.getExtras();
            InstantNewEmailAddressMobileOutput finalResponse = (InstantNewEmailAddressMobileOutput) b.getParcelable("finalResponse");

            // A missing response or a missing list leaves the current list and picker unchanged.
            if (finalResponse != null && finalResponse.mailList != null) {

                // Storing the new list in entryOutput makes isMailListEmpty and later
                // setupEmailSelector runs work with the new addresses.
                entryOutput.mailList = finalResponse.mailList;

                final List<ComboOutputData> emailList = entryOutput.mailList;
                int selectedIndex;

                // The picker is shown and given the new list directly, without going through
                // setupEmailSelector.
                emailSelector.setVisibility(View.VISIBLE);
                emailSelector.setDataSource(emailList);

                // Built once here and reused by the click handler below, unlike the per-click
                // picker in setupEmailSelector.
                this.mailListDialog =
                        new ComboPickerDialog(
                                this, emailList);

                this.mailListDialog.setItemSelectListener(
                        new ComboPickerDialog.ComboItemSelectListener() {

                            @Override
                            public void onItemSelected(int index, Object selectedItemData) {
                                hideKeyboard();
                                // This listener uses the item object rather than the index. It
                                // flags as selected every entry whose displayValue equals the
                                // picked one and clears the rest. Example: picking the entry with
                                // value "b" flags it and unflags all others; duplicate values
                                // would all end up flagged.
                                ComboOutputData data = (ComboOutputData) selectedItemData;
                                List<ComboOutputData> dataList = (List<ComboOutputData>) PreferenceUpdateEntryActivity.getEmailSelector(PreferenceUpdateEntryActivity.this).getDataSource();
                                for (ComboOutputData comboOutputData : dataList) {
                                    comboOutputData.setSelected(comboOutputData.displayValue.equals(data.displayValue));
                                }
                                emailSelector.setValueText(data.displayName);
                                emailSelector.setDataObject(data);
                            }


                        });


                // Installs a click handler that opens the picker built above.
                emailSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConnectInternal.collectButtonClickEvent(v);
                        hideKeyboard();

                        // The empty case shows the same dialogs as setupEmailSelector: retail
                        // users are offered a way to add an address, and corporate users get an
                        // error.
                        if (emailList == null || emailList.size() == 0) {

                            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                                GTDialog dialog = GTDialog.newInstanceWithButtons(
                                        getResources().getString(R.string.warning),
                                        getResources().getString(R.string.err_no_email_define_email_card_eextre),
                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                        GTDialog.GTDialogType.DEFAULT,
                                        getResources().getString(R.string.ok),
                                        getResources().getString(R.string.cancel));
                                if (dialog.getArguments() != null) {
                                    dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                }
                                dialog.buttonListener = new PreferenceUpdateEntryActivity$1(PreferenceUpdateEntryActivity.this, dialog);
                                if (PreferenceUpdateEntryActivity.this != null) {
                                    dialog.show(PreferenceUpdateEntryActivity.this.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
                                }
                                return;
                            } else {
                                String errorMessage = PreferenceUpdateEntryActivity.this.getResources().getString(R.string.err_no_email_address);
                                ErrorOutput errorOutput = new ErrorOutput();
                                errorOutput.setExceptionInfo(errorMessage);
                                PreferenceUpdateEntryActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
                                return;
                            }

                        }


                        // Nothing is shown while STOPPED; otherwise focus is cleared from the
                        // whole layout before the reused picker opens.
                        if (activityStatus != ActivityStatus.STOPPED) {

                            contentView.clearFocus();
                            mailListDialog.show();
                        }

                    }
                });


                // Restores the flagged address as the choice by setting its object, index and
                // text. As in setupEmailSelector, the last flagged entry wins. Example: with flags
                // on entries 0 and 2, the index ends at 2. If no entry is flagged, the earlier
                // state is kept.
                int counter = 0;
                for (ComboOutputData email : (List<ComboOutputData>) emailSelector.getDataSource()) {
                    if (email.selectedItem) {
                        emailSelector.setDataObject(email);
                        selectedIndex = counter;
                        emailSelector.setSelectedIndex(selectedIndex);
                        emailSelector.setValueText(email.displayName);
                    }
                    counter++;
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The flag is read from the shared SessionStore. Only a stored Boolean.TRUE sends the user
        // to the dashboard; null or false keeps the default back behaviour.
        Boolean flag = (Boolean) SessionStore.get("isFundBuyPageDeeplink");
        if (Boolean.TRUE.equals(flag)) {
            this.navigateToDashboard();
            return;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected final void onSubmit() {
        // Collects the document choices into parallel arrays of values and display names, sets the
        // document flags from the values, then fills the e-mail fields from the radio and the
        // picker.
        PreferenceUpdateConfirmMobileInput entryInput = new PreferenceUpdateConfirmMobileInput();


        // Selected items are read whether or not the document group is visible.
        int docLength = docSelector.getSelectedItems().size();
        String[] docValues = new String[docLength];
        String[] docDisplayNames = new String[docSelector.getSelectedItems().size()];

        for (int i=0;i<docSelector.getSelectedItems().size();i++) {
            docValues[i] = ((ComboItem) docSelector.getSelectedItems().get(i)).displayValue;
            docDisplayNames[i] = ((ComboItem) docSelector.getSelectedItems().get(i)).displayName;            
        }

        // Each flag is only ever set to true here, and a value matching neither constant sets
        // nothing. Example: values [DOC_DAILY] set dailyEmailRequested and leave
        // monthlyEmailRequested at the input's default.
        for (int i=0;i<docLength;i++) {
            if (docValues[i].equals(SelectionValues.DOC_MONTHLY)) {
                entryInput.monthlyEmailRequested = true;
            }

            if (docValues[i].equals(SelectionValues.DOC_DAILY)) {
                entryInput.dailyEmailRequested = true;
            }
        }
        
        // With index 0, the address sent is the display name of the picked entry, or null when
        // none is picked.
        if (this.mailRadio.getSelectedIndex() == 0) {
            entryInput.emailRequested = true;

            if (emailSelector.getDataObject() == null) {
                entryInput.email = null;
            } else {
                entryInput.email = ((ComboOutputData) emailSelector.getDataObject()).displayName;
            }

        } else {
            entryInput.emailRequested = false;
        }

        // The activity is passed to the navigator through a WeakReference. No error callback is
        // given, so errors go to the ErrorHandlingBehaviourTransactionConfirm behaviour.
        new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(entryInput, new PreferenceUpdateConfirmService(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean hashAndDefaultPrefOutput) {
                        // A null output does nothing. Otherwise the product name is stored in
                        // SessionStore, and then the confirmation screen opens with the
                        // preferenceUpdate row type and the confirm output.
                        if (hashAndDefaultPrefOutput != null) {

                            SessionStore.put(InvestmentConstants.PRODUCT_NAME_KEY, entryOutput.productName);
                            PreferenceUpdateConfirmOutput confirmOutput = (PreferenceUpdateConfirmOutput) hashAndDefaultPrefOutput;
                            new AccountDetailNavigator(new WeakReference<BaseActivity>(PreferenceUpdateEntryActivity.this))
                                    .openTransactionConfirm(RowTypeConstants.preferenceUpdate, confirmOutput);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only reports the change to AppConnectInternal; the checked state itself is not used
        // here.
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
    }

}
