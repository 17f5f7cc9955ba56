// Stand-in for the Belvaza passport reader's PassportReadTask, written from its caller in this
// project (PassportReader.readPassport). Reading a passport chip (basic access control, secure
// messaging, the data groups) is the vendor's reader, which is not in the app: the task connects to
// the chip and reports that it cannot read it.
package tasks;

import android.nfc.tech.IsoDep;

import com.belvaza.passportreader.ext.IPassportReadCallback;
import com.belvaza.passportreader.ext.NFCStatusCode;

import java.io.IOException;

public class PassportReadTask {
    private final IsoDep isoDep;
    private final IPassportReadCallback callback;

    public PassportReadTask(IsoDep isoDep, String passportNumber, String dateOfExpiry, String dateOfBirth,
                            String secretKey, IPassportReadCallback callback) {
        this.isoDep = isoDep;
        this.callback = callback;
    }

    public void execute() {
        try {
            isoDep.connect();
            isoDep.close();
            callback.onPassportRead(NFCStatusCode.UNKNOWN_ERROR, null, "The passport chip reader is not part of this build");
        } catch (IOException e) {
            callback.onPassportRead(NFCStatusCode.UNKNOWN_ERROR, null, "Could not connect to the chip: " + e.getMessage());
        }
    }
}
