/*
 * Groups promissory note results: totals rows and detailed rows, the MyPromissoryNotesInput they
 * belong to, and a set of continue values held as BigDecimal or String. Two static strings sit
 * beside the instance fields and are shared by every instance.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyPromissoryNotesInput;

import java.math.BigDecimal;
import java.util.List;

public class MyPromissoryNotesModelOutput extends BaseGsonOutput {

    /**
     * Starts as an empty string instead of null. Gson keeps that initializer when the JSON lacks
     * the key and the no-argument constructor is used.
     */
    public String inputStatusText = "";
    /**
     * Static fields are shared by all instances, so assigning one changes it everywhere. Gson
     * skips static fields by default, so these are neither read from nor written to JSON.
     */
    public static String status = "24";
	public static String retcode = "0000";

    public BigDecimal continuePayrollNum; //Continue
    public String continueProdGroupCode; //Continue
    public String continueProdClassCode; //Continue
    public String continueProdSubClassCode; //Continue
    public String continueStatusInfo;
    public BigDecimal continueAccountNum; //Continue
    public BigDecimal continueReferenceNum; //Continue
    public BigDecimal continueDueDate; //Continue
    public BigDecimal continueBranchNum; //Continue

    public List<MyPromissoryNotesTotalListOutput> notesTotalList;
    public List<MyPromissoryNotesDetailedListOutput> notesDetailedList;

    public MyPromissoryNotesInput myPromissoryNotesInput;

}
