/*
 * Builds a dialog whose argument bundle carries a third button label alongside the usual title,
 * message, type codes and button texts. When the dialog's view is destroyed, it removes a
 * temporary PDF from external storage.
 */
package com.solrotro.android.dialog;

import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class AccountStatementDialog extends GTDialog {
   

    public static final AccountStatementDialog newInstanceWithThreeButtons(String title, String message, GTDialogContentType contentType, GTDialogType type, String okButtonText, String cancelButtonText, String thirdButtonText) {// create

	AccountStatementDialog dialog = new AccountStatementDialog();

	Bundle args = new Bundle(7);
	args.putString("EXTRA_TITLE", title);
	args.putString("EXTRA_MESSAGE", message);
	args.putInt("EXTRA_CONTENT_TYPE", toContentTypeCode(contentType));
	args.putInt("EXTRA_TYPE", toDialogTypeCode(type));
	args.putString("EXTRA_OK_BUTTON_TEXT", okButtonText);
	args.putString("EXTRA_CANCEL_BUTTON_TEXT", cancelButtonText);
	args.putString("THIRD_BUTTON_TEXT", thirdButtonText);
	dialog.setArguments(args);

	return dialog;
    }   


@Override
public void onDestroyView() {
    // The file is deleted before the parent teardown runs; if it is absent nothing happens, and a
    // failed delete is not reported.
    File file = new File(Environment.getExternalStorageDirectory() ,  "//AcmeBank//CepSubesi//tmp//Dekont.pdf");
    if (file.exists())
    {
    file.delete();
    }
    super.onDestroyView();
}
}
