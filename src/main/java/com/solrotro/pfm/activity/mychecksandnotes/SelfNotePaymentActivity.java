/*
 * Entry screen for paying a promissory note, in one of two modes: the user's own note (fromSelf)
 * or another person's. applySavedData stores the saved entry output and page parameters first.
 * createContentView then builds read-only label rows, an account or card selector and, for own
 * notes only, a delivery-type radio group with a branch picker that starts hidden. onConfirmed
 * checks the branch choice, validates the form and calls onSubmit. onSubmit sends the note details
 * and the chosen account or card to the commission service, and CommissionResultCallback turns the
 * answer into navigation. A branch picked on the separate selection screen comes back through
 * onActivityResult.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.SelfNotePaymentPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$3;
import com.solrotro.pfm.activity.base.BaseTransactionActivity.SubmitCallback;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionNotePaymentBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.SelfNotePaymentConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.NotePaymentListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.SelfNotePaymentEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SelfNotePaymentCommissionBinding;
import app.core.SessionManager;

/**
 * getSingleAccountInfo serves AccountInfoProvider, and onConfirmed is the submit entry point.
 */
public class SelfNotePaymentActivity extends BaseTransactionEntryActivity implements AccountInfoProvider, SubmitCallback {

    /**
     * Selects the own-note layout, request fields and help type. It is set only in applySavedData,
     * so it is false before that call.
     */
    private boolean fromSelf;
    /**
     * Default empty instance until applySavedData replaces it with the page's payment item.
     */
    NotePaymentListMobileOutput paymentItem = new NotePaymentListMobileOutput();
    /**
     * Null when no entry output was saved. createContentView, fillPrefilledLabels and
     * getContentConfig each check for that.
     */
    SelfNotePaymentEntryMobileOutput entryOutput = null;

    private PrefilledLabelListView prefilledLabelList;

    private RadioButtonView queryTypeRadioGroup;
    BranchPickerView branchPicker;
    AccountSelectorView accountSelector;
    ViewGroup contentView;
    /**
     * Holds the branch type from the selection result, not the code shown in the picker.
     * onConfirmed tests it against "S" and "T".
     */
    private String selectedBranchCode;

    // Lets the branch picker open the branch selection screen.
    void attachBranchPickerListener(SelfNotePaymentActivity activity, BranchPickerView view) {
        view.setPickerButtonClickedListener(new BaseTransactionActivity$3(this, view, activity));
    }

