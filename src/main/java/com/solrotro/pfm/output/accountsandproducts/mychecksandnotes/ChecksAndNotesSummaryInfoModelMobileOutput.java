/*
 * Summarises four check and note sections. Each section has a list of section rows, a dates object
 * and a header string. payment_cheques pairs with pay_cheques_dates and payment_cheques_header,
 * and collateral_cheques with col_cheques_dates and collateral_cheques_header. pending_notes and
 * charged_notes each pair with their own dates and header fields. noDataText and detailText add
 * two more strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoDatesMobileInput;

import java.util.List;

public class ChecksAndNotesSummaryInfoModelMobileOutput extends BaseGsonOutput {
    public List<ChecksAndNotesSummaryInfoSectionMobileOutput> payment_cheques = null;/*ODENECEK_CEKLERIM_INP*/
    public List<ChecksAndNotesSummaryInfoSectionMobileOutput> collateral_cheques = null;/*teminatli cekler*/
    public List<ChecksAndNotesSummaryInfoSectionMobileOutput> pending_notes = null;/*ODENECEK_SENETLERIM_INP*/
    public List<ChecksAndNotesSummaryInfoSectionMobileOutput> charged_notes = null;/*tahsile_alinmis_senetler*/
    /**
     * The dates objects reuse a type from the input package, so a change to
     * ChecksAndNotesSummaryInfoDatesMobileInput also changes the shape of this output.
     */
    public ChecksAndNotesSummaryInfoDatesMobileInput pending_notes_dates = null;
    public ChecksAndNotesSummaryInfoDatesMobileInput charged_notes_dates = null;
    public ChecksAndNotesSummaryInfoDatesMobileInput col_cheques_dates = null;
    public ChecksAndNotesSummaryInfoDatesMobileInput pay_cheques_dates = null;
    public String payment_cheques_header = null;
    public String collateral_cheques_header = null;
    public String pending_notes_header = null;
    public String charged_notes_header = null;
    public String noDataText = null;
    public String detailText = null;
}
