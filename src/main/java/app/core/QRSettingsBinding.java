package app.core;

import com.solrotro.pfm.output.settings.QRSettingsMobileOutput;

/**
 * Service of the QR settings page (whether an account's QR code is shown on the public page, and
 * the accounts to choose from): RequestType.BASE_URL + "qrsettings.json", answered with
 * QRSettingsMobileOutput.
 */
public final class QRSettingsBinding extends ListItemFactory {
    public QRSettingsBinding() {
        super(RequestType.BASE_URL + "qrsettings.json", QRSettingsMobileOutput.class.getName());
    }
}
