package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import com.solrotro.android.dialog.GTDialog;

public final class MainFirmDialogClickListener implements GTDialog.ButtonListener
{
	final GTDialog dialog;
	final KmhApplicationMainFirmViewActivity activity;

	public MainFirmDialogClickListener(KmhApplicationMainFirmViewActivity activity, GTDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onButtonClick(int which)
	{
		// -1 dismisses the dialog and then closes the application, -2 only dismisses, and other
		// values are ignored.
		if (-1 == which)
		{
			this.dialog.dismiss();
			this.activity.closeTransaction();
		}
		else if (-2 == which)
			this.dialog.dismiss();
	}
}
