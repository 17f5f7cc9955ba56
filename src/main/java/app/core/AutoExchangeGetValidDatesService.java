package app.core;

import com.solrotro.output.investments.autoexchange.AutoExchangeGetValidDatesOutput;

/**
 * Service request of the auto exchange get valid dates step, answered with AutoExchangeGetValidDatesOutput.
 */
public final class AutoExchangeGetValidDatesService extends ListItemFactory {
    public AutoExchangeGetValidDatesService() {
        super(RequestType.BASE_URL + "autoexchangegetvaliddates.json", AutoExchangeGetValidDatesOutput.class.getName());
    }
}
