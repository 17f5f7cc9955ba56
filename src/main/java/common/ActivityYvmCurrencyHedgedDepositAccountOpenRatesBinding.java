package common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AmountConverterView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView;

/**
 * View binding of layout activity_yvm_currency_hedged_deposit_account_open_rates.
 */
public final class ActivityYvmCurrencyHedgedDepositAccountOpenRatesBinding {
    private final LinearLayout rootView;

    public final AmountView amountView;
    public final ETimeDepositAccountRateTableView rateTableView;
    public final AmountConverterView amountConverterView;
    public final LinearLayout amountConverterClickArea;
    public final SimpleInputView accountNameInput;
    public final CheckBox accountNameCheckBox;
    public final PageOpenerView infoPageOpener;
    public final LinearLayout additionalInterestContainer;
    public final RecyclerView additionalInterestRecyclerView;

    private ActivityYvmCurrencyHedgedDepositAccountOpenRatesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.amountView = (AmountView) rootView.findViewById(R.id.amountView);
        this.rateTableView = (ETimeDepositAccountRateTableView) rootView.findViewById(R.id.rateTableView);
        this.amountConverterView = (AmountConverterView) rootView.findViewById(R.id.amountConverterView);
        this.amountConverterClickArea = (LinearLayout) rootView.findViewById(R.id.amountConverterClickArea);
        this.accountNameInput = (SimpleInputView) rootView.findViewById(R.id.accountNameInput);
        this.accountNameCheckBox = (CheckBox) rootView.findViewById(R.id.accountNameCheckBox);
        this.infoPageOpener = (PageOpenerView) rootView.findViewById(R.id.infoPageOpener);
        this.additionalInterestContainer = (LinearLayout) rootView.findViewById(R.id.additionalInterestContainer);
        this.additionalInterestRecyclerView = (RecyclerView) rootView.findViewById(R.id.additionalInterestRecyclerView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityYvmCurrencyHedgedDepositAccountOpenRatesBinding inflate(LayoutInflater inflater) {
        return new ActivityYvmCurrencyHedgedDepositAccountOpenRatesBinding((LinearLayout) inflater.inflate(R.layout.activity_yvm_currency_hedged_deposit_account_open_rates, null, false));
    }
}
