/*
 * Response bean with one flag telling whether an active token exists.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwitchAvailableForCustomerMobileOutput extends BaseGsonOutput {

    public boolean activeTokenExists; // type = boolean
}
