/*
 * Gson response holder for a list of ComboOutputData pairs; the list has no default value and
 * stays null until assigned.
 */
package com.solrotro.pfm.output.accountbalances;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CorporateAccountsLabelValueContainer extends BaseGsonOutput {

    public List<ComboOutputData> corporateAccountsPairs;

    public CorporateAccountsLabelValueContainer() {}
}
