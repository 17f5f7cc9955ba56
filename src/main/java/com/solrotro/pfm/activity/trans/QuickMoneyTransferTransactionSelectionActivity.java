/*
 * Shows one recorded quick money transfer and lets the user transfer it again, update it or cancel
 * it. applySavedData stores the saved RecordedMoneyTransferContainerOutput and copies its
 * transferType into processType. createContentView then reads that container to fill a label list
 * and, on each button click, to decide which service to start. Transfer and update hand off
 * through launchServiceAndFinish. Cancel first calls a confirm service and, on success, opens the
 * transaction confirmation screen with the returned output. The update and cancel handlers share
 * one QuickMoneyTransferRecordCancelConfirmInput instance, which each click refills before it is
 * sent.
 */
package com.solrotro.pfm.activity.trans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferRecordCancelConfirmInput;
import com.solrotro.pfm.output.corporate.common.CorporateRecordTrackingListObject;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountCancelConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToNameCancelConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordConfirmOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.ActionCodeTable;
import app.core.AnalyticsTracker;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.QuickEFTToAccountCancelConfirmMobileMapping;
import app.core.QuickEFTToNameCancelConfirmMobileMapping;
import app.core.QuickMoneyTransferCancelRecordConfirmMapping;
import app.core.QuickMoneyTransferToNameUpdateConfirmBinding;

public class QuickMoneyTransferTransactionSelectionActivity extends BaseTransactionActivity
{
    /**
     * Each of these four outputs is written only in the matching cancel success callback and
     * passed straight on to openTransactionConfirm.
     */
    QuickMoneyTransferCancelRecordConfirmOutput                        cancelRecordConfirmOutput;
    QuickMoneyTransferToNameUpdateConfirmMobileOutput                  toNameUpdateConfirmOutput;
    QuickEFTToAccountCancelConfirmMobileOutput                         quickEFTToAccountCancelConfirmOutput;
    QuickEFTToNameCancelConfirmMobileOutput                            quickEFTToNameCancelConfirmOutput;
    /**
     * Assigned only in applySavedData. createContentView and all three click handlers dereference
     * it, so it must be set before the content view is built.
     */
    RecordedMoneyTransferContainerOutput                               recordedMoneyTransferContainer;
    private ViewGroup                                                  contentView34;
    private GBButton                                                   transferButton;
    private GBButton                                                   updateButton;
    private GBButton                                                   cancelButton;
    /**
     * Copy of the container's transferType, sent as the process type in every service input; for
     * an EFT record it is "E".
     */
    private String                                                     processType;
    private PrefilledLabelListView                                     preferredList;
    public final String                                                transferProcessType            = "H";
    final String                                                       updateProcessType              = "H";
    final String                                                       cancelProcessType              = "I";
    /**
     * One instance is reused by every update and cancel click. Each use overwrites recordItemValue
     * and processType first, so values from an earlier click are replaced.
     */
    QuickMoneyTransferRecordCancelConfirmInput                         recordCancelConfirmInput       = new QuickMoneyTransferRecordCancelConfirmInput();

