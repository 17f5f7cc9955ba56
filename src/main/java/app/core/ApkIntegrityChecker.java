/*
 * Opens the application's package file, whose path comes from a reflective call on the application
 * object, and walks its end record and directory entries, comparing CRC32 values of fixed-size
 * header bytes and names with constants and comparing entry offsets. Every class and method used
 * for file access is named by a decodeString result over a shared byte table, so each file
 * operation is a decode, a lookup and an invoke. One RandomAccessFile and one CRC32 are shared by
 * all steps. Each outcome is a distinct int status, with 9 for failed reads and reflection.
 */
package app.core;

import com.solrotro.android.application.GBApplication;

import java.io.RandomAccessFile;
import java.util.zip.CRC32;

public final class ApkIntegrityChecker {

    /**
     * Mutable static read only as a key for decodeString arguments; changing it changes the names
     * those calls decode.
     */
    private static int seed = 82;

    /**
     * Input for decodeString; single entries are also read directly as decodeString keys, so
     * editing one byte can change several decoded names at once.
     */
    private static final byte[] stringTable = {83, -114, 73, -28, -8, 1, 8, -22, 42, 11, -8, 1, 8, -25, 52, -4, 5, 18,
            -2, 14, -2, 18, -7, -3, 3, 12, -41, 60, 0, -10, 19, -4, 26, -16, -46, 64, 11, -60, 41, 20, 18, -5, 16, 3,
            -39, 39, 5, 7, 19, 5, -40, 40, 8, -2, 3, 20, -31, 22, 7, 13, -5, 11, 3, -29, 49, -6, 6, -16, 22, 24, -7,
            -8, 1, 8, -12, 26, 12, 8, 7, -9, 5, 11, 18, -5, 19, 2, -1, 0, -49, 58, 17, 4, 11, -10, 14, 11, -65, 26,
            49, 4, 11, -10, 24, 1};

    /**
     * Builds 24 - lengthKey bytes: the first is valueKey + 97 and each later one is the previous
     * value plus table[position] minus 5, with reads starting at index 82 - startKey. For example,
     * lengthKey 20 gives 4 bytes and reads three table entries. A lengthKey of 24 or more throws,
     * because the first byte is always written.
     */
    private static String decodeString(int lengthKey, int startKey, int valueKey) {
        int index = 0;
        int length = 24 - lengthKey;
        byte[] table = stringTable;
        int position = 81 - startKey;
        int value = valueKey + 97;
        byte[] result = new byte[length];
        while (true) {
            position++;
            result[index++] = (byte) value;
            if (index == length) {
                // With a high byte of 0, each byte becomes the char with its unsigned value, 0 to
                // 255; intern returns the canonical instance for equal text.
                return new String(result, 0).intern();
            }
            value = table[position] + value - 5;
        }
    }

