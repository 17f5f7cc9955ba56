/*
 * Carries one string field, word, which is null until assigned.
 */
package com.solrotro.pfm.input.contactus;

import com.solrotro.android.bean.BaseGsonInput;

public class ContactUsInsertWordInput extends BaseGsonInput {
	
	public String word;
	
}
