/*
 * Probes the microphone by briefly opening an 8 kHz mono 16-bit recorder, starting it and reading
 * a few bytes; either of two read error codes is taken to mean another user holds the microphone.
 * The public checks wrap this probe: an exception counts as not in use for isMicrophoneInUse but
 * as unavailable for isMicrophoneAvailable. The Context overload first requires the record-audio
 * permission on Android 6.0 and later.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

public final class MicrophoneAnalyser {


    private static final String TAG = "MicrophoneAnalyser";

    /**
     * Twenty bytes is ten 16-bit samples, enough to see whether the read succeeds.
     */
    private static final int BYTE_BUFFER_SIZE = 20;

    private MicrophoneAnalyser() {

    }

    public static boolean isMicrophoneInUse() {
        try {
            return isMicrophoneInUseInternal();
        } catch (Exception e) {
            Log.e(TAG, "Error whilst checking if the Mic is in use", e);
            return false;
        }
    }

    public static boolean isMicrophoneAvailable() {
        try {
            boolean isInUse = isMicrophoneInUseInternal();

            // Availability is just the inverse of the probe; exceptions are handled separately
            // below.
            return !isInUse;
        } catch (Exception e) {
            Log.e(TAG, "Error whilst checking if the Mic is in use, assuming permission denied", e);
            return false;
        }
    }

    public static boolean isMicrophoneAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Before Android 6.0 permission is granted at install, so only newer versions are
            // checked at run time.
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return isMicrophoneAvailable();
    }

    private static boolean isMicrophoneInUseInternal() throws IllegalStateException {
        AudioRecord audioRecord = null;

        try {
            audioRecord = createAudioRecorderForMicrophone();

            // An exception here, or from the constructor, goes to the caller after the recorder is
            // released.
            audioRecord.startRecording();

            // Read a few bytes to check that the microphone actually delivers data.
            byte[] byteData = new byte[BYTE_BUFFER_SIZE];

            int numBytesRead = audioRecord.read(
                    byteData,
                    0,
                    byteData.length
            );

            // Any other result, including zero or a different negative code, falls through and
            // counts as not in use.
            if (numBytesRead == AudioRecord.ERROR_BAD_VALUE) {
                Log.d(TAG, "Got ERROR_BAD_VALUE whilst recording from the Mic - Microphone may be in use");
                return true;
            }
            if (numBytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                Log.d(TAG, "Got ERROR_INVALID_OPERATION whilst recording from the Mic - Microphone may be in use");
                return true;
            }

            // Cleanly stop the recording.
            audioRecord.stop();
        } finally {
            if (audioRecord != null) {
                // Runs on every path, including the early returns and exceptions, so the
                // microphone is freed.
                audioRecord.release();
            }
        }
        return false;
    }

    // Create a mono 16-bit 8 kHz Audio Recorder on the microphone
    private static AudioRecord createAudioRecorderForMicrophone() {
        int mode = AudioFormat.CHANNEL_IN_MONO;

        int encoding = AudioFormat.ENCODING_PCM_16BIT;

        int sampleRate = 8000;
        // Smallest buffer the platform accepts for this rate, channel layout and encoding.
        final int bufferSize = AudioRecord.getMinBufferSize(
                sampleRate,
                mode,
                encoding
        );

        AudioRecord audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRate,
                mode,
                encoding,
                bufferSize
        );

        return audioRecord;
    }


}
