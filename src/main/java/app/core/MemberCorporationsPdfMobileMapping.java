package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationsPdfMobileOuput;

/**
 * Member corporations account summary PDF: RequestType.MEMBER_CORPORATIONS_PDF, answered with
 * MemberCorporationsPdfMobileOuput (memberAccountSummaryPdfData).
 */
public final class MemberCorporationsPdfMobileMapping extends ListItemFactory {
    public MemberCorporationsPdfMobileMapping() {
        super(RequestType.MEMBER_CORPORATIONS_PDF, MemberCorporationsPdfMobileOuput.class.getName());
    }
}
