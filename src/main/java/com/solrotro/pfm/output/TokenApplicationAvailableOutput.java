/*
 * Response bean with two flags, one for whether an embedded token exists and one for whether
 * cepsifrematik is available.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class TokenApplicationAvailableOutput extends BaseGsonOutput {

    public boolean embeddedTokenExists; // type = boolean
    public boolean cepsifrematikAvailable;
}
