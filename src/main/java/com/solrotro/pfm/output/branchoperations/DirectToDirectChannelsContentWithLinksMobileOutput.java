/*
 * Holds a content block made of text, an int nextQuestionIndex and a list of link tags, with no
 * behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.ArrayList;

public class DirectToDirectChannelsContentWithLinksMobileOutput extends BaseGsonOutput {

    public String content;
    public int nextQuestionIndex;
    public ArrayList<TagMobileOutput> directionLinks;
}
