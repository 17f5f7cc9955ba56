package common;

import com.solrotro.pfm.output.collection.common.CollectionParseQROutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * The service that reads a scanned collection QR (qr/collection/parseqrcode.json), answered with
 * CollectionParseQROutput.
 */
public final class CollectionQrIdHolder extends ListItemFactory {
	public CollectionQrIdHolder() {
		super(RequestType.BASE_URL + "qr/collection/parseqrcode.json", CollectionParseQROutput.class.getName());
	}
}
