package app.core;

import com.solrotro.pfm.output.kmh.KmhDetailPageMobileOutput;

/**
 * The overdraft (KMH) account's detail page (KMHAccountDetailMobileInput): its detail groups, the
 * header rows and the operations it offers, answered with KmhDetailPageMobileOutput.
 */
public final class KmhAccountDetailBinding extends ListItemFactory {
    public KmhAccountDetailBinding() {
        super(RequestType.BASE_URL + "kmhaccountdetail.json", KmhDetailPageMobileOutput.class.getName());
    }
}
