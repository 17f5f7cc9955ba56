package app.core;

import com.solrotro.pfm.output.branchoperations.BranchAppointmentValidHoursMobileOutput;

/**
 * The free appointment hours of a branch's service point on a day (BranchAppointmentValidHoursMobileInput); the answer may offer another branch instead.
 */
public final class BranchAppointmentValidHoursService extends ListItemFactory {
    public BranchAppointmentValidHoursService() {
        super(RequestType.BASE_URL + "branchappointmentvalidhours.json", BranchAppointmentValidHoursMobileOutput.class.getName());
    }
}
