/*
 * Mutable holder for one transaction's outcome. doTxn creates it and sets the card UID, and on an
 * invalid tag also the result code and message, before handing it on.
 */
package com.ralvara.iksdk;

import java.util.ArrayList;
import java.util.List;

public class IKSDKResponse {
		
	/**
	 * These two timing fields have no initializer, so they read null until set, unlike the other
	 * string fields.
	 */
	private String totalElapsedTime;
	private String networkTime;
	/**
	 * Reads false until setResultStatus(true) is called.
	 */
	private boolean resultStatus = false;
	private String resultCode = ResponseStrings.decode("");
	private String resultMessage = ResponseStrings.decode("");
	private String cardBalance = ResponseStrings.decode("");
	private String cardUID = ResponseStrings.decode("");
	/**
	 * Both lists start empty, but their setters replace the reference, so passing null makes the
	 * getter return null.
	 */
	private List<String> instructionBalance = new ArrayList<String>();
	private List<String> transactionId = new ArrayList<String>();
	
	public void setCardUID(String cardUID) {
		// May store null, since doTxn passes readCardUID's result before checking it.
		this.cardUID = cardUID;
	}
	
	public void setInstructionBalance(List<String> instructionBalance) {
		// Keeps the caller's list itself, not a copy, so later changes to that list show up here.
		this.instructionBalance = instructionBalance;
	}
	
	public void setResultStatus(boolean resultStatus) {
		this.resultStatus = resultStatus;
	}
	
	/**
	 * Returns the same field as getResultStatus.
	 */
	public boolean isResultStatus() {
		return resultStatus;
	}

	public void setNetworkTime(String networkTime) {
		this.networkTime = networkTime;
	}
	
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	
	public String getCardBalance() {
		return cardBalance;
	}
	
	public String getCardUID() {
		return cardUID;
	}
	
	public List<String> getInstructionBalance() {
		// Returns the stored list, so a caller's edits change this response.
		return instructionBalance;
	}

	public String getNetworkTime() {
		return networkTime;
	}
	
	public String getResultCode() {
		return resultCode;
	}
	
	public String getResultMessage() {
		return resultMessage;
	}
	
	public boolean getResultStatus() {
		return resultStatus;
	}
	
	public String getTotalElapsedTime() {
		return totalElapsedTime;
	}
	
	public List<String> getTransactionId() {
		return transactionId;
	}
	
	public void setCardBalance(String cardBalance) {
		this.cardBalance = cardBalance;
	}

	public void setTotalElapsedTime(String totalElapsedTime) {
		this.totalElapsedTime = totalElapsedTime;
	}
	
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	public void setTransactionId(List<String> transactionId) {
		this.transactionId = transactionId;
	}
}
