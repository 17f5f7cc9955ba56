/*
 * Holds an integer that picks the social network connection type for a web page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class SocialNetworkWebPageInitializationParameters extends BaseOutputBean
{
	public int socialNetworkConnectionType;
}
