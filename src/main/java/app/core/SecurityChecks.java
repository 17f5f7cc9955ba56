/*
 * Provides three independent status checks: one calls a static method returning Boolean, one tests
 * a bit of the application's ApplicationInfo flags, and one compares a value derived from each
 * package signature with a value built from a decoded string. Every class and method they use is
 * named by decodeString over a shared byte table and invoked by reflection, with wrapped failures
 * rethrown as their causes. The first two let failures reach the caller, while checkSignature
 * turns any failure into 1.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.solrotro.android.application.GBApplication;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class SecurityChecks {

    /**
     * Mutable static used only inside decodeString arguments, so changing it changes the names
     * decoded there.
     */
    private static int seed = 50;

    /**
     * Input for decodeString; many entries are also read directly as keys, so editing one byte can
     * change several decoded names.
     */
    private static final byte[] stringTable = {124, 78, -97, -68, 2, -15, 36, -17, -2, -8, 10, -6, 2, 23, -19, -12, 8,
            2, -9, 9, -13, 17, -19, 15, 34, -34, -13, -2, 11, 3, -3, 6, 2, -19, 15, 9, -21, 21, 51, -69, 14, 2, -18, 3,
            9, -11, -5, 75, -53, -2, -13, -2, 70, -42, 35, 5, -9, -10, -34, -13, -2, 11, 3, -3, 6, 2, -19, 15, -13, 10,
            -14, 3, 6, 5, 54, -65, -4, 69, -22, -33, 3, -19, 14, 2, -15, 43, -37, -5, -1, 19, -13, 11, -2, 2, -15, 51,
            -47, 0, 4, 3, 6, 2, -19, 11, -6, 1, 37, -37, 8, -9, 2, -15, 36, -17, -2, -8, 10, -6, 2, 28, -37, 8, -9, 2,
            -15, 36, -17, -2, -8, 10, -6, 2, 24, -20, -13, 13, -6, 2, -13, 2, -15, 33, -34, 19, -8, 5, 2, -17, 28, 35,
            5, 0, -32, -34, 9, -5, 11, -6, -7, 15, -11, 5, 45, -55, 5, 15, 36, -49, 0, 17, -24, -13, 10, -14, 3, 6, 5,
            54, -53, -12, 1, -6, 15, -9, -6, 70, -21, -44, 1, -6, 15, -19, 4, 9, -21, 21, -23, 74, -69, 14, 2, -18, 3,
            9, -11, -5, 75, -51, -20, 1, 12, 58, -74, 67, 5, 0, 2, -42, 35, 5, 0, -32, -34, 9, -5, 11, -6, -7, 15, -11,
            -10, 47, -33, 3, -19, 14, 0, 2, -13, 47, -44, 1, 0, 9, 2, -17, 15, 1, -13, 10, -14, 3, 6, 5, 54, -53, -12,
            1, -6, 15, -9, -6, 70, -66, 3, 63, -34, -17, -2, -8, 10, -6, 2, 24, -20, -13, 13, -6, 2, -13, 9, -21, 21,
            51, -69, 14, 2, -18, 3, 9, -11, -5, 75, -53, -2, -13, -2, 70, -21, -34, -13, -2, 11, 3, -3, 6, 2, -19, 15,
            31, -27, -2, -17, 5, -3, -7, 42, -7, 5, -9, -13, 10, -14, 3, 6, 5, 54, -53, -12, 1, -6, 15, -9, -6, 70,
            -66, 3, 63, -37, -22, 2, -7, 13, -19, -1, 3, 13, -11, 17, -4, -45, 10, -14, 3, 6, 5, 68, -36, -33, 3, -19,
            14, 59, -35, 18, -4, -45, 10, -14, 3, 6, 5, 56, -23, 6, -24, 2};

    /**
     * Produces lengthKey + 5 bytes: the first is valueKey + 67 and each later one is the previous
     * value minus table[position], with reads starting at start + 5. For example, lengthKey 0
     * gives 5 bytes from table indexes start + 5 to start + 8. A lengthKey below -4 throws at
     * allocation, and -4 throws at the first write.
     */
    private static String decodeString(int start, int valueKey, int lengthKey) {
        int value = valueKey + 67;
        int index = -1;
        int length = lengthKey + 5;
        byte[] table = stringTable;
        int position = start + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        while (true) {
            index++;
            position++;
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0).intern();
            }
            value -= table[position];
        }
    }

    public static int checkDebugger() throws Throwable {
        boolean detected;
        try {
            byte key = stringTable[265];
            // The method is invoked with a null receiver, so it must be static; its Boolean result
            // is unboxed, and a null result throws here.
            detected = (Boolean) Class.forName(decodeString(key, key & 0x5E, stringTable[28]))
                    .getMethod(decodeString(225, stringTable[106] + 1, stringTable[40]), null).invoke(null, null);
        } catch (Throwable e) {
            // Unwraps the reflective wrapper so the caller sees the target's own exception.
            throw e.getCause();
        }
        if (detected) {
            return 0;
        }
        return 1;
    }

    public static int checkDebuggableFlag(GBApplication application) throws Throwable {
        ApplicationInfo info;
        try {
            // Calls a decoded no-argument method on the application to get its ApplicationInfo;
            // any failure propagates as its cause.
            info = (ApplicationInfo) Class.forName(decodeString(166, stringTable[309] - 1, stringTable[364]))
                    .getMethod(decodeString(88, stringTable[6], stringTable[135]), null).invoke(application, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // 3 when flag 2 is set, 1 otherwise
        return info.flags & 2 ^ 1;
    }

    // 0 when a signing certificate yields the expected value, 1 otherwise or on failure.
    public static int checkSignature(GBApplication application) {
        try {
            byte key = stringTable[97];
            // The decoded text is passed to a one-String constructor, and the object built is the
            // reference each signature's derived value must equal.
            String expectedText = decodeString(342, key, key | 0x1A);
            Object expected;
            try {
                Object[] args = {expectedText};
                expected = Class.forName(decodeString(188, 39, stringTable[141]))
                        .getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                Class.forName(decodeString(166, stringTable[309] - 1, stringTable[364]))
                        .getMethod(decodeString(seed | 0x44, stringTable[6], stringTable[210]), null)
                        .invoke(application, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Object packageManager;
            try {
                packageManager = Class.forName(decodeString(166, stringTable[309] - 1, stringTable[364]))
                        .getMethod(decodeString(seed | 0x44, stringTable[6], stringTable[210]), null)
                        .invoke(application, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Object packageName;
            try {
                packageName = Class.forName(decodeString(166, stringTable[309] - 1, stringTable[364]))
                        .getMethod(decodeString(stringTable[88], stringTable[6], stringTable[19]), null)
                        .invoke(application, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            PackageInfo info;
            try {
                Object[] args = new Object[2];
                // The package name and the int 64 are the two arguments of the decoded (String,
                // int) method; the loop below reads info.signatures from its result.
                args[1] = 64;
                args[0] = packageName;
                info = (PackageInfo) Class.forName(decodeString(seed | 0xC1, stringTable[309] - 1, stringTable[119]))
                        .getMethod(decodeString(105, stringTable[6], stringTable[19]), String.class, int.class)
                        .invoke(packageManager, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // A null signatures array throws and yields 1 through the outer catch; an empty one
            // skips the loop and also yields 1.
            for (Signature signature : info.signatures) {
                // The factory is fetched again for every signature through a decoded static method
                // taking this decoded type string.
                String factoryType = decodeString(seed | 0x105, stringTable[37], stringTable[97]);
                Object factory;
                try {
                    Object[] args = {factoryType};
                    factory = Class.forName(decodeString(275, 39, -stringTable[152]))
                            .getMethod(decodeString(stringTable[1], stringTable[6], stringTable[31]), String.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                byte[] signatureBytes;
                try {
                    signatureBytes = (byte[]) Class.forName(decodeString(seed | 0x109, stringTable[309] - 1,
                                    stringTable[13]))
                            .getMethod(decodeString(156, -stringTable[167], stringTable[31]), null)
                            .invoke(signature, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // The signature's bytes are wrapped in a stream because the factory method is
                // looked up with an InputStream parameter.
                ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
                Object certificate;
                try {
                    Object[] args = {stream};
                    certificate = Class.forName(decodeString(275, 39, -stringTable[152]))
                            .getMethod(decodeString(stringTable[210], stringTable[6], stringTable[40]),
                                    InputStream.class)
                            .invoke(factory, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                Object actual;
                try {
                    // A decoded no-argument method on the certificate's class gives the value
                    // compared with expected, using expected's equals.
                    actual = Class.forName(decodeString(stringTable[309] - 1, 39, stringTable[119] + 1))
                            .getMethod(decodeString(134, stringTable[6], stringTable[364]), null)
                            .invoke(certificate, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // The first signature that matches returns 0 at once, so the remaining signatures
                // are not examined.
                if (expected.equals(actual)) {
                    return 0;
                }
            }
        } catch (Throwable e) {
        }
        // Reached when no signature matches or when any step throws, since the catch above is
        // empty.
        return 1;
    }
}
