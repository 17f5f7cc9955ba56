package app.core;

import com.solrotro.pfm.output.sendinvitation.PublicSendInvitationCheckOutput;

/**
 * Whether the public page offers to send an invitation: RequestType.PUBLIC_SEND_INVITATION_CHECK, answered with PublicSendInvitationCheckOutput.
 */
public final class PublicSendInvitationCheckOutputSpec extends ListItemFactory {
    public PublicSendInvitationCheckOutputSpec() {
        super(RequestType.PUBLIC_SEND_INVITATION_CHECK, PublicSendInvitationCheckOutput.class.getName());
    }
}
