package app.core;

import com.solrotro.pfm.output.branchoperations.BranchAddAppointmentOkOutput;

/**
 * Branch appointment ok page (RowTypeConstants.publicMakingAppointment): books the appointment its
 * confirm step (BranchAppointmentConfirmService) checked, answered with BranchAddAppointmentOkOutput.
 */
public final class BranchAddAppointmentOkMapping extends ListItemFactory {
    public BranchAddAppointmentOkMapping() {
        super(RequestType.BASE_URL + "branchaddappointmentok.json", BranchAddAppointmentOkOutput.class.getName());
    }
}
