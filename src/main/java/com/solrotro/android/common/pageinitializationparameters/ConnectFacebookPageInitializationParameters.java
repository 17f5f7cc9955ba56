/*
 * Carries a first-time flag string and a flag to clear token information.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class ConnectFacebookPageInitializationParameters extends BaseOutputBean {

    public String facebookConnectFirstTime;
    public boolean clearTokenInformation;

}
