package app.core;

import com.solrotro.pfm.output.additionalconfirm.ExtendedCaptchaMobileOutput;

public final class ExtendedCaptchaMobileMapping extends OutputBinding {

    /**
     * Pairs the EXTENDED_CAPTCHA_MOBILE key with the output class by its fully qualified name.
     */
    public ExtendedCaptchaMobileMapping() {
        super(OutputKeys.EXTENDED_CAPTCHA_MOBILE, ExtendedCaptchaMobileOutput.class.getName());
    }

}
