/*
 * Top-up entry screen for one operator that hands its views to the base top-up activity through
 * the create* methods and runs a two-step submit. createContentView inflates the layout, keeps the
 * views and registers this activity as the search-state listener. On submit, a valid phone number
 * that differs from the one looked up before clears the old top-up info and starts an info
 * request. Confirmation goes ahead only when topUpInfoState is true, the form validates and no
 * progress dialog is showing, and topUpInfoState is written only by onSearchStateChanged.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.AveaTopUpInfoMobileInput;

import java.lang.ref.WeakReference;

import app.core.ActivityTracker;
import app.core.AveaTopUpInfoService;
import app.core.IntValued;

public class TransactionTurkTelekomTopUpActivity extends TransactionBaseTopUpActivity
        implements TransactionBaseTopUpActivity.OnSearchStateListener {
    // Views
    private ViewGroup viewGroup;
    private SimpleInputView checkBoxInputView;
    private CheckBoxErrorView checkBoxView;
    private AccountSelectorView paymentToolSelectorView;
    private SelectorView amountSelectorView;
    private LinearLayout paymentContainer;
    private ContactPickerView contactPickerView;
    // Data

    private boolean topUpInfoState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this activity active in ActivityTracker, and onDestroy clears the mark, so the two
        // calls bracket the activity's lifetime.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final View createContentView() {
        // Needs to be set before any submit, because the submit handler reads searchStateListener
        // to reset topUpInfoState.
        this.searchStateListener = this;
        viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_turk_telekom_top_up, null);

        checkBoxInputView = viewGroup.findViewById(R.id.checkBoxInputView);
        checkBoxView = viewGroup.findViewById(R.id.checkBox);
        paymentToolSelectorView = viewGroup.findViewById(R.id.paymentToolSelectorView);
        amountSelectorView = viewGroup.findViewById(R.id.amountSelectorView);
        paymentContainer = viewGroup.findViewById(R.id.paymentContainer);
        contactPickerView = viewGroup.findViewById(R.id.contactPickerView);

        paymentContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);

        return viewGroup;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final void modifyContentView(View parentView) {
        super.modifyContentView(parentView);

        // Runs after each contact selection; a result that fails isValid resets the top-up section
        // instead of keeping options tied to an earlier number.
        if (contactPickerView != null) {
            contactPickerView.onAfterContactSelected = new ViewWithErrorView.InputListener() {
                @Override
                public final void onInput() {
                    if (!contactPickerView.isValid()) {
                        resetTopUpSection();
                    }
                }
            };
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (contactPickerView.validate()) {
                    TransactionBaseTopUpActivity activity = TransactionTurkTelekomTopUpActivity.this;
                    String phoneNumber = activity.getPhoneNumber();
                    String lastPhoneNumber = activity.previousAveaId;
                    // Top-up info is requested again only when the phone number has changed
                    if (phoneNumber == null || lastPhoneNumber == null || !lastPhoneNumber.equals(phoneNumber)) {
                        // A null on either side counts as a change, so the cached info is dropped
                        // and the new number, even a null one, becomes aveaTopUpId and is sent as
                        // phoneNum.
                        activity.aveaTopUpInfoModel = null;
                        activity.aveaTopUpId = phoneNumber;
                        TransactionBaseTopUpActivity.OnSearchStateListener listener = activity.searchStateListener;
                        if (listener != null) {
                            // With this activity as the listener, this sets topUpInfoState to
                            // false, so the check below fails on this same click; previousAveaId
                            // is cleared only when a listener exists.
                            listener.onSearchStateChanged(false);
                            activity.previousAveaId = null;
                        }
                        AveaTopUpInfoMobileInput input = new AveaTopUpInfoMobileInput();
                        PhoneNumInput phoneNumInput = new PhoneNumInput();
                        phoneNumInput.phoneNum = phoneNumber;
                        input.phoneNumInput = phoneNumInput;
                        // The launcher holds the activity only through a WeakReference, and the
                        // reply is handled by the two callback objects built on this activity,
                        // with default error handling.
                        new ServiceLauncher(new WeakReference<>(activity)).launch(input, new AveaTopUpInfoService(),
                                new TransactionBaseTopUpActivity$2(activity),
                                new TransactionBaseTopUpActivity$1(activity),
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                    // The order matters here: validateForm runs only when top-up info is in place,
                    // and a click made while a progress dialog is showing does not reach
                    // confirmation.
                    if (topUpInfoState && validateForm() && !isProgressDialogShowing()) {
                        proceedToConfirm();
                    }
                } else {
                    // A phone number that fails validation resets the top-up section instead of
                    // submitting.
                    resetTopUpSection();
                }
            }
        });
    }

    @Override
    public final void onSearchStateChanged(boolean isEmpty) {
        // The value is stored as given, so true lets the next submit go on to confirmation.
        this.topUpInfoState = isEmpty;
    }

    @Override
    public final LinearLayout createTopUpContainer() {
        return this.paymentContainer;
    }

    @Override
    public final AccountSelectorView createAccountSelector() {
        return this.paymentToolSelectorView;
    }

    @Override
    public final SimpleInputView createRecordNameInput() {
        return this.checkBoxInputView;
    }

    @Override
    public final CheckBoxErrorView createSaveRecordCheckBox() {
        return this.checkBoxView;
    }

    @Override
    public final SelectorView createOperatorSelector() {
        return this.amountSelectorView;
    }

    @Override
    public final ContactPickerView createPhoneNumberInput() {
        return this.contactPickerView;
    }

    public final void proceedToConfirm() {
        // Starts confirmation with a fixed type string passed to the inherited startConfirm.
        startConfirm("AVEA");
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
