package o;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * QR settings: the account whose QR code the public page shows (SelectPublicQRAccountMobileInput;
 * updateOperation when one was chosen before): RequestType.BASE_URL + "selectpublicqraccount.json",
 * answered with an empty output.
 */
public final class SettingsResponseCallback extends ListItemFactory {
    public SettingsResponseCallback() {
        super(RequestType.BASE_URL + "selectpublicqraccount.json", BaseGsonOutput.class.getName());
    }
}
