/*
 * Plain response bean pairing HTML content with a validity flag; it is not parcelable.
 */
package com.solrotro.pfm.output.dty;

import com.solrotro.android.bean.BaseGsonOutput;

public class DTYCustomerResponseOutput extends BaseGsonOutput {
    public String htmlContent;
    public boolean validAndDynamicDty;
}
