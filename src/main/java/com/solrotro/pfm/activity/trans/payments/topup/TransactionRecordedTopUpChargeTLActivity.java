/*
 * Builds the screen for charging a saved top-up record. It shows the record's nickname and phone
 * number as read-only values, lets the user pick a payment tool and, for the record's operator, a
 * top-up entry, and then sends both to the confirm service. applySavedData must run first, because
 * createContentView and every later step read recordedTopUp and topUpEntry. The operator list
 * depends on the firm: Vodafone, Telsim and Avea lists are filled when the view is built, while
 * the Turkcell list is filled in onEvent from the account list or the card list once a payment
 * tool is chosen. selectedIndex is shared between the picker dialog and its rebuilds, so a pick
 * can survive a list swap.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TopUpConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.RecordedTopUpMobileOutput;
import com.solrotro.pfm.output.payments.topup.TopUpConfirmMobileOutput;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneTopUpInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.ComboPickerDialog;
import app.core.EventListener;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.TopUpConfirmService;

public class TransactionRecordedTopUpChargeTLActivity extends TransactionBaseTopUpActivity implements EventListener {
    private RecordedTopUpMobileOutput recordedTopUp;
    private PrefilledSimpleViewWithHeader recordNameView;
    private AccountSelectorView paymentToolSelector;
    private ViewGroup rootView;
    private LinearLayout contentLayout;
    private PrefilledSimpleViewWithHeader packageView;
    private SelectorView topUpInfoSelector;
    private PrefilledSimpleViewWithHeader phoneView;
    private ComboPickerDialog topUpInfoAdapter;
    /**
     * Index of the picked row in the current top-up list, where -1 means nothing is picked. It is
     * handed to each new ComboPickerDialog so that the dialog opens on the same row.
     */
    private int selectedIndex = -1;
    private TopUpEntryMobileOutput topUpEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this activity active after the base setup. onDestroy clears the mark before the
        // base teardown, so the two calls bracket the activity's life.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean bean) {
        // The first bean is the saved record and the second holds the operator entry lists. The
        // base method receives them in the opposite order.
        this.recordedTopUp = (RecordedTopUpMobileOutput) baseOutputBean;
        this.topUpEntry = (TopUpEntryMobileOutput) bean;
        super.applySavedData(this.topUpEntry, this.recordedTopUp);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }
    @Override
    public final View createContentView() {
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_recorded_top_up_charge_tl, null);
        // Turkcell uses its own selector view from the layout, and every other firm shares the TL
        // package selector. The firm match here is case-sensitive.
        if ("TURKCELL".equals(recordedTopUp.firm)) {
            topUpInfoSelector = (SelectorView) rootView.findViewById(R.id.turkcellTLPackageSelectorView);
        } else {
            topUpInfoSelector = (SelectorView) rootView.findViewById(R.id.tlPackageSelectorView);
        }
        paymentToolSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
        packageView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.packagePrefilledSimpleView);
        phoneView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.phonePrefilledSimpleView);
        recordNameView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.recordNamePrefilledSimpleView);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
        recordNameView.setValueText(recordedTopUp.nickName);
        phoneView.setValueText(recordedTopUp.formattedPhoneNum);
        // Only Telsim, Vodafone and Avea get a list here, with the selection reset. Turkcell waits
        // for onEvent, because its list depends on whether an account or a card pays. For any
        // other firm, the selector gets no list or click handler here.
        if ("TELSIM".equals(recordedTopUp.firm) || "VODAFONE".equals(recordedTopUp.firm)) {
            setupTopUpInfoList(topUpEntry.vodafoneTopUpList, true);
            topUpInfoSelector.setVisibility(View.VISIBLE);
        } else if ("AVEA".equals(recordedTopUp.firm)) {
            setupTopUpInfoList(topUpEntry.aveaTopUpInfoList, true);
            topUpInfoSelector.setVisibility(View.VISIBLE);
        }
        // The package view is shown only when the firm equals TURKCELL, and it is hidden for every
        // other value, including null.
        packageView.setVisibility(!"TURKCELL".equals(recordedTopUp.firm) ? View.GONE : View.VISIBLE);
        return rootView;
    }

    /**
     * Replaces the picker dialog with a new one over list and wires the selector to open it. With
     * resetSelection true, the selector's value and selectedIndex are cleared. With false, both
     * are kept: if row 2 was picked, the new dialog opens on row 2, and the selector keeps the
     * earlier object until the user picks again.
     */
    private void setupTopUpInfoList(List list, boolean resetSelection) {
        if (resetSelection) {
            topUpInfoSelector.clear();
            selectedIndex = -1;
        }
        topUpInfoAdapter = new ComboPickerDialog(this, list);
        topUpInfoAdapter.selectedIndex = selectedIndex;
        topUpInfoAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                // Stores the index so a later rebuild keeps it. Objects of a type other than the
                // three top-up info types are stored as data, but they leave the shown text
                // unchanged.
                selectedIndex = i;
                topUpInfoSelector.setDataObject(obj);
                if (obj instanceof TurkcellTopUpInfoMobileOutput) {
                    topUpInfoSelector.setValueText(((TurkcellTopUpInfoMobileOutput) obj).getTextItemToShow());
                } else if (obj instanceof VodafoneTopUpInfoMobileOutput) {
                    topUpInfoSelector.setValueText(((VodafoneTopUpInfoMobileOutput) obj).getTextItemToShow());
                } else if (obj instanceof AveaTopUpInfoMobileOutput) {
                    topUpInfoSelector.setValueText(((AveaTopUpInfoMobileOutput) obj).getTextItemToShow());
                }
                // Re-checks the form after every pick.
                TransactionRecordedTopUpChargeTLActivity.this.validateAmount();
            }
        });
        topUpInfoSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The click is always recorded, but the dialog is not shown while the activity is
                // stopped.
                if (TransactionRecordedTopUpChargeTLActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    topUpInfoAdapter.show();
                }
            }
        });
    }

    /**
     * These return the views found in createContentView, so they are null if called before it.
     */
    @Override
    public final SelectorView createOperatorSelector() {
        return topUpInfoSelector;
    }

    @Override
    public final AccountSelectorView createAccountSelector() {
        return paymentToolSelector;
    }

    /**
     * Builds the confirm request from the saved record's phone number and item value, the chosen
     * payment tool and the operator pick, then calls TopUpConfirmService. On success, the returned
     * output opens the confirm screen with row type recordedTopUpCharge. Errors use the
     * transaction-confirm handling.
     */
    @Override
    public final void onSubmit() {
        TopUpConfirmMobileInput input = new TopUpConfirmMobileInput();
        PhoneNumInput phoneNumInput = new PhoneNumInput();
        phoneNumInput.phoneNum = recordedTopUp.phoneNum;
        input.phoneNumInput = phoneNumInput;
        input.recordedTopUp = recordedTopUp.itemValue;
        // At most one of account, card and debitPrepaidCard is filled, matching the type of the
        // selected tool. If the selector is hidden or holds another type, none of them is set
        // here.
        if (paymentToolSelector.getVisibility() == View.VISIBLE) {
            Object dataObject = paymentToolSelector.getDataObject();
            if (dataObject != null && (dataObject instanceof TransAccountMobileOutput)) {
                input.account = ((TransAccountMobileOutput) dataObject).itemValue;
                input.card = null;
                input.debitPrepaidCard = null;
            } else if (dataObject != null && (dataObject instanceof TransCardMobileOutput)) {
                TransCardMobileOutput cardOutput = (TransCardMobileOutput)dataObject;
                input.account = null;
                input.card = cardOutput.itemValue;
                input.debitPrepaidCard = null;
            } else if (dataObject != null && (dataObject instanceof TransPrepaidCardMobileOutput)) {
                TransPrepaidCardMobileOutput prepaidCardOutput = (TransPrepaidCardMobileOutput)dataObject;
                input.account = null;
                input.card = null;
                input.debitPrepaidCard = prepaidCardOutput.itemValue;
            }
        }
        // The firm match here ignores case. Only the field for the record's firm is set, and only
        // when the selector holds an object of that firm's type; with no pick, the field stays
        // unset.
        if ("TURKCELL".equalsIgnoreCase(recordedTopUp.firm)) {
            Object dataObject = topUpInfoSelector.getDataObject();
            if (dataObject != null && (dataObject instanceof TurkcellTopUpInfoMobileOutput)) {
                input.turkcellTopUpInfo = ((TurkcellTopUpInfoMobileOutput)dataObject).itemValue;
            }
        } else if ("VODAFONE".equalsIgnoreCase(recordedTopUp.firm) || "TELSIM".equalsIgnoreCase(recordedTopUp.firm)) {
            Object dataObject = topUpInfoSelector.getDataObject();
            if (dataObject != null && (dataObject instanceof VodafoneTopUpInfoMobileOutput)) {
                input.vodafoneTopUpInfo = ((VodafoneTopUpInfoMobileOutput)dataObject).itemValue;
            }
        } else if ("AVEA".equalsIgnoreCase(recordedTopUp.firm)) {
            Object dataObject = topUpInfoSelector.getDataObject();
            if (dataObject != null && (dataObject instanceof AveaTopUpInfoMobileOutput)) {
                input.aveaTopUpInfo = ((AveaTopUpInfoMobileOutput)dataObject).itemValue;
            }
        }
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new TopUpConfirmService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                TopUpConfirmMobileOutput confirmMobileOutput = (TopUpConfirmMobileOutput) baseOutputBean;
                new AccountDetailNavigator(new WeakReference<>(TransactionRecordedTopUpChargeTLActivity.this)).openTransactionConfirm(RowTypeConstants.recordedTopUpCharge, confirmMobileOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int ordinal, Object obj2, List<Integer> userData) {
        // The selector index, and the data source when one is given, are updated even when obj is
        // null. The picker, the stored account value and validation change only for a non-null
        // obj.
        paymentToolSelector.setSelectedIndex(ordinal);
        if (obj2 != null) {
            paymentToolSelector.setDataSource(obj2);
        }
        if (obj != null) {
            topUpInfoSelector.setVisibility(View.VISIBLE);
            if ("TURKCELL".equals(recordedTopUp.firm)) {
                if (obj instanceof TransAccountMobileOutput) {
                    // getSelectedAccountValue() is checked before read(obj) runs below. Cards and prepaid
                    // cards share one Turkcell list, so the package pick is reset only when the
                    // kind of tool changes. For example, switching from a card to a prepaid card
                    // keeps the pick, but switching from an account to a card clears it.
                    setupTopUpInfoList(topUpEntry.turkcellAccountTopUpList, !(getSelectedAccountValue() instanceof TransAccountMobileOutput));
                } else if (obj instanceof TransCardMobileOutput || obj instanceof TransPrepaidCardMobileOutput) {
                    setupTopUpInfoList(topUpEntry.turkcellCardTopUpList, !(getSelectedAccountValue() instanceof TransCardMobileOutput) && !(getSelectedAccountValue() instanceof TransPrepaidCardMobileOutput));
                }
            }
            // Must come after the list rebuild above, which compares against getSelectedAccountValue()
            // first.
            setSelectedAccountValue(obj);
            validateAmount();
        }
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
    /**
     * The recorded flow has no record name input, save check box, phone input or top-up container,
     * so each of these returns null. The name and phone come from the record and are shown in
     * read-only views.
     */
    @Override
    public final SimpleInputView createRecordNameInput() {
        return null;
    }
    @Override
    public final CheckBoxErrorView createSaveRecordCheckBox() {
        return null;
    }
    @Override
    public final ContactPickerView createPhoneNumberInput() {
        return null;
    }
    @Override
    public final LinearLayout createTopUpContainer() {
        return null;
    }
}
