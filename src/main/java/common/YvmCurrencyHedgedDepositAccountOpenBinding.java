package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountConverterView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout yvm_currency_hedged_deposit_account_open.
 */
public final class YvmCurrencyHedgedDepositAccountOpenBinding {
    private final LinearLayout rootView;

    public final AccountSelectorView accountSelector;
    public final LinearLayout exchangeRateContainer;
    public final PrefilledSimpleViewWithHeader exchangeRateView;
    public final TextView exchangeRateInfo;
    public final AmountConverterView amountConverter;
    public final PageOpenerView pageOpener;

    private YvmCurrencyHedgedDepositAccountOpenBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.accountSelector = (AccountSelectorView) rootView.findViewById(R.id.accountSelector);
        this.exchangeRateContainer = (LinearLayout) rootView.findViewById(R.id.exchangeRateContainer);
        this.exchangeRateView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.exchangeRateView);
        this.exchangeRateInfo = (TextView) rootView.findViewById(R.id.exchangeRateInfo);
        this.amountConverter = (AmountConverterView) rootView.findViewById(R.id.amountConverter);
        this.pageOpener = (PageOpenerView) rootView.findViewById(R.id.pageOpener);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static YvmCurrencyHedgedDepositAccountOpenBinding inflate(LayoutInflater inflater) {
        return new YvmCurrencyHedgedDepositAccountOpenBinding((LinearLayout) inflater.inflate(R.layout.yvm_currency_hedged_deposit_account_open, null, false));
    }
}
