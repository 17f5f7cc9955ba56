package o;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountConverterView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_fm_currency_hedged_deposit_account_open_entry.
 */
public final class processQueue {
    private final LinearLayout rootView;

    public final AccountSelectorView accountSelector;
    public final LinearLayout rateInfoContainer;
    public final PrefilledSimpleViewWithHeader rateRow;
    public final TextView infoText;
    public final LinearLayout deservedContainer;
    public final TextView deservedText;
    public final AmountConverterView amountConverter;
    public final PageOpenerView pageOpener;

    private processQueue(LinearLayout rootView) {
        this.rootView = rootView;
        this.accountSelector = (AccountSelectorView) rootView.findViewById(R.id.accountSelector);
        this.rateInfoContainer = (LinearLayout) rootView.findViewById(R.id.rateInfoContainer);
        this.rateRow = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.rateRow);
        this.infoText = (TextView) rootView.findViewById(R.id.infoText);
        this.deservedContainer = (LinearLayout) rootView.findViewById(R.id.deservedContainer);
        this.deservedText = (TextView) rootView.findViewById(R.id.deservedText);
        this.amountConverter = (AmountConverterView) rootView.findViewById(R.id.amountConverter);
        this.pageOpener = (PageOpenerView) rootView.findViewById(R.id.pageOpener);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static processQueue inflate(LayoutInflater inflater) {
        return new processQueue((LinearLayout) inflater.inflate(R.layout.activity_content_fm_currency_hedged_deposit_account_open_entry, null, false));
    }
}
