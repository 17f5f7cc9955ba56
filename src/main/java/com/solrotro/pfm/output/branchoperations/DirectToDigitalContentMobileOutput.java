/*
 * Holds three strings, urlString, urlStringToBeReplaced and url, and has no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class DirectToDigitalContentMobileOutput extends BaseGsonOutput {
    public String urlString;
    public String urlStringToBeReplaced;
    public String url;
}
