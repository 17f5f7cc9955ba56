/*
 * Response bean with a removal message and a serial string to cancel.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class GTTokenCancelOutput extends BaseGsonOutput {
    public String removeDeviceMessage;

    public String csmSerialToCancel;
}
