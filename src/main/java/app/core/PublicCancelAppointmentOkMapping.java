package app.core;

import com.solrotro.pfm.output.branchoperations.BranchCancelAppointmentOkOutput;

/**
 * Branch appointment cancel ok page: RequestType.PUBLIC_CANCEL_APPOINTMENT_OK, answered with
 * BranchCancelAppointmentOkOutput.
 */
public final class PublicCancelAppointmentOkMapping extends ListItemFactory {
    public PublicCancelAppointmentOkMapping() {
        super(RequestType.PUBLIC_CANCEL_APPOINTMENT_OK, BranchCancelAppointmentOkOutput.class.getName());
    }
}
