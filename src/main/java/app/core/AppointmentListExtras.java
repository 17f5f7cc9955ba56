package app.core;

import com.solrotro.pfm.output.branchoperations.BranchAppointmentListModelMobileOutput;

/**
 * Service of the cs//public/appointmentlist route:
 * RequestType.BRANCH_APPOINTMENT_LIST_MODEL_MOBILE, answered with
 * BranchAppointmentListModelMobileOutput.
 */
public final class AppointmentListExtras extends ListItemFactory {
    public AppointmentListExtras() {
        super(RequestType.BRANCH_APPOINTMENT_LIST_MODEL_MOBILE, BranchAppointmentListModelMobileOutput.class.getName());
    }
}
