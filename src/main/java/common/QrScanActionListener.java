package common;

import com.solrotro.android.bean.BaseGsonInput;

import app.core.BaseServiceRequest;
import app.core.IntValued;

/**
 * The page's part of a QR scan: the scanner's title and how-to, the read request built from the
 * scanned text and the service that reads it, and the parsed answer handed back.
 */
public interface QrScanActionListener {

	String getTitle();

	IntValued getHowToInfo();

	BaseGsonInput createReadInput(String qrContent);

	BaseServiceRequest getViewIdHolder();

	void onQrParsed(Object output);
}
