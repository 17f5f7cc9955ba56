/*
 * Shows a full-screen, frameless first-time-use dialog that plays a welcome video on a SurfaceView
 * and then bursts confetti over it. The layout id comes from newInstance through a companion
 * field. The player is built whenever the surface is created, and the language preference picks
 * the clip. onPause records the playback position so a later onPrepared resumes from there instead
 * of starting muted with confetti again. Both the back key and the explore button notify the
 * listener and dismiss, and onDestroy stops and releases the player.
 */
package com.solrotro.pfm.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.widget.konfetti.KonfettiView
import com.solrotro.widget.konfetti.models.Shape
import app.core.PreferenceStore2
import com.solrotro.android.utils.GBLogger
import o.ParticleEmitter
import o.RenderSystem
import o.RenderSystemHolder
import o.FTUDialogListener

class FTUDialogFragment : DialogFragment(), SurfaceHolder.Callback {

    internal var onFTUDialogEventListener: FTUDialogListener? = null
    internal lateinit var videoView: SurfaceView

    private lateinit var holder: SurfaceHolder

    private var mp: MediaPlayer? = null
    internal lateinit var contentView: ConstraintLayout

    private lateinit var ftuInfoText: GBTextView
    private lateinit var exploreButton: Button
    private lateinit var konfettiView: KonfettiView

    private var videoStaySecond = 0
    private var isFromPauseState = false

    internal val confettiHandler = Handler()

    /**
     * The listener is set only when the host implements FTUDialogListener; otherwise the dismiss callbacks
     * are skipped.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        if (activity is FTUDialogListener) {
            onFTUDialogEventListener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The back key goes through the same listener call as the explore button before the dialog
        // closes.
        val dialog = object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                onFTUDialogEventListener?.getQueueId()
                dismiss()
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // mlayoutID is a companion field set by newInstance, so all instances share it, and it
        // stays 0 if newInstance was never called.
        contentView = View.inflate(context, mlayoutID, null) as ConstraintLayout
        videoView = contentView.findViewById(R.id.videoview)
        exploreButton = contentView.findViewById(R.id.exploreButton)
        ftuInfoText = contentView.findViewById(R.id.ftuInfoText)
        ftuInfoText.text = resources.getString(R.string.ftu_welcome_msg)
        konfettiView = contentView.findViewById(R.id.konfettiview)
        exploreButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppConnectInternal.collectButtonClickEvent(v)
                onFTUDialogEventListener?.getQueueId()
                dismiss()
            }
        })
        holder = videoView.holder
        // Registering this fragment as the surface callback is what starts playback, because the
        // player is only built in surfaceCreated.
        holder.addCallback(this)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        return contentView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // This runs in onStart because the dialog window exists by then, so the video can fill
            // the screen without a status bar.
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The surface can be created again after the fragment returns from the background, so any
        // earlier player is released before a new one replaces it.
        if (mp != null) {
            mp!!.release()
        }

        // The language preference decides which video variant is played
        val context = context!!
        val prefsName = PreferenceStore2.customPreferenceName
        // Falls back to the "com.solrotro.preferences" file when checkContext.read is null.
        val storedLang = (if (prefsName == null) {
            context.getSharedPreferences("com.solrotro.preferences", 0)
        } else {
            context.getSharedPreferences(prefsName, 0)
        }).getString("languagePref", null)
        // An empty or missing preference defaults to "tr". Only "en", in any letter case, selects
        // the English clip; every other value plays the default clip.
        val lang = if (TextUtils.isEmpty(storedLang)) "tr" else storedLang!!
        val videoId = if (lang.equals("en", ignoreCase = true)) {
            R.raw.sme_ftu_en
        } else {
            R.raw.sme_ftu
        }

        // create returns null if the clip cannot be loaded; the null-safe calls below then do
        // nothing and no video plays.
        mp = MediaPlayer.create(activity, videoId)
        if (mp != null) {
            mp!!.setDisplay(holder)
        }
        mp?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mp?.isLooping = false
        mp?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(m: MediaPlayer) {
                try {
                    // The first playback starts silent and schedules the confetti 300 ms later.
                    // After a pause it skips the confetti and resumes at the saved position.
                    if (!isFromPauseState) {
                        mp?.setVolume(0F, 0F)
                        mp?.start()
                        confettiHandler.postDelayed(object : Runnable {
                            override fun run() {
                                val particleSystem = RenderSystemHolder(konfettiView)
                                particleSystem.colors = intArrayOf(
                                        resources.getColor(R.color.konfetti_color_1),
                                        resources.getColor(R.color.konfetti_color_2),
                                        resources.getColor(R.color.konfetti_color_3)
                                )
                                // Angles run from 0 to 359 degrees, converted to radians, so
                                // particles scatter in almost every direction.
                                particleSystem.minAngle = Math.toRadians(0.0)
                                particleSystem.maxAngle = Math.toRadians(359.0)
                                particleSystem.minSpeed = 1f
                                val maxSpeed = 5f
                                particleSystem.maxSpeed = if (maxSpeed < 0f) 0f else maxSpeed
                                particleSystem.fadeOut = true
                                particleSystem.timeToLive = 2000L
                                particleSystem.shapes = arrayOf(Shape.RECT, Shape.CIRCLE)

                                val sizedSystem = particleSystem.addSizes(12)
                                val xPosition = konfettiView.width.toFloat() + 50f
                                val yPosition = -50f
                                sizedSystem.minX = -50f
                                sizedSystem.maxX = xPosition
                                sizedSystem.minY = -50f
                                sizedSystem.maxY = yPosition

                                val emitter = ParticleEmitter()
                                emitter.maxParticles = -1
                                // Emitting 0.02 per millisecond over 5000 ms works out to 100
                                // particles, each living 2000 ms and fading out.
                                emitter.emittingTime = 5000L
                                emitter.amountPerMs = 0.02f
                                sizedSystem.renderSystem = RenderSystem(emitter)

                                val targetView = sizedSystem.view
                                targetView.particleSystems.add(sizedSystem)
                                if (targetView.listener != null) {
                                    targetView.particleSystems.size
                                }
                                targetView.invalidate()
                            }
                        }, 300)
                    } else {
                        // seekTo takes milliseconds, which is the unit onPause stored from
                        // currentPosition, despite the field's name.
                        mp?.seekTo(videoStaySecond)
                        mp?.start()
                    }
                } catch (tErr: Throwable) {
                    GBLogger.error("FTUDialogFragment", "MediaPlayer issue at onPrepared: $tErr")
                }
            }
        })
    }

    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {

    }

    override fun surfaceDestroyed(p0: SurfaceHolder) {

    }

    override fun onPause() {
        super.onPause()
        if (mp != null) {
            // currentPosition is in milliseconds. Setting isFromPauseState makes the next
            // onPrepared resume instead of restarting.
            videoStaySecond = mp!!.currentPosition
            isFromPauseState = true
        }
    }

    override fun onDestroy() {
        // The player is stopped before it is released, and mp is cleared so later null checks
        // never touch a released player.
        if (mp != null) {
            mp!!.stop()
            mp!!.release()
            mp = null
        }
        super.onDestroy()
    }

    companion object {

        private var mlayoutID: Int = 0

        @JvmStatic
        fun newInstance(layoutID: Int, totalIterationStr: String): DialogFragment {
            // The layout id is stored on the companion, not in the fragment's arguments, so it
            // applies to whichever instance inflates next.
            this.mlayoutID = layoutID
            return FTUDialogFragment()
        }

        @JvmField
        var FTU_KEY_NAME = "FTU_KEY_NAME"

        private val PLAYBACK_TIME = "play_time"

    }

}
