/*
 * Gson output for a statement e-mail entry: radio labels, personal and corporate mail lists as
 * ComboOutputData entries, flags for whether each kind of address exists, and an isSignedEmail
 * flag.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class AccountStatementEmailEntryMobileOutput extends BaseGsonOutput {
    public List<ComboOutputData> radioLabelList;
    public boolean hasMailAddressPersonal;
    public List<ComboOutputData> mailListPersonal;
    public List<ComboOutputData> mailListCorporate;
    public boolean isSignedEmail;
    public boolean hasMailAddressCorporate;
}
