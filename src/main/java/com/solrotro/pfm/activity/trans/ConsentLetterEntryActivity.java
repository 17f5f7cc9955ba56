/*
 * Shows one selectable row per consent letter item from the list output handed to applySavedData,
 * and lets the user accept or cancel consent for the chosen rows. Checking a row runs
 * onCheckedChanged, which records the item in selectedItems and calls updateDependentSelections to
 * enable or disable other rows. That same call switches between the accept path, used for
 * unsuitable items with the manifest selector shown, and the cancel path, used for suitable items.
 * The accept and cancel buttons send selectedItems through a service task, and on success the user
 * either confirms in a Yes/No dialog or goes straight to the transaction entry screen. Row index i
 * in selectionContainer is used throughout as the index into listOutput.outputList.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.ConformityStateView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.conformitytest.ConsentLetterConfirmInput;
import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterConfirmOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterItemOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConsentLetterListOutput;

import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import core.ConsentLetterAcceptTask;
import core.ConsentLetterCancelTask;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.Validator;

/**
 * Registers itself as the check listener of every row, so a single onCheckedChanged handles
 * changes from all rows.
 */
public class ConsentLetterEntryActivity extends BaseTransactionActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Item list and display texts received in applySavedData; outputList order matches the row
     * order in selectionContainer, while consentLetterAggrementText and dontShowButton drive the
     * manifest popup and the button setup.
     */
    private ConsentLetterListOutput listOutput;

    LinearLayout rootLayout;
    /**
     * Manifest acknowledgement control, hidden until an unsuitable item is checked; tapping its
     * label opens the agreement text built from the checked items.
     */
    CheckBoxSelectorView manifestSelector;
    /**
     * Holds one ConformityStateView per list item, added in list order by buildSelectionViews.
     */
    LinearLayout selectionContainer;
    /**
     * Items currently checked, kept in step by onCheckedChanged; it becomes the request's
     * selectedRecordList, and while it is empty both buttons show a required error instead of
     * sending anything.
     */
    List<ConsentLetterItemOutput> selectedItems;

    /**
     * Looked up and shown only when dontShowButton is not true; updateDependentSelections then
     * toggles their visibility to offer accept for unsuitable items and cancel for suitable ones.
     */
    GBButton acceptButton;
    GBButton cancelButton;
    /**
     * Position of the fifth row in selectionContainer. It holds the "required" error and the data
     * object of the last checked item. When the container has fewer rows, the last row takes
     * its place (see getSummaryView).
     */
    private final int summaryIndex = 4; //5. element
    /**
     * Built fresh on each accept or cancel click; its selectedRecordList is the selectedItems list
     * itself, not a copy.
     */
    ConsentLetterConfirmInput confirmInput;

    @Override
    public final void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
        // buildSelectionViews reads this value, so it has to be set before createContentView is
        // called.
        listOutput = (ConsentLetterListOutput) initialData;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeConformityTest;
    }

    @Override
    protected final void onSubmit() {
        // Adds nothing to the base submit; the base submit button stays hidden because
        // isSubmitButtonHidden returns true.
        super.onSubmit();
    }

    @Override
    public final View createContentView() {
        // The layout is inflated into a new LinearLayout root so that later findViewById calls on
        // rootLayout reach its views.
        rootLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_consent_letter_entry, rootLayout);

        // selectedItems must exist before buildSelectionViews wires the check listeners that add
        // to it.
        selectedItems = new ArrayList<>();
        buildSelectionViews();
        // Looked up after the rows are built; it is used only from click and check callbacks,
        // which run later.
        manifestSelector = (CheckBoxSelectorView) rootLayout.findViewById(R.id.consent_letter_manifest_selector);
        manifestSelector.setVisibility(View.GONE);

        manifestSelector.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {

            @Override
            public final void onLabelClick(CheckBoxSelectorView view) {
                // Sized by selectedItems, then filled by walking the rows and taking
                // properProductText of each checked row, with the row index used as the list
                // index.
                String[] contentTextCategoryNames = new String[selectedItems.size()];
                int categoryNameIndex = 0;
                for (int i = 0; i < selectionContainer.getChildCount(); i++) {
                    View v = selectionContainer.getChildAt(i);
                    ConformityStateView selectionView = (ConformityStateView) v;
                    if (selectionView.checkBox.isChecked()) {
                        contentTextCategoryNames[categoryNameIndex] = listOutput.outputList.get(i).properProductText;
                        categoryNameIndex++;
                    }
                }
                // Joins the names with quotes, commas and the Common_And text. For names A, B and
                // C, i=0 appends "A" and a comma, i=1 appends "B" and the Common_And text, and i=2
                // appends a space and "C". With one name only the last branch runs, giving a
                // leading space before "A".
                String categoryNames = "";
                //build category names text
                for (int i = 0; i < contentTextCategoryNames.length; i++) {
                    if (i < contentTextCategoryNames.length - 2 && i != contentTextCategoryNames.length - 1) {
                        categoryNames += "\"" + contentTextCategoryNames[i] + "\", ";
                    }
                    if (i == contentTextCategoryNames.length - 2) {
                        categoryNames += "\"" + contentTextCategoryNames[i] + "\" " + getResources().getString(R.string.Common_And);
                    }
                    if (i == contentTextCategoryNames.length - 1) {
                        categoryNames += " \"" + contentTextCategoryNames[i] + "\"";
                    }
                }
                // Every '@' in the agreement text becomes 's', so a %@ placeholder turns into %s,
                // which String.format fills with the joined names.
                String displayedText = String.format(listOutput.consentLetterAggrementText.replace('@', 's'), categoryNames);

                ManifestInitializationParameters manifestIP = new ManifestInitializationParameters();
                manifestIP.contentText = displayedText;
                manifestIP.activityTitle = getResources().getString(R.string.ConsentLetter_AggrementPopUpTitle);
                // Opens the manifest screen with the formatted text and title; the navigator holds
                // this activity only through a WeakReference.
                new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this)).launchServiceOrNavigate("cs//common/manifestConformity", manifestIP, false);
            }
        });

        return rootLayout;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // The standard submit button stays hidden; the accept and cancel buttons wired in
        // buildSelectionViews take its place.
        return true;
    }

    /**
     * Adds one row per list item in list order, which keeps row index and list index aligned.
     * Unless dontShowButton is true, it also wires the accept and cancel clicks.
     */
    private void buildSelectionViews() {
        selectionContainer = (LinearLayout) rootLayout.findViewById(R.id.consent_letter_selection_container);

        if (listOutput != null && listOutput.outputList != null) {

            for (int i = 0; i < listOutput.outputList.size(); i++) {
                final ConformityStateView stateView = new ConformityStateView(this);
                final ConsentLetterItemOutput item = listOutput.outputList.get(i);

                // Rows are created in code and have no layout id, so each one gets an id taken
                // from its hash code.
                stateView.setId(stateView.hashCode());
                stateView.setTitleText(item.categoryText);
                stateView.setTextValues(item.resultText, item.properProductText, item.explanationText, false);

                // Rows whose flag is N start disabled, and no enable call in this class touches
                // them later, because each one checks the flag first.
                if (item.flag.equalsIgnoreCase("N")) {
                    stateView.disable();
                }
                // All rows share this activity as check listener; onCheckedChanged finds the
                // changed row by comparing the changed checkbox with each row's checkbox.
                stateView.setOnCheckedChangeListener(this);
                // Tapping a row's label flips the row's checked state.
                stateView.setOnLabelClicked(new ConformityStateView.OnLabelClickListener() {
                    @Override
                    public void onLabelClicked() {
                        if (stateView.checkBox.isChecked()) {
                            stateView.setChecked(false);
                        } else {
                            stateView.setChecked(true);
                        }
                    }
                });
                selectionContainer.addView(stateView);
            }
        }

        // The accept and cancel buttons are found, shown and wired only when dontShowButton is not
        // true.
        if (listOutput.dontShowButton != true) {
            acceptButton = (GBButton) rootLayout.findViewById(R.id.accept_button);
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The base form check runs first; if it fails, the click stops before any
                    // validator is added.
                    if (!validateForm()) {
                        return;
                    }

                    // A required-message validator is attached to manifestSelector on each accept
                    // click, before the second validateForm call below.
                    Validator validator = new Validator(getResources().getString(R.string.Common_RequiredMsg));
                    if (manifestSelector.validators == null) {
                        manifestSelector.validators = new ArrayList<>();
                    }
                    manifestSelector.validators.add(validator);
                    // With nothing checked, the required error goes on the summary row and no
                    // request is sent; the next check change clears it in onCheckedChanged.
                    if (selectedItems.size() == 0) {
                        ConformityStateView validateTarget = getSummaryView();
                        Validator validator1 = new Validator(getResources().getString(R.string.Common_RequiredMsg));
                        if (validateTarget.validators == null) {
                            validateTarget.validators = new ArrayList<>();
                        }
                        validateTarget.validators.add(validator1);
                        validateTarget.showError(getResources().getString(R.string.Common_RequiredMsg));
                    } else {
                        // The request goes out only when the base class's validateForm
                        // returns true.
                        if (validateForm()) {
                            // Fixes the operation code for this click; it is passed to
                            // launchTransactionEntry after a successful call.
                            final String operationCode = RowTypeConstants.consentLetterAccept;
                            // AccountDetailNavigator also serves as the ServiceLauncher and, like
                            // the other navigators here, holds the activity through a
                            // WeakReference.
                            ServiceLauncher serviceLauncher = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));

                            confirmInput = new ConsentLetterConfirmInput();
                            confirmInput.selectedRecordList = selectedItems;
                            // Compares operationCode with the accept code to choose between
                            // ConsentLetterAcceptTask with a CONFIRM_DIALOG prompt and
                            // ConsentLetterCancelTask with a DEFAULT one.
                            if (operationCode.equalsIgnoreCase(RowTypeConstants.consentLetterAccept)) {
                                serviceLauncher.launch(confirmInput, new ConsentLetterAcceptTask(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        // On success, the output's continuingText fills a Yes/No
                                        // warning dialog whose arguments ask for the warning
                                        // image.
                                        final ConsentLetterConfirmOutput cOutputModel = (ConsentLetterConfirmOutput) result;
                                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.Common_WarningMsg), cOutputModel.continuingText,
                                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG, getResources().getString(R.string.Common_Yes), getResources().getString(R.string.Common_No));
                                        if (dialog.getArguments() != null) {
                                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                        }
                                        dialog.setCancelable(true);
                                        // A continuingFlag of 0 means the user must confirm: Yes
                                        // dismisses the dialog and opens the transaction entry
                                        // with the output, while No only dismisses it. Any other
                                        // value opens the entry at once, without the dialog.
                                        if (cOutputModel.continuingFlag == 0) {
                                            try {
                                                // Any exception from show is caught and dropped, so
                                                // the button listener below is still assigned.
                                                dialog.show(((FragmentActivity) ConsentLetterEntryActivity.this).getSupportFragmentManager(), "CONFORMITY_TEST_DIALOG");
                                            } catch (Throwable e) {
                                            }
                                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                                @Override
                                                public final void onButtonClick(int whichButton) {
                                                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                                        dialog.dismiss();
                                                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                                        navigator.launchTransactionEntry(operationCode, cOutputModel);
                                                    } else {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            };
                                        } else {
                                            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                            navigator.launchTransactionEntry(operationCode, cOutputModel);
                                        }
                                    }
                                }, null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else {
                                // Same success handling as the accept task, except that the dialog
                                // uses the DEFAULT type.
                                serviceLauncher.launch(confirmInput, new ConsentLetterCancelTask(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean result) {
                                        final ConsentLetterConfirmOutput cOutputModel = (ConsentLetterConfirmOutput) result;
                                        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.Common_WarningMsg), cOutputModel.continuingText,
                                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.Common_Yes), getResources().getString(R.string.Common_No));
                                        dialog.setCancelable(true);
                                        if (dialog.getArguments() != null) {
                                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                        }
                                        if (cOutputModel.continuingFlag == 0) {
                                            try {
                                                dialog.show(((FragmentActivity) ConsentLetterEntryActivity.this).getSupportFragmentManager(), "CONFORMITY_TEST_DIALOG");
                                            } catch (Throwable e) {
                                            }
                                            dialog.buttonListener = new GTDialog.ButtonListener() {
                                                @Override
                                                public final void onButtonClick(int whichButton) {
                                                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                                        dialog.dismiss();
                                                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                                        navigator.launchTransactionEntry(operationCode, cOutputModel);
                                                    } else {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            };
                                        } else {
                                            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                            navigator.launchTransactionEntry(operationCode, cOutputModel);
                                        }
                                    }
                                }, null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        }
                    }
                }
            });
            // Unlike the accept click, the cancel click adds no manifest validator and calls
            // validateForm only once.
            cancelButton = (GBButton) rootLayout.findViewById(R.id.cancel_button);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!validateForm()) {
                        return;
                    }

                    // An empty selection shows the required error on the summary row, as in the
                    // accept click.
                    if (selectedItems.size() == 0) {
                        ConformityStateView validateTarget = getSummaryView();
                        Validator validator = new Validator(getResources().getString(R.string.Common_RequiredMsg));
                        if (validateTarget.validators == null) {
                            validateTarget.validators = new ArrayList<>();
                        }
                        validateTarget.validators.add(validator);
                        validateTarget.showError(getResources().getString(R.string.Common_RequiredMsg));
                    } else {
                        // The cancel code goes through the same comparison with the accept code as
                        // the accept click, and is passed on to launchTransactionEntry.
                        final String operationCode = RowTypeConstants.consentLetterCancel;
                        ServiceLauncher serviceLauncher = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));

                        confirmInput = new ConsentLetterConfirmInput();
                        confirmInput.selectedRecordList = selectedItems;
                        if (operationCode.equalsIgnoreCase(RowTypeConstants.consentLetterAccept)) {
                            serviceLauncher.launch(confirmInput, new ConsentLetterAcceptTask(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean result) {
                                    final ConsentLetterConfirmOutput cOutputModel = (ConsentLetterConfirmOutput) result;
                                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.Common_WarningMsg), cOutputModel.continuingText,
                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.CONFIRM_DIALOG, getResources().getString(R.string.Common_Yes), getResources().getString(R.string.Common_No));
                                    if (dialog.getArguments() != null) {
                                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                    }
                                    dialog.setCancelable(true);
                                    if (cOutputModel.continuingFlag == 0) {
                                        try {
                                            dialog.show(((FragmentActivity) ConsentLetterEntryActivity.this).getSupportFragmentManager(), "CONFORMITY_TEST_DIALOG");
                                        } catch (Throwable e) {
                                        }
                                        dialog.buttonListener = new GTDialog.ButtonListener() {
                                            @Override
                                            public final void onButtonClick(int whichButton) {
                                                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                                    dialog.dismiss();
                                                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                                    navigator.launchTransactionEntry(operationCode, cOutputModel);
                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        };
                                    } else {
                                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                        navigator.launchTransactionEntry(operationCode, cOutputModel);
                                    }
                                }
                            }, null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else {
                            // Each success callback here follows the same continuingFlag rule as
                            // in the accept click: confirm first when it is 0, otherwise navigate
                            // directly.
                            serviceLauncher.launch(confirmInput, new ConsentLetterCancelTask(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean result) {
                                    final ConsentLetterConfirmOutput cOutputModel = (ConsentLetterConfirmOutput) result;
                                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.Common_WarningMsg), cOutputModel.continuingText,
                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.Common_Yes), getResources().getString(R.string.Common_No));
                                    dialog.setCancelable(true);
                                    if (dialog.getArguments() != null) {
                                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                    }
                                    if (cOutputModel.continuingFlag == 0) {
                                        try {
                                            dialog.show(((FragmentActivity) ConsentLetterEntryActivity.this).getSupportFragmentManager(), "CONFORMITY_TEST_DIALOG");
                                        } catch (Throwable e) {
                                        }
                                        dialog.buttonListener = new GTDialog.ButtonListener() {
                                            @Override
                                            public final void onButtonClick(int whichButton) {
                                                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                                    dialog.dismiss();
                                                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                                    navigator.launchTransactionEntry(operationCode, cOutputModel);
                                                } else {
                                                    dialog.dismiss();
                                                }
                                            }
                                        };
                                    } else {
                                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ConsentLetterEntryActivity.this));
                                        navigator.launchTransactionEntry(operationCode, cOutputModel);
                                    }
                                }
                            }, null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the row at summaryIndex, or the last row when there are fewer rows: with 3 rows,
     * min(4, 2) gives index 2, and with 7 rows it gives index 4.
     */
    private ConformityStateView getSummaryView() {
        int lastIndex = selectionContainer.getChildCount() - 1;
        return (ConformityStateView) selectionContainer.getChildAt(Math.min(summaryIndex, lastIndex));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // First clears the validators and any required error on the summary row, so any check
        // change dismisses an error left there by an empty accept or cancel click.
        ConformityStateView summaryView = getSummaryView();
        summaryView.clearValidators();
        if (summaryView.isErrorShown()) {
            summaryView.hideError();
        }
        // Every row is scanned to find the one whose check state changed.
        for (int i = 0; i < selectionContainer.getChildCount(); i++) {
            View v = selectionContainer.getChildAt(i);
            // Matches on the hash codes of the checkbox objects; index i then picks the matching
            // item from outputList.
            if (buttonView.hashCode() == ((ConformityStateView) v).checkBox.hashCode()) {
                if (isChecked) {
                    // The list holds the item objects from outputList; remove drops the first
                    // element equal to the item.
                    selectedItems.add(listOutput.outputList.get(i));
                    updateDependentSelections(i, true);
                } else {
                    selectedItems.remove(listOutput.outputList.get(i));
                    updateDependentSelections(i, false);
                }
                // Stops after the first matching row.
                break;
            }
        }
    }

    /**
     * Keeps the checked rows to one suitability kind and switches the buttons to match. Checking a
     * suitable item leads to the cancel path with the manifest selector hidden, while checking an
     * unsuitable item leads to the accept path with it shown. Unchecking restores the initial
     * state once nothing is left selected.
     */
    private void updateDependentSelections(int unverifiedItemIndex, boolean isChecked) {
        ConsentLetterItemOutput item = listOutput.outputList.get(unverifiedItemIndex);
        if (item != null) {
            if (isChecked) {
                if (item.suitable) {
                    for (int i = 0; i < listOutput.outputList.size(); i++) {
                        ConsentLetterItemOutput item2 = listOutput.outputList.get(i);
                        // Unsuitable rows are disabled; other suitable rows whose flag is not N
                        // are enabled, and those whose referenceNum equals the checked item's are
                        // checked too.
                        if (!item2.suitable) {
                            ((ConformityStateView) selectionContainer.getChildAt(i)).disable();
                        } else if (!item2.flag.equalsIgnoreCase("N") && unverifiedItemIndex != i) {
                            ((ConformityStateView) selectionContainer.getChildAt(i)).enable();
                            // A compareTo result of 0 means the two items share a reference
                            // number, so both rows end up checked together.
                            if (item.referenceNum.compareTo(item2.referenceNum) == 0) {
                                ((ConformityStateView) selectionContainer.getChildAt(i)).setChecked(true);
                            }
                        }
                    }
                    // The manifest selector is reset before it is hidden, because the cancel path
                    // never reads it.
                    manifestSelector.reset();
                    manifestSelector.setVisibility(View.GONE);
                    acceptButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                } else {
                    // Mirror of the suitable case: suitable rows are disabled and other
                    // unsuitable, non-N rows are enabled, but no rows are checked automatically.
                    for (int i = 0; i < listOutput.outputList.size(); i++) {
                        ConsentLetterItemOutput item2 = listOutput.outputList.get(i);
                        if (item2.suitable) {
                            ((ConformityStateView) selectionContainer.getChildAt(i)).disable();
                        } else if (!item2.flag.equalsIgnoreCase("N") && unverifiedItemIndex != i) {
                            ((ConformityStateView) selectionContainer.getChildAt(i)).enable();
                        }
                    }
                    // Unsuitable items go through the accept click, which is where the manifest
                    // selector's validator is attached.
                    manifestSelector.setVisibility(View.VISIBLE);
                    acceptButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                }
                // The summary row keeps the item of the latest check as its data object.
                getSummaryView().setDataObject(item);
            } else {
                // onCheckedChanged removed the item before this call, so a size of 0 means the
                // last checked row was just unchecked. All non-N rows are then re-enabled, the
                // manifest selector is hidden and cleared, and both buttons are shown again.
                if (selectedItems.size() == 0) {
                    for (int j = 0; j < listOutput.outputList.size(); j++) {
                        ConsentLetterItemOutput item2 = listOutput.outputList.get(j);
                        if (!item2.flag.equalsIgnoreCase("N")) {
                            ((ConformityStateView) selectionContainer.getChildAt(j)).enable();
                        }
                    }
                    manifestSelector.setVisibility(View.GONE);
                    manifestSelector.clearValidators();
                    manifestSelector.reset();
                    if (manifestSelector.isErrorShown()) {
                        manifestSelector.hideError();
                    }
                    acceptButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    return;
                }
                // Unchecks other rows linked by referenceNum, but only when both items are
                // suitable, mirroring the automatic check on the suitable path.
                for (int i = 0; i < listOutput.outputList.size(); i++) {
                    ConsentLetterItemOutput item2 = listOutput.outputList.get(i);
                    if (item.suitable && item2.suitable && item.referenceNum.compareTo(item2.referenceNum) == 0) {
                        ((ConformityStateView) selectionContainer.getChildAt(i)).setChecked(false);
                    }
                }
                // Checked again after the unchecking loop; this branch also clears the summary
                // row's data object, which the early return above leaves in place.
                if (selectedItems.size() == 0) {
                    getSummaryView().setDataObject(null);
                    for (int j = 0; j < listOutput.outputList.size(); j++) {
                        ConsentLetterItemOutput item2 = listOutput.outputList.get(j);
                        if (!item2.flag.equalsIgnoreCase("N")) {
                            ((ConformityStateView) selectionContainer.getChildAt(j)).enable();
                        }
                    }
                    manifestSelector.setVisibility(View.GONE);
                    manifestSelector.reset();
                    manifestSelector.clearValidators();
                    if (manifestSelector.isErrorShown()) {
                        manifestSelector.hideError();
                    }
                    acceptButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
