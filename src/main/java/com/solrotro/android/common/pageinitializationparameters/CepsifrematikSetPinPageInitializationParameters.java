/*
 * Passes the activation source enum, an output object, dashboard parameters and a masked MSISDN
 * string to a PIN setting page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.activity.login.CepsifrematikSetPinActivity;
import com.solrotro.pfm.output.DtyOutput;

public class CepsifrematikSetPinPageInitializationParameters extends NavigationCommonBasePageOutput {

    /**
     * Uses an enum nested inside the activity class, so this class depends on that activity.
     */
    public CepsifrematikSetPinActivity.CepsifrematikActivationSource cepsifrematikApplicationSource;

    public DtyOutput dtyOutput;
    public DashboardInitializationParameters initializationParameters;
    public String maskedMsisdn;
}
