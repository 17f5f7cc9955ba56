package app.core;

import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryMobileOutput;

/**
 * Service of the saving insurance entry with the models of the chosen vehicle brand: RequestType.BASE_URL + "savinginsurancevehiclemodel.json", answered with SavingInsuranceEntryMobileOutput.
 */
public final class VehicleModelService extends ListItemFactory {
    public VehicleModelService() {
        super(RequestType.BASE_URL + "savinginsurancevehiclemodel.json", SavingInsuranceEntryMobileOutput.class.getName());
    }
}
