/*
 * Decodes a device record held in two byte buffers, a configuration buffer and a second state
 * buffer, into a DeviceState, and writes the state part back out. Byte 1 of the configuration
 * buffer picks the format. Values up to 7 select a fixed 56-byte layout whose paired state buffer
 * is also 56 bytes. Larger values select tag-length-value fields behind a four-byte header, with
 * the state buffer as a bare field list. parse checks and decodes the configuration alone,
 * parseCompact decodes both buffers, and serialize produces a state buffer in the matching format
 * that can be passed back as parseCompact's second argument. Failures are thrown as e with
 * negative codes: -4001 to -4003 for the configuration buffer and -4004 to -4006 for the state
 * buffer.
 */
package app.core;

import com.vasco.digipass.sdk.models.e;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Holds only static methods and keeps no state of its own between calls, so each call works solely
 * on the buffers and the DeviceState it is given.
 */
public final class MessageCodec {

    /**
     * Runs validate first, so the fixed-layout path only sees a 56-byte buffer that passed every
     * range check, and the field path only sees one of 91 to 958 bytes. For the fixed layout no
     * state buffer is supplied, so parseCompact gets a newly allocated, zero-filled 56-byte array
     * in its place.
     */
    public static DeviceState parse(byte[] buf) throws e {
        validate(buf);
        return buf[1] <= 7
                ? parseCompact(buf, new byte[56])
                : parseLong(buf);
    }

