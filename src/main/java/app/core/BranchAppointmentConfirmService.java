package app.core;

import com.solrotro.pfm.output.branchoperations.BranchAppointmentConfirmMobileOutput;

/**
 * Checks the branch appointment chosen on the appointment page (BranchAppointmentConfirmMobileInput); its ok step is BranchAddAppointmentOkMapping.
 */
public final class BranchAppointmentConfirmService extends ListItemFactory {
    public BranchAppointmentConfirmService() {
        super(RequestType.BASE_URL + "branchappointmentconfirm.json", BranchAppointmentConfirmMobileOutput.class.getName());
    }
}
