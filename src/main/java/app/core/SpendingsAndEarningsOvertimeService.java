package app.core;

import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsOvertimeMobileOutput;

/**
 * Spendings and earnings over time for the comparison graphs (SpendingsAndEarningsOvertimeMobileInput:
 * period, tag, filters).
 */
public final class SpendingsAndEarningsOvertimeService extends ListItemFactory {
    public SpendingsAndEarningsOvertimeService() {
        super(RequestType.BASE_URL + "spendingsandearningsovertime.json", SpendingsAndEarningsOvertimeMobileOutput.class.getName());
    }
}
