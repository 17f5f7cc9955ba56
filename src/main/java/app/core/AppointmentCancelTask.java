package app.core;

import com.solrotro.pfm.output.branchoperations.BranchAddAppointmentCancelConfirmMobileOutput;

/**
 * The confirmation step of cancelling a branch appointment (BranchCancelAppointmentConfirmMobileInput); its OK step is PublicCancelAppointmentOkMapping.
 */
public final class AppointmentCancelTask extends ListItemFactory {
    public AppointmentCancelTask() {
        super(RequestType.BASE_URL + "publiccancelappointmentconfirm.json", BranchAddAppointmentCancelConfirmMobileOutput.class.getName());
    }
}
