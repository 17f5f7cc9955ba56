/*
 * Records voice through an EasyRecorder and hands the captured audio to onAudioReady as WAV or
 * Opus bytes. Callers use startRecording and stopRecording. The nested runnable subclasses are the
 * recorder's callbacks, and they update the shared isRecording, busy and stopRequested state and
 * fire the public lambdas. A main-thread timeout ends a recording that runs past
 * maxDurationMillis, and short raw sounds play at start and stop. easyRecorder and
 * recordParameters must be assigned before either recording method is called.
 */
package com.solrotro.mobilebanking.smartassistance.util

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.solrotro.android.application.GBApplication
import com.solrotro.android.utils.GBLogger
import com.solrotro.cepsubesi.R
import app.core.ExceptionReporter
import dradatro.voice.easyrecorder.AudioData
import dradatro.voice.easyrecorder.EasyRecorder
import dradatro.voice.easyrecorder.LogEventRunnable
import dradatro.voice.easyrecorder.MoreSpeechDetectedRunnable
import dradatro.voice.easyrecorder.RecordEndedRunnable
import dradatro.voice.easyrecorder.RecordParameters
import dradatro.voice.easyrecorder.RecorderSettings
import dradatro.voice.easyrecorder.SpeechEndedRunnable
import dradatro.voice.easyrecorder.SpeechStartedRunnable
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * The primary constructor is private, so outside callers use the secondary one, which also sets
 * the audio format.
 */
class SpeechManager private constructor(val context: Context) {
    private val busy = AtomicBoolean(false)
    val mediaPlayer = MediaPlayer()
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs maxDurationMillis + 1500 ms after beginRecording unless it is cancelled first. It ends
     * the recorder, calls onStop, plays the stop sound and clears busy, but leaves stopRequested
     * as it is.
     */
    private val timeoutRunnable: Runnable = Runnable {
        easyRecorder.end()
        this.isRecording = false
        onStop?.invoke()

        val mp = MediaPlayer.create(this.context, R.raw.stop_interpretation)
        mp.setOnCompletionListener { it.release() }
        mp.start()

        busy.set(false)
    }

    var tempFile: File? = null
    lateinit var easyRecorder: EasyRecorder
    lateinit var recorderSettings: RecorderSettings
    lateinit var recordParameters: RecordParameters

    var audioContentFormat: AudioContentFormat = AudioContentFormat.WAV
    /**
     * With the default 0 the timeout still fires 1500 ms after start, and with 10000 it fires at
     * 11500 ms.
     */
    var maxDurationMillis: Long = 0L

    internal var isRecording: Boolean = false
    /**
     * RecordEndedCallback passes audio to onAudioReady only while this is true, and it resets the
     * flag to false after every ended recording.
     */
    private var stopRequested: Boolean = false

    var onVolumeChanged: ((Int) -> Unit)? = null
    private var onCompleted: (() -> Unit)? = null
    var onStop: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    private var onError: (() -> Unit)? = null
    var onAudioReady: ((ByteArray) -> Unit)? = null

