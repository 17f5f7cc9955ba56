package app.core;

import com.solrotro.mobilebanking.accountsandproducts.digitalaccountpassbook.model.DigitalAccountPassbookPreferenceEntryMobileOutput;

/**
 * Service of the digital account passbook preference page (route cs//acandpr/accountpassbookpreference/entry): RequestType.BASE_URL + "accountpassbookpreferenceentry.json", answered with the present preference and the choices.
 */
public final class DigitalAccountPassbookPreferenceEntryBinding extends ListItemFactory {
    public DigitalAccountPassbookPreferenceEntryBinding() {
        super(RequestType.BASE_URL + "accountpassbookpreferenceentry.json", DigitalAccountPassbookPreferenceEntryMobileOutput.class.getName());
    }
}
