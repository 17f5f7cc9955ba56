package o;

import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open.CurrencyHedgedDepositAccountOpenExtensionActivity;

/**
 * The currency-hedged deposit extension's checkbox: the secondary account selector shows while it
 * is checked.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    private final CurrencyHedgedDepositAccountOpenExtensionActivity activity;

    public CheckedChangeHandler(CurrencyHedgedDepositAccountOpenExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
        CurrencyHedgedDepositAccountOpenExtensionActivity.setSecondaryAccountVisible(activity, isChecked);
    }
}