    // Reads the archive's end record and directory entries, checking their CRC values; returns a status code.
    public static int verifyApkIntegrity(GBApplication application) {
        RandomAccessFile file;
        try {
            String path;
            try {
                byte classKey = stringTable[5];
                byte lengthKey = stringTable[28];
                // Invokes a decoded no-argument method on the application and casts its result to
                // the path; reflection wraps exceptions thrown by the target, so the catch
                // rethrows the cause, and every failure here ends in status 9.
                path = (String) Class.forName(decodeString(classKey, lengthKey, lengthKey))
                        .getMethod(decodeString(stringTable[66], -stringTable[3], stringTable[66]), null)
                        .invoke(application, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            String mode = decodeString(stringTable[69] - 1, stringTable[28], stringTable[90]);
            // The mode string is decoded as well; if opening fails, 9 is returned before any
            // handle exists, so nothing needs closing.
            file = new RandomAccessFile(path, mode);
        } catch (Throwable e) {
            return 9;
        }

        CRC32 crc;
        byte[] record;
        try {
            long endRecordPosition;
            try {
                byte key = stringTable[28];
                // Takes a Long from a decoded no-argument call on the file and subtracts 22,
                // giving the position the end record is read from.
                endRecordPosition = (Long) Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                        .getMethod(decodeString(stringTable[17], stringTable[35], stringTable[9]), null)
                        .invoke(file, null) - 22L;
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                Object[] args = {endRecordPosition};
                byte key = stringTable[28];
                // Passes that long position to a decoded long-taking method before the 8-byte read
                // below.
                Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                        .getMethod(decodeString(stringTable[39], stringTable[24], stringTable[17]), long.class)
                        .invoke(file, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            crc = new CRC32();
            // Eight bytes, reused later for each directory entry, so this length fixes how many
            // header bytes every header CRC covers.
            record = new byte[8];
            try {
                Object[] args = {record};
                byte key = stringTable[28];
                Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                        .getMethod(decodeString(stringTable[42] - 1, stringTable[2] - 1, stringTable[90]), byte[].class)
                        .invoke(file, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            crc.update(record);
        } catch (Throwable e) {
            try {
                file.close();
            } catch (Throwable ignored) {
            }
            return 9;
        }

        // A mismatch here returns 0, not an error code; a close that throws turns it into 9.
        if (crc.getValue() != 2844092735L) {
            try {
                file.close();
                return 0;
            } catch (Throwable e) {
                return 9;
            }
        }

        int entryCount;
        try {
            short countValue;
            try {
                byte key = stringTable[28];
                countValue = (Short) Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                        .getMethod(decodeString(stringTable[42] - 1, stringTable[9], stringTable[90]), null)
                        .invoke(file, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Reverses the two bytes read, so 0x0300 becomes 3 entries; a count of zero runs no
            // loop iteration and leads straight to status 1.
            entryCount = Short.reverseBytes(countValue);
            try {
                // Passes the int 6 to a decoded int-taking method between the count read and the
                // 4-byte read that follows.
                Object[] args = {6};
                byte key = stringTable[28];
                Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                        .getMethod(decodeString(stringTable[42] - 1, stringTable[27] - 1, stringTable[17]), int.class)
                        .invoke(file, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int offsetValue;
            try {
                byte key = stringTable[28];
                offsetValue = (Integer) Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                        .getMethod(decodeString(stringTable[90], seed - 4, stringTable[90]), null)
                        .invoke(file, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The reversed int becomes the directory start and goes to the same long-taking method
            // used for the end record position.
            long directoryOffset = Integer.reverseBytes(offsetValue);
            try {
                Object[] args = {directoryOffset};
                byte key = stringTable[28];
                Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                        .getMethod(decodeString(stringTable[39], stringTable[24], stringTable[17]), long.class)
                        .invoke(file, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable e) {
            try {
                file.close();
            } catch (Throwable ignored) {
            }
            return 9;
        }

        // -1 means no entry has been read yet; the first entry's offset becomes the reference for
        // every later offset comparison.
        int firstEntryOffset = -1;
        try {
            while (entryCount-- > 0) {
                try {
                    try {
                        Object[] args = {record};
                        byte key = stringTable[28];
                        Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                                .getMethod(decodeString(stringTable[42] - 1, stringTable[2] - 1, stringTable[90]),
                                        byte[].class)
                                .invoke(file, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                } catch (Throwable e) {
                    try {
                        file.close();
                    } catch (Throwable ignored) {
                    }
                    return 9;
                }
                // Reset per entry so the header check starts fresh; it is not reset before the
                // name update, so the name CRC covers the 8 header bytes followed by the name.
                crc.reset();
                crc.update(record);
                // A mismatch returns 3; if close throws, the outer catch returns 9.
                if (crc.getValue() != 1388741895L) {
                    file.close();
                    return 3;
                }

                byte[] name;
                int entryOffset;
                try {
                    try {
                        // Passes the int 20 before the name-length read, then 12 before the offset
                        // read, matching the fixed spacing of fields after the 8 header bytes.
                        Object[] args = {20};
                        byte key = stringTable[28];
                        Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                                .getMethod(decodeString(stringTable[42] - 1, stringTable[27] - 1, stringTable[17]),
                                        int.class)
                                .invoke(file, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    short nameLength;
                    try {
                        byte key = stringTable[28];
                        nameLength = (Short) Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                                .getMethod(decodeString(stringTable[42] - 1, stringTable[9], stringTable[90]), null)
                                .invoke(file, null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // The reversed length sizes the name buffer; a length whose top bit is set
                    // becomes negative, the allocation throws and the catch below returns 9.
                    name = new byte[Short.reverseBytes(nameLength)];
                    try {
                        Object[] args = {12};
                        byte key = stringTable[28];
                        Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                                .getMethod(decodeString(stringTable[42] - 1, stringTable[27] - 1, stringTable[17]),
                                        int.class)
                                .invoke(file, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    int offsetValue;
                    try {
                        byte key = stringTable[28];
                        offsetValue = (Integer) Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                                .getMethod(decodeString(stringTable[90], seed - 4, stringTable[90]), null)
                                .invoke(file, null);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // May be negative when the stored value's top bit is set; later checks treat
                    // that case separately.
                    entryOffset = Integer.reverseBytes(offsetValue);
                    try {
                        Object[] args = {name};
                        byte key = stringTable[28];
                        Class.forName(decodeString(key, key | 0x33, -stringTable[79]))
                                .getMethod(decodeString(stringTable[42] - 1, stringTable[2] - 1, stringTable[90]),
                                        byte[].class)
                                .invoke(file, args);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                } catch (Throwable e) {
                    try {
                        file.close();
                    } catch (Throwable ignored) {
                    }
                    return 9;
                }
                crc.update(name);
                long value = crc.getValue();

                // Only the first entry takes this branch: its combined CRC must match or 2 is
                // returned, and its offset is stored without any ordering check.
                if (firstEntryOffset < 0) {
                    if (value != 3286905046L) {
                        file.close();
                        return 2;
                    }
                    firstEntryOffset = entryOffset;
                    continue;
                }
                // Entries whose CRC is none of the three listed values need an offset from 0 up to
                // the first entry's: negative returns 7, larger returns 6. With a first offset of
                // 1000, an unlisted entry at 1200 returns 6 and one at 800 continues.
                if (value != 2305745111L && value != 4254087999L && value != 3845907709L) {
                    if (entryOffset < 0) {
                        file.close();
                        return 7;
                    }
                    if (entryOffset > firstEntryOffset) {
                        file.close();
                        return 6;
                    }
                    continue;
                }
                // Listed entries must not lie below the first entry: with a first offset of 1000,
                // one at 800 returns 4 and one at 1200 continues.
                if (entryOffset < firstEntryOffset) {
                    file.close();
                    return 4;
                }
            }
            // Every entry passed its checks, so the file is closed and 1 returned.
            file.close();
            return 1;
        } catch (Throwable e) {
            // Catches close failures from the status returns inside the loop, turning them into 9.
            return 9;
        }
    }
}
