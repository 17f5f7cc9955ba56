package com.solrotro.pfm.output.digitalonboarding;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalOnboardingCallResult extends BaseGsonOutput {

	public String resultAction;

	/** The call's result text (HTML), shown on the exception status page. */
	public String messageText;

	/**
	 * What the onboarding call ended with; get(text) reads resultAction (the constant's name,
	 * case ignored), null for any other text.
	 */
	public enum CallResultAction {
		BEGIN,
		SUCCESS,
		FAILURE,
		SUSPICIOUS;

		public static CallResultAction get(String value) {
			for (CallResultAction action : values()) {
				if (action.name().equalsIgnoreCase(value)) {
					return action;
				}
			}
			return null;
		}
	}

}
