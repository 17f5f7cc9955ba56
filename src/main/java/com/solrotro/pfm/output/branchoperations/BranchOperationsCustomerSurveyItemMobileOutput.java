/*
 * Holds one survey question with its answer options, kept as a concrete ArrayList of tag outputs.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.ArrayList;

public class BranchOperationsCustomerSurveyItemMobileOutput extends BaseGsonOutput {
    public String question;
    public ArrayList<TagMobileOutput> answersArr;
}
