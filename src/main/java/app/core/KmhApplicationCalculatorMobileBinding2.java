package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCalculatorMobileOutput;

/**
 * Service request of the kmh application calculator step, answered with KmhApplicationCalculatorMobileOutput.
 */
public final class KmhApplicationCalculatorMobileBinding2 extends ListItemFactory {
    public KmhApplicationCalculatorMobileBinding2() {
        super(RequestType.BASE_URL + "kmhapplicationcalculator.json", KmhApplicationCalculatorMobileOutput.class.getName());
    }
}
