package com.solrotro.pfm.output.dty;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

/**
 * One entry of DTYDetailOutput.detailPages, carrying its own button list.
 */
public class DTYDetailPageOutput extends BaseGsonOutput {
    public ArrayList<DTYButton> buttonList;
    public String detailPageImage;
    public String detailText;
    public String title;
}
