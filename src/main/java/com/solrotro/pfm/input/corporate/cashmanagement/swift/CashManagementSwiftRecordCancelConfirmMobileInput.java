/*
 * Carries the selected records as a list of strings, together with nykayitArama.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonInput;

import java.util.List;

public class CashManagementSwiftRecordCancelConfirmMobileInput extends BaseGsonInput {
	public List<String> selectedRecords;

	public String nykayitArama;

}
