/*
 * Entry screen for an operator top-up, where the user picks a payment account, a phone number and
 * an amount, then submits to the confirm step. createContentView inflates the layout and stores
 * its child views in fields, and the create...() methods return those fields, so they return null
 * until the content view has been built. The amount picker is filled from the loaded entry output.
 * Picking an item stores it on the amount selector, and getTrackingPages later reads that stored
 * item to report the amount.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneTopUpInfoMobileOutput;
import com.solrotro.utils.omniture.common.Value;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;


import app.core.ActivityTracker;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.IntValued;
import app.core.TrackingPage;
import app.core.TrackingParameter;

/**
 * The amount is picked from the list in topUpEntry, and the chosen item feeds the tracking data
 * built in getTrackingPages.
 */
public class TransactionVodafoneTopUpActivity extends TransactionBaseTopUpActivity {

    /**
     * Inflated layout root, used to find each child view in createContentView and returned as the
     * content view.
     */
    private ViewGroup rootView;
    private SimpleInputView checkBoxInput;
    private CheckBoxErrorView checkBox;
    private AccountSelectorView paymentToolSelector;
    private SelectorView amountSelector;
    private ContactPickerView contactPicker;
    private LinearLayout contentLayout;
    private TopUpEntryMobileOutput topUpEntry;
    /**
     * Dialog that lists the entry's top-up amounts; a new one is built on each createContentView
     * call, and the amount selector's click listener shows it.
     */
    ComboPickerDialog topUpPicker;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final void applySavedData(BaseOutputBean viewState, BaseOutputBean outputBean) {
        super.applySavedData(viewState, outputBean);
        // createContentView dereferences topUpEntry to build the picker, so this must run first; a null
        // result here makes that step throw.
        topUpEntry = getTopUpEntryOutput();
    }

    @Override
    public final AccountSelectorView createAccountSelector() {
        return paymentToolSelector;
    }

    @Override
    public final SelectorView createOperatorSelector() {
        return amountSelector;
    }

    @Override
    public final ContactPickerView createPhoneNumberInput() {
        return contactPicker;
    }

    @Override
    public final SimpleInputView createRecordNameInput() {
        return checkBoxInput;
    }

    @Override
    public final CheckBoxErrorView createSaveRecordCheckBox() {
        return checkBox;
    }

    @Override
    public final void onSubmit() {
        // Passes a fixed operator key string to the base class's confirm step.
        this.startConfirm("VODAFONE");
    }

    @Override
    public final View createContentView() {

        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_vodafone_top_up, null);
        
        checkBoxInput   = (SimpleInputView) rootView.findViewById(R.id.checkBoxInputView);
        checkBox        = (CheckBoxErrorView) rootView.findViewById(R.id.checkBox);
        paymentToolSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
        amountSelector      = (SelectorView) rootView.findViewById(R.id.amountSelectorView);
        contactPicker   = (ContactPickerView) rootView.findViewById(R.id.contactPickerView);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);

        // The items in this list are the objects that later arrive as dataObject in the listener
        // below.
        topUpPicker = new ComboPickerDialog(this, topUpEntry.vodafoneTopUpList);

        topUpPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override
            public void onItemSelected(final int position, final Object dataObject) {

                // The item is stored even if it is not a top-up info object, but only such items
                // update the shown text and trigger validateAmount.
                amountSelector.setDataObject(dataObject);
                if (dataObject instanceof VodafoneTopUpInfoMobileOutput) {
                    amountSelector.setValueText(
                            ((VodafoneTopUpInfoMobileOutput) dataObject).getTextItemToShow());

                    validateAmount();
                }

            }
        });
        this.amountSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the click to the analytics SDK before deciding whether to open the
                // dialog.
                AppConnectInternal.collectButtonClickEvent(view);

                // Does not show the dialog once the screen has stopped, so a late click does not
                // open it on a stopped activity.
                if (activityStatus != ActivityStatus.STOPPED)
                    topUpPicker.show();

            }
        });

        return rootView;
    }

    @Override
    public final List<TrackingPage> getTrackingPages() {
        // Casts the item that the picker listener last stored on the amount selector, so an amount
        // must have been picked before this runs.
        String amount = ((VodafoneTopUpInfoMobileOutput) amountSelector.getDataObject()).amount.toPlainString();

        TrackingParameter.Builder paymentAmountListBuilder = new TrackingParameter.Builder();
        paymentAmountListBuilder.key = Value.Custom.LIST_1.getName();
        TrackingParameter.Builder withAmount = paymentAmountListBuilder.put(Value.Custom.AMOUNT.getName(), amount);
        String paymentDateKey = Value.Custom.PAYMENT_DATE.getName();
        // Points the shared date format at a new Gregorian calendar before formatting the current
        // time, so the payment date is the device's current date.
        DateFormat dateFormat = DateFormats.dotDateFormat;
        Calendar calendar = new GregorianCalendar();
        dateFormat.setCalendar(calendar);
        TrackingParameter paymentAmountList = new TrackingParameter(
            withAmount.put(paymentDateKey, dateFormat.format(calendar.getTime())));

        TrackingParameter.Builder currencyTypeBuilder = new TrackingParameter.Builder();
        // The currency is a fixed string and is not read from the selected item.
        currencyTypeBuilder.key = Value.Evar.CURRENCY_TYPE.getName();
        currencyTypeBuilder.value = "TL";
        TrackingParameter currencyType = new TrackingParameter(currencyTypeBuilder);

        TrackingParameter.Builder paymentAmountEventBuilder = new TrackingParameter.Builder();
        // The event parameter repeats the same amount string under the payment amount event name.
        paymentAmountEventBuilder.key = "&&events";
        TrackingParameter paymentAmountEvent = new TrackingParameter(
            paymentAmountEventBuilder.put(Value.Event.PAYMENT_AMOUNT.getName(), amount));

        TrackingPage page = new TrackingPage("cs//pymnt/topup/vodafone/topup/entry/confirm/ok");
        // each param's full key is prefixed with the page name before being attached
        paymentAmountList.fullKey = page.pageName + paymentAmountList.key;
        page.parameters.add(paymentAmountList);
        currencyType.fullKey = page.pageName + currencyType.key;
        page.parameters.add(currencyType);
        paymentAmountEvent.fullKey = page.pageName + paymentAmountEvent.key;
        page.parameters.add(paymentAmountEvent);

        // Returns a single page whose three parameters stay in the order they were added: list,
        // currency, event.
        return Collections.singletonList(page);
    }

    @Override
    public final LinearLayout createTopUpContainer() {
        // This screen uses no separate top-up container, so null is returned for it.
        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, as the registration in onCreate comes after
        // super.onCreate, so the tracker marks the screen active only while the base lifecycle is
        // in place.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
