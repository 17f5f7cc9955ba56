package com.solrotro.pfm.output.dty;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

/**
 * buttonList has no initializer, so it stays null when the response omits it.
 */
public class DTYDashboardSummaryOutput extends BaseGsonOutput{

    public ArrayList<DTYButton> buttonList;
    public String dtyDetailText;
    public String dtyImage;
    public String dtyTitle;

}
