/*
 * Registers the request type for an additional confirmation signing "OK" result together with the
 * class name of its mobile output model.
 */
package app.core;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmSigningConfirmationOKMobileOutput;

public final class AdditionalConfirmSigningConfirmationOKType extends ListItemFactory {
    public AdditionalConfirmSigningConfirmationOKType() {
        super(RequestType.ADDITIONAL_CONFIRM_SIGNING_CONFIRMATION_OK, AdditionalConfirmSigningConfirmationOKMobileOutput.class.getName());
    }
}
