package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.applications.card.CardTrackingsListMobileOutput;

public class DocumentsListMobileOutput extends BaseGsonOutput {

	public CardTrackingsListMobileOutput pendingContainer;

	public CardTrackingsListMobileOutput approvedContainer;

	public String disabledDocumentMessage;

}
