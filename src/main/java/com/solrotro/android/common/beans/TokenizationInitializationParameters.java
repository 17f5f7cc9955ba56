package com.solrotro.android.common.beans;

import com.solrotro.android.bean.BaseOutputBean;

/**
 * Field names match the tokenization fields copied from ExternalLoginOutput.
 */
public class TokenizationInitializationParameters extends BaseOutputBean
{
	public String tokenizationMessage;
	
	public String rememberMeSelection;
	
	public boolean ksEnabled;
	
	public String encryptedUserCustomerNum;
}
