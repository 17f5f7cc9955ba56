package o;

import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.activity.trans.fmcurrencyhedgeddepositaccount.FMCurrencyHedgedDepositAccountOpenExtensionActivity;

/**
 * The foreign-money currency-hedged deposit extension's checkbox: the secondary account selector
 * shows while it is checked.
 */
public final class SecondaryAccountCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    private final FMCurrencyHedgedDepositAccountOpenExtensionActivity activity;

    public SecondaryAccountCheckboxListener(FMCurrencyHedgedDepositAccountOpenExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
        FMCurrencyHedgedDepositAccountOpenExtensionActivity.setSecondaryAccountSelectorVisible(activity, isChecked);
    }
}
