package common;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Verifies the single-sign-on page's token (GarantiBBVAMobileBrowserJWTVerifyInput) as the page is
 * left; the answer carries nothing but success or an error.
 */
public final class EmptyServiceResult extends ListItemFactory {
    public EmptyServiceResult() {
        super(RequestType.BASE_URL + "garantibbvamobilebrowserjwtverify.json", BaseGsonOutput.class.getName());
    }
}
