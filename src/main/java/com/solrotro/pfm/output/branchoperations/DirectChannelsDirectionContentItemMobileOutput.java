/*
 * Holds one step of a direction flow: a question, content blocks that may each carry links and a
 * next-question index, and the answer tags.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.ArrayList;

public class DirectChannelsDirectionContentItemMobileOutput extends BaseGsonOutput {

    public String                                                 question;
    public ArrayList<DirectToDirectChannelsContentWithLinksMobileOutput> contentArr;
    public ArrayList<TagMobileOutput>                             answersArr;
}
