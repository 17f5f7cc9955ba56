/*
 * Carries the same seven selection strings as PayrollRecordMonitorFileSelectInput, plus
 * baslangicTarihi, bitisTarihi and a swiftApprovalDailyFlow flag, but does not override
 * addSecurityValues, so no hash is built from these fields here.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftMonitorFileSelectInput extends BaseGsonInput {
	public String listItemItemValue;
	public String selectedFirmItemValue;
	public String startDateItemValue;
	public String finishDateItemValue;
	public String baslangicTarihi;
	public String bitisTarihi;
	public String kurumKoduAdi;
	public String statusTypeTagCode;
	public String listTypeTagCode;
	public boolean swiftApprovalDailyFlow;
}
