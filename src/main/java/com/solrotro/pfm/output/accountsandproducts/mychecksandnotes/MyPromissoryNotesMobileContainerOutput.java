/*
 * Response for a promissory note listing. It holds detail rows, totals rows, one notesDetail,
 * payment rows and a record tracking detail, alongside stoken and currentOffset strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;

import java.util.List;

public class MyPromissoryNotesMobileContainerOutput extends BaseGsonOutput {
    public List<MyPromissoryNotesDetailedListMobileOutput> notesDetailList; /*senet_detayi*/
    public List<MyPromissoryNotesTotalListMobileOutput> notesTotalList; /*gün_detayi*/
    public MyPromissoryNotesDetailedListMobileOutput notesDetail;
    public List<NotePaymentListMobileOutput> notesPaymentList;
    /**
     * A Boolean object that is null when omitted, so check for null before unboxing it.
     */
    public Boolean hasMore = null;
    public String stoken;
    public CorporareRecordTrackingDetailMobileOutput notesRecordDetail;
    public String currentOffset;
}
