package o;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * QR settings: the public page no longer shows an account's QR code: RequestType.BASE_URL +
 * "removepublicqraccount.json", answered with an empty output.
 */
public final class RefreshCallback extends ListItemFactory {
    public RefreshCallback() {
        super(RequestType.BASE_URL + "removepublicqraccount.json", BaseGsonOutput.class.getName());
    }
}
