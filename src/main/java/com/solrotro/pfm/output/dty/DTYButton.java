package com.solrotro.pfm.output.dty;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Shared button shape used by the dashboard summary, the detail output and each detail page.
 */
public class DTYButton extends BaseGsonOutput {
    public String detailPageID;
    public String externalWebURL;
    public String nativeURL;
    public String response;
    public String title;
    public String type;
    public String visualType;
    public String webViewURL;
}
