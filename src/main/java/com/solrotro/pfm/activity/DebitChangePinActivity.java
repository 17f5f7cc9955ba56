/*
 * Collects a new debit card PIN twice and submits it. read stores the service output and the
 * selected card; isPlayable builds the header, the two PIN fields and an optional checkbox;
 * getMediaId sends the request. The PIN value is joined with a formatted timestamp and passed
 * through getKeyValueDBI.read before it is placed in the request. The output's closedProvisionCode
 * flag both shows the checkbox and adds a flag to the request, so the two stay in step.
 */
package com.solrotro.pfm.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PinView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mycards.changepin.CardChangePasswordMobileInput;
import com.solrotro.pfm.output.accountbalances.mycards.changepin.CardChangePasswordMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import o.AdjustTestOptions;
import o.GooglePlayServicesClient$GooglePlayServicesInfo;
import o.collectSwipeEvent;
import o.getKeyValueDBI;
import o.onFragmentActivityCreated;
import o.performStop;
import o.removeOldEventCounts;
import o.restoreChildFragmentState;
import o.setAlignmentMode;
import o.setExitTransition;

public class DebitChangePinActivity extends BaseTransactionEntryActivity {
    View contentView;
    private CheckBoxErrorView checkBoxErrorView;
    private IdentityHeaderView identityHeaderView;
    private PinView firstPinView;
    private PinView secondPinView;
    CardListMobileOutput selectedCard = null;
    CardChangePasswordMobileOutput passwordOutput = null;

    @Override
    public final collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_DEBIT_CARD_PIN;
    }

    /**
     * Must run before isPlayable, which dereferences both passwordOutput and selectedCard.
     */
    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.passwordOutput = (CardChangePasswordMobileOutput) baseOutputBean;
        this.selectedCard = ((DebitCardOperationsPageInitializationParameters) baseOutputBean2).selectedCard;
    }

    @Override
    public final View isPlayable() {
        this.contentView = LayoutInflater.from(this).inflate(R.layout.activity_content_card_change_pin, (ViewGroup) null);
        this.identityHeaderView = (IdentityHeaderView) AppConnectInternal.findViewById(this.contentView, R.id.cardChangePinIdentityHeader);
        ArrayList arrayList = new ArrayList();
        IdentityHeaderView identityHeaderView = this.identityHeaderView;
        // The header has two rows: the product name, then the formatted card number.
        IdentityHeaderView.IdentityHeaderBean identityHeaderBean = identityHeaderView.new IdentityHeaderBean(this.selectedCard.outPrName);
        IdentityHeaderView identityHeaderView2 = this.identityHeaderView;
        arrayList.add(identityHeaderBean);
        arrayList.add(identityHeaderView2.new IdentityHeaderBean(this.selectedCard.formattedCardNum));
        this.identityHeaderView.write(arrayList);
        this.firstPinView = (PinView) AppConnectInternal.findViewById(this.contentView, R.id.firstPinView);
        this.secondPinView = (PinView) AppConnectInternal.findViewById(this.contentView, R.id.secondPinView);
        // The second field receives an object built from the retype error message and the first
        // field.
        this.secondPinView.RemoteActionCompatParcelizer(new AdjustTestOptions(getResources().getString(R.string.credit_card_pin_retype_err_message), this.firstPinView));
        // Moving focus down from the first field goes to the second one.
        this.firstPinView.setNextFocusDownId(this.secondPinView.getId());
        this.checkBoxErrorView = (CheckBoxErrorView) AppConnectInternal.findViewById(this.contentView, R.id.checkBoxErrorView);
        // The checkbox view receives an object that holds the string false and the
        // please-choose-one message.
        this.checkBoxErrorView.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo("false", getResources().getString(R.string.please_choose_one)));
        // 8 is View.GONE and 0 is View.VISIBLE. The checkbox appears only when closedProvisionCode
        // is true, which matches the flag set in the request below.
        if (!this.passwordOutput.closedProvisionCode) {
            this.checkBoxErrorView.setVisibility(8);
        } else {
            this.checkBoxErrorView.setVisibility(0);
        }
        return this.contentView;
    }

    @Override
    public final void getMediaId() {
        try {
            // keeps the ParseException handler reachable for the compiler
            if (false) {
                throw (ParseException) null;
            }
            // The value is built as the first field's value, an underscore, then the timestamp
            // formatted by onFragmentActivityCreated.getDescription. For example, 1234 becomes
            // 1234_ followed by the formatted time from performStop.write().onReceiveResult().
            String str = this.firstPinView.write();
            StringBuilder append = new StringBuilder().append(str).append("_");
            Calendar calendar = performStop.write().onReceiveResult();
            String encrypt = getKeyValueDBI.read(append.append(onFragmentActivityCreated.getDescription.format(calendar.getTime())).toString());
            CardChangePasswordMobileInput cardChangePasswordMobileInput = new CardChangePasswordMobileInput();
            // The E flag is set only in the closed provision case; otherwise the field keeps the
            // input class's default.
            if (this.passwordOutput.closedProvisionCode) {
                cardChangePasswordMobileInput.sifreKuryeTeslimOnayi = "E";
            }
            cardChangePasswordMobileInput.hiddenENCFIELDSSifre = encrypt;
            // Stores this screen's title under CALLER_PAGE_NAME before the request is launched.
            setExitTransition.read("CALLER_PAGE_NAME", this.getTitle);
            // The launcher holds the activity through a WeakReference.
            new setAlignmentMode(new WeakReference<>(this)).RemoteActionCompatParcelizer(restoreChildFragmentState.getSessionToken2Bundle, cardChangePasswordMobileInput);
        } catch (ParseException e) {
            e.printStackTrace();
            removeOldEventCounts.IconCompatParcelizer(e);
        }
    }
}
