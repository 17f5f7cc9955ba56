package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * The member-merchant account summary statement request (MemberAccountSummaryPdfMobileInput); its
 * answer is not read.
 */
public final class MemberCorporationExtreSetBinding extends ListItemFactory {
    public MemberCorporationExtreSetBinding() {
        super(RequestType.BASE_URL + "memberaccountsummarypdf.json", DummyOutput.class.getName());
    }
}
