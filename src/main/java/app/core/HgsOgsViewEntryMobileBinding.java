package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsOgsViewEntryMobileOutput;

/**
 * The HGS/OGS view menu's entry data: RequestType.BASE_URL + "hgsogsviewentry.json", answered with HgsOgsViewEntryMobileOutput.
 */
public final class HgsOgsViewEntryMobileBinding extends ListItemFactory {
    public HgsOgsViewEntryMobileBinding() {
        super(RequestType.BASE_URL + "hgsogsviewentry.json", HgsOgsViewEntryMobileOutput.class.getName());
    }
}
