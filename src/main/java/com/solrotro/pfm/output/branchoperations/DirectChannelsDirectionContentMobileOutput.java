/*
 * Wraps the direction steps in a single list and has no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class DirectChannelsDirectionContentMobileOutput extends BaseGsonOutput {

    public ArrayList<DirectChannelsDirectionContentItemMobileOutput> contentItemArr;

}
