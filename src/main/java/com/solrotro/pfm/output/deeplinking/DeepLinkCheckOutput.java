package com.solrotro.pfm.output.deeplinking;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * A response container holding values returned from checking a URL to see if it's a valid Android Deep Link in the web service
 * <validURL>Whether the checked URL is valid for Deep Linking</validURL>
 */
public class DeepLinkCheckOutput extends BaseGsonOutput {

    /**
     * The response value binds to the field name, validUrl.
     */
    public boolean validUrl;
}
