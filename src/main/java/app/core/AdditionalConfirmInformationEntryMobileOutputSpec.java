package app.core;

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmInformationEntryMobileOutput;

/**
 * Service of the cs//addconf/entry route: RequestType.ADDITIONAL_CONFIRM_INFORMATION_ENTRY_MOBILE,
 * answered with AdditionalConfirmInformationEntryMobileOutput.
 */
public final class AdditionalConfirmInformationEntryMobileOutputSpec extends ListItemFactory {
    public AdditionalConfirmInformationEntryMobileOutputSpec() {
        super(RequestType.ADDITIONAL_CONFIRM_INFORMATION_ENTRY_MOBILE, AdditionalConfirmInformationEntryMobileOutput.class.getName());
    }
}
