package app.core;

import com.solrotro.pfm.output.contactus.ContactUsInfoOutput;

/**
 * Contact-us page data (mailbox and account manager), answered with ContactUsInfoOutput.
 */
public final class ContactUsInfoRequest extends ListItemFactory {
    public ContactUsInfoRequest() {
        super(RequestType.BASE_URL + "contactusinfo.json", ContactUsInfoOutput.class.getName());
    }
}