    // Versions up to 7 use a fixed 56-byte layout, later versions are TLV encoded.
    private static void validate(byte[] buf) throws e {
        // A null buffer is reported as -4001, and a buffer too short to hold the format byte at
        // index 1 as -4002, before index 1 is read.
        if (buf == null) {
            throw new e(-4001);
        }
        if (buf.length <= 1) {
            throw new e(-4002);
        }

        // Fixed layout: the exact length of 56 is checked first, so every index read below, up to
        // 53, is in bounds.
        if (buf[1] <= 7) {
            if (buf.length != 56) {
                throw new e(-4002);
            }

            // The checks below form one nested chain. The first failing check sets err and skips
            // the rest, and err ends at 0 only when every check passes, so the single throw at the
            // end reports the first problem found.
            int err = 0;
            // Input that CryptoUtil.isEmpty reports as empty is grouped with null input under
            // -4001 rather than reported as a length error.
            if (CryptoUtil.isEmpty(buf)) {
                err = -4001;
            } else {
                byte b0 = buf[0];

                // Byte 0 must hold 56, the same value as the required total length.
                if (buf.length != 56 || b0 != 56) {
                    err = -4002;
                } else {
                    // Byte 21 is read unsigned (0 to 255) and must be one of the twelve listed
                    // values. For example, 139 is stored as the signed byte -117 and passes only
                    // because of the & 255 mask.
                    int flags = buf[21] & 255;
                    if (flags != 27 && flags != 47 && flags != 139 && flags != 159 &&
                        flags != 34 && flags != 54 && flags != 146 && flags != 166 &&
                        flags != 30 && flags != 46 && flags != 142 && flags != 158) {
                        err = -4003;
                    } else {
                        // Byte 23 may be 0, 1, 2 or 15. When it is 15, byte 24 is not checked at
                        // all; otherwise byte 24 must lie in 4 to 15. So 23=15 with 24=0 passes,
                        // while 23=1 with 24=3 fails.
                        byte minPin = buf[23];
                        if (minPin != 0 && minPin != 1 && minPin != 2 && minPin != 15) {
                            err = -4003;
                        } else {
                            byte maxPin = buf[24];
                            if (minPin != 15 && (maxPin < 4 || maxPin > 15)) {
                                err = -4003;
                            } else {
                                // Byte 25 is limited to 0, 1 or 2, and parseCompact later treats 2
                                // as isNumeric.
                                byte fmt = buf[25];
                                if (fmt != 0 && fmt != 1 && fmt != 2) {
                                    err = -4003;
                                } else {
                                    // Byte 26 (0 to 9) and byte 27 (0 to 9, or 15) are tested as
                                    // signed bytes, so any stored value of 128 or more is negative
                                    // and fails.
                                    byte col = buf[26];
                                    if (col < 0 || col > 9) {
                                        err = -4003;
                                    } else {
                                        byte lim = buf[27];
                                        if (lim != 15 && (lim < 0 || lim > 9)) {
                                            err = -4003;
                                        } else {
                                            // Byte 28 is masked to unsigned before the 10 to 200
                                            // test, so a stored 200 (signed -56) passes and 201
                                            // fails.
                                            int chk = buf[28] & 255;
                                            if (chk < 10 || chk > 200) {
                                                err = -4003;
                                            } else {
                                                // The high four bits of byte 29 are taken out as a
                                                // value from 0 to 15. The low four bits are not
                                                // checked here; parseCompact stores them as
                                                // config.offset.
                                                int nibble = (buf[29] & 240) >> 4;
                                                if (nibble < 0 || nibble > 255) {
                                                    err = -4003;
                                                } else {
                                                    byte tag = buf[30];
                                                    // When that high nibble is non-zero, byte 30, which
                                                    // parseCompact stores as config.digits, must be
                                                    // exactly 1.
                                                    if (nibble != 0 && tag != 1) {
                                                        err = -4003;
                                                    } else {
                                                        // First slot: the low nibble of byte 36 is its
                                                        // length, with 0 standing for 16, and byte 39 picks
                                                        // the limit. For byte 39 other than 2, the length
                                                        // must be 4 to 16. For 2, the limit becomes 20 and
                                                        // nibbles 1 to 4 are read as 17 to 20, so a nibble
                                                        // of 2 gives length 18 instead of failing the
                                                        // minimum of 4.
                                                        int len1 = buf[36] & 15;
                                                        byte kind = buf[39];
                                                        if (len1 == 0) {
                                                            len1 = 16;
                                                        }
                                                        int max1 = 16;
                                                        if (kind == 2) {
                                                            max1 = 20;
                                                            switch (len1) {
                                                                case 1:
                                                                    len1 = 17;
                                                                    break;
                                                                case 2:
                                                                    len1 = 18;
                                                                    break;
                                                                case 3:
                                                                    len1 = 19;
                                                                    break;
                                                                case 4:
                                                                    len1 = 20;
                                                                    break;
                                                            }
                                                        }
                                                        // A length outside 4 to the limit fails. For
                                                        // example, nibble 3 with byte 39 = 0 gives 3 and
                                                        // fails, while the same nibble with byte 39 = 2
                                                        // gives 19 and passes.
                                                        if (len1 >= 4 && len1 <= max1) {
                                                            // The high nibble of byte 36 is a group count from 0
                                                            // to 10, and length plus group count may not exceed
                                                            // the limit. For byte 36 = 0x30, the length is 16
                                                            // and the count is 3: the sum 19 fails under the
                                                            // limit 16 but passes under 20.
                                                            int grp1 = (buf[36] & 240) >> 4;
                                                            if (grp1 >= 0 && grp1 <= 10) {
                                                                if (len1 + grp1 > max1) {
                                                                    err = -4003;
                                                                } else if (buf[37] == 1 && grp1 > 0) {
                                                                    err = -4003;
                                                                } else {
                                                                    // Second slot: bytes 45 and 46 follow the same
                                                                    // length, group-count and flag rules as bytes 36 and
                                                                    // 37, with byte 49 choosing the limit. Unlike byte
                                                                    // 39 for the first slot, byte 49 must itself be 0, 1
                                                                    // or 2, or the check fails with -4003.
                                                                    int len2 = buf[45] & 15;
                                                                    byte kind2 = buf[49];
                                                                    if (kind2 >= 0 && kind2 <= 2) {
                                                                        if (len2 == 0) {
                                                                            len2 = 16;
                                                                        }
                                                                        int max2 = 16;
                                                                        if (kind2 == 2) {
                                                                            max2 = 20;
                                                                            switch (len2) {
                                                                                case 1:
                                                                                    len2 = 17;
                                                                                    break;
                                                                                case 2:
                                                                                    len2 = 18;
                                                                                    break;
                                                                                case 3:
                                                                                    len2 = 19;
                                                                                    break;
                                                                                case 4:
                                                                                    len2 = 20;
                                                                                    break;
                                                                            }
                                                                        }
                                                                        if (len2 < 4 || len2 > max2) {
                                                                            err = -4003;
                                                                        } else {
                                                                            int grp2 = (buf[45] & 240) >> 4;
                                                                            if (grp2 < 0 || grp2 > 10) {
                                                                                err = -4003;
                                                                            } else if (len2 + grp2 > max2) {
                                                                                err = -4003;
                                                                            } else if (buf[46] == 1 && grp2 > 0) {
                                                                                err = -4003;
                                                                            } else {
                                                                                // Byte 47 must be 0 to 3 and byte 48 must be 0 to 8.
                                                                                // parseEntry reads byte 47 as the second slot's flag
                                                                                // byte and byte 48 as its version.
                                                                                byte f1 = buf[47];
                                                                                if (f1 < 0 || f1 > 3) {
                                                                                    err = -4003;
                                                                                } else {
                                                                                    byte f2 = buf[48];
                                                                                    if (f2 < 0 || f2 > 8) {
                                                                                        err = -4003;
                                                                                    } else {
                                                                                        // Byte 50 packs two values. The low nibble (0 to 9,
                                                                                        // or 15) becomes config.parity in parseCompact, and
                                                                                        // the high nibble must be 0 or 1.
                                                                                        int pol = buf[50] & 15;
                                                                                        if (pol != 15 && (pol < 0 || pol > 9)) {
                                                                                            err = -4003;
                                                                                        } else {
                                                                                            int pol2 = (buf[50] & 240) >> 4;
                                                                                            if (pol2 < 0 || pol2 > 1) {
                                                                                                err = -4003;
                                                                                            } else {
                                                                                                // Bytes 51 and 52 each need a low nibble of 0 to 7
                                                                                                // and a high nibble of 0 to 3. For instance, 0x37
                                                                                                // passes, while 0x38 and 0x47 fail.
                                                                                                int win1 = buf[51] & 15;
                                                                                                if (win1 >= 0 && win1 <= 7) {
                                                                                                    int win1b = (buf[51] & 240) >> 4;
                                                                                                    if (win1b < 0 || win1b > 3) {
                                                                                                        err = -4003;
                                                                                                    } else {
                                                                                                        int win2 = buf[52] & 15;
                                                                                                        if (win2 >= 0 && win2 <= 7) {
                                                                                                            int win2b = (buf[52] & 240) >> 4;
                                                                                                            if (win2b < 0 || win2b > 3) {
                                                                                                                err = -4003;
                                                                                                            } else {
                                                                                                                // The last check is byte 53, which must be 0 or 1.
                                                                                                                // Only this innermost success sets err back to 0.
                                                                                                                byte n = buf[53];
                                                                                                                if (n >= 0 && n <= 1) {
                                                                                                                    err = 0;
                                                                                                                } else {
                                                                                                                    err = -4003;
                                                                                                                }
                                                                                                            }
                                                                                                        } else {
                                                                                                            err = -4003;
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    err = -4003;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        err = -4003;
                                                                    }
                                                                }
                                                            } else {
                                                                err = -4003;
                                                            }
                                                        } else {
                                                            err = -4003;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (err != 0) {
                throw new e(err);
            }
        } else {
            // Field form: only the total length is checked here, 91 to 958 bytes inclusive. The
            // header and each field are checked while parseLong decodes them.
            if (buf.length < 91 || buf.length > 958) {
                throw new e(-4002);
            }
        }
    }

    /**
     * Checks a configuration and state buffer pair without decoding either. validate runs on the
     * configuration first. Then the state buffer must be non-null (-4004) and sized for the format
     * chosen by the configuration's byte 1 (-4005). Its content is not examined.
     */
    public static void verify(byte[] buf, byte[] seed) throws e {
        validate(buf);
        if (seed == null) {
            throw new e(-4004);
        }
        // The fixed layout needs exactly 56 state bytes, the size serialize produces for that
        // form. The field form accepts 80 to 300.
        if (buf[1] <= 7) {
            if (seed.length != 56) {
                throw new e(-4005);
            }
        } else {
            if (seed.length < 80 || seed.length > 300) {
                throw new e(-4005);
            }
        }
    }

    /**
     * Builds a DeviceState from both buffers without validating them, so every index read in the
     * fixed layout assumes both buffers are 56 bytes. The field form delegates to parseLong for
     * the configuration and then to parseFields for the state buffer. That order is needed because
     * parseFields attaches its slot data to slots that parseLong created.
     */
    public static DeviceState parseCompact(byte[] buf, byte[] seed) throws e {
        DeviceState state = new DeviceState();

        if (buf[1] <= 7) {
            // Byte 1 is kept as checksumMode. serialize later uses it to choose the output form,
            // and parseEntry compares it with 7.
            state.config.checksumMode = buf[1];
            // The ten-character prefix is three bytes from configuration offsets 2 to 4 followed
            // by seven from state offsets 2 to 8, decoded with the platform default charset.
            // serialize writes characters 3 to 9 back to state offsets 2 to 8.
            String suffix = new String(buf, 2, 3);
            String prefix = new String(seed, 2, 7);
            state.config.prefix = new StringBuffer().append(suffix).append(prefix).toString();
            // Sixteen bytes at offsets 5 to 20 are copied into the secret array the DeviceState
            // already holds, rather than replacing that array.
            System.arraycopy(buf, 5, state.config.secret, 0, 16);
            // Byte 23 does double duty: a value of 15 turns usePin off, and the same raw byte is
            // stored as minLength below.
            state.config.usePin = buf[23] != 15;
            state.config.timeWindow = buf[24];
            // Fields with no place in the fixed layout get constants: maxLength 255, iterations 0,
            // appId 32, and the false flags set below.
            state.config.maxLength = 255;
            state.config.isNumeric = buf[25] == 2;
            state.config.minLength = buf[23];
            state.config.depth = buf[26];
            // The low nibble of byte 50 becomes parity and the low nibble of byte 29 becomes
            // offset. validate only range-checked their high nibbles.
            state.config.parity = (byte)(buf[50] & 15);
            state.config.digits = buf[30];
            state.config.offset = (byte)(buf[29] & 15);
            state.config.iterations = 0;
            state.config.allowAlpha = false;
            // Byte 22 carries two bits. 0x20 set gives hasPrefix, and 0x02 clear gives
            // forceRehash, so forceRehash is the inverse of that bit. For example, 0x22 gives
            // hasPrefix true and forceRehash false.
            state.config.hasPrefix = (buf[22] & 32L) == 32L;
            state.config.useSuffix = false;
            state.config.forceRehash = (buf[22] & 2L) == 2L ? false : true;
            state.config.isSigned = false;
            state.config.checkSerial = false;
            state.config.serialRequired = false;
            state.config.appId = 32;

            // State values come from the 56-byte state buffer at the offsets serialize writes:
            // step at 0, blockIndex at 1, sizeClass at 9, keyB at 10 to 25, header at 50 to 53 and
            // padLength at 54.
            state.state.step = seed[0];
            state.state.blockIndex = seed[1];
            System.arraycopy(seed, 50, state.state.header, 0, 4);
            state.state.padLength = seed[54];
            state.state.sizeClass = seed[9];
            // Keys and blocks not stored in the fixed layout are set to fresh zero-filled 16-byte
            // arrays, and the remaining state fields to 0 or false.
            state.state.keyA = new byte[16];
            System.arraycopy(seed, 10, state.state.keyB, 0, 16);
            state.state.keyC = new byte[16];
            state.state.keyD = new byte[16];
            // useMac mirrors usePin, as parseFields also does in the field form for steps below 2.
            state.state.useMac = state.config.usePin;
            state.state.keyType = 0;
            state.state.hasKey = false;
            state.state.isActive = false;
            state.state.round = 0;
            state.state.iv1 = new byte[16];
            state.state.iv2 = new byte[16];
            state.state.phase = 0;
            state.state.macKey = new byte[16];
            state.state.workBlock = new byte[16];
            state.state.algorithm = 0;
            state.state.useCbc = false;

            // The fixed layout has exactly two session slots, built from fixed offsets. parseEntry
            // gives them errorCode 1 and 2, and serialize later uses those codes to find them.
            state.slotCount = 2;
            state.slots[0] = parseEntry(buf, seed, 1, state);
            state.slots[1] = parseEntry(buf, seed, 2, state);
        } else {
            // For the field form, the configuration buffer's header and fields are parsed first,
            // and then the state buffer is applied on top.
            state = parseLong(buf);
            parseFields(seed, state);
        }

        return state;
    }

    /**
     * Builds one session entry from the fixed layouts, with which selecting slot 1 or 2. For slot
     * 2, configuration fields shift by 9 bytes (offsets 31 to 38 become 40 to 47), and the
     * timestamp shifts by 8 bytes in the state buffer (34 to 37 becomes 42 to 45). prev supplies
     * checksumMode, so its config must already be filled in.
     */
    private static SessionData parseEntry(byte[] buf, byte[] seed, int which, DeviceState prev) {
        SessionData data = new SessionData();
        int start = which == 1 ? 0 : 9;
        int seedStart = which == 1 ? 0 : 8;

        byte flags = buf[start + 38];

        // For slot 1, or any slot when checksumMode is below 7, any non-zero flag byte marks the
        // entry final. For slot 2 at mode 7, only the lowest bit counts. So a flag byte of 2 is
        // final in the first case but not in the second.
        if (which == 1 || prev.config.checksumMode < 7) {
            data.isFinal = flags != 0;
        } else {
            data.isFinal = (flags & 1L) == 1L;
        }
        data.compressed = false;
        data.errorCode = (byte)which;
        data.serial = "";

        // Four bytes at offset 31 (or 40 for slot 2) are the packed session flags, decoded by
        // parseFlags.
        byte[] serialBytes = new byte[4];
        System.arraycopy(buf, start + 31, serialBytes, 0, 4);
        data.flags = parseFlags(serialBytes);

        // Slot 1 has no version byte, so its version is derived: 1 when the active or useDigits
        // flag bit is set, otherwise 0. Slot 2 reads its version from byte 48.
        if (which == 1) {
            data.version = (byte)((!data.flags.active && !data.flags.useDigits) ? 0 : 1);
        } else {
            data.version = buf[48];
        }

        // The fixed layout has no per-position values, so all eight nonce bytes start at 0 and all
        // eight iv bytes at 16, the same defaults parseItem uses before its optional tags.
        data.nonce = new byte[8];
        data.iv = new byte[8];
        for (int i = 0; i < 8; i++) {
            data.nonce[i] = 0;
            data.iv[i] = 16;
        }

        data.hasHeader = buf[start + 35] != 0;
        // The low nibble of offset 36 (or 45) is the length, with 0 meaning 16, and the high
        // nibble is the sequence number. For example, 0x25 gives length 5 and sequence 2.
        data.length = (byte)(buf[start + 36] & 15);
        if (data.length == 0) {
            data.length = 16;
        }
        data.sequenceNo = (buf[start + 36] & 240) >> 4;
        data.isEncrypted = buf[start + 37] != 0;

        // The mode comes from byte 39 for slot 1 and byte 49 for slot 2, the same bytes validate
        // uses to choose each slot's length limit.
        if (which == 1) {
            data.mode = buf[39];
        } else {
            data.mode = buf[49];
        }

        // The timestamp is the four state-buffer bytes at 34 (or 42), read as an unsigned 32-bit
        // value. Expiry has no place in this layout and is set to 0.
        byte[] timeBytes = new byte[4];
        System.arraycopy(seed, seedStart + 34, timeBytes, 0, 4);
        data.timestamp = OcraCalculator.OtpResult.bytesToUnsignedInt(timeBytes);
        data.expiry = 0L;

        // retryCount is computed by DeviceState.classifyKind only after every other field is set,
        // so it receives the finished entry.
        data.retryCount = DeviceState.classifyKind(data);
        return data;
    }

    /**
     * Unpacks a 4-byte flag word. The raw bytes are kept in seedBytes; the word is then read as an
     * unsigned 32-bit value, and each flag is taken from one bit or a small bit group. For
     * example, 0x00030005 sets active (bit 17) and useDigits (bit 16), leaves createdTime at 0 and
     * gives counter 5.
     */
    private static SessionFlags parseFlags(byte[] bytes) {
        SessionFlags f = new SessionFlags();
        System.arraycopy(bytes, 0, f.seedBytes, 0, 4);
        long val = OcraCalculator.OtpResult.bytesToUnsignedInt(bytes);

        // ~0x7fffffffL keeps every bit from 31 upward, but the value never exceeds 32 bits, so
        // this tests bit 31 alone.
        f.requirePin = (~0x7fffffffL & val) == 2147483648L;
        f.verified = (1073741824L & val) == 1073741824L;
        f.resyncNeeded = (268435456L & val) == 268435456L;
        f.expired = (134217728L & val) == 134217728L;
        f.synced = (67108864L & val) == 67108864L;
        f.rolledOver = (33554432L & val) == 33554432L;
        f.wasReset = (16777216L & val) == 16777216L;
        f.dirty = (8388608L & val) == 8388608L;
        f.hasSeed = (4194304L & val) == 4194304L;
        // lastUsedTime is the two-bit group at bits 18 and 19 (mask 0xC0000), giving a value from
        // 0 to 3. Bits 20, 21 and 29 are not read into any field.
        f.lastUsedTime = (val & 786432L) >> 18;
        f.active = (val & 131072L) == 131072L;
        f.useDigits = (val & 65536L) == 65536L;
        f.lockedOut = (val & 32768L) == 32768L;
        f.validated = (val & 32768L) == 32768L;
        f.readOnly = (val & 16384L) == 16384L;
        f.needsReset = (val & 8192L) == 8192L;
        f.strictMode = (val & 4096L) == 4096L;
        f.useChallenge = (val & 2048L) == 2048L;
        f.useSerial = (val & 1024L) == 1024L;
        f.pendingSync = (val & 512L) == 512L;
        f.hasPin = (val & 256L) == 256L;
        // createdTime is bits 4 to 7 and counter is bits 0 to 3, so each ranges from 0 to 15.
        f.createdTime = (val & 240L) >> 4;
        f.counter = val & 15L;

        // Two combined flags are derived from bits already read: isLocked needs both bits 22 and
        // 26, and backupEnabled needs both bits 24 and 10.
        f.isLocked = f.hasSeed && f.synced;
        f.backupEnabled = f.wasReset && f.useSerial;

        return f;
    }

    /**
     * Decodes the field-form configuration buffer: a four-byte header (byte 1 the format, bytes 2
     * and 3 the content length) followed by fields from offset 4. Each known tag is length- and
     * range-checked as it is met, unknown tags are skipped, and a repeated tag overwrites the
     * earlier value. Missing required tags are reported only after the loop, so an out-of-range
     * value surfaces before a missing tag.
     */
    private static DeviceState parseLong(byte[] buf) throws e {
        DeviceState state = new DeviceState();
        boolean namedSession;

        // These are the fifteen tags every configuration needs. Tags 13 and 12, and the pair 61
        // and 62, are added conditionally after the loop.
        byte[] required = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 15, 16, 17 };
        byte[] optional1 = { 13 };
        byte[] optional2 = { 12 };
        byte[] optional3 = { 61, 62 };

        state.config.checksumMode = buf[1];
        // Both callers route only values above 7 here, so 8 is the only format accepted.
        if (state.config.checksumMode > 8) {
            throw new e(-4003);
        }

        // Bytes 2 and 3 form a big-endian unsigned 16-bit length that must equal the number of
        // bytes after the header. For example, a 120-byte buffer needs byte 2 = 0 and byte 3 =
        // 116.
        int contentLen = ((buf[2] & 255) << 8) + (buf[3] & 255);
        if (contentLen != buf.length - 4) {
            throw new e(-4002);
        }

        // Fields start after the four header bytes, and splitFields fails with -4003 on a
        // truncated field.
        Vector fields = splitFields(buf, 4, -4003);

        // Defaults for the optional tags 56 and 62, kept when those tags are absent.
        state.config.iterations = 0;
        state.config.appId = 32;

        namedSession = false;
        for (int k = 0; k < fields.size(); k++) {
            TlvEntry f = (TlvEntry)fields.elementAt(k);
            int v;
            // Tags handled with f.value[0] read the byte as signed, so a stored value of 128 or
            // more is negative and fails the lower bound. Tags 4 and 5 go through readUnsigned and
            // accept values up to 255.
            switch (f.tag) {
                case 1:
                    if (f.length != 3) throw new e(-4003);
                    state.config.prefix = new String(f.value);
                    break;
                case 2:
                    if (f.length != 16) throw new e(-4003);
                    state.config.secret = f.value;
                    break;
                case 3:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.usePin = v != 0;
                    break;
                case 4:
                    state.config.timeWindow = readUnsigned(f, 1, 255);
                    break;
                case 5:
                    state.config.maxLength = readUnsigned(f, 1, 255);
                    break;
                case 6:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.allowAlpha = v != 0;
                    break;
                case 7:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.isNumeric = v != 0;
                    break;
                case 8:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v <= 0 || v > 9) throw new e(-4003);
                    state.config.depth = (byte)v;
                    break;
                case 9:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 15) throw new e(-4003);
                    state.config.offset = (byte)v;
                    break;
                case 10:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.digits = (byte)v;
                    break;
                case 11:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 2) throw new e(-4003);
                    state.config.minLength = (byte)v;
                    break;
                case 12:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.hasPrefix = v != 0;
                    break;
                case 13:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.useSuffix = v != 0;
                    break;
                case 14:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.forceRehash = v != 0;
                    break;
                case 15:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.isSigned = v != 0;
                    break;
                case 16:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.checkSerial = v != 0;
                    break;
                case 17:
                    // Tag 17 holds a nested session entry appended to state.slots. namedSession
                    // reflects only the last such entry, since each one overwrites it.
                    namedSession = parseItem(f.value, state, false);
                    break;
                case 56:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    // The byte is read as signed, so this accepts 0 to 127.
                    if (v < 0 || v > 255) throw new e(-4003);
                    state.config.iterations = (byte)v;
                    break;
                case 60:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    state.config.serialRequired = v != 0;
                    break;
                case 61:
                    // Tag 61 holds the default session entry, stored in state.defaultSlot. Its
                    // result is ignored, so it does not affect namedSession.
                    parseItem(f.value, state, true);
                    break;
                case 62:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 8 || v > 32) throw new e(-4003);
                    state.config.appId = (byte)v;
                    break;
                // Unknown tags are skipped without error.
                default:
                    break;
            }
        }

        // The field form carries no parity, so it is set to 0 regardless of what was parsed.
        state.config.parity = (byte)0;

        // Tag 13 is required for named sessions, tag 12 otherwise or with several slots.
        int count = 15;
        // For example, a named session with one slot and serialRequired false needs 16 tags, the
        // base set plus 13. An unnamed configuration with serialRequired true needs 18, the base
        // set plus 12, 61 and 62.
        if (namedSession) {
            count++;
        }
        if (!namedSession || state.slotCount > 1) {
            count++;
        }
        // serialRequired, set by tag 60, makes tags 61 and 62 required, adding two more entries.
        int extra = state.config.serialRequired ? 2 : 0;

        // The list is filled in the same order the count was built, so every position up to count
        // plus extra receives a tag.
        byte[] required2 = new byte[count + extra];
        System.arraycopy(required, 0, required2, 0, 15);
        int pos = 15;

        if (namedSession) {
            System.arraycopy(optional1, 0, required2, pos, 1);
            pos++;
        }
        if (!namedSession || state.slotCount > 1) {
            System.arraycopy(optional2, 0, required2, pos, 1);
            pos++;
        }
        if (state.config.serialRequired) {
            System.arraycopy(optional3, 0, required2, pos, 2);
        }

        // Presence only: each listed tag must appear at least once anywhere in the field list.
        checkRequiredTags(fields, required2, -4003);

        return state;
    }

    /**
     * Decodes one nested session entry from a tag 17 or tag 61 value and returns true when it
     * carries tag 18 set to 1. The new SessionData is attached to state before its fields are read
     * (as defaultSlot when isSpecial, otherwise appended at slotCount), so a failure part-way
     * leaves it attached.
     */
    private static boolean parseItem(byte[] buf, DeviceState state, boolean isSpecial) throws e {
        boolean namedSession;
        byte[] required = { 19, 18, 20, 21, 24, 23, 22, 41, 42, 43, 44 };

        SessionData session = new SessionData();
        if (isSpecial) {
            state.defaultSlot = session;
        } else {
            state.slots[state.slotCount++] = session;
        }

        // Defaults apply to every position. Tags 25 to 32 and 33 to 40 then replace single
        // positions; for example, tag 27 with value 5 sets nonce[2] to 5 and leaves the rest at 0.
        for (int k = 0; k < 8; k++) {
            session.nonce[k] = 0;
            session.iv[k] = 16;
        }

        Vector fields = splitFields(buf, 0, -4003);
        namedSession = false;

        for (int i = 0; i < fields.size(); i++) {
            TlvEntry f = (TlvEntry)fields.elementAt(i);
            int v;
            switch (f.tag) {
                case 18:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    session.compressed = v != 0;
                    // Once any tag 18 with value 1 is seen, the result stays true, even if a later
                    // tag 18 resets compressed to false.
                    if (session.compressed) {
                        namedSession = true;
                    }
                    break;
                case 19:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    session.isFinal = v != 0;
                    break;
                case 20:
                    // For the default entry, the tag's value is not read and errorCode becomes
                    // 100. Ordinary entries need a single byte from 1 to 8. parseSlot uses the
                    // same rule when it derives the code it looks entries up by.
                    if (isSpecial) {
                        session.errorCode = 100;
                    } else {
                        if (f.length != 1) throw new e(-4003);
                        v = f.value[0];
                        if (v <= 0 || v > 8) throw new e(-4003);
                        session.errorCode = (byte)v;
                    }
                    break;
                case 21:
                    // The serial must be exactly 12 bytes and is decoded with the platform default
                    // charset.
                    if (f.length != 12) throw new e(-4003);
                    session.serial = new String(f.value);
                    break;
                case 22:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    session.hasHeader = v != 0;
                    break;
                case 23:
                    if (f.length != 4) throw new e(-4003);
                    session.flags = parseFlags(f.value);
                    break;
                case 24:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 8) throw new e(-4003);
                    session.version = (byte)v;
                    break;
                // Each nonce and iv position accepts 0 to 16.
                case 25:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[0] = (byte)v;
                    break;
                case 26:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[1] = (byte)v;
                    break;
                case 27:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[2] = (byte)v;
                    break;
                case 28:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[3] = (byte)v;
                    break;
                case 29:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[4] = (byte)v;
                    break;
                case 30:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[5] = (byte)v;
                    break;
                case 31:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[6] = (byte)v;
                    break;
                case 32:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.nonce[7] = (byte)v;
                    break;
                case 33:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[0] = (byte)v;
                    break;
                case 34:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[1] = (byte)v;
                    break;
                case 35:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[2] = (byte)v;
                    break;
                case 36:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[3] = (byte)v;
                    break;
                case 37:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[4] = (byte)v;
                    break;
                case 38:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[5] = (byte)v;
                    break;
                case 39:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[6] = (byte)v;
                    break;
                case 40:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 16) throw new e(-4003);
                    session.iv[7] = (byte)v;
                    break;
                case 41:
                    // Length and sequence number use readUnsigned, whose failures are -4003 like
                    // the rest of this method.
                    session.length = (byte)readUnsigned(f, 4, 16);
                    break;
                case 42:
                    session.sequenceNo = readUnsigned(f, 0, 10);
                    break;
                case 43:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4003);
                    session.isEncrypted = v != 0;
                    break;
                case 44:
                    if (f.length != 1) throw new e(-4003);
                    v = f.value[0];
                    if (v < 0 || v > 2) throw new e(-4003);
                    session.mode = (byte)v;
                    break;
                default:
                    break;
            }
        }

        // The required-tag check follows the loop, so a bad value is reported before a missing
        // tag. classifyKind is called last, with the fully filled entry.
        checkRequiredTags(fields, required, -4003);
        session.retryCount = DeviceState.classifyKind(session);

        return namedSession;
    }

    /**
     * Decodes the field-form state buffer, a bare field list with no header, into state.state and
     * into the session slots already created by parseLong, with every failure reported as -4006.
     * After the required-tag check, low step values override some parsed fields. So the tag values
     * for keyType, hasKey and isActive survive only at step 3 or 4, and useMac survives from step
     * 2 upward.
     */
    private static void parseFields(byte[] buf, DeviceState state) throws e {
        byte[] required = { 45, 46, 48, 49, 50, 51, 17 };

        Vector fields = splitFields(buf, 0, -4006);

        for (int k = 0; k < fields.size(); k++) {
            TlvEntry f = (TlvEntry)fields.elementAt(k);
            int v;
            switch (f.tag) {
                case 17:
                    // Tags 17 and 61 do not create slots: parseSlot finds an existing slot and
                    // updates it.
                    parseSlot(f.value, state, false);
                    break;
                case 45:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v <= 0 || v > 4) throw new e(-4006);
                    state.state.step = (byte)v;
                    break;
                case 46:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v < 0 || v > 4) throw new e(-4006);
                    state.state.blockIndex = (byte)v;
                    break;
                case 47:
                    // Tag 47 is optional and appends its seven characters to the three-character
                    // prefix from configuration tag 1, giving the same ten-character prefix as the
                    // fixed layout. Without it, the prefix stays at three characters.
                    if (f.length != 7) throw new e(-4006);
                    String suffix = new String(f.value);
                    state.config.prefix = new StringBuffer().append(state.config.prefix).append(suffix).toString();
                    break;
                case 48:
                    if (f.length != 4) throw new e(-4006);
                    state.state.header = f.value;
                    break;
                case 49:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v < 0 || v > 9) throw new e(-4006);
                    state.state.padLength = (byte)v;
                    break;
                case 50:
                    if (f.length != 16) throw new e(-4006);
                    state.state.keyB = f.value;
                    break;
                case 51:
                    if (f.length != 16) throw new e(-4006);
                    state.state.keyD = f.value;
                    break;
                case 55:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4006);
                    state.state.useMac = v != 0;
                    break;
                case 57:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v <= 0 || v > 4) throw new e(-4006);
                    state.state.keyType = (byte)v;
                    break;
                case 58:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4006);
                    state.state.hasKey = v != 0;
                    break;
                case 59:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4006);
                    state.state.isActive = v != 0;
                    break;
                case 61:
                    parseSlot(f.value, state, true);
                    break;
                // round must be 1 to 31. serialize writes 1 when it resets the trailing fields,
                // which keeps its output inside this range.
                case 63:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v <= 0 || v > 31) throw new e(-4006);
                    state.state.round = (byte)v;
                    break;
                case 64:
                    if (f.length != 16) throw new e(-4006);
                    state.state.iv2 = f.value;
                    break;
                case 65:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v < 0 || v > 99) throw new e(-4006);
                    state.state.phase = (byte)v;
                    break;
                case 66:
                    if (f.length != 16 || f.length > 16) throw new e(-4006);
                    state.state.workBlock = f.value;
                    break;
                case 67:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    // Only 0 is accepted for the algorithm.
                    if (v < 0 || v > 0) throw new e(-4006);
                    state.state.algorithm = (byte)v;
                    break;
                case 69:
                    if (f.length != 1) throw new e(-4006);
                    v = f.value[0];
                    if (v < 0 || v > 1) throw new e(-4006);
                    state.state.useCbc = v != 0;
                    break;
                default:
                    break;
            }
        }

        // Fields with no tag in the state buffer are reset after the loop to 0 or to zero-filled
        // 16-byte arrays, replacing whatever the DeviceState held.
        state.state.sizeClass = (byte)0;
        state.state.keyA = new byte[16];
        state.state.keyC = new byte[16];
        state.state.iv1 = new byte[16];
        state.state.macKey = new byte[16];

        checkRequiredTags(fields, required, -4006);

        // At step 1, the tag 55 value is discarded and useMac follows the configuration's usePin.
        if (state.state.step < 2) {
            state.state.useMac = state.config.usePin;
        }
        // Below step 3, the key fields are forced to keyType 2, hasKey true and isActive false,
        // regardless of tags 57 to 59. Because serialize writes step 4, re-reading its output
        // keeps the written values.
        if (state.state.step < 3) {
            state.state.keyType = 2;
            state.state.hasKey = true;
            state.state.isActive = false;
        }
    }

    /**
     * Applies one nested slot-update entry from the state buffer. It collects tags 20, 52, 53 and
     * 54, requires all four, then finds the session slot whose code matches and sets isFinal,
     * timestamp and expiry on it. A missing match is reported as -4006, so each update must name a
     * slot created by the configuration.
     */
    private static void parseSlot(byte[] buf, DeviceState state, boolean isSpecial) throws e {
        byte[] required = { 20, 52, 54, 53 };

        // Values are collected first and written only after both the required-tag check and the
        // lookup pass, so a failing entry changes no slot.
        byte parsedError = 0;
        boolean isFinal = false;
        long expiry = 0L;
        long timestamp = 0L;

        Vector fields = splitFields(buf, 0, -4006);

        for (int k = 0; k < fields.size(); k++) {
            TlvEntry f = (TlvEntry)fields.elementAt(k);
            switch (f.tag) {
                case 20:
                    // The default entry uses code 100 without reading the tag's value, matching
                    // the errorCode parseItem gives the default entry.
                    if (isSpecial) {
                        parsedError = 100;
                    } else {
                        if (f.length != 1) throw new e(-4006);
                        byte e0 = f.value[0];
                        if (e0 <= 0 || e0 > 8) throw new e(-4006);
                        parsedError = e0;
                    }
                    break;
                case 52:
                    if (f.length != 1) throw new e(-4006);
                    byte fin = f.value[0];
                    if (fin < 0 || fin > 1) throw new e(-4006);
                    isFinal = fin != 0;
                    break;
                case 53:
                    if (f.length != 4) throw new e(-4006);
                    // Tag 53 is expiry and tag 54 is timestamp, each four bytes read as an
                    // unsigned 32-bit value. writeEntry emits them in the order 54 then 53, and
                    // order does not matter here.
                    expiry = OcraCalculator.OtpResult.bytesToUnsignedInt(f.value);
                    break;
                case 54:
                    if (f.length != 4) throw new e(-4006);
                    timestamp = OcraCalculator.OtpResult.bytesToUnsignedInt(f.value);
                    break;
                default:
                    break;
            }
        }

        checkRequiredTags(fields, required, -4006);

        SessionData slot = state.findSlot(parsedError);
        if (slot == null) {
            throw new e(-4006);
        }

        slot.isFinal = isFinal;
        slot.timestamp = timestamp;
        slot.expiry = expiry;
    }

    /**
     * Splits buf from pos into fields, each made of one tag byte, one unsigned length byte (0 to
     * 255) and that many value bytes copied into a new array. Fields are kept in input order,
     * including duplicates, and any truncation throws errCode. When CryptoUtil.isEmpty reports the
     * buffer empty, an empty list is returned instead of an error.
     */
    private static Vector splitFields(byte[] buf, int pos, int errCode) throws e {
        Vector fields = new Vector();

        if (!CryptoUtil.isEmpty(buf)) {
            while (pos < buf.length) {
                TlvEntry f = new TlvEntry();
                // The tag is read as signed, so tags of 128 and above come out negative and match
                // none of the positive tag numbers used by the parsers.
                f.tag = buf[pos++];

                // A tag in the last byte has no length byte after it, so it is rejected.
                if (pos >= buf.length) {
                    throw new e(errCode);
                }
                f.length = buf[pos++] & 255;
                // At least one byte must remain after the length byte, so the last field in a
                // buffer needs a length of at least 1. For {5, 1, 9}, pos is 2 here, below 3, and
                // the field passes.
                if (pos >= buf.length) {
                    throw new e(errCode);
                }
                // The value must fit in the remaining bytes: with pos 2 and length 1 in a 3-byte
                // buffer, 1 + 2 = 3 does not exceed 3.
                if (f.length + pos > buf.length) {
                    throw new e(errCode);
                }

                f.value = new byte[f.length];
                System.arraycopy(buf, pos, f.value, 0, f.length);
                pos += f.length;
                fields.addElement(f);
            }
        }

        return fields;
    }

    /**
     * Reads a single-byte field as unsigned 0 to 255 and checks it against min and max inclusive.
     * A wrong length and an out-of-range value both throw -4003, whichever method calls it.
     */
    private static int readUnsigned(TlvEntry f, int min, int max) throws e {
        if (f.length != 1) {
            throw new e(-4003);
        }
        int v = f.value[0] & 255;
        if (v < min || v > max) {
            throw new e(-4003);
        }
        return v;
    }

    /**
     * Throws errCode for the first listed tag not found among fields. The check is for presence
     * only, so tag order and duplicates do not matter.
     */
    private static void checkRequiredTags(Vector fields, byte[] required, int errCode) throws e {
        for (int i = 0; i < required.length; i++) {
            byte req = required[i];
            boolean found = false;
            for (int j = 0; j < fields.size(); j++) {
                TlvEntry f = (TlvEntry)fields.elementAt(j);
                if (req == f.tag) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new e(errCode);
            }
        }
    }

    /**
     * Writes the state part of a DeviceState in the form checksumMode selects, producing the
     * buffer parseCompact takes as its second argument. The fixed form fills a 56-byte array at
     * the offsets parseCompact reads; the field form writes a field list that parseFields accepts.
     * Both need the prefix to be at least 10 bytes long in the default charset, and the field form
     * changes state when serialRequired is false.
     */
    public static byte[] serialize(DeviceState state) {
        if (state.config.checksumMode <= 7) {
            byte[] out = new byte[56];

            out[0] = state.state.step;
            out[1] = state.state.blockIndex;
            // Characters 3 to 9 of the prefix go to offsets 2 to 8. The first three belong to the
            // configuration buffer and are not written here.
            System.arraycopy(state.config.prefix.getBytes(), 3, out, 2, 7);
            out[9] = state.state.sizeClass;
            System.arraycopy(state.state.keyB, 0, out, 10, 16);
            // Slot timestamps are looked up by codes 1 and 2 and stored at offsets 34 and 42,
            // which parseEntry reads for slot 1 and slot 2.
            SessionData s1 = state.findSlot(1);
            System.arraycopy(OcraCalculator.OtpResult.unsignedIntToBytes(s1.timestamp), 0, out, 34, 4);
            SessionData s2 = state.findSlot(2);
            System.arraycopy(OcraCalculator.OtpResult.unsignedIntToBytes(s2.timestamp), 0, out, 42, 4);
            System.arraycopy(state.state.header, 0, out, 50, 4);
            // Offsets not written here, namely 26 to 33, 38 to 41, 46 to 49 and 55, stay zero.
            out[54] = state.state.padLength;

            return out;
        } else {
            // Each field is written as tag, length, value. ByteArrayOutputStream.write(int) keeps
            // only the low eight bits, so lengths and single-byte values are emitted as one byte
            // each.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // The TLV form is always written with step 4.
            bos.write(45);
            bos.write(1);
            bos.write(4);

            byte bi = state.state.blockIndex;
            bos.write(46);
            bos.write(1);
            bos.write(bi);

            // Only characters 3 to 9 of the prefix are written, as tag 47, which parseFields
            // appends to the configuration's three characters.
            byte[] suffixAll = state.config.prefix.getBytes();
            bos.write(47);
            bos.write(7);
            bos.write(suffixAll, 3, 7);

            byte[] hdr = state.state.header;
            // The header, keyB and keyD lengths are taken from the arrays themselves. parseFields
            // accepts them only at 4, 16 and 16 bytes.
            bos.write(48);
            bos.write(hdr.length);
            bos.write(hdr, 0, hdr.length);

            byte pl = state.state.padLength;
            bos.write(49);
            bos.write(1);
            bos.write(pl);

            byte[] keyB = state.state.keyB;
            bos.write(50);
            bos.write(keyB.length);
            bos.write(keyB, 0, keyB.length);

            byte[] keyD = state.state.keyD;
            bos.write(51);
            bos.write(keyD.length);
            bos.write(keyD, 0, keyD.length);

            int um = state.state.useMac ? 1 : 0;
            bos.write(55);
            bos.write(1);
            bos.write(um);

            byte kt = state.state.keyType;
            bos.write(57);
            bos.write(1);
            bos.write(kt);

            int hk = state.state.hasKey ? 1 : 0;
            bos.write(58);
            bos.write(1);
            bos.write(hk);

            int ia = state.state.isActive ? 1 : 0;
            bos.write(59);
            bos.write(1);
            bos.write(ia);

            // Each session slot is written as a tag 17 entry, in slot order, and parseSlot later
            // matches each one back by its errorCode.
            for (int ci = 0; ci < state.slotCount; ci++) {
                writeEntry(bos, (byte)17, state.slots[ci]);
            }

            // When serialRequired is false, the trailing fields are reset on the passed state
            // itself before being written, so the caller's DeviceState changes: round becomes 1,
            // phase and algorithm 0, and iv2 and workBlock become zero-filled arrays.
            if (!state.config.serialRequired) {
                state.state.round = (byte)1;
                state.state.iv2 = new byte[16];
                state.state.phase = (byte)0;
                state.state.workBlock = new byte[16];
                state.state.algorithm = (byte)0;
            }

            byte rnd = state.state.round;
            bos.write(63);
            bos.write(1);
            bos.write(rnd);

            byte[] iv2 = state.state.iv2;
            bos.write(64);
            bos.write(iv2.length);
            bos.write(iv2, 0, iv2.length);

            byte ph = state.state.phase;
            bos.write(65);
            bos.write(1);
            bos.write(ph);

            byte[] wb = state.state.workBlock;
            bos.write(66);
            bos.write(wb.length);
            bos.write(wb, 0, wb.length);

            byte algo = state.state.algorithm;
            bos.write(67);
            bos.write(1);
            bos.write(algo);

            int cbc = state.state.useCbc ? 1 : 0;
            bos.write(69);
            bos.write(1);
            bos.write(cbc);

            // The default entry is written last, as tag 61. Its stored errorCode is written, but
            // parseSlot ignores that value for tag 61 and uses 100.
            writeEntry(bos, (byte)61, state.defaultSlot);

            return bos.toByteArray();
        }
    }

    /**
     * Wraps one session slot as a nested field list of tags 20 (errorCode), 52 (isFinal as 0 or
     * 1), 54 (timestamp) and 53 (expiry), totalling 3 + 3 + 6 + 6 = 18 bytes. It then writes the
     * list under tag with a one-byte length, 20 bytes in all. These are exactly the four tags
     * parseSlot requires.
     */
    private static void writeEntry(ByteArrayOutputStream bos, byte tag, SessionData s) {
        ByteArrayOutputStream inner = new ByteArrayOutputStream();

        byte ec = s.errorCode;
        inner.write(20);
        inner.write(1);
        inner.write(ec);

        int isf = s.isFinal ? 1 : 0;
        inner.write(52);
        inner.write(1);
        inner.write(isf);

        byte[] t0 = OcraCalculator.OtpResult.unsignedIntToBytes(s.timestamp);
        inner.write(54);
        inner.write(4);
        inner.write(t0, 0, 4);

        byte[] e0 = OcraCalculator.OtpResult.unsignedIntToBytes(s.expiry);
        inner.write(53);
        inner.write(4);
        inner.write(e0, 0, 4);

        // The outer length is the inner buffer's size, 18 here, which fits the one-byte length
        // field.
        bos.write(tag);
        bos.write(inner.size());
        byte[] payload = inner.toByteArray();
        bos.write(payload, 0, payload.length);
    }

    /**
     * One decoded field from splitFields: tag as a signed byte, length as an unsigned count from 0
     * to 255, and value as a copy of exactly length bytes. The private constructor still lets the
     * enclosing class create entries.
     */
    static final class TlvEntry {
        public byte tag;
        public int length;
        public byte[] value;

        private TlvEntry() {
        }
    }
}
