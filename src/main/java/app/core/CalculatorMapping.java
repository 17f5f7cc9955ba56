package app.core;

import com.solrotro.pfm.output.calculator.CalculatorCampaignLimitOutput;

/**
 * The calculator entry of a logged-in customer (the transaction hub's calculator item): the
 * campaign limits the calculator page works within.
 */
public final class CalculatorMapping extends ListItemFactory {
    public CalculatorMapping() {
        super(RequestType.BASE_URL + "calculatorentry.json", CalculatorCampaignLimitOutput.class.getName());
    }
}
