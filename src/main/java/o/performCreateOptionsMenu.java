package o;

import com.solrotro.activity.stockportfolio.StockPortfolioActivity;
import com.solrotro.android.dialog.GTDialog;

/**
 * The OK button of the stock portfolio's sell warning: closes the warning.
 */
public final class performCreateOptionsMenu implements GTDialog.ButtonListener {
    private final GTDialog warning;

    public performCreateOptionsMenu(GTDialog warning) {
        this.warning = warning;
    }

    @Override
    public void onButtonClick(int which) {
        StockPortfolioActivity.StockPortfolioViewHolder.dismissWarning(warning);
    }
}
