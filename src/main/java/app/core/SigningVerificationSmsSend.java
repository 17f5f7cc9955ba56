/*
 * Passes the signing verification SMS send request type and its mobile output class name to the
 * ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.additionalconfirm.SigningVerificationSMSSendMobileOutput;

public final class SigningVerificationSmsSend extends ListItemFactory {
    public SigningVerificationSmsSend() {
        super(RequestType.SIGNING_VERIFICATION_SMS_SEND, SigningVerificationSMSSendMobileOutput.class.getName());
    }
}
