package app.core;

import com.solrotro.pfm.output.branchoperations.BranchAppointmentEntryMobileOutput;

/**
 * Service of the cs//public/makingappointmententry route:
 * RequestType.BRANCH_APPOINTMENT_ENTRY_MOBILE, answered with BranchAppointmentEntryMobileOutput.
 */
public final class AppointmentEntryExtras extends ListItemFactory {
    public AppointmentEntryExtras() {
        super(RequestType.BRANCH_APPOINTMENT_ENTRY_MOBILE, BranchAppointmentEntryMobileOutput.class.getName());
    }
}
