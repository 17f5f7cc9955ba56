/*
 * Adds no fields; it gives the login confirmation page its own type carrying the common navigation
 * fields.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class InternetBankingConfirmLoginInitializationParameters extends NavigationCommonBasePageOutput
{
}
