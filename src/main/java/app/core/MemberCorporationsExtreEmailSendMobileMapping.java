package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationsExtreEmailSendMobileOutput;

/**
 * The service request that answers with MemberCorporationsExtreEmailSendMobileOutput (MemberCorporationsExtreEmailSend).
 */
public final class MemberCorporationsExtreEmailSendMobileMapping extends ListItemFactory {
    public MemberCorporationsExtreEmailSendMobileMapping() {
        super(RequestType.BASE_URL + "membercorporationsextreemailsend.json", MemberCorporationsExtreEmailSendMobileOutput.class.getName());
    }
}
