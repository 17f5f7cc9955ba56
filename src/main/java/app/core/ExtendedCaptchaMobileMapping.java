/*
 * Binds RequestType.EXTENDED_CAPTCHA_MOBILE to the fully qualified name of
 * ExtendedCaptchaMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.additionalconfirm.ExtendedCaptchaMobileOutput;

public final class ExtendedCaptchaMobileMapping extends ListItemFactory {

    public ExtendedCaptchaMobileMapping() {
        super(RequestType.EXTENDED_CAPTCHA_MOBILE, ExtendedCaptchaMobileOutput.class.getName());
    }

}
