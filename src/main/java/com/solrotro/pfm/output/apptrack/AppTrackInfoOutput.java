/*
 * Groups application-tracking summary data: int indicators and String fields for one full
 * application, plus cardList, a list of AppTrackCardLineMobileOutput rows that stays null until
 * assigned.
 */
package com.solrotro.pfm.output.apptrack;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AppTrackInfoOutput extends BaseGsonOutput {

	public int hasCardApp;
	public int hasLoanApp;
	public int hasFullApp;
	public String fullExplListHTML;
	public String applicationCount;
	public String fullIdInd;
	public String fullBillInd;
	public String fullAppDate;
	public String fullDeliveryType;
	public String fullDocumentStatus;
	public String fullProcessStatus;
	public String fullStatCode;
	public String fullShortMsg;
	public List<AppTrackCardLineMobileOutput> cardList;
	public String endTrialDay;
	
}