    init {
        deleteCachedSpeechFiles()

        // When the shared player completes or fails, the temporary file is scheduled for deletion
        // at JVM exit and the matching private callback runs.
        mediaPlayer.setOnCompletionListener({ mp ->
            tempFile?.deleteOnExit()
            onCompleted?.invoke()
        })
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            tempFile?.deleteOnExit()
            onError?.invoke()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    constructor(context: Context, audioContentFormat: AudioContentFormat) : this(context) {
        this.audioContentFormat = audioContentFormat
    }

    private fun beginRecording() {
        easyRecorder.start(this.recordParameters)
        this.isRecording = true
        val mp = MediaPlayer.create(this.context, R.raw.start_interpretation)
        // Each short cue player releases itself when its playback finishes.
        mp.setOnCompletionListener { it.release() }
        mp.start()
        handler.postDelayed(this.timeoutRunnable, this.maxDurationMillis + 1500L)
    }

    fun stopRecording() {
        // The pending timeout is cancelled before the isRecording check, so it is dropped even
        // when nothing is recording.
        handler.removeCallbacks(this.timeoutRunnable)
        if (!this.isRecording) return
        stopRequested = true
        this.isRecording = false
        easyRecorder.stop()
        val mp = MediaPlayer.create(this.context, R.raw.stop_interpretation)
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

    fun startRecording() {
        handler.removeCallbacks(this.timeoutRunnable)
        // Set even when nothing is recording, so the next RecordEndedCallback delivers its audio.
        stopRequested = true
        if (this.isRecording) {
            easyRecorder.stop()
        }
        beginRecording()
    }

    private fun deleteCachedSpeechFiles() {
        context.cacheDir?.listFiles { _, name ->
            name.contains("ugi_speech")
        }!!.forEach { file ->
            try {
                file.delete()
            } catch (e: IOException) {
                if (GBApplication.isLoggingEnabled()) {
                    GBLogger.log(
                        "UGI",
                        if (TextUtils.isEmpty(e.message)) "" else e.message,
                        GBLogger.Level.ERR
                    )
                }
                // A deletion that throws is logged and reported, and the loop goes on to the next
                // file.
                ExceptionReporter.report(e)
            }
        }
    }

    class VolumeMeter(private val manager: SpeechManager) : MoreSpeechDetectedRunnable() {
        override fun run() {
            val buf = audioData()
            // Bytes are read as little-endian 16-bit samples, so a 1024-byte buffer gives 512
            // samples.
            val ampArray = ShortArray(buf.size / 2)
            ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(ampArray)

            // Each sample's magnitude is clipped at 8192 and the loudest one is kept; an empty
            // buffer yields null and no callback.
            val clipped = ampArray.map { sample ->
                val amp = abs(sample.toInt())
                val maxAmp = 8192
                if (amp > maxAmp) maxAmp else amp
            }.maxOrNull()

            clipped?.let {
                val maxAmp = 8192
                // Scales the peak to 0..15: a peak of 4096 gives 4096*15/8192 = 7, and a clipped
                // 8192 gives 15.
                val adjusted = (it * 15) / maxAmp
                manager.onVolumeChanged?.invoke(adjusted)
            }
        }
    }

    class RecordEndedCallback(private val manager: SpeechManager) : RecordEndedRunnable() {
        override fun run() {
            val audio: AudioData = _JRecordEndedNotification.audio()
            // OPUS gets Opus file content, while WAV and WAVE both get WAV file content.
            val content: ByteArray = when (manager.audioContentFormat) {
                AudioContentFormat.OPUS -> audio.asOpusFileContent()
                else -> audio.asWavFileContent()
            }
            if (manager.stopRequested) {
                manager.onAudioReady?.invoke(content)
            }
            manager.stopRequested = false
        }
    }

    class NoOpLogEvent : LogEventRunnable() {
        override fun run() { /* no-op */
        }
    }

    class SpeechStarted(private val manager: SpeechManager) : SpeechStartedRunnable() {
        override fun run() {
            manager.isRecording = true
            // busy stays true until SpeechEnded or the timeout clears it.
            manager.busy.set(true)
        }
    }

    class SpeechEnded(private val manager: SpeechManager) : SpeechEndedRunnable() {
        override fun run() {
            // Mirrors timeoutRunnable, except that the recorder is not ended here.
            manager.handler.removeCallbacks(manager.timeoutRunnable)
            manager.isRecording = false
            manager.onStop?.invoke()

            val mp = MediaPlayer.create(manager.context, R.raw.stop_interpretation)
            mp.setOnCompletionListener { it.release() }
            mp.start()

            manager.busy.set(false)
        }
    }

    enum class AudioContentFormat(val contentType: String) {
        /**
         * contentType holds the MIME type string for each format.
         */
        OPUS("audio/opus"), WAV("audio/wav"), WAVE("audio/wave")
    }
}
