package com.solrotro.pfm.output.infocard;

import com.solrotro.android.bean.BaseGsonOutput;

public class InfoCardOutput extends BaseGsonOutput {

    public String title;

    public String explanation;

    /** text of the card's action link */
    public String actionText;

    /** drawable resource id of the card's icon */
    public int icon;

    /** what the action opens (a HowToType value), handed to the click listener */
    public int pageID;

    public InfoCardOutput() {
    }

    public InfoCardOutput(String title, String explanation, String actionText, int icon, int pageID) {
        this.title = title;
        this.explanation = explanation;
        this.actionText = actionText;
        this.icon = icon;
        this.pageID = pageID;
    }
}
