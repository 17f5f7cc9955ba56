/*
 * Holds the navigation URL that a phone entry page returns to.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class PhoneEntryPageInitializationParameters extends BaseOutputBean {

    public String activityNavigationUrltoReturn;
}
