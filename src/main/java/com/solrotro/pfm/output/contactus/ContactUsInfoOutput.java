/*
 * Carries the data a contact screen reads: mailbox, account-manager and video-call switches, the
 * manager's register number, name and phone in raw and formatted form, a server popup text and a
 * nested branch container. Nothing here computes anything; every field is public and filled from
 * outside.
 */
package com.solrotro.pfm.output.contactus;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CustomerMainBranchMobileOutputContainer;

import java.math.BigDecimal;

public class ContactUsInfoOutput extends BaseGsonOutput{
	public boolean mailboxVisible = false;
	public boolean mailboxActivated = false;
	public boolean accountManagerVisible = false;
	public boolean accountManagerAvailable = false;
	public BigDecimal accountManagerRegisterNum;
	public String accountManagerName;
	public String accountManagerSurname;
	public String accountManagerPhoneNum;
	public String accountManagerPhoneNumFormatted;
	public boolean accountManagerRRM = false;
	public boolean workingHourForRRM = false;
	public boolean rrmWordActive = false;
	public String popupMessageFromServer;
	/**
	 * These video-call flags have no initializer, unlike the flags above, but Java still starts
	 * them at false.
	 */
	public boolean videoCallButtonVisible;
	public boolean videoCallLinkGenerated;
	public boolean canStartVideoCall;
	public String videoCallServer;
	public String videoCallURI;
	public CustomerMainBranchMobileOutputContainer customerMainBranchContainer;
}
