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

import o.R$dimen;
import o.collectSwipeEvent;
import o.onFragmentActivityCreated;
import o.registerForActivityResult;
import o.setFocusedView;

/**
 * The amount is picked from the list in topUpEntry, and the chosen item feeds the tracking data
 * built in H_.
 */
public class TransactionVodafoneTopUpActivity extends TransactionBaseTopUpActivity {

    private ViewGroup rootView;
    private SimpleInputView checkBoxInput;
    private CheckBoxErrorView checkBox;
    private AccountSelectorView paymentToolSelector;
    private SelectorView amountSelector;
    private ContactPickerView contactPicker;
    private LinearLayout contentLayout;
    private TopUpEntryMobileOutput topUpEntry;
    setFocusedView topUpPicker;

    @Override
    public final collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final void read(BaseOutputBean viewState, BaseOutputBean outputBean) {
        super.read(viewState, outputBean);
        // isPlayable dereferences topUpEntry to build the picker, so this must run first; a null
        // result here makes that step throw.
        topUpEntry = getResultCode();
    }

    @Override
    public final AccountSelectorView MediaSessionCompat$Token() {
        return paymentToolSelector;
    }

    @Override
    public final SelectorView resultCodeToString() {
        return amountSelector;
    }

    @Override
    public final ContactPickerView setSessionToken2Bundle() {
        return contactPicker;
    }

    @Override
    public final SimpleInputView ActivityResultRegistry$1() {
        return checkBoxInput;
    }

    @Override
    public final CheckBoxErrorView ComponentActivity$5() {
        return checkBox;
    }

    @Override
    public final void getMediaId() {
        this.fromMediaItemList("VODAFONE");
    }

    @Override
    public final View isPlayable() {

        // Inflated with no parent, so the root element's layout_ attributes are not applied here.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_vodafone_top_up, null);
        
        checkBoxInput   = (SimpleInputView) rootView.findViewById(R.id.checkBoxInputView);
        checkBox        = (CheckBoxErrorView) rootView.findViewById(R.id.checkBox);
        paymentToolSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
        amountSelector      = (SelectorView) rootView.findViewById(R.id.amountSelectorView);
        contactPicker   = (ContactPickerView) rootView.findViewById(R.id.contactPickerView);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);

        topUpPicker = new setFocusedView(this, topUpEntry.vodafoneTopUpList);

        topUpPicker.RemoteActionCompatParcelizer(new setFocusedView.write() {

            @Override
            public void MediaBrowserCompat$CustomActionResultReceiver(final int position, final Object dataObject) {

                // The selector keeps whatever object was picked; only a
                // VodafoneTopUpInfoMobileOutput also updates the shown text and triggers
                // getIntentSender.
                amountSelector.setDataObject(dataObject);
                if (dataObject instanceof VodafoneTopUpInfoMobileOutput) {
                    amountSelector.setValueText(
                            ((VodafoneTopUpInfoMobileOutput) dataObject).getTextItemToShow());

                    getIntentSender();
                }

            }
        });
        this.amountSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                // Clicks are ignored while getMediaUri is STOPPED, so no picker opens then.
                if (getMediaUri != ActivityStatus.STOPPED)
                    topUpPicker.read();

            }
        });

        return rootView;
    }

    @Override
    public final List<R$dimen> H_() {
        // Requires an amount to have been picked: a null data object throws here, and any other
        // type fails the cast.
        String amount = ((VodafoneTopUpInfoMobileOutput) amountSelector.A_()).amount.toPlainString();

        o.R.RemoteActionCompatParcelizer paymentAmountListBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
        paymentAmountListBuilder.RemoteActionCompatParcelizer = Value.Custom.LIST_1.getName();
        o.R.RemoteActionCompatParcelizer withAmount = paymentAmountListBuilder.write(Value.Custom.AMOUNT.getName(), amount);
        String paymentDateKey = Value.Custom.PAYMENT_DATE.getName();
        // Formats the current moment; a new GregorianCalendar is set on the shared format on every
        // call.
        DateFormat dateFormat = onFragmentActivityCreated.fromMediaItemList;
        Calendar calendar = new GregorianCalendar();
        dateFormat.setCalendar(calendar);
        o.R paymentAmountList = new o.R(
            withAmount.write(paymentDateKey, dateFormat.format(calendar.getTime())), (byte) 0);

        o.R.RemoteActionCompatParcelizer currencyTypeBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
        currencyTypeBuilder.RemoteActionCompatParcelizer = Value.Evar.CURRENCY_TYPE.getName();
        // Currency is always reported as TL.
        currencyTypeBuilder.MediaBrowserCompat$ItemReceiver = "TL";
        o.R currencyType = new o.R(currencyTypeBuilder, (byte) 0);

        o.R.RemoteActionCompatParcelizer paymentAmountEventBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
        paymentAmountEventBuilder.RemoteActionCompatParcelizer = "&&events";
        // The same amount string is sent both as a list parameter and as the PAYMENT_AMOUNT event.
        o.R paymentAmountEvent = new o.R(
            paymentAmountEventBuilder.write(Value.Event.PAYMENT_AMOUNT.getName(), amount), (byte) 0);

        // Must stay equal to the page name returned by TransactionVodafoneTopUpConfirmActivity.
        R$dimen page = new R$dimen("cs//pymnt/topup/vodafone/topup/entry/confirm/ok");
        // each param's full key is prefixed with the page name before being attached
        paymentAmountList.onReceiveResult = page.IconCompatParcelizer + paymentAmountList.RemoteActionCompatParcelizer;
        page.RemoteActionCompatParcelizer.add(paymentAmountList);
        currencyType.onReceiveResult = page.IconCompatParcelizer + currencyType.RemoteActionCompatParcelizer;
        page.RemoteActionCompatParcelizer.add(currencyType);
        paymentAmountEvent.onReceiveResult = page.IconCompatParcelizer + paymentAmountEvent.RemoteActionCompatParcelizer;
        page.RemoteActionCompatParcelizer.add(paymentAmountEvent);

        // Immutable single-page list; callers cannot add to it.
        return Collections.singletonList(page);
    }

    @Override
    public final LinearLayout ComponentActivity$4() {
        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the false call in onDestroy, made before super.onDestroy.
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
    }

    @Override
    public void onDestroy() {
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
        super.onDestroy();
    }
}