    /**
     * Inflates the layout with no parent, fills the label list, wires the three buttons and
     * returns the inflated root as this activity's content.
     */
    @Override
    public final View createContentView()
    {
        // instantiate a layout xml file into its corresponding View objects.
        contentView34 = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.activity_content_quick_money_transfer_trans_selection, null);
        // The list is made visible only when there is at least one tracking detail; otherwise it
        // keeps the visibility set in the layout.
        preferredList = (PrefilledLabelListView) contentView34.findViewById(R.id.quickMoneyTransferPrefferedList);
        ArrayList<ComboItem> list = new ArrayList<ComboItem>();
        if (0 < recordedMoneyTransferContainer.recordDetail.recordTrackingDetailList.size())
        {
            if (recordedMoneyTransferContainer.recordDetail.recordTrackingDetailList.size() > 0)
            {
                // Only the first tracking entry is shown, and each of its detail items can become
                // one label row.
                CorporateRecordTrackingListObject listItem = recordedMoneyTransferContainer.recordDetail.recordTrackingDetailList.get(0);
                for (int j = 0; j < listItem.detailItemList.size(); j++)
                {
                    // Items whose displayValue is null or empty are skipped. For example, with
                    // items (A,"x"), (B,"") and (C,null), only A becomes a row.
                    if (listItem.detailItemList.get(j).displayValue != null && !listItem.detailItemList.get(j).displayValue.equals(""))
                    {
                        ComboItem comboItem = new ComboItem();
                        comboItem.displayName = listItem.detailItemList.get(j).displayName;
                        comboItem.displayValue = listItem.detailItemList.get(j).displayValue;
                        list.add(comboItem);
                    }
                }
            }
            preferredList.addItems(list);
            preferredList.setVisibility(View.VISIBLE);
        }
        transferButton = (GBButton) contentView34.findViewById(R.id.transferButton);
        // Transfer reopens the entry flow prefilled from the recorded transfer, tagged with this
        // record's process type.
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                RecordedMoneyTransferMobileOutput details = recordedMoneyTransferContainer.recordedMoneyTransferMobileOutput;
                QuickMoneyTransferPageInitializationParameters parameters = new QuickMoneyTransferPageInitializationParameters();
                parameters.recordedMoneyTransferMobileOutput = recordedMoneyTransferContainer.recordedMoneyTransferMobileOutput;
                // parameters refers to the container's own output object, so this assignment also
                // sets itemValue on the object the container holds.
                parameters.recordedMoneyTransferMobileOutput.itemValue = recordedMoneyTransferContainer.recordItemValue;
                parameters.container = recordedMoneyTransferContainer;
                parameters.processType = processType;
                parameters.transferType = details.transferType;
                QuickMoneyTransferEntryMobileInput quickMoneyTransferEntryMobileInput = new QuickMoneyTransferEntryMobileInput();
                quickMoneyTransferEntryMobileInput.ypAvailable = true;
                quickMoneyTransferEntryMobileInput.processType = processType;
                // The navigator receives this activity only through a WeakReference. It starts the
                // quick money transfer entry service with the entry input and the prefilled page
                // parameters.
                new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launchServiceAndFinish(
                        "cs//mntr/qmt/entry", quickMoneyTransferEntryMobileInput, parameters);
            }
        });
        updateButton = (GBButton) contentView34.findViewById(R.id.updateButton);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                // Filled before branching, so every update route sends the selected record's item
                // value and process type.
                recordCancelConfirmInput.recordItemValue = recordedMoneyTransferContainer.recordItemValue;
                recordCancelConfirmInput.processType = processType;
                // transferType picks the update route. The thirteenth and fifteenth codes go to
                // the to-account entry and the fourteenth to the to-name entry. "E" goes to one of
                // the EFT entries, depending on the account. Any other value starts nothing.
                // transferType must be non-null, because equals is called on it.
                if (recordedMoneyTransferContainer.transferType.equals(ActionCodeTable.thirteenthCode) || recordedMoneyTransferContainer.transferType.equals(ActionCodeTable.fifteenthCode))
                {
                    new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launchServiceAndFinish(
                            "cs//mntr/qmt/updaterecord/toaccount/entry", recordCancelConfirmInput, null);
                }
                else if (recordedMoneyTransferContainer.transferType.equals(ActionCodeTable.fourteenthCode))
                {
                    new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launchServiceAndFinish(
                            "cs//mntr/qmt/updaterecord/toname/entry", recordCancelConfirmInput, null);
                }
                else if (recordedMoneyTransferContainer.transferType.equals("E"))
                {
                    // an EFT record without an account number is an EFT to a name
                    if (recordedMoneyTransferContainer.recordedMoneyTransferMobileOutput.account.trim().equals("")
                            || recordedMoneyTransferContainer.recordedMoneyTransferMobileOutput.account.trim().equals("0"))
                    {
                        // The account is trimmed before comparison, so "  0 " becomes "0" and
                        // takes this EFT-to-name route, while "12345" takes the EFT-to-account
                        // route below. The account must be non-null for trim to run.
                        new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launchServiceAndFinish(
                                "cs//mntr/qmt/updaterecord/efttoname/entry", recordCancelConfirmInput, null);
                    }
                    else
                    {
                        new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launchServiceAndFinish(
                                "cs//mntr/qmt/updaterecord/efttoaccount/entry", recordCancelConfirmInput, null);
                    }
                }
            }
        });
        cancelButton = (GBButton) contentView34.findViewById(R.id.cancelButton);
        // Cancel uses the same transferType branching as update. Instead of opening an entry
        // screen, it calls a confirm service and shows the result on the transaction confirmation
        // screen.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                if (recordedMoneyTransferContainer.transferType.equals(ActionCodeTable.thirteenthCode) || recordedMoneyTransferContainer.transferType.equals(ActionCodeTable.fifteenthCode))
                {
                    // Each branch refills the shared input just before its own service call.
                    recordCancelConfirmInput.recordItemValue = recordedMoneyTransferContainer.recordItemValue;
                    recordCancelConfirmInput.processType = processType;
                    // launch sends the input through the mapping for this transfer type and hands
                    // the output to the success callback. The error callback is null, so failures
                    // rely on the transaction confirm error handling behaviour passed last.
                    new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launch(recordCancelConfirmInput, new QuickMoneyTransferCancelRecordConfirmMapping(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean success)
                                {
                                    // The cast assumes the mapping yields this output type. The
                                    // stored output is then opened under the quick money transfer
                                    // cancel record row type.
                                    cancelRecordConfirmOutput = (QuickMoneyTransferCancelRecordConfirmOutput) success;
                                    new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.quickMoneyTransferCancelRecord,
                                            cancelRecordConfirmOutput);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                }
                else if (recordedMoneyTransferContainer.transferType.equals(ActionCodeTable.fourteenthCode))
                {
                    recordCancelConfirmInput.recordItemValue = recordedMoneyTransferContainer.recordItemValue;
                    recordCancelConfirmInput.processType = processType;
                    // The to-name branch uses the to-name update confirm binding and output type.
                    // It opens the confirm screen under the to-name cancel record row type.
                    new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launch(recordCancelConfirmInput, new QuickMoneyTransferToNameUpdateConfirmBinding(),
                            new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean success)
                                {
                                    toNameUpdateConfirmOutput = (QuickMoneyTransferToNameUpdateConfirmMobileOutput) success;
                                    new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.quickMoneyTransferToNameCancelRecord,
                                            toNameUpdateConfirmOutput);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                }
                else if (recordedMoneyTransferContainer.transferType.equals("E"))
                {
                    // an EFT record without an account number is an EFT to a name
                    if (recordedMoneyTransferContainer.recordedMoneyTransferMobileOutput.account.trim().equals("")
                            || recordedMoneyTransferContainer.recordedMoneyTransferMobileOutput.account.trim().equals("0"))
                    {
                        recordCancelConfirmInput.recordItemValue = recordedMoneyTransferContainer.recordItemValue;
                        recordCancelConfirmInput.processType = processType;
                        // EFT with an empty or "0" account: the cancel confirm is requested
                        // through the EFT-to-name mapping.
                        new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launch(recordCancelConfirmInput,
                                new QuickEFTToNameCancelConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean success)
                                    {
                                        // Stored, then shown under the EFT-to-name cancel record
                                        // row type.
                                        quickEFTToNameCancelConfirmOutput = (QuickEFTToNameCancelConfirmMobileOutput) success;
                                        new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.quickEftToNameCancelRecord,
                                                quickEFTToNameCancelConfirmOutput);
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    }
                    else
                    {
                        recordCancelConfirmInput.recordItemValue = recordedMoneyTransferContainer.recordItemValue;
                        recordCancelConfirmInput.processType = processType;
                        // EFT with a real account number: the cancel confirm is requested through
                        // the EFT-to-account mapping.
                        new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).launch(recordCancelConfirmInput,
                                new QuickEFTToAccountCancelConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean success)
                                    {
                                        // Stored, then shown under the EFT-to-account cancel
                                        // record row type.
                                        quickEFTToAccountCancelConfirmOutput = (QuickEFTToAccountCancelConfirmMobileOutput) success;
                                        new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferTransactionSelectionActivity.this)).openTransactionConfirm(RowTypeConstants.quickEftToAccountCancelRecord,
                                                quickEFTToAccountCancelConfirmOutput);
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                    }
                }
                // Runs on every cancel click right after the branching, even when no transfer type
                // matched and no service call was made. It sets the tracked screen name to the
                // select action window title.
                AnalyticsTracker.lastTrackedScreen = getResources().getString(R.string.quickMoneyTransferSelectActionWindowTitle);
            }
        });
        return contentView34;
    }

    @Override
    public final String getDefaultTitle()
    {
        // The title comes from the payment screen string resource, not from the select action
        // title used for tracking.
        return getResources().getString(R.string.quickMoneyTransferPaymentScreenTitle);
    }

    @Override
    public final IntValued getHowToType()
    {
        // Identifies this screen to the how-to help as the quick money transfer type.
        return HowToType.HowToTypeQuickMoneyTransfer;
    }

    @Override
    public final void applySavedData(BaseOutputBean saved, BaseOutputBean customSavedData)
    {
        // The cast requires the saved bean to be a RecordedMoneyTransferContainerOutput.
        // processType is derived here, so a record with transferType "E" sends "E" as its process
        // type in every later service input.
        recordedMoneyTransferContainer = (RecordedMoneyTransferContainerOutput) saved;
        processType = recordedMoneyTransferContainer.transferType;
    }

    @Override
    public final int getBackgroundResId()
    {
        // Plain white page background drawable for this screen.
        return R.drawable.page_background_white;
    }
}
