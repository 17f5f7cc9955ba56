package com.solrotro.pfm.activity.barcode;

import com.solrotro.android.bean.BaseOutputBean;

import common.QrScanActionListener;

/**
 * What a page hands the QR scanner (cs//qrscanner): the hint shown over the camera, whether only
 * the scanned text is wanted (no read service), and the page's listener that names the read
 * service and takes its answer.
 */
public class QRScannerParameters extends BaseOutputBean {

	private String qrHintText;

	private boolean requestJustForQRString;

	private transient QrScanActionListener actionListener;

	public String getQrHintText() {
		return qrHintText;
	}

	public void setQrHintText(String qrHintText) {
		this.qrHintText = qrHintText;
	}

	public boolean isRequestJustForQRString() {
		return requestJustForQRString;
	}

	public void setRequestJustForQRString(boolean requestJustForQRString) {
		this.requestJustForQRString = requestJustForQRString;
	}

	public QrScanActionListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(QrScanActionListener actionListener) {
		this.actionListener = actionListener;
	}
}