    @Override
    public final void applySavedData(final BaseOutputBean existingOutput, final BaseOutputBean newOutput) {
        // The base class applies its saved state first. Both casts throw if the page passes other
        // output types.
        super.applySavedData(existingOutput, newOutput);
        entryOutput = (SelfNotePaymentEntryMobileOutput) existingOutput;
        SelfNotePaymentPageOutput selfPageOutput = (SelfNotePaymentPageOutput) newOutput;
        paymentItem = selfPageOutput.paymentItem;
        fromSelf = selfPageOutput.isFromSelf;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated with no parent view, so no parent layout params are applied at
        // inflation.
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_note_payment, null);
        // Both modes fill the labels and find the same views. Only own notes keep the radio group
        // visible and initialize it. The branch picker starts hidden in both modes.
        if (fromSelf) {
            fillPrefilledLabels();

            accountSelector = (AccountSelectorView) contentView.findViewById(R.id.account_selector);
            // With no saved entry output, the selector is given no accounts or cards.
            if (entryOutput != null) {
                accountSelector.setAccountCardContainer(entryOutput.container, RowTypeConstants.notePaymentAccountSelection);
            }
            queryTypeRadioGroup = (RadioButtonView) contentView.findViewById(R.id.queryTypeRadioGroup);
            initQueryTypeRadioGroup();

            branchPicker = (BranchPickerView) contentView.findViewById(R.id.branchPickerView);
            // It stays hidden until the second radio option is checked, and
            // OnQueryTypeChangedListener reacts to that.
            branchPicker.setVisibility(View.GONE);
        } else {
            fillPrefilledLabels();
            queryTypeRadioGroup = (RadioButtonView) contentView.findViewById(R.id.queryTypeRadioGroup);
            queryTypeRadioGroup.setVisibility(View.GONE);

            branchPicker = (BranchPickerView) contentView.findViewById(R.id.branchPickerView);
            branchPicker.setVisibility(View.GONE);
            accountSelector = (AccountSelectorView) contentView.findViewById(R.id.account_selector);
            if (entryOutput != null) {
                accountSelector.setAccountCardContainer(entryOutput.container,
                        RowTypeConstants.notePaymentAccountSelection);
            }
        }
        return contentView;
    }

    /**
     * Builds two options whose display name and value are the same string resource, and the first
     * is preselected. onSubmit and onConfirmed compare the selected displayValue against these
     * same resources, so the strings must stay identical across all three places.
     */
    private void initQueryTypeRadioGroup() {
        ArrayList<ComboItem> items = new ArrayList<ComboItem>();
        ComboItem item1 = new ComboItem();
        item1.setDisplayName(getResources().getString(2131100110));
        item1.setDisplayValue(getResources().getString(2131100110));
        item1.setSelectedItem(true);
        items.add(item1);

        ComboItem item2 = new ComboItem();
        item2.setDisplayName(getResources().getString(2131100111));
        item2.setDisplayValue(getResources().getString(2131100111));
        items.add(item2);

        queryTypeRadioGroup.setDataObject(items);
        queryTypeRadioGroup.setOnCheckChangedListener(new OnQueryTypeChangedListener(this));
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        boolean disableErrorView;
        // disableErrorView is false only when the entry output has at least one account or at
        // least one card. A null entry output, null containers or empty lists all give true.
        if (entryOutput == null) {
            disableErrorView = true;
        } else if (entryOutput.container.accountContainer != null && entryOutput.container.accountContainer.transAccounts.size() != 0) {
            disableErrorView = false;
        } else if (entryOutput.container.cardContainer != null && entryOutput.container.cardContainer.transCards.size() != 0) {
            disableErrorView = false;
        } else {
            disableErrorView = true;
        }

        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(disableErrorView, 2131103011, 2130838232,
                    true);
        } else {
            return new EmptyStateModel(disableErrorView, 2131103011, 2130838232,
                    true);
        }
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();

        SelfNotePaymentConfirmMobileInput dataInput = new SelfNotePaymentConfirmMobileInput();
        // referenceNum, and unitNum further down, are read through toString, so they must be
        // non-null at this point.
        dataInput.senetReferansNo = paymentItem.referenceNum.toString();
        dataInput.senetVadeTarihi = paymentItem.dueDateStr;
        dataInput.aliciAdiSoyadi = paymentItem.creditorNameSurnameText;
        dataInput.borcluAdiSoyadi = paymentItem.debtorNameSurnameText;
        // The pattern asks for digit grouping and exactly two decimal places.
        dataInput.tutar = NumberFormatter.format(paymentItem.transactionAmount, "###,###,###,###,##0.00");
        dataInput.subeAdi = paymentItem.unitNameText;
        if (fromSelf) {
            // A negative index means nothing is selected and becomes an empty string. That matches
            // neither option, so no delivery type or branch field is set.
            int selectedIndex = queryTypeRadioGroup.getSelectedIndex();
            String selectedItem = selectedIndex >= 0 ? queryTypeRadioGroup.items.get(selectedIndex).displayValue : "";
            if (selectedItem.equals(getResources().getString(2131100110))) {
                // Option one sends delivery type "1" with the note's current branch. Option two
                // sends "2", the same branch, and the picker's branch as subeKodu.
                dataInput.teslimTipi = "1";
                dataInput.senedinBulunduguSube = paymentItem.unitNum.toString();
            } else if (selectedItem.equals(getResources().getString(2131100111))) {
                dataInput.teslimTipi = "2";
                dataInput.senedinBulunduguSube = paymentItem.unitNum.toString();
                // new BigDecimal throws NumberFormatException if the picker value is not a plain
                // number, for example when it is empty.
                dataInput.subeKodu = new BigDecimal(branchPicker.getValue());
            }
            dataInput.fromSelf = true;

        } else {
            dataInput.fromSelf = false;
        }

        // An account fills hesapKart and blanks kartBilgi, and a card does the reverse. A null or
        // any other selection leaves both unset.
        Object dataObject = accountSelector.getDataObject();
        if (dataObject != null) {
            if (dataObject instanceof TransAccountMobileOutput) {
                dataInput.hesapKart = ((TransAccountMobileOutput) dataObject).itemValue;
                dataInput.kartBilgi = "";
            } else if (dataObject instanceof TransCardMobileOutput) {
                dataInput.hesapKart = "";
                dataInput.kartBilgi = ((TransCardMobileOutput) dataObject).itemValue;
            }
        }

        // CommissionResultCallback receives the response and chooses between the commission page
        // and direct confirmation. Service errors use the default handling.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(dataInput,
                new SelfNotePaymentCommissionBinding(), new CommissionResultCallback(this), null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Adds label rows in a fixed order: creditor; then either the due date for own notes or the
     * debtor and the entry due date for others; then amount, reference, bank and branch. Each row
     * is added only when its value is present.
     */
    private void fillPrefilledLabels() {
        prefilledLabelList = (PrefilledLabelListView) contentView.findViewById(R.id.prefiledLabelListView);
        ArrayList<ComboItem> list = new ArrayList<ComboItem>();

        if (paymentItem.creditorNameSurnameText != null && !paymentItem.creditorNameSurnameText
                .equalsIgnoreCase("")) {

            String creditorNameSurnameStr = getResources().getString(2131104931);
            list.add(new ComboItem(creditorNameSurnameStr, paymentItem.creditorNameSurnameText.trim()));
        }
        if (fromSelf) {
            // An eight-digit due date is shown as dd/MM/yyyy
            String dueDateStr = paymentItem.dueDate;
            // Only an eight-character value is reformatted, for example "12345678" becomes
            // "12/34/5678". Any other length is shown unchanged.
            if (dueDateStr != null && dueDateStr.length() == 8) {
                StringBuilder dueDateBuilder = new StringBuilder();
                dueDateBuilder.append(paymentItem.dueDate.substring(0, 2));
                dueDateBuilder.append("/").append(paymentItem.dueDate.substring(2, 4));
                dueDateBuilder.append("/").append(paymentItem.dueDate.substring(4));
                dueDateStr = dueDateBuilder.toString();
            }

            // The raw dueDate is tested here, so a null or empty value adds no row even after
            // formatting.
            if (paymentItem.dueDate != null && !paymentItem.dueDate.equalsIgnoreCase("")) {
                String senetVadeTarihi = getResources().getString(2131104930);
                list.add(new ComboItem(senetVadeTarihi, dueDateStr.trim()));
            }
        } else {
            if (paymentItem.debtorNameSurnameText != null && !paymentItem.debtorNameSurnameText.equalsIgnoreCase("")) {
                String debtorStr = getResources().getString(2131104934);
                list.add(new ComboItem(debtorStr, paymentItem.debtorNameSurnameText));
            }

            if (entryOutput != null && entryOutput.senetVadeTarihi != null && !entryOutput.senetVadeTarihi.equalsIgnoreCase("")) {
                String senetVadeTarihi = getResources().getString(2131104930);
                list.add(new ComboItem(senetVadeTarihi, entryOutput.senetVadeTarihi.trim()));
            }
        }
        // The shown amount is the entry output's tutar followed by the payment's currency code,
        // and it needs a saved entry output.
        if (entryOutput != null && paymentItem.transactionAmount.toString() != null && !paymentItem.transactionAmount.toString().equalsIgnoreCase(
                "")) {
            String amountPrefilledLabel = getResources().getString(2131104928);
            list.add(new ComboItem(amountPrefilledLabel, entryOutput.tutar + " "
                    + paymentItem.currencyCode));
        }

        // The shown reference comes from entryOutput.senetReferansNo, which must be non-null for
        // trim.
        if (entryOutput != null && paymentItem.referenceNum.toString() != null && !paymentItem.referenceNum.toString().equalsIgnoreCase("")) {
            String noteReference = getResources().getString(2131104932);
            list.add(new ComboItem(noteReference, entryOutput.senetReferansNo.trim()));
        }

        if (paymentItem.bankNameText != null && !paymentItem.bankNameText.equalsIgnoreCase("")) {
            String creditorNameSurnameStr = getResources().getString(2131104929);
            list.add(new ComboItem(creditorNameSurnameStr, paymentItem.bankNameText.trim()));
        }

        if (paymentItem.unitNameText != null && !paymentItem.unitNameText.equalsIgnoreCase("")) {
            String unitNameText = getResources().getString(2131104933);
            // The branch name and number are joined, so "Central" and 12 give "Central - 12".
            list.add(new ComboItem(unitNameText, paymentItem.unitNameText.trim() + " - " + paymentItem.unitNum.toString()));
        }

        prefilledLabelList.addItems(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 98 is handled, and its data must carry
        // extras.
        if (RESULT_OK == resultCode) {
            if (requestCode == 98) {
                Bundle extra = data.getExtras();
                // The branch code is shown in the picker, while the branch type is kept in
                // selectedBranchCode for onConfirmed.
                String code = extra.getString(TransactionNotePaymentBranchCodeSelectActivity.EXTRA_BRANCH_CODE);
                selectedBranchCode = extra.getString(TransactionNotePaymentBranchCodeSelectActivity.EXTRA_BRANCH_TYPE);
                branchPicker.setText(code);
                // The picker is revalidated with the new code, and focus is cleared from the form.
                branchPicker.validate();
                contentView.clearFocus();

                // The keyboard is kept hidden on return. Phones resize the window for it, while
                // tablets pan instead.
                if (!GBApplication.isTablet()) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        }
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        SingleAccountInfo singleAccountInfo = null;
        // Only an account selection produces info. A card or no selection returns null.
        if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            singleAccountInfo = new SingleAccountInfo((TransAccountMobileOutput) accountSelector.getDataObject(),
                    paymentItem.transactionAmount, null, false, null, false);
        }
        return singleAccountInfo;
    }

    @Override
    public final void onConfirmed() {
        // Branch checks run only for own notes with the second option chosen. Picking the note's
        // current branch shows a warning whose buttons just dismiss it. The value "2012", or a
        // branch type that is not empty, "S" or "T", shows an error dialog.
        if (fromSelf) {
            int selectedIndex = queryTypeRadioGroup.getSelectedIndex();
            String selectedItem = selectedIndex >= 0 ? queryTypeRadioGroup.items.get(selectedIndex).displayValue : "";
            if (selectedItem.equals(getResources().getString(2131100111))) {
                if (branchPicker.getValue().equals(paymentItem.unitNum.toString())) {
                    final GTDialog warnOKDialog = showWarnOkCancelDialog(getResources()
                            .getString(2131105686), getResources().getString(
                            2131101717));
                    warnOKDialog.buttonListener = new DialogDismissListener(this, warnOKDialog);
                } else if (branchPicker.getValue().equals("2012")) {
                    showErrorInfoDialog(getResources().getString(2131101455), getResources().getString(
                            2131101718));
                } else if (selectedBranchCode != null && !selectedBranchCode.equalsIgnoreCase("")
                        && !selectedBranchCode.equals("S") && !selectedBranchCode.equals("T")) {
                    showErrorInfoDialog(getResources().getString(2131101455), getResources().getString(
                            2131101718));
                }
            }
        }
        // Submission depends only on validateForm, whichever dialog was shown above.
        if (validateForm()) {
            onSubmit();
        }
    }

    @Override
    public final IntValued getHowToType() {
        // The help content follows the own-note or other-person mode.
        if (fromSelf) {
            return HowToType.HowToTypeSelfNotePayment;
        } else {
            return HowToType.HowToTypeOtherPersonPaymentNote;
        }
    }

    @Override
    public final void onEvent(final AccountSelectorView sender, final Object selection, final int reselectedIndex,
                              final Object newDataObject, final List<Integer> newSelectedIndexes) {
        // A null selection does nothing at all, not even validation.
        if (selection != null) {
            sender.validate();

            BigDecimal availableBalance = null;
            Object dataObject = accountSelector.getDataObject();
            if (dataObject != null) {
                if (dataObject instanceof TransAccountMobileOutput) {
                    availableBalance = ((TransAccountMobileOutput) dataObject).availableBalance;
                } else if (dataObject instanceof TransCardMobileOutput) {
                    // A card returns early, so any balance error already shown stays visible.
                    return;
                }
            }
            // An error is shown when the balance is below the amount, for example 50.00 available
            // against 75.00 due. An equal balance, or no balance at all, hides the error.
            if (availableBalance != null && availableBalance.compareTo(paymentItem.transactionAmount) < 0) {
                accountSelector.showError(getResources().getString(2131101551));
            } else {
                accountSelector.hideError();
            }
        }
    }
}
