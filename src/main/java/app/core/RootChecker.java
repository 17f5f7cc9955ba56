/*
 * Reads the bundled "signature/signature" asset, passes its text to RootDetector.verify, and maps
 * the returned status code to a DeviceRootStatus; any failure along the way yields UNKNOWN.
 */
package app.core;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.utils.DeviceRootStatus;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class RootChecker {
    /** Performs root check by verifying the bundled signature asset. */
    public static DeviceRootStatus checkRootStatus(GBApplication application) {
        InputStream is;
        BufferedReader reader;
        try {
            is = application.getAssets().open("signature/signature");
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder str = new StringBuilder();
            String line;
            // readLine strips line breaks, so the lines are joined with no separator before
            // verification.
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }
            is.close();

            final DeviceRootStatus status;

            // Only -4601 maps to ROOTED and 0 to NOT_ROOTED; every other code is UNKNOWN.
            switch (RootDetector.verify(str.toString()).statusCode) {
                case -4601:
                    status = DeviceRootStatus.ROOTED;
                    break;
                case 0:
                    status = DeviceRootStatus.NOT_ROOTED;
                    break;
                default:
                    status = DeviceRootStatus.UNKNOWN;
            } // ..switch(...)
            return status;
        } catch (Throwable t) {
        }
        return DeviceRootStatus.UNKNOWN;
    }
}
