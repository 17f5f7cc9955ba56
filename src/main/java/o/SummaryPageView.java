package o;

import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;

/**
 * A financial health summary page that lists spending or earning categories: told which category
 * row the user tapped.
 */
public interface SummaryPageView {
    void onTagClicked(SpendingsAndEarningsListItemMobileOutput item);
}
