/*
 * Carries the navigation URL to return to after address entry, and whether the country field is
 * disabled.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class AddressEntryPageInitializationParameters extends BaseOutputBean {
    public String activityNavigationUrltoReturn;

    /**
     * Boxed, but starts as false, so it is null only if a caller assigns null.
     */
    public Boolean isCountryDisabled=false;

}
