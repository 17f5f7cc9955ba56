/*
 * Runs one NFC card transaction. doTxn resets the static TxnTimer fields and registers the
 * caller's status and completion callbacks with Trace2, then checks the tag and reads its UID. An
 * invalid tag or a null UID ends the call by handing a response to Trace2.sendResult. Otherwise
 * NfcReader is set to mode 1, given the activity, and passed the UID, parameters and response.
 */
package com.ralvara.iksdk;

import android.app.Activity;
import android.nfc.Tag;

public class IKInterface {
	
	public interface DoTxnInterface {
		void doTxnFinished(IKSDKResponse response);
	}
	
	public interface StatusInterface {
		void sendStatus(String status);
	}
	
	public static String getVersion() {
    	return(ConstStrings.decode(""));
    }		
	
	public static void doTxn(IKSDKParam tParams, Activity activity, Tag tag,
			DoTxnInterface txnInterface, StatusInterface statusInterface) {
			
		// reset the transaction timing
		TxnTimer.accumulatedTime = 0L;
		TxnTimer.startTime = System.currentTimeMillis();
		
		Trace2.log(ConstStrings.decode(""));
		Trace2.setStatusInterface(statusInterface);
		Trace2.setDoTxnInterface(txnInterface);
		
		
		IKSDKResponse response = new IKSDKResponse();
		
		Trace2.logDetail(ConstStrings.decode(""));
		
    	if(!NfcReader.isValidTag(tag)){
    		Trace2.log(ConstStrings.decode(""));
    		
    		response.setResultCode(ConstStrings.decode(""));
    		response.setResultMessage(ConstStrings.decode(""));
    		// Returns right after sending, so no UID is read from an invalid tag.
    		Trace2.sendResult(response);
			return;
    	}

    	Trace2.logDetail(ConstStrings.decode(""));
    	String cardUID = NfcReader.readCardUID(tag);
		// The UID is stored before the null check, so a null UID is sent in the response as null.
		response.setCardUID(cardUID);
		
		// On this path the response is not sent here but passed to processCard.
		if(cardUID != null){
			NfcReader.mode = 1;
			NfcReader.setActivity(activity);
			NfcReader.processCard(cardUID, tParams, response);
		} else {
			Trace2.log(ConstStrings.decode(""));
			Trace2.sendResult(response);
		}

    	Trace2.log(ConstStrings.decode(""));
	}
	
	public static String getCardUID(Tag tag) {
		return NfcReader.readCardUID(tag);
	}
}
