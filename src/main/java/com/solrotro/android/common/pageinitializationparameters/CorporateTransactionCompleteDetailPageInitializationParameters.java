/*
 * Carries a list of detail page strings for a corporate transaction complete page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

import java.util.ArrayList;

public class CorporateTransactionCompleteDetailPageInitializationParameters extends BaseOutputBean {

    public ArrayList<String> okDetailPages;
}
