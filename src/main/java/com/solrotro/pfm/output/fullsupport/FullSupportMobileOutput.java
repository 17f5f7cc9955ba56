/*
 * Plain response bean with a full-support call number, a server link and a flag for showing the
 * video-call button.
 */
package com.solrotro.pfm.output.fullsupport;

import com.solrotro.android.bean.BaseGsonOutput;

public class FullSupportMobileOutput extends BaseGsonOutput {
    public String fullSupportCallNumber;
    public String fullSupportServerLink;
    public boolean videoCallFullSupportButtonVisible;
}
