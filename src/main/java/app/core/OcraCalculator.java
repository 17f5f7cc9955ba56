/*
 * Computes a one-time response for a parsed device session. computeResponse checks the session
 * kind, the slot, the PIN (through OtpEngine.verifyOtp) and any challenge strings, then builds a
 * 16-byte seed from the slot key, an event counter, a time step or a UTC date. That seed and a
 * message built from the challenges go through processBlock, which either MACs the message with
 * dynamic truncation or chains 8-byte blocks through the cipher helpers. formatResult, splitResult
 * and appendChecksum turn the resulting block into a code and an extra part. The session's key
 * arrays are changed in place along the way, and the session is serialized into the returned
 * LabeledException before its secrets are wiped.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class OcraCalculator {
   /**
    * Byte substitution used by shuffleNibbles, indexed by a whole byte value from 0 to 255; its
    * entries are used as they stand.
    */
   private static final int[] substitutionTable = new int[]{146, 130, 85, 35, 144, 113, 34, 99, 55, 37, 254, 255, 250, 251, 252, 253, 89, 83,
                                                      6, 68, 121, 117, 136, 19, 100, 54, 239, 234, 235, 236, 237, 238, 52, 70, 53, 33, 87, 39, 32, 101, 119, 3, 218, 219, 220, 221, 222, 223,
                                                      16, 120, 129, 73, 132, 1, 50, 150, 17, 2, 203, 204, 205, 206, 207, 202, 4, 36, 0, 84, 69, 114, 135, 9, 115, 131, 188, 189, 190, 191, 186, 187, 118, 152, 18, 66, 56, 51, 148, 5,
                                                      145, 134, 173, 174, 175, 170, 171, 172, 40, 57, 104, 71, 21, 86, 96, 23, 153, 7, 158, 159, 154, 155, 156, 157, 38, 24, 80, 116, 147, 137, 112, 97, 49, 88, 143, 138, 139, 140, 141, 142,
                                                      22, 105, 48, 8, 67, 133, 103, 98, 149, 72, 122, 123, 124, 125, 126, 127, 82, 102, 20, 41, 25, 151, 81, 64, 128, 65, 107, 108, 109, 110, 111, 106, 229, 244, 163, 178, 193, 208, 233, 248,
                                                      167, 182, 92, 93, 94, 95, 90, 91, 245, 164, 179, 194, 209, 224, 249, 168, 183, 198, 77, 78, 79, 74, 75, 76, 165, 180, 195, 210, 225, 240, 169, 184, 199, 214, 62, 63, 58, 59, 60, 61,
                                                      181, 196, 211, 226, 241, 160, 185, 200, 215, 230, 47, 42, 43, 44, 45, 46, 197, 212, 227, 242, 161, 176, 201, 216, 231, 246, 26, 27, 28, 29, 30, 31, 213, 228, 243, 162, 177, 192, 217,
                                                      232, 247, 166, 11, 12, 13, 14, 15, 10};

   /**
    * Results, successful or not, come back as a LabeledException: errorCode 0 with the response
    * and extra strings, or a nonzero code from the checks below or from one of the two catch
    * blocks. slotIndex 100 bypasses the slot range check, challenges are read only when
    * withChallenges is true, and timeShift is added to the current time in seconds.
    */
   public static LabeledException computeResponse(byte[] dynamicData, byte[] staticData, long timeShift, int slotIndex, String pin, String[] challenges, boolean withChallenges) {
      LabeledException result;
      try {
         // verify runs before parseCompact; if either throws, one of the catch blocks at the end
         // builds the result.
         MessageCodec.verify(dynamicData, staticData);
         DeviceState session = MessageCodec.parseCompact(dynamicData, staticData);
         ValidationResult validation;
         // Every path through this labeled block assigns validation once, and break check jumps
         // straight to the error test after it, so the first rule that fails decides the error
         // code.
         check: {
            // Only session kinds 1 and 3 are handled; any other kind yields -4031.
            boolean supportedKind = session.state.kind == 1 || session.state.kind == 3;
            if (!supportedKind) {
               validation = new ValidationResult(-4031, session, null, 0);
            } else if (slotIndex != 100 && (slotIndex <= 0 || slotIndex > session.slotCount)) {
               // Reached when slotIndex is neither 100 nor within 1..slotCount, for example 0 or
               // slotCount + 1.
               validation = new ValidationResult(-4032, session, null, 0);
            } else {
               SessionData slot = session.findSlot(slotIndex);
               // A slot that is not final is rejected with -4033 before the PIN is looked at.
               if (!slot.isFinal) {
                  validation = new ValidationResult(-4033, session, null, 0);
               } else {
                  // The PIN is checked only after the slot checks, so a bad slot is reported even
                  // when the PIN is also wrong; extraCode travels into the result's counter.
                  VerifyResult verification = OtpEngine.verifyOtp(pin, session);
                  if (verification.errorCode != 0) {
                     validation = new ValidationResult(verification.errorCode, session, null, verification.extraCode);
                  } else {
                     // Copy the PIN response
                     byte[] pinResponse = null;
                     // The copy lets the PIN response be zeroed below without touching
                     // verification.response; with no response, pinResponse stays null and is
                     // passed to transformWith as null.
                     if (verification.response != null) {
                        pinResponse = new byte[verification.response.length];
                        System.arraycopy(verification.response, 0, pinResponse, 0, verification.response.length);
                     }

                     // Pick the key and IV of the slot
                     byte[] key = session.state.baseKey;
                     // Same key and IV choice as in processBlock: compressed slots take precedence
                     // over errorCode 100, and the base pair is the fallback. These are the
                     // session's own arrays, not copies.
                     byte[] iv = session.state.baseIv;

                     if (slot.compressed) {
                        key = session.state.compressedKey;
                        iv = session.state.compressedIv;
                     } else if (slot.errorCode == 100) {
                        key = session.state.altKey;
                        iv = session.state.altIv;
                     }

                     // Replace the key with one derived from the PIN response
                     byte[] derived = CryptoUtil.transformWith((byte)3, (byte)2, pinResponse, null, iv).output;
                     System.arraycopy(derived, 0, key, 0, 16);
                     if (derived != null) {
                        for (int i = 0; i < derived.length; i++) {
                           derived[i] = 0;
                        }
                     }
                     // Both temporary buffers are zeroed once the key has been written.
                     if (pinResponse != null) {
                        for (int i = 0; i < pinResponse.length; i++) {
                           pinResponse[i] = 0;
                        }
                     }

                     // On acceptance the caller's original strings are passed on, not the
                     // uppercased copies used for checking; writeSegments uppercases them again.
                     String[] accepted = challenges;

                     // Slots with retryCount 2 or 3 require challenges; without them the codes are
                     // -4034 and -4038.
                     if (slot.retryCount == 2 && !withChallenges) {
                        validation = new ValidationResult(-4034, session, null, 0);
                     } else if (slot.retryCount == 3 && !withChallenges) {
                        validation = new ValidationResult(-4038, session, null, 0);
                     } else {
                        // Validate the given challenges against the slot limits
                        if (withChallenges) {
                           // A null array gives -4036 and more entries than slot.version gives
                           // -4037; fewer entries are allowed as long as each missing position has
                           // a minimum length of zero.
                           if (challenges == null) {
                              validation = new ValidationResult(-4036, session, null, 0);
                              break check;
                           }

                           if (challenges.length > slot.version) {
                              validation = new ValidationResult(-4037, session, null, 0);
                              break check;
                           }

                           boolean previousEmpty = false;
                           // Each position up to slot.version is checked, with nonce[index] as the
                           // minimum and iv[index] as the maximum length for that position.
                           for (int index = 0; index < slot.version; ++index) {
                              if (index < challenges.length) {
                                 String challenge = challenges[index];
                                 // A null entry inside the array gives -4038, the same code as the
                                 // retryCount 3 case.
                                 if (challenge == null) {
                                    validation = new ValidationResult(-4038, session, null, 0);
                                    break check;
                                 }

                                 // Check challenge length
                                 if (challenge.length() < slot.nonce[index] || challenge.length() > slot.iv[index]) {
                                    // With nonce[0] = 4 and iv[0] = 8, a first challenge of 3 or
                                    // of 9 characters fails here.
                                    validation = new ValidationResult(-4039, session, null, 0);
                                    break check;
                                 }

                                 SessionFlags flags = slot.flags;
                                 String text = challenge;
                                 // Only when isLocked is false are lowercase letters folded to
                                 // uppercase before the character check.
                                 if (!flags.isLocked) {
                                    text = challenge.toUpperCase();
                                 }

                                 // Check the characters allowed by the challenge format
                                 boolean valid = true;
                                 for (int pos = 0; pos < text.length(); ++pos) {
                                    char c = text.charAt(pos);
                                    // Locked slots: lastUsedTime 1 allows digits and letters of
                                    // either case, and any other value allows digits only.
                                    if (flags.isLocked) {
                                       if (flags.lastUsedTime == 1L) {
                                          if ((c < '0' || c > '9') && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                             valid = false;
                                             break;
                                          }
                                       } else if (c < '0' || c > '9') {
                                          valid = false;
                                          break;
                                       }
                                    } else if (!flags.hasSeed && flags.lastUsedTime != 1L && flags.lastUsedTime != 2L) {
                                       // Unlocked slots without hasSeed, and with lastUsedTime
                                       // other than 1 or 2, take hex digits: "1a2b" passes as
                                       // "1A2B", while "1G" fails.
                                       if ((c < '0' || c > '9') && (c < 'A' || c > 'F')) {
                                          valid = false;
                                          break;
                                       }
                                    } else if ((c < '%' || c > '?') && (c < 'A' || c > 'Z') && c != '_') {
                                       // Otherwise ASCII '%' through '?' (a range that includes
                                       // the digits and several punctuation marks), uppercase
                                       // letters and '_' are allowed.
                                       valid = false;
                                       break;
                                    }
                                 }

                                 if (!valid) {
                                    validation = new ValidationResult(-4044, session, null, 0);
                                    break check;
                                 }

                                 // A non-empty challenge may not follow an empty one
                                 if (previousEmpty && challenge.length() != 0) {
                                    // Empty challenges may only trail: ["12", "", "34"] fails with
                                    // -4065, while ["12", "", ""] passes.
                                    validation = new ValidationResult(-4065, session, null, 0);
                                    break check;
                                 }

                                 previousEmpty = challenge.length() == 0;
                              } else if (slot.nonce[index] > 0) {
                                 // A position past the end of the given array whose minimum length
                                 // is above zero means a required challenge is missing.
                                 validation = new ValidationResult(-4037, session, null, 0);
                                 break check;
                              }
                           }
                        } else {
                           // Without challenges the question list is null, and buildMessage
                           // replaces it with one empty string when the slot flags call for
                           // questions.
                           accepted = null;
                        }

                        validation = new ValidationResult(0, session, accepted, 0);
                     }
                  }
               }
            }
         }

         // On failure the session is serialized before wipeSecrets runs, so the returned state
         // already includes a key that was replaced above.
         if (validation.errorCode != 0) {
            LabeledException failure = new LabeledException(validation.errorCode, validation.session.state.kind, MessageCodec.serialize(validation.session), validation.counter, null, null);
            validation.session.wipeSecrets();
            return failure;
         }

         // The slot is looked up again because the earlier variable is scoped to the labeled
         // block.
         session = validation.session;
         String[] questions = validation.questions;
         SessionData slot = session.findSlot(slotIndex);

         // Renew the base key
         if (!slot.compressed && slot.errorCode != 1 && slot.errorCode != 100 && (session.config.pinEnabled || session.config.rolloverEnabled)) {
            // Renewal applies only to slots that are not compressed and whose errorCode is neither
            // 1 nor 100, with PIN or rollover enabled; the first 16 bytes of the new key replace
            // baseKey in place.
            byte[] newKey;
            if (session.config.rolloverEnabled) {
               // Rollover material is the first 10 characters of the slot serial plus the sequence
               // as two digits: a serial starting "ABCDEFGHIJ" with sequence 7 gives
               // "ABCDEFGHIJ07", 12 bytes that are padded to a 16-byte block and transformed with
               // the current base key.
               StringBuffer buffer = new StringBuffer();
               buffer.append(slot.serial.substring(0, 10));
               byte sequence = session.state.sequence;
               if (sequence < 10) {
                  buffer.append('0');
               }

               byte[] bytes = buffer.append(sequence).toString().getBytes();
               byte[] baseKey = session.state.baseKey;
               byte[] padded = new byte[16];
               System.arraycopy(bytes, 0, padded, 0, bytes.length);
               new BlockPadding();
               BlockPadding.padBlock(padded, bytes.length);
               newKey = CryptoUtil.transform((byte)3, (byte)1, baseKey, null, padded).output;
            } else {
               // Otherwise the new key is the hash of 38 bytes (16 from baseKey, 10 from the
               // config serial number and 12 from the slot serial), and the material buffer is
               // wiped afterwards. Each string must supply at least that many bytes.
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               stream.write(session.state.baseKey, 0, 16);
               stream.write(session.config.serialNumber.getBytes(), 0, 10);
               stream.write(slot.serial.getBytes(), 0, 12);
               byte[] material = stream.toByteArray();
               newKey = CryptoUtil.hash((byte)3, material).output;
               stream.reset();
               CryptoUtil.wipe(material);
            }

            System.arraycopy(newKey, 0, session.state.baseKey, 0, 16);
            CryptoUtil.wipe(newKey);
         }

         // The 16-byte seed starts zeroed and gets four slot-key bytes at positions 4 to 7; the
         // counter, time and date steps below XOR or copy over parts of it.
         byte[] slotKey = DeviceState.computeSlotKey(session, slot);
         byte checkDigit = 0;

         byte[] seed = new byte[16];
         if (slotKey != null) {
            System.arraycopy(slotKey, 0, seed, 4, 4);
         }

         SessionFlags flags = slot.flags;

         // Current time in seconds, shifted by the given offset
         long now = System.currentTimeMillis() / 1000L + timeShift;

         // For backup slots using time, the seed's first 8 bytes first go through processBlock as
         // an initial pass, and the output lands back in seed.
         if (flags.backupEnabled && flags.lockedOut) {
            byte[] block = new byte[8];
            System.arraycopy(seed, 0, block, 0, 8);
            processBlock(session, slot, seed, block, true);
         }

         // Date mode replaces the counter and time branch below, and checkDigit then comes from
         // seed[7].
         if (flags.pendingSync) {
            byte[] dateBlock = new byte[8];
            if (flags.pendingSync) {
               // BCD encoded UTC date and time
               Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
               // Calendar fields 1, 2, 5, 11, 12 and 13 are year, month, day, hour of day, minute
               // and second in UTC. The last byte holds hundredths of an hour: 30 minutes 0
               // seconds is 1800 / 36 = 50, stored as 0x50, and hour 13 is stored as 0x13.
               calendar.setTime(new Date(1000L * now));
               int year = calendar.get(1) - 1900;
               int month = calendar.get(2) + 1;
               int day = calendar.get(5);
               int hour = calendar.get(11);
               int hourFraction = (calendar.get(12) * 60 + calendar.get(13)) / 36;
               dateBlock[3] = (byte)((year / 10 << 4) + year % 10);
               dateBlock[4] = (byte)((month / 10 << 4) + month % 10);
               dateBlock[5] = (byte)((day / 10 << 4) + day % 10);
               dateBlock[6] = (byte)((hour / 10 << 4) + hour % 10);
               dateBlock[7] = (byte)((hourFraction / 10 << 4) + hourFraction % 10);
            }

            // strictMode copies month, day, hour and fraction into seed[4..7]; readOnly copies
            // three zero bytes and the year into seed[0..3].
            if (flags.strictMode) {
               System.arraycopy(dateBlock, 4, seed, 4, 4);
            }

            if (flags.readOnly) {
               System.arraycopy(dateBlock, 0, seed, 0, 4);
            }

            // validated copies seed[6] into seed[7], which after strictMode is the hour byte.
            if (flags.validated) {
               seed[7] = seed[6];
            }

            checkDigit = seed[7];
         } else {
            // The event counter rises by one per call, wraps from 2^32 back to 0, and is stored
            // back in the slot. Locked slots keep it out of the seed, and writeSuiteHeader writes
            // it into the message instead.
            if (flags.needsReset) {
               long counter = slot.timestamp + 1L;
               if (counter == 4294967296L) {
                  counter = 0L;
               }

               if (!flags.isLocked) {
                  System.arraycopy(OtpResult.unsignedIntToBytes(counter), 0, seed, 0, 4);
               }

               slot.timestamp = counter;
            }

            if (flags.lockedOut) {
               // flags.counter picks the step. Synced slots with a counter above 7 use
               // 15·2^(counter % 8) seconds, so 9 gives 30-second steps. All other cases use 2^(3
               // + counter) seconds, so counter 1 gives now >> 4, a 16-second step.
               long step = flags.counter;
               long timeValue;
               if (flags.synced) {
                  if (flags.counter > 7L) {
                     timeValue = now / 15L >> (int)(step % 8L);
                  } else {
                     timeValue = now >> (int)(3L + step);
                  }

                  // Synced slots XOR the low 32 bits of the step count into seed[0..3], and other
                  // slots into seed[4..7], both big-endian.
                  seed[0] ^= (byte)(int)(timeValue >> 24 & 0xffL);
                  seed[1] ^= (byte)(int)(timeValue >> 16 & 0xffL);
                  seed[2] ^= (byte)(int)(timeValue >> 8 & 0xffL);
                  seed[3] ^= (byte)(int)(0xffL & timeValue);
               } else {
                  timeValue = now >> (int)(3L + step);
                  seed[4] ^= (byte)(int)(timeValue >> 24 & 0xffL);
                  seed[5] ^= (byte)(int)(timeValue >> 16 & 0xffL);
                  seed[6] ^= (byte)(int)(timeValue >> 8 & 0xffL);
                  seed[7] ^= (byte)(int)(0xffL & timeValue);
               }

               // The last decimal digit of the step count is kept for insertion into the formatted
               // response.
               checkDigit = (byte)(int)(timeValue % 10L);
            }
         }

         // A second initial pass runs for backup slots that use date or time and also use
         // questions.
         if (flags.backupEnabled && (flags.readOnly || flags.lockedOut || flags.strictMode) && (flags.hasSeed || flags.active || flags.useDigits)) {
            byte[] block = new byte[8];
            System.arraycopy(seed, 0, block, 0, 8);
            processBlock(session, slot, seed, block, true);
         }

         // expiry records the real current time, without timeShift.
         slot.expiry = System.currentTimeMillis() / 1000L;

         OcraSeed ocraSeed = new OcraSeed(seed, checkDigit);
         // block is the seed array itself. It is passed twice in the next call, and because Java
         // evaluates arguments left to right, buildMessage XORs or zeroes it before processBlock
         // receives it.
         byte[] block = ocraSeed.bytes;

         // Run the message built from the challenges through the block cipher
         processBlock(session, slot, block, buildMessage(session, slot, block, questions), false);

         // useChallenge folds bytes 4..7 into bytes 0..3 by XOR.
         SessionFlags resultFlags = slot.flags;
         if (resultFlags.useChallenge) {
            block[0] ^= block[4];
            block[1] ^= block[5];
            block[2] ^= block[6];
            block[3] ^= block[7];
         }

         byte[] formatted;
         // Mode 2 without expired or verified is formatted as it is, and the digit insertion below
         // does not apply to it.
         if (slot.mode == 2 && !resultFlags.expired && !resultFlags.verified) {
            formatted = formatResult(slot, block);
         } else if (resultFlags.pendingSync) {
            // Date mode mixes the block and formats it, then (for mode 2) moves 8 digits two
            // places left, writes the date check digit at formatted[6] and scrambles bytes 4..6
            // with shuffleNibbles.
            block[2] ^= block[0];
            block[3] ^= block[1];
            block[4] ^= block[6];
            block[5] ^= block[7];
            formatted = formatResult(slot, block);
            if (slot.mode == 2) {
               System.arraycopy(formatted, 2, formatted, 0, 8);
            }

            formatted[6] = ocraSeed.checkDigit;
            shuffleNibbles(formatted);
         } else {
            formatted = formatResult(slot, block);
            // Put the time check digit into the first position
            if (resultFlags.lockedOut && (slot.mode != 2 || resultFlags.expired)) {
               // Mode 1 holds nibbles, so the time digit goes into the high nibble of byte 0; mode
               // 0 and expired mode 2 hold ASCII digits, so digit 7 becomes '7' at position 0.
               SessionFlags slotFlags = slot.flags;
               byte digit = ocraSeed.checkDigit;
               if (slot.mode == 1) {
                  formatted[0] = (byte)((formatted[0] & 0xf) + (digit << 4));
               } else if (slot.mode == 0) {
                  formatted[0] = (byte)(digit + 48);
               } else if (slot.mode == 2 && slotFlags.expired) {
                  formatted[0] = (byte)Integer.toString(digit).charAt(0);
               }
            }

            // Put the event counter digit into the second position
            if (resultFlags.needsReset && (slot.mode != 2 || resultFlags.verified)) {
               // The counter's last digit (3 for counter 123) goes into the low nibble of byte 0
               // in mode 1, so both inserted digits share the first byte there; in the other modes
               // it goes into position 1 as an ASCII digit.
               SessionFlags slotFlags = slot.flags;
               byte digit = (byte)(int)(slot.timestamp % 10L);
               if (slot.mode == 1) {
                  formatted[0] = (byte)((formatted[0] & 0xf0) + digit);
               } else if (slot.mode == 0) {
                  formatted[1] = (byte)(digit + 48);
               } else if (slot.mode == 2 && slotFlags.verified) {
                  formatted[1] = (byte)Integer.toString(digit).charAt(0);
               }
            }
         }

         // Split the result into response and additional data
         OtpResult split = splitResult(slot, formatted);

         // The optional check digit is computed over the code only, not over the extra part.
         String response = appendChecksum(slot, split.code);
         String extra = split.extra;

         // As with failures, serialization happens before wipeSecrets.
         result = new LabeledException(0, session.state.kind, MessageCodec.serialize(session), 0, response, extra);
         validation.session.wipeSecrets();
      } catch (com.vasco.digipass.sdk.models.e sdkError) {
         int code = sdkError.a();
         result = new LabeledException(code);
      } catch (Exception error) {
         // Any Exception raised inside the try is logged and returned wrapped instead of
         // propagating.
         ErrorLogger.logError("Unknown error", error);
         result = new LabeledException(error);
      }

      return result;
   }

   /**
    * Builds the message for processBlock. Without active, useDigits or hasSeed, the message is
    * just the block's first 8 bytes. Otherwise a null question list becomes one empty question,
    * synced slots write the block first, locked slots get a text suite header and other slots get
    * packed segments. Each time the block is written out, its first 8 bytes are zeroed.
    */
   private static byte[] buildMessage(DeviceState session, SessionData slot, byte[] block, String[] questions) {
      SessionFlags flags = slot.flags;
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      boolean hasQuestions;
      if (flags.active || flags.useDigits || flags.hasSeed) {
         hasQuestions = true;
      } else {
         hasQuestions = false;
      }

      if (hasQuestions && questions == null) {
         questions = new String[]{""};
      }

      if (hasQuestions) {
         // processBlock's MAC path skips these leading 8 bytes.
         if (flags.synced) {
            stream.write(block, 0, 8);
            for (int i = 0; i < 8; ++i) {
               block[i] = 0;
            }
         }

         if (flags.isLocked) {
            writeSuiteHeader(slot, questions, stream);
         } else {
            writeSegments(session, slot, block, stream, questions);
         }
      } else {
         stream.write(block, 0, 8);

         for (int i = 0; i < 8; ++i) {
            block[i] = 0;
         }
      }

      return stream.toByteArray();
   }

   /**
    * Writes a text suite, a zero byte, an optional 8-byte counter and the first question padded to
    * 128 bytes. With length 6, lastUsedTime 0, a maximum length of 8 and no counter or time flag,
    * the suite is "OCRA-1:HOTP-SHA1-6:QN08"; with needsReset it reads "OCRA-1:HOTP-SHA1-6:C-QN08".
    */
   private static void writeSuiteHeader(SessionData slot, String[] questions, ByteArrayOutputStream stream) {
      SessionFlags flags = slot.flags;
      StringBuffer suite = new StringBuffer();
      suite.append("OCRA-1:HOTP-SHA1-");
      suite.append(slot.length);
      suite.append(flags.needsReset ? ":C-Q" : ":Q");
      suite.append(flags.lastUsedTime == 1L ? 'A' : 'N');
      byte maxLength = slot.iv[0];
      if (maxLength < 10) {
         suite.append('0');
      }

      suite.append(maxLength);
      // Counters 0 to 2 give 8, 16 or 32 seconds ("8S", "16S", "32S"). A counter above 7 gives
      // 15·2^(counter % 8) seconds, so 10 gives 60, shown as "1M". Counters 3 to 7 give "???".
      if (flags.lockedOut) {
         long step = flags.counter;
         long seconds;
         if (step > 7L) {
            seconds = 15 << (int)(step % 8L);
         } else if (step < 3L) {
            seconds = 8L << (int)step;
         } else {
            seconds = 0L;
         }

         String timeStep = seconds == 0L ? "???" : (seconds < 60L ? seconds + "S" : seconds / 60L + "M");
         suite.append("-T");
         suite.append(timeStep);
      }

      String text = suite.toString();
      // The suite text is ASCII, so its byte count equals its length; the zero byte written after
      // it ends the text.
      stream.write(text.getBytes(), 0, text.length());
      stream.write(0);
      if (flags.needsReset) {
         // The counter takes 8 bytes: four zeros, then its low 32 bits big-endian.
         byte[] counter = OtpResult.unsignedIntToBytes(slot.timestamp);

         for (int i = 0; i < 4; ++i) {
            stream.write(0);
         }

         stream.write(counter, 0, 4);
      }

      String question = questions[0];
      byte[] questionBytes;
      // lastUsedTime 0 marks a numeric question, which decimalToBytes converts to binary; other
      // values copy the question's characters into 16 bytes. Either way 16 bytes are written,
      // followed by 112 zeros.
      if (flags.lastUsedTime == 0L) {
         questionBytes = decimalToBytes(question);
      } else {
         questionBytes = new byte[16];
         System.arraycopy(question.getBytes(), 0, questionBytes, 0, question.length());
      }

      stream.write(questionBytes, 0, questionBytes.length);

      for (int i = 0; i < 128 - questionBytes.length; ++i) {
         stream.write(0);
      }

      if (flags.lockedOut) {
         for (int i = 0; i < 4; ++i) {
            stream.write(0);
         }

         stream.write(stream.toByteArray(), 0, 4);
      }
   }

   // Converts a decimal string into its big-endian binary form
   private static byte[] decimalToBytes(String digits) {
      // Input of up to 16 digits is accepted; longer input returns null.
      if (digits.length() > 16) {
         return null;
      }

      int count = 0;
      byte[] bytes = new byte[16];
      long[] quotients = new long[16];
      boolean done = false;
      String remaining = digits;
      long remainder;

      // Each pass divides the decimal string by 256, working in 4-digit chunks in base 10000 and
      // carrying the remainder into the next chunk. The remainder is the next low-order byte, and
      // the quotient digits become the next pass's input. For "300" the first pass gives remainder
      // 44 and quotient "1".
      do {
         long left = remaining.length();
         int offset = 0;
         int quotientCount = 0;
         remainder = 0L;

         while (left > 3L) {
            long value = Integer.parseInt(remaining.substring(offset, offset + 4)) + 10000L * remainder;
            remainder = value % 256L;
            quotients[quotientCount++] = value / 256L;
            left -= 4L;
            offset += 4;
         }

         if (left != 0L) {
            long value = Integer.parseInt(remaining.substring(offset, (int)left + offset));
            if (left == 1L) {
               value += 10L * remainder;
            } else if (left == 2L) {
               value += 100L * remainder;
            } else if (left == 3L) {
               value += 1000L * remainder;
            }

            remainder = value % 256L;
            quotients[quotientCount++] = value / 256L;
         }

         // Bytes are collected least significant first.
         bytes[count++] = (byte)(int)remainder;
         remaining = "";

         for (int i = 0; i < quotientCount; ++i) {
            String part = String.valueOf(quotients[i]);
            if (i > 0) {
               if (i < quotientCount - 1) {
                  if (part.length() == 3) {
                     remaining = "0";
                  }

                  if (part.length() == 2) {
                     remaining = "00";
                  }

                  if (part.length() == 1) {
                     remaining = "000";
                  }
               } else if (i == quotientCount - 1) {
                  if (left == 0L) {
                     if (part.length() == 3) {
                        remaining = remaining + "0";
                     }

                     if (part.length() == 2) {
                        remaining = remaining + "00";
                     }

                     if (part.length() == 1) {
                        remaining = remaining + "000";
                     }
                  } else if (left > 0L) {
                     if (part.length() == left - 1L) {
                        remaining = remaining + "0";
                     }

                     if (part.length() == left - 2L) {
                        remaining = remaining + "00";
                     }
                  }
               }
            }

            remaining = remaining + part;
         }

         if (remaining.length() == 0) {
            remaining = "0";
         }

         // The loop stops once the quotient is below 256, and that value becomes the top byte.
         if (remaining.length() < 4 && Integer.parseInt(remaining) < 256) {
            remainder = Integer.parseInt(remaining);
            done = true;
         }
      } while (!done);

      bytes[count++] = (byte)(int)remainder;

      // Leading zero bytes are dropped. If the top byte then has a zero high nibble, the whole
      // number shifts left by one nibble: for 300 the bytes 0x2C, 0x01 become 0xC0, 0x12, so the
      // value is left-aligned by hex digit.
      int index = count - 1;
      while (index > 0) {
         if (bytes[index] == 0) {
            --count;
            --index;
            continue;
         }

         if ((bytes[index] & 0xf0) == 0) {
            do {
               bytes[index] = (byte)((byte)(((byte)(bytes[index] & 0xf) & 0xff) << 4)
                       | (byte)(((byte)(bytes[index - 1] & 0xf0) & 0xff) >> 4));
            } while (--index > 0);

            bytes[0] = (byte)((byte)(bytes[0] & 0xf) << 4);
         }
         break;
      }

      // The result is reversed to most-significant-first order and padded with zeros to 16 bytes.
      byte[] reversed = new byte[16];

      for (int i = 0; i < count; ++i) {
         reversed[i] = bytes[count - 1 - i];
      }

      return reversed;
   }

   /**
    * Writes one 8-byte segment per question. For active or useDigits slots, each question is
    * packed into 16 bytes according to lastUsedTime, and packed bytes 0..3 or 4..7 are XORed into
    * block before it is written. The block is then zeroed, so only the first segment carries the
    * seed. Empty questions are skipped, except the first, which is written as empty.
    */
   private static void writeSegments(DeviceState session, SessionData slot, byte[] block, ByteArrayOutputStream stream, String[] questions) {
      SessionFlags flags = slot.flags;

      for (int i = 0; i < questions.length; ++i) {
         String question = questions[i];
         if (question == null || question.length() == 0) {
            if (i != 0) {
               continue;
            }

            question = "";
         }

         String upper = question.toUpperCase();
         byte[] packed = new byte[32];
         if (flags.active || flags.useDigits) {
            byte[] bytes = upper.getBytes();
            packed = new byte[16];
            switch ((int)flags.lastUsedTime) {
               // Case 0 packs hex digits two per byte from the left, then fills the remaining
               // nibbles up to 16 with createdTime, so "1A" gives 0x1A followed by padding.
               case 0:
                  for (int j = 0; j < bytes.length; ++j) {
                     packed[j >> 1] ^= nibbleAt(bytes[j], j);
                  }

                  for (int j = bytes.length; j < 16; ++j) {
                     packed[j >> 1] = (byte)(packed[j >> 1] ^ ((j & 1) == 0 ? (byte)(int)(flags.createdTime << 4) :
                                                               (byte)(int)flags.createdTime));
                  }
                  break;
               // Cases 1 and 2 keep the low 6 bits of each character, one per byte, and pad with
               // createdTime combined with createdTime << 4 or with 0x30.
               case 1:
                  packCharacters(packed, bytes, flags, (byte)(int)(flags.createdTime << 4));
                  break;
               case 2:
                  packCharacters(packed, bytes, flags, (byte)48);
                  break;
               // Case 3 right-aligns the hex digits, with padding nibbles first, so "1A" ends up
               // in byte 7 as 0x1A.
               case 3:
                  for (int j = 0; j < 16 - bytes.length; ++j) {
                     packed[j >> 1] = (byte)(packed[j >> 1] ^ ((j & 1) == 0 ? (byte)(int)(flags.createdTime << 4) :
                                                               (byte)(int)flags.createdTime));
                  }

                  for (int j = 16 - bytes.length; j < 16; ++j) {
                     packed[j >> 1] ^= nibbleAt(bytes[j - (16 - bytes.length)], j);
                  }
                  break;
               default:
                  break;
            }
         }

         if (flags.active) {
            block[0] = (byte)(block[0] ^ packed[0]);
            block[1] = (byte)(block[1] ^ packed[1]);
            block[2] = (byte)(block[2] ^ packed[2]);
            block[3] = (byte)(block[3] ^ packed[3]);
         }

         if (flags.useDigits) {
            block[4] = (byte)(block[4] ^ packed[4]);
            block[5] = (byte)(block[5] ^ packed[5]);
            block[6] = (byte)(block[6] ^ packed[6]);
            block[7] = (byte)(block[7] ^ packed[7]);
         }

         stream.write(block, 0, 8);

         for (int j = 0; j < 8; ++j) {
            block[j] = 0;
         }
      }

      // Backup slots with questions are masked when dirty or rolledOver is set or hasHeader is
      // not. The subkey is processBlock over 8 zero bytes, shifted left one bit as a 64-bit value
      // (top bit dropped) with 0x1b XORed into its last byte, and it is XORed into the last 8
      // bytes of the stream.
      if (flags.backupEnabled && (flags.hasSeed || flags.active || flags.useDigits) && (flags.dirty || flags.rolledOver || !slot.hasHeader)) {
         // Derive a subkey and mask the last block with it
         byte[] subkey = new byte[8];
         processBlock(session, slot, subkey, subkey, false);
         long shifted = ((long)(subkey[0] & 255) << 56) + ((long)(subkey[1] & 255) << 48) + ((long)(subkey[2] & 255) << 40) + ((long)(subkey[3] & 255) << 32) + ((long)(subkey[4] & 255) << 24) + ((long)(subkey[5] & 255) << 16) + ((long)(subkey[6] & 255) << 8) + (long)(subkey[7] & 255);
         shifted <<= 1;
         subkey[0] = (byte)((int)(shifted >> 56));
         subkey[1] = (byte)((int)(shifted >> 48));
         subkey[2] = (byte)((int)(shifted >> 40));
         subkey[3] = (byte)((int)(shifted >> 32));
         subkey[4] = (byte)((int)(shifted >> 24));
         subkey[5] = (byte)((int)(shifted >> 16));
         subkey[6] = (byte)((int)(shifted >> 8));
         subkey[7] = (byte)((int)shifted);
         subkey[7] ^= 0x1b;
         byte[] written = stream.toByteArray();
         byte[] lastBlock = new byte[8];
         System.arraycopy(written, written.length - 8, lastBlock, 0, 8);

         for (int i = 0; i < 8; ++i) {
            lastBlock[i] = (byte)(lastBlock[i] ^ subkey[0 + i]);
         }

         stream.reset();
         stream.write(written, 0, written.length - 8);
         stream.write(lastBlock, 0, 8);
      }

   }

   /**
    * Characters above '9' are read as letters ('A' is 10) and others as digits; even positions
    * fill the high nibble. 'B' gives 0xB0 at position 2 and 0x0B at position 3.
    */
   private static byte nibbleAt(byte character, int position) {
      int offset;
      if (character > 57) {
         offset = 55;
      } else {
         offset = 48;
      }
      return (position & 1) == 0 ? (byte)(character - offset << 4) : (byte)(character - offset);
   }

   /**
    * At most 8 characters are taken, keeping the low 6 bits, so 'A' (0x41) becomes 0x01. If fewer
    * than 8 are given, the remaining bytes are XORed with createdTime | padding.
    */
   private static void packCharacters(byte[] target, byte[] source, SessionFlags flags, byte padding) {
      for (int i = 0; i < source.length; ++i) {
         target[i] ^= (byte)(source[i] & 0x3f);
         if (i == 7) {
            break;
         }
      }

      for (int i = source.length; i < 8; ++i) {
         target[i] ^= (byte)(int)(flags.createdTime | padding);
      }
   }

   /**
    * Reduces message into block with the slot's key. Synced slots compute a MAC: its key is
    * block[4..7] followed by the key array, and its data is the message after its first 8 bytes
    * (or, for an 8-byte message, its last 4 bytes behind 4 zeros). Other slots chain 8-byte
    * blocks. initial leaves out the extra final pass for header slots.
    */
   private static void processBlock(DeviceState session, SessionData slot, byte[] block, byte[] message, boolean initial) {
      SessionFlags flags = slot.flags;
      // Same key choice as computeResponse: compressed first, then errorCode 100, otherwise the
      // base key.
      byte[] key = session.state.baseKey;
      if (slot.compressed) {
         key = session.state.compressedKey;
      } else if (slot.errorCode == 100) {
         key = session.state.altKey;
      }

      if (flags.synced) {
         byte[] data;
         if (message.length == 8) {
            data = new byte[8];
            System.arraycopy(message, 0, data, 4, 4);
         } else {
            data = new byte[message.length - 8];
            System.arraycopy(message, 8, data, 0, data.length);
         }

         byte[] macKey = new byte[20];
         System.arraycopy(block, 4, macKey, 0, 4);
         System.arraycopy(key, 0, macKey, 4, key.length);
         Digest digest = new Digest();
         byte[] mac = new byte[digest.getDigestSize()];
         MacEngine macEngine = new MacEngine(digest);
         macEngine.init(new ByteArrayCopy(macKey));
         macEngine.engine.update(data, 0, data.length);
         macEngine.doFinal(mac);

         for (int i = 0; i < 10; ++i) {
            block[i] = 0;
         }

         // Dynamic truncation of the MAC
         System.arraycopy(mac, mac[19] & 15, block, 4, 4);
         block[4] &= 0x7f;

         for (int i = 0; i < 20; ++i) {
            macKey[i] = 0;
         }
      } else {
         // Chaining: transform the first 8 bytes, XOR in the next 8, transform again, and so on,
         // so a 24-byte message takes three passes.
         System.arraycopy(message, 0, block, 0, 8);

         for (int offset = 8; offset <= message.length; offset += 8) {
            if (flags.dirty) {
               foldBlock(block, key);
            } else {
               mixBlock(block, key);
               if (flags.rolledOver) {
                  mixBlockDouble(block, key);
               }
            }

            // Chain the next message block
            if (offset < message.length) {
               for (int i = 0; i < 8; ++i) {
                  block[i] = (byte)(block[i] ^ message[i + offset]);
               }
            }
         }
      }

      // Only slots with none of rolledOver, dirty or synced get a final pass: header slots outside
      // initial passes get the two-key transform, and otherwise hasPin slots get one more
      // mixBlock.
      if (!flags.rolledOver && !flags.dirty && !flags.synced) {
         if (slot.hasHeader && !initial) {
            mixBlockDouble(block, key);
            return;
         }

         if (flags.hasPin) {
            mixBlock(block, key);
         }
      }

   }

   /**
    * Duplicates the 8-byte block to 16 bytes, transforms it with the full key and XORs the two
    * output halves back into 8 bytes.
    */
   private static void foldBlock(byte[] block, byte[] key) {
      byte[] doubled = new byte[16];
      System.arraycopy(block, 0, doubled, 0, 8);
      System.arraycopy(block, 0, doubled, 8, 8);
      byte[] encrypted = CryptoUtil.transform((byte)3, (byte)2, key, null, doubled).output;

      for (int i = 0; i < 8; ++i) {
         block[i] = (byte)(encrypted[i] ^ encrypted[i + 8]);
      }

   }

   /**
    * Transforms the first half of block (8 bytes for the 16-byte seed) with the first 8 key bytes,
    * writes it back over the start of block and zeroes the key copy.
    */
   private static void mixBlock(byte[] block, byte[] key) {
      byte[] keyPart = OtpResult.copyRange(key, 0, 8);
      byte[] encrypted = CryptoUtil.transform((byte)1, (byte)2, keyPart, null, OtpResult.copyRange(block, 0, block.length / 2)).output;
      System.arraycopy(encrypted, 0, block, 0, encrypted.length);

      for (int i = 0; i < keyPart.length; ++i) {
         keyPart[i] = 0;
      }

   }

   /**
    * Applies transformWith with key bytes 8..15, then transform with bytes 0..7, to the first half
    * of block; copyRange needs a key of at least 16 bytes.
    */
   private static void mixBlockDouble(byte[] block, byte[] key) {
      byte[] firstKey = OtpResult.copyRange(key, 0, 8);
      byte[] secondKey = OtpResult.copyRange(key, 8, 8);
      byte[] encrypted = CryptoUtil.transform((byte)1, (byte)2, firstKey, null,
              CryptoUtil.transformWith((byte)1, (byte)2, secondKey, null, OtpResult.copyRange(block, 0, block.length / 2)).output).output;
      System.arraycopy(encrypted, 0, block, 0, encrypted.length);

      for (int i = 0; i < firstKey.length; ++i) {
         firstKey[i] = 0;
      }

      for (int i = 0; i < secondKey.length; ++i) {
         secondKey[i] = 0;
      }

   }

   /**
    * Turns the block into digits by mode. Mode 0 gives 16 ASCII digits and mode 1 copies 8 raw
    * bytes. Mode 2 gives decimal digits, either as 8 packed bytes or as 16 ASCII characters. Other
    * modes return 16 zero bytes.
    */
   private static byte[] formatResult(SessionData slot, byte[] block) {
      SessionFlags flags = slot.flags;
      byte[] digits = new byte[16];
      if (slot.mode == 0) {
         int adjust;
         if (flags.pendingSync) {
            adjust = 6;
         } else {
            adjust = 10;
         }

         // Decimalize the nibbles
         for (int i = 0; i < 8; ++i) {
            // Nibbles of 10 or more are reduced by adjust (6 in date mode, 10 otherwise). With
            // adjust 10, 0xAF becomes 0x0F and then 0x05, giving "05"; with adjust 6 it becomes
            // 0x4F and then 0x49, giving "49".
            if ((block[i] & 255) >= 160) {
               block[i] -= adjust << 4;
            }

            if ((block[i] & 15) >= 10) {
               block[i] -= adjust;
            }
         }

         for (int i = 0; i < 8; ++i) {
            digits[i << 1] = (byte)((block[i] >> 4 & 15) + 48);
            digits[(i << 1) + 1] = (byte)((block[i] & 15) + 48);
         }
      } else if (slot.mode == 2) {
         // Each 4-byte group is read unsigned and written as 10 decimal digits (0x00000100 gives
         // "0000000256"). Eight bytes give 20 digits, and the first 4 are dropped.
         byte[] half = OtpResult.copyRange(block, 0, block.length / 2);
         if (half.length % 4 != 0) {
            throw new IllegalArgumentException("Bytes array must be 4 bytes multiple");
         }

         String hex = CryptoUtil.toHex(half);
         StringBuffer buffer = new StringBuffer();

         for (int i = 0; i < hex.length(); i += 8) {
            String decimal = Long.toString(Long.parseLong(hex.substring(i, i + 8), 16));
            for (int j = 0; j < 10 - decimal.length(); ++j) {
               buffer.append('0');
            }

            buffer.append(decimal);
         }

         String number = buffer.toString().substring(4);
         // Without verified or expired, the 16 digits are read as hex pairs, so "1234..." becomes
         // bytes 0x12, 0x34; otherwise the ASCII digits are kept.
         if (!flags.verified && !flags.expired) {
            digits = new byte[8];
            System.arraycopy(CryptoUtil.fromHex(number), 0, digits, 0, 8);
         } else {
            System.arraycopy(number.getBytes(), 0, digits, 0, 16);
         }
      } else if (slot.mode == 1) {
         System.arraycopy(block, 0, digits, 0, 8);
      }

      return digits;
   }

   /**
    * Runs six rounds over bytes 4 to 6. In each round every byte is replaced through
    * substitutionTable, then the 24-bit group is rotated right by one nibble, so 0x12 0x34 0x56
    * becomes 0x61 0x23 0x45. Other bytes are untouched.
    */
   private static void shuffleNibbles(byte[] data) {
      byte[] nibbles = new byte[2];

      for (int round = 0; round < 6; ++round) {
         for (int i = 0; i < 3; ++i) {
            nibbles[0] = (byte)((data[i + 4] & 240) >> 4);
            nibbles[1] = (byte)(data[i + 4] & 15);
            data[i + 4] = (byte)substitutionTable[(nibbles[0] << 4) + nibbles[1]];
         }

         byte low = (byte)(data[6] & 15);
         data[6] = (byte)(((data[5] & 15) << 4) + ((data[6] & 240) >> 4));
         data[5] = (byte)(((data[4] & 15) << 4) + ((data[5] & 240) >> 4));
         data[4] = (byte)((low << 4) + ((data[4] & 240) >> 4));
      }

   }

   /**
    * Produces text and splits it into code and extra parts of slot.length and slot.extraLength
    * characters. In date mode with fewer than 14 characters wanted, modes 0 and 1 take the
    * characters just before position 14 (total 8 takes positions 6 to 13); otherwise they take the
    * first total characters.
    */
   private static OtpResult splitResult(SessionData slot, byte[] digits) {
      SessionFlags flags = slot.flags;
      int total = slot.length + slot.extraLength;
      OtpResult result;
      if (slot.mode == 1) {
         StringBuffer buffer = new StringBuffer();
         for (int i = 0; i < digits.length; ++i) {
            // Each byte becomes hex digits; date mode leaves out the leading zero of bytes below
            // 0x10.
            String hex = Integer.toHexString(digits[i] & 0xff);
            if (!flags.pendingSync && hex.length() == 1) {
               buffer.append('0');
            }

            buffer.append(hex);
         }

         String text = buffer.toString().toUpperCase();
         result = splitDigits(slot, flags.pendingSync && total < 14 ? text.substring(14 - total, 14) : text.substring(0, total));
      } else if (slot.mode == 0) {
         result = splitDigits(slot, flags.pendingSync && total < 14 ? new String(digits, 14 - total, total) : new String(digits, 0, total));
      } else {
         int codeLength = slot.length;
         int extraLength = slot.extraLength;
         int combined = codeLength + extraLength;
         String extra;
         String code;
         if (!flags.verified && !flags.expired) {
            // Packed mode 2 output is read as 16 hex digits; the last combined digits are used,
            // with extra before code.
            String hex = CryptoUtil.toHex(digits);
            String tail = hex.substring(hex.length() - combined);
            extra = tail.substring(0, extraLength);
            code = tail.substring(extraLength);
         } else {
            // ASCII mode 2 output puts extra first in date mode and code first otherwise.
            String text = new String(digits, 0, combined);
            if (flags.pendingSync) {
               extra = text.substring(0, extraLength);
               code = text.substring(extraLength);
            } else {
               code = text.substring(0, codeLength);
               extra = text.substring(codeLength);
            }
         }

         result = new OtpResult(code, extra);
      }

      return result;
   }

   /**
    * Date mode puts extra in front: with length 6 and extraLength 2, "12345678" splits into extra
    * "12" and code "345678"; otherwise it gives code "123456" and extra "78".
    */
   private static OtpResult splitDigits(SessionData slot, String text) {
      SessionFlags flags = slot.flags;
      int codeLength = slot.length;
      int extraLength = slot.extraLength;
      String extra;
      String code;
      if (flags.pendingSync) {
         extra = text.substring(0, extraLength);
         code = text.substring(extraLength);
      } else {
         code = text.substring(0, codeLength);
         extra = text.substring(codeLength);
      }

      return new OtpResult(code, extra);
   }

   /**
    * When isEncrypted is set, one check digit from DeviceState.computeCheckDigit is appended. Mode
    * 1 codes are hex and are checked as uppercase hex characters; all other modes are checked as
    * decimal.
    */
   private static String appendChecksum(SessionData slot, String code) {
      if (slot.isEncrypted) {
         // Decimal codes are checked as they are, hex codes as nibble characters
         boolean decimal = false;
         if (slot.mode != 1) {
            decimal = true;
         }

         byte[] characters;
         if (decimal) {
            characters = code.getBytes();
         } else {
            // Each hex digit becomes its ASCII character, so code "1B" is checked as '1' and 'B'.
            byte[] raw = CryptoUtil.fromHex(code);
            characters = new byte[raw.length << 1];

            for (int i = 0; i < raw.length; ++i) {
               characters[i * 2 + 1] = (byte)(raw[i] & 15);
               characters[i * 2] = (byte)(raw[i] >> 4 & 15);
            }

            for (int i = 0; i < characters.length; ++i) {
               characters[i] = (byte)(characters[i] + (characters[i] > 9 ? 55 : 48));
            }
         }

         // Calculate check digit
         byte check = DeviceState.computeCheckDigit(characters, characters.length, decimal);
         // A decimal check character is appended as its digit (character '7' adds "7"); a hex one
         // is converted to its value and appended in lowercase, so 'B' adds "b".
         if (decimal) {
            code = code + (check - 48);
         } else {
            byte value = OtpResult.hexValue(check);
            code = code + Integer.toHexString(value);
         }
      }

      return code;
   }

   /**
    * Pairs the response code with its extra part and holds the static byte and hex helpers used
    * above.
    */
   public static final class OtpResult {
      String code;
      String extra;

      /**
       * Returns the value of one hex digit in either case, or -1 for any other character.
       */
      public static byte hexValue(byte character) {
         byte value;
         if (character >= 48 && character <= 57) {
            value = (byte)(character - 48);
         } else if (character >= 97 && character <= 102) {
            value = (byte)(character - 97 + 10);
         } else if (character >= 65 && character <= 70) {
            value = (byte)(character - 65 + 10);
         } else {
            value = -1;
         }

         return value;
      }

      /**
       * Returns a new array holding the range. A null source, an offset at or past the end (so any
       * range of an empty array) or a range running past the end throws IllegalArgumentException.
       */
      public static byte[] copyRange(byte[] source, int offset, int length) {
         if (source != null && offset >= 0 && offset < source.length && length >= 0 && offset + length <= source.length) {
            byte[] copy = new byte[length];
            System.arraycopy(source, offset, copy, 0, length);
            return copy;
         } else {
            throw new IllegalArgumentException("Invalid parameters");
         }
      }

      public static String encodeDecimalBlocks(String digits) {
         StringBuffer buffer = new StringBuffer();

         // Converts blocks of 10 decimal digits, starting from the end
         for (int block = 0; block < digits.length() / 10; ++block) {
            // Groups of 10 digits are taken from the right and each becomes 8 hex digits; leftover
            // leading digits are prepended without padding. "12345678901" gives "8BD03835" for its
            // last 10 digits and "1" in front, "18BD03835".
            int start = digits.length() - (block + 1) * 10;
            int end = start + 10;
            String hex = toHex(Long.parseLong(digits.substring(start, end)));

            int padding;
            for (padding = 0; padding < 8 - hex.length(); ++padding) {
               buffer.insert(0, '0');
            }

            buffer.insert(padding, hex);
         }

         int rest = digits.length() % 10;
         if (rest != 0) {
            buffer.insert(0, toHex(Long.parseLong(digits.substring(0, rest))));
         }

         return buffer.toString();
      }

      public static long bytesToUnsignedInt(byte[] bytes) {
         if (bytes == null) {
            throw new IllegalArgumentException("Bytes array cannot be null");
         } else if (bytes.length != 4) {
            throw new IllegalArgumentException("Bytes array size must be 4");
         } else {
            // Reads big-endian and unsigned, so bytes FF FF FF FF give 4294967295.
            return ((long)(bytes[0] & 255) << 24) + ((long)(bytes[1] & 255) << 16) + ((long)(bytes[2] & 255) << 8)
                    + (bytes[3] & 255);
         }
      }

      /**
       * Keeps only the low 32 bits, big-endian, so 4294967296 gives four zero bytes.
       */
      public static byte[] unsignedIntToBytes(long value) {
         return new byte[]{(byte)((int)(value >> 24)), (byte)((int)(value >> 16)), (byte)((int)(value >> 8)), (byte)((int)value)};
      }

      /**
       * Uppercase hex of the value read as unsigned; only the first 16 alphabet characters are
       * reachable, and zero gives "0".
       */
      private static String toHex(long value) {
         char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
         char[] buffer = new char[64];
         int position = 64;

         do {
            --position;
            buffer[position] = alphabet[(int)(15L & value)];
         } while ((value >>>= 4) != 0L);

         return new String(buffer, position, 64 - position);
      }

      public OtpResult(String code, String extra) {
         this.code = code;
         this.extra = extra;
      }
   }

   /**
    * Keeps the seed array by reference together with the time or date check digit.
    */
   public static final class OcraSeed {
      byte[] bytes;
      byte checkDigit;

      public OcraSeed(byte[] bytes, byte checkDigit) {
         this.bytes = bytes;
         this.checkDigit = checkDigit;
      }
   }

   /**
    * Carries a validation error code, the session, the accepted questions and the counter value
    * from PIN verification out of the labeled check block.
    */
   public static final class ValidationResult extends OtpException {
      DeviceState session;
      String[] questions;
      int counter;

      public ValidationResult(int errorCode, DeviceState session, String[] questions, int counter) {
         super(errorCode);
         this.session = session;
         this.questions = questions;
         this.counter = counter;
      }
   }
}
