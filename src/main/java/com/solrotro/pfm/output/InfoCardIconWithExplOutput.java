package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class InfoCardIconWithExplOutput extends BaseGsonOutput {

    /** drawable resource id of the card's icon */
    public int icon;

    /** colour resource id the icon is tinted with */
    public int iconColor;

    /** the card's text (HTML) */
    public String explanation;

    public InfoCardIconWithExplOutput() {
    }

    public InfoCardIconWithExplOutput(int icon, int iconColor, String explanation) {
        this.icon = icon;
        this.iconColor = iconColor;
        this.explanation = explanation;
    }
}
