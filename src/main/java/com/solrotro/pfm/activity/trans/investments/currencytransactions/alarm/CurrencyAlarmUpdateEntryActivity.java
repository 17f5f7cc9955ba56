/*
 * Lets the user edit or delete an existing currency alarm. applySavedData stores the server
 * output, and createContentView uses its alarm and parity data to build either a level or a date
 * alarm view. onLayoutReady then inflates the delete and confirm buttons into that view and wires
 * each to a confirm page. The calls must run in that order: createContentView reads output, and
 * onLayoutReady and the confirm click read alarmView. The base class's submit button is hidden, so
 * these two buttons carry the screen's actions.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.alarm;

import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.currencytransactions.alarm.CurrencyAlarmDeleteConfirmMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.alarm.CurrencyAlarmUpdateConfirmMobileInput;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CurrencyAlarmView;
import app.core.CurrencyDateAlarmView;
import app.core.CurrencyLevelAlarmView;

public class CurrencyAlarmUpdateEntryActivity extends BaseTransactionEntryActivity {

   /**
    * Set once in createContentView; the confirm button reads the user's edits from it at click
    * time.
    */
   private CurrencyAlarmView alarmView;
   private CurrencyAlarmUpdateEntryMobileOutput output;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        this.output = (CurrencyAlarmUpdateEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        // Only LEVEL and DATE are handled, so any other alarm type throws IllegalStateException; a
        // new type needs its own case here.
        switch (this.output.getAlarmData().getAlarmType()) {
            case LEVEL:
                this.alarmView = new CurrencyLevelAlarmView(this, this.output.getAlarmData(), this.output.getParityData());
                break;
            case DATE:
                this.alarmView = new CurrencyDateAlarmView(this, this.output.getAlarmData(), this.output.getParityData());
                break;
            default:
                throw new IllegalStateException();
        }
        return this.alarmView;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // The lookup runs inside the alarm view, so both the level and the date view layouts need
        // a LinearLayout with this id, or the cast and inflate below fail.
        LinearLayout contentLayout = (LinearLayout) this.alarmView.findViewById(R.id.contentLayout);
        LayoutInflater from = LayoutInflater.from(this);
        // attachToRoot is true, so the button row is added straight into contentLayout, after the
        // alarm fields already in it.
        from.inflate(R.layout.currency_alarm_update_buttons, contentLayout, true);
        ((GBButton) contentLayout.findViewById(R.id.currency_alarm_delete_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                CurrencyAlarmUpdateEntryActivity currencyAlarmUpdateEntryActivity = CurrencyAlarmUpdateEntryActivity.this;
                // Delete sends only the alarm's instance id; any edits made on screen are ignored.
                new AccountDetailNavigator(new WeakReference(currencyAlarmUpdateEntryActivity)).launchConfirmPage("cs//investments/currencytransactions/alarm/delete/confirm", null, new CurrencyAlarmDeleteConfirmMobileInput(CurrencyAlarmUpdateEntryActivity.this.output.getAlarmData().getAlarmInfo().getInstanceId()), null, null, null, true);
            }
        });
        ((GBButton) contentLayout.findViewById(R.id.confirm_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                CurrencyAlarmUpdateEntryActivity currencyAlarmUpdateEntryActivity = CurrencyAlarmUpdateEntryActivity.this;
                // getUpdateData() is called when the button is clicked, not at setup, so the
                // request holds the values as currently edited.
                new AccountDetailNavigator(new WeakReference(currencyAlarmUpdateEntryActivity)).launchConfirmPage("cs//investments/currencytransactions/alarm/update/confirm", null, new CurrencyAlarmUpdateConfirmMobileInput(CurrencyAlarmUpdateEntryActivity.this.alarmView.getUpdateData()), null, null, null, true);
            }
        });
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CURRENCY_ALARM_UPDATE;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // Hidden because the inflated confirm and delete buttons take the place of the base submit
        // button.
        return true;
    }
}
