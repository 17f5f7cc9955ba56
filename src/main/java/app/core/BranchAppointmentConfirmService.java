package app.core;

import com.solrotro.pfm.output.branchoperations.BranchAppointmentConfirmMobileOutput;

/**
 * Books the branch appointment chosen on the appointment page (BranchAppointmentConfirmMobileInput).
 */
public final class BranchAppointmentConfirmService extends ListItemFactory {
    public BranchAppointmentConfirmService() {
        super(RequestType.BASE_URL + "branchappointmentconfirm.json", BranchAppointmentConfirmMobileOutput.class.getName());
    }
}
