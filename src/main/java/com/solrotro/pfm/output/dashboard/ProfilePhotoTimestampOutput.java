package com.solrotro.pfm.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;

public class ProfilePhotoTimestampOutput extends BaseGsonOutput {

	public String refetchPhoto;

	public String getRefetchPhoto() {
		return refetchPhoto;
	}

}
