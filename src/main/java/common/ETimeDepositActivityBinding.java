package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView;

/**
 * View binding of layout etime_deposit_activity.
 */
public final class ETimeDepositActivityBinding {
    private final LinearLayout rootView;

    public final SelectorView etimeDepositOpenPublicCurrencySelector;
    public final AmountView eTimeDepositAccountOpenRatesAmount;
    public final SelectorView eTimeDepositOpeningAccountThp;
    public final ETimeDepositAccountRateTableView eTimeDepositAccountOpenRatesTable;
    public final PageOpenerView eTimeDepositAccountOpenShowAllRatesOpener;
    public final CheckBoxErrorView eTimeDepositAccountDueDateWorkday;

    private ETimeDepositActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.etimeDepositOpenPublicCurrencySelector = (SelectorView) rootView.findViewById(R.id.etimeDepositOpenPublicCurrencySelector);
        this.eTimeDepositAccountOpenRatesAmount = (AmountView) rootView.findViewById(R.id.eTimeDepositAccountOpenRatesAmount);
        this.eTimeDepositOpeningAccountThp = (SelectorView) rootView.findViewById(R.id.eTimeDepositOpeningAccountThp);
        this.eTimeDepositAccountOpenRatesTable = (ETimeDepositAccountRateTableView) rootView.findViewById(R.id.eTimeDepositAccountOpenRatesTable);
        this.eTimeDepositAccountOpenShowAllRatesOpener = (PageOpenerView) rootView.findViewById(R.id.eTimeDepositAccountOpenShowAllRatesOpener);
        this.eTimeDepositAccountDueDateWorkday = (CheckBoxErrorView) rootView.findViewById(R.id.eTimeDepositAccountDueDateWorkday);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ETimeDepositActivityBinding inflate(LayoutInflater inflater) {
        return new ETimeDepositActivityBinding((LinearLayout) inflater.inflate(R.layout.etime_deposit_activity, null, false));
    }
}
