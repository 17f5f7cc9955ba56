/*
 * Records mono 16-bit PCM at 44.1 kHz from the microphone on a background thread. The constructor
 * sets up the AudioRecord and opens a new numbered .pcm file under the public Downloads folder,
 * then starts recording and the thread. Each buffer the thread reads is published through
 * EVPublisherSubscriber and, when the file opened, appended to it. release stops the loop, joins
 * the thread, frees the recorder and closes the file, then hands the file to the media scanner.
 */
package com.midator.utility;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.midator.core.EVPublisherSubscriber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class EVAudioRecorder {
    private static final String TAG = EVAudioRecorder.class.getSimpleName();

    private FileOutputStream _rawOutputStream;
    private AudioRecord _audioRecorder;
    private Thread _audioThread;
    /**
     * Volatile so the capture thread sees release() clearing it; the loop runs while this is true.
     */
    private volatile boolean _running = true;
    private String _rawPath;

    public EVAudioRecorder(final String userId) {
        final int minBufferByteSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder buffer is four times the minimum, while each read fills a buffer of only
        // the minimum size.
        _audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferByteSize * 4);
        _audioThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Thread running...");
                final ByteBuffer audioData = ByteBuffer.allocateDirect(minBufferByteSize);
                while (_running) {
                    audioData.position(0);
                    int bytesRead = _audioRecorder.read(audioData, audioData.capacity());
                    Log.d(TAG, "run: audio bytes read: " + bytesRead);
                    if (bytesRead > 0) {
                        // Samples are 16-bit, so there are two bytes per sample: 3528 bytes read
                        // gives 1764 samples.
                        int shortsRead = bytesRead / 2;
                        EVPublisherSubscriber.getInstance().publishRecordedAudio(audioData, shortsRead);
                        // Null when the file could not be opened; audio is then only published.
                        if (_rawOutputStream != null) {
                            try {
                                _rawOutputStream.write(audioData.array(), 0, bytesRead);
                            }
                            catch (IOException e) {
                                Log.e(TAG, "run: exception writing audio data.", e);
                            }
                        }
                    }
                }
                Log.d(TAG, "Thread complete.");
            }
        }, TAG);

        File downloadsFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        int index = 1;
        File directoryFile;
        String userDir = userId;

        // A null or empty user id falls back to the Unknown folder.
        if (userDir == null || userDir.length() == 0) {
            userDir = "Unknown";
        }

        directoryFile = new File(downloadsFile, "AudioCaptures/" + userDir);
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }

        File file = null;
        // Picks the first index whose file does not exist: with 1.pcm and 2.pcm present, 3.pcm is
        // created.
        while (file == null || file.exists()) {
            file = new File(directoryFile, index + ".pcm");
            ++index;
        }
        try {
            _rawOutputStream = new FileOutputStream(file);
            _rawPath = file.getAbsolutePath();
        }
        catch (FileNotFoundException e) {
            Log.e(TAG, "EVAudioRecorder: failed to create file: " + file, e);
        }

        Log.d(TAG, "starting audio recorder...");
        // Recording starts before the reader thread so the thread's first read finds the recorder
        // active.
        _audioRecorder.startRecording();
        _audioThread.start();
    }

    public void release(Context context) {
        Log.d(TAG, "release started...");
        _audioRecorder.stop();

        // Clearing the flag ends the loop after its current read; join then waits so the recorder
        // is not released while the thread may still be reading it.
        _running = false;
        try {
            _audioThread.join();
        } catch (InterruptedException e) {
            Log.e(TAG, "release: thread shutdown failed.", e);
        }
        _audioThread = null;

        _audioRecorder.release();
        _audioRecorder = null;
        if (_rawOutputStream != null) {
            try {
                _rawOutputStream.flush();
                _rawOutputStream.close();
                _rawOutputStream = null;

                // Scanning makes the finished file visible to media indexing; it runs only after a
                // successful close.
                MediaScannerConnection.scanFile(context, new String[] { _rawPath }, null, null);
            }
            catch (IOException e) {
                Log.e(TAG, "release: exception closing raw file.", e);
            }
        }
        Log.d(TAG, "release complete.");
    }
}
