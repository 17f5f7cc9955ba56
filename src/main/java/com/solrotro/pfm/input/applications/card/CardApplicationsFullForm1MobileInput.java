package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardApplicationsFullForm1MobileInput extends BaseGsonInput {

	public String eventId;

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

}
