/*
 * Carries seven selection strings and overrides addSecurityValues so that a hash is built from the
 * guid and some of these values.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonInput;

public class PayrollRecordMonitorFileSelectInput extends BaseGsonInput {

	public String listItemItemValue;
	public String selectedFirmItemValue;
	public String startDateItemValue;
	public String finishDateItemValue;
	public String kurumKoduAdi;
	public String statusTypeTagCode;
	public String listTypeTagCode;
	
    @Override
    public void addSecurityValues(String guid) {
        super.addSecurityValues(guid);

        // Joins timestamp, guid, operatingSystemType, listItemItemValue and selectedFirmItemValue
        // in that order, skipping any null, because StringBuilder would otherwise append the text
        // "null". For example, T, null, A, L, null gives TAL. The dates, kurumKoduAdi and the tag
        // codes are not part of this string.
        StringBuilder sb = new StringBuilder();
        if (timestamp != null)
            sb.append(timestamp);
        if (guid != null)
            sb.append(guid);
        if (operatingSystemType != null)
            sb.append(operatingSystemType);
        if (listItemItemValue != null)
            sb.append(listItemItemValue);
        if (selectedFirmItemValue != null)
        	sb.append(selectedFirmItemValue);

        addHashValue(sb);
    }
}
