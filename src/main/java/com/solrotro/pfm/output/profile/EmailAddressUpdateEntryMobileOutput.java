/*
 * Holds three string values for an email address update form; each stays null until set.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

public class EmailAddressUpdateEntryMobileOutput extends BaseGsonOutput
{
    public String adresTipi;
    public String epostaAdresi;
    public String iletisimAdresi;
}
