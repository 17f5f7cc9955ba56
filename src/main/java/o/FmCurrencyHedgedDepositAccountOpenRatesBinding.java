package o;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AmountConverterView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView;

/**
 * View binding of layout fm_currency_hedged_deposit_account_open_rates.
 */
public final class FmCurrencyHedgedDepositAccountOpenRatesBinding {
    private final LinearLayout rootView;

    public final AmountView amountView;
    public final ETimeDepositAccountRateTableView rateTable;
    public final AmountConverterView amountConverter;
    public final SimpleInputView inputField;
    public final CheckBoxErrorView checkBox;
    public final PageOpenerView pageOpener;

    private FmCurrencyHedgedDepositAccountOpenRatesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.amountView = (AmountView) rootView.findViewById(R.id.amountView);
        this.rateTable = (ETimeDepositAccountRateTableView) rootView.findViewById(R.id.rateTable);
        this.amountConverter = (AmountConverterView) rootView.findViewById(R.id.amountConverter);
        this.inputField = (SimpleInputView) rootView.findViewById(R.id.inputField);
        this.checkBox = (CheckBoxErrorView) rootView.findViewById(R.id.checkBox);
        this.pageOpener = (PageOpenerView) rootView.findViewById(R.id.pageOpener);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FmCurrencyHedgedDepositAccountOpenRatesBinding inflate(LayoutInflater inflater) {
        return new FmCurrencyHedgedDepositAccountOpenRatesBinding((LinearLayout) inflater.inflate(R.layout.fm_currency_hedged_deposit_account_open_rates, null, false));
    }
}
