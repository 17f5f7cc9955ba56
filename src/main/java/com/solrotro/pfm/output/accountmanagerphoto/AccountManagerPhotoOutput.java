package com.solrotro.pfm.output.accountmanagerphoto;

import android.graphics.Bitmap;
import com.solrotro.android.bean.BaseGsonOutput;

public class AccountManagerPhotoOutput extends BaseGsonOutput {

	public Bitmap customerPhoto;

}
