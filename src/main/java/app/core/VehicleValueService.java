package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryMobileOutput;

/**
 * Service of the saving insurance entry with the value of the chosen vehicle: RequestType.BASE_URL + "savinginsurancevehiclevalue.json", answered with SavingInsuranceEntryMobileOutput.
 */
public final class VehicleValueService extends ListItemFactory {
    public VehicleValueService() {
        super(RequestType.BASE_URL + "savinginsurancevehiclevalue.json", SavingInsuranceEntryMobileOutput.class.getName());
    }
}
