/*
 * Passes the URL a web page should load first.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class BaseWebActivityPageParameters extends NavigationCommonBasePageOutput {
    public String initalPageUrl;
}
