/*
 * Plain response bean with a server popup message and a working-hours flag for full support.
 */
package com.solrotro.pfm.output.fullsupport;

import com.solrotro.android.bean.BaseGsonOutput;

public class FullSupportInfoMobileOutput extends BaseGsonOutput {
    public String popupMessageFromServer;
    public boolean workingHourForFullSupport;
}
