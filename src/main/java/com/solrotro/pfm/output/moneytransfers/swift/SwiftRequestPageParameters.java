/*
 * Page parameter bean with one public field, from; the empty constructor leaves it null.
 */
package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseOutputBean;

public class SwiftRequestPageParameters extends BaseOutputBean {
	
	public String from;

	public SwiftRequestPageParameters() {
	}
	
}
