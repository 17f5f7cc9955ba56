/*
 * Keeps one shared local media stream plus the camera capturer, audio source, video source and
 * preview renderer that feed it. Tracks are added lazily by getOrCreateLocalVideoStream,
 * getOrCreateLocalAudioStream or updateLocalStream, each only when the stream has no track of that
 * kind. Video setup picks a camera, builds a capture format from the phone's preferred settings,
 * creates and adds the track, attaches the preview renderer and tells listeners the capture
 * setting. Focus, flash and switching act on whichever capturer type is live, and
 * disposeVideoCapturer releases the renderer, sources, capturer and surface and drops the stream
 * reference.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Log;

import com.mivotor.fcsdk.android.phone.MediaDirection;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.VideoSurface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calvafen.AudioSource;
import org.calvafen.AudioTrack;
import org.calvafen.CameraEnumerator;
import org.calvafen.CameraVideoCapturer;
import org.calvafen.CustomCamera1Capturer;
import org.calvafen.CustomCamera1Enumerator;
import org.calvafen.CustomCamera2Capturer;
import org.calvafen.CustomCamera2Enumerator;
import org.calvafen.MediaConstraints;
import org.calvafen.MediaStream;
import org.calvafen.MediaStreamTrack;
import org.calvafen.PeerConnectionFactory;
import org.calvafen.VideoRenderer;
import org.calvafen.VideoSource;
import org.calvafen.VideoTrack;

public class LocalMediaManager {


    private static final String TAG = "LocalMediaManager";

    /**
     * Width, height and frame rate built by getVideoSourceMediaConstraints; the same values go to
     * changeCaptureFormat and, as a resolution, to listeners.
     */
    class CaptureFormat {
        int width;
        int height;
        int frameRate;
    }

    /**
     * Created on the first getInstance call; every caller then shares the same stream, capturer
     * and surface state.
     */
    private static LocalMediaManager INSTANCE;
    private static final String MEDIA_STREAM_LABEL_LOCAL = "local_media_stream";
    private static final String VIDEO_TRACK = "video_track_label";
    private static final String AUDIO_TRACK = "audio_track_label";

    private CameraVideoCapturer mVideoCapturer;
    private CaptureFormat mCaptureFormat;
    private MediaStream mLocalStream;
    private VideoSource mVideoSource;
    private AudioSource mAudioSource;
    private Context mContext;
    /**
     * Set only by createCapturerForIndex and reported to listeners by setupLocalVideo.
     */
    private int mCameraIndex;
    /**
     * Renderer attached to the first video track; at most one is held, and it is replaced or
     * disposed before a new one is made.
     */
    private VideoRenderer mLocalVideoRenderer;
    private VideoSurface mLocalVideoSurface;
    /**
     * Set when a capturer is created and when a switch completes; drives the mirror flag of the
     * local surface.
     */
    private boolean mUsingFrontCamera;

    private LocalMediaManager() {
    }

    public static LocalMediaManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LocalMediaManager();
        }
        return INSTANCE;
    }

    /**
     * getCameraEnumerator reads this Context to choose between the Camera2 and Camera1
     * enumerators.
     */
    public void initialise(Context context) {
        this.mContext = context;
    }

    public void disposeVideoCapturer() {
        Log.d(TAG, "disposeVideoCapturer()");

        // The renderer is detached from the track before it is disposed, so the track is not left
        // holding a disposed renderer.
        if (mLocalVideoRenderer != null) {
            if (mLocalStream != null && !mLocalStream.videoTracks.isEmpty()) {
                mLocalStream.videoTracks.get(0).removeRenderer(mLocalVideoRenderer);
            }
            mLocalVideoRenderer.dispose();
            mLocalVideoRenderer = null;
        }

        Log.d(TAG, "Closing audio source");
        if (mAudioSource != null) {
            mAudioSource.dispose();
            mAudioSource = null;
        }

        Log.d(TAG, "Stopping capture");
        if (mVideoCapturer != null) {
            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                // An interrupted stop is rethrown unchecked, so the dispose calls for the
                // capturer, video source and surface below are skipped in that case.
                throw new RuntimeException(e);
            }
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }

        Log.d(TAG, "Closing video source");
        if (mVideoSource != null) {
            mVideoSource.dispose();
            mVideoSource = null;
        }

        // Only the reference is dropped, not disposed; the next ensureLocalMediaStream call
        // creates a fresh stream.
        mLocalStream = null;
        if (mLocalVideoSurface != null) {
            mLocalVideoSurface.destroy();
            mLocalVideoSurface = null;
        }
    }

    CameraVideoCapturer getOrCreateVideoCapturer(
            boolean useFrontCamera) {

        Log.d(TAG, "getOrCreateVideoCapturer");
        // An existing capturer is returned whatever face is requested; the argument only matters
        // when none exists yet.
        if (mVideoCapturer != null) {
            return mVideoCapturer;
        }

        CameraEnumerator cameraEnumerator = getCameraEnumerator();

        mVideoCapturer = createCapturer(cameraEnumerator, useFrontCamera);
        Log.d(TAG, "mVideoCapturer = " + mVideoCapturer);

        // Mirroring follows the face actually chosen, which may differ from the request when
        // createCapturer falls back.
        if (mLocalVideoSurface instanceof VideoSurfaceImpl) {
            ((VideoSurfaceImpl) mLocalVideoSurface).setMirrorInternal(mUsingFrontCamera);
        }

        return mVideoCapturer;
    }

    CameraVideoCapturer getOrCreateVideoCapturerForIndex(int indexCamera) {
        Log.d(TAG, "getOrCreateVideoCapturer");
        // As with the face-based variant, an existing capturer wins and the index is ignored.
        if (mVideoCapturer != null) {
            return mVideoCapturer;
        }

        CameraEnumerator cameraEnumerator = getCameraEnumerator();

        mVideoCapturer = createCapturerForIndex(cameraEnumerator, indexCamera);
        Log.d(TAG, "mVideoCapturer = " + mVideoCapturer);

        if (mLocalVideoSurface instanceof VideoSurfaceImpl) {
            ((VideoSurfaceImpl) mLocalVideoSurface).setMirrorInternal(mUsingFrontCamera);
        }

        return mVideoCapturer;
    }

    protected Camera getCamera() {
        // Returns null when there is no capturer or it is the Camera2 type.
        if (mVideoCapturer != null && mVideoCapturer instanceof CustomCamera1Capturer) {
            return ((CustomCamera1Capturer) mVideoCapturer).getCamera();
        }
        else return null;
    }

    protected CameraDevice getCameraDevice() {
        if (mVideoCapturer != null && mVideoCapturer instanceof CustomCamera2Capturer) {
            return ((CustomCamera2Capturer) mVideoCapturer).getCameraDevice();
        }
        else return null;
    }

    /**
     * The Camera2 capturer takes the raw mode; for Camera1, modes 0, 1 and 3 are mapped to
     * parameter strings. Any other mode, for example 2, leaves the focus mode as it was, but the
     * parameters are still written back and the preview restarted.
     */
    public void setFocusMode(int mode) throws CameraAccessException {
        if (mVideoCapturer != null && mVideoCapturer instanceof CustomCamera2Capturer) {
            ((CustomCamera2Capturer) mVideoCapturer).setFocusMode(mode);
        }
        if (mVideoCapturer != null && mVideoCapturer instanceof CustomCamera1Capturer) {
            Camera camera = ((CustomCamera1Capturer) mVideoCapturer).getCamera();
            Camera.Parameters parameters = camera.getParameters();
            switch (mode) {
                case 0: //FOCUS_MODE_FIXED
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                    break;
                case 1: //FOCUS_MODE_AUTO
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    break;
                case 3: //FOCUS_MODE_CONTINUOUS_VIDEO
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    break;
                default:
                    break;

            }
            camera.setParameters(parameters);
            camera.startPreview();
        }
    }

    /**
     * Camera1 mapping is 0 to off, 1 to red-eye, 2 to torch; other values write the parameters
     * back unchanged and restart the preview.
     */
    public void setFlashlightMode(int mode) throws CameraAccessException {
        if (mVideoCapturer != null && mVideoCapturer instanceof CustomCamera2Capturer) {
            ((CustomCamera2Capturer) mVideoCapturer).setFlashlightMode(mode);
        }
        if (mVideoCapturer != null && mVideoCapturer instanceof CustomCamera1Capturer) {
            Camera camera = ((CustomCamera1Capturer) mVideoCapturer).getCamera();
            Camera.Parameters parameters = camera.getParameters();
            switch (mode) {
                case 0: //FLASH_MODE_OFF
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    break;
                case 2: //FLASH_MODE_TORCH
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    break;
                case 1: //FLASH_MODE_RED_EYE
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_RED_EYE);
                    break;

            }
            camera.setParameters(parameters);
            camera.startPreview();
        }
    }

    /**
     * Focus areas are only supported through the Camera2 capturer; false means nothing was
     * applied, including when no capturer exists.
     */
    public boolean setFocusArea(MeteringRectangle[] meteringRectangle) throws CameraAccessException {
        if (mVideoCapturer != null && mVideoCapturer instanceof CustomCamera2Capturer) {
            return ((CustomCamera2Capturer) mVideoCapturer).setFocusArea(meteringRectangle);
        } else {
            return false;
        }
    }

    boolean isUsingFrontCamera() {
        return mUsingFrontCamera;
    }


    /**
     * The target index is handed to the custom capturer before the switch request. The face flag
     * and mirroring change only in the asynchronous done callback, so isUsingFrontCamera reports
     * the old face until then, and an error leaves both unchanged.
     */
    void switchCamera(int camIndex) {
        if (mVideoCapturer != null) {
             if (mVideoCapturer instanceof CustomCamera2Capturer) {
                ((CustomCamera2Capturer) mVideoCapturer).setCamera(camIndex);
            }
            if (mVideoCapturer instanceof CustomCamera1Capturer) {
                ((CustomCamera1Capturer) mVideoCapturer).setCamera(camIndex);
            }

            mVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {
                    mUsingFrontCamera = isFrontCamera;
                    // Update the mirror status at time of face-change.
                    if (mLocalVideoSurface instanceof VideoSurfaceImpl) {
                        ((VideoSurfaceImpl) mLocalVideoSurface).setMirrorInternal(mUsingFrontCamera);
                    }
                    Log.d(TAG, "Camera switch complete, mUsingFrontCamera=" + mUsingFrontCamera);
                }

                @Override
                public void onCameraSwitchError(String s) {
                    Log.e(TAG, "Camera switch error: " + s);
                }
            });
        } else {
            Log.e(TAG, "Could not switch camera as video capturer is not yet instantiated");
        }
    }

    CameraEnumerator getCameraEnumerator() {
        CameraEnumerator cameraEnumerator = null;
        // Camera2 is used whenever it is supported for the stored context; otherwise Camera1.
        if (!CustomCamera2Enumerator.isSupported(mContext)) {
            Log.d(TAG, "Using camera1");
            cameraEnumerator = new CustomCamera1Enumerator(true);
        } else {
            Log.d(TAG, "Using camera2");
            cameraEnumerator = new CustomCamera2Enumerator(mContext);
        }
        return cameraEnumerator;
    }

    /**
     * Returns a capturer for the first device facing the requested way and records that face.
     */
    private CameraVideoCapturer createCapturer(
            CameraEnumerator enumerator,
            boolean useFrontCamera) {
        String[] deviceNames = enumerator.getDeviceNames();

        Log.d(TAG, "createCapturer(useFrontCamera=" + useFrontCamera + ")");
        // Attempt the desired camera first:

        for (String deviceName : deviceNames) {
            // Device order decides: with two front cameras, the first one listed is used.
            if ((useFrontCamera && enumerator.isFrontFacing(deviceName)) || (!useFrontCamera && enumerator.isBackFacing(deviceName))) {
                mUsingFrontCamera = useFrontCamera;
                Log.d(TAG, "createCapturer using desired face, mUsingFrontCamera=" + mUsingFrontCamera);
                return enumerator.createCapturer(deviceName, null);
            }
        }

        // Fallback to other camera:
        mUsingFrontCamera = !useFrontCamera;
        Log.d(TAG, "createCapturer COULD NOT use desired face, mUsingFrontCamera=" + mUsingFrontCamera);
        return enumerator.createCapturer(deviceNames[0], null);

    }

    CameraVideoCapturer createCapturerForIndex(
            CameraEnumerator enumerator,
            int camIndex) {

        Log.d(TAG, "createCapturerForIndex(CameraIndex=" + camIndex + ",");
            // The index must lie within getDeviceNames, or this throws before any state changes.
            String device = enumerator.getDeviceNames()[camIndex];
        mCameraIndex = camIndex;
        mUsingFrontCamera = enumerator.isFrontFacing(device);
        Log.d(TAG, "isFrontFacing=" + mUsingFrontCamera + ")");

        return enumerator.createCapturer(device, null);
    }


    public MediaStream getOrCreateLocalVideoStream(PeerConnectionFactory pcFactory, int indexCamera, PhoneImpl phoneImpl) {
        // see if we have a local video and/or audio stream
        ensureLocalMediaStream(pcFactory);

        // Order matters: the capturer is needed by setupLocalVideo to build the video source, and
        // mCaptureFormat must be set before it because setupLocalVideo reads it for the listener
        // notification; the format is applied to the capturer last.
        if (this.mLocalStream.videoTracks.isEmpty()) {
            this.mVideoCapturer = getOrCreateVideoCapturerForIndex(indexCamera);

            mCaptureFormat = getVideoSourceMediaConstraints(phoneImpl);

            Log.d(TAG, "getOrCreateLocalVideoStream: mVideoCapturer=" + this.mVideoCapturer + ", mCaptureFormat=" + mCaptureFormat);
            setupLocalVideo(pcFactory, phoneImpl);
            this.mVideoCapturer.changeCaptureFormat(mCaptureFormat.width, mCaptureFormat.height, mCaptureFormat.frameRate);
        }

        return this.mLocalStream;
    }


    public MediaStream getOrCreateLocalAudioStream(PeerConnectionFactory pcFactory) {

        ensureLocalMediaStream(pcFactory);

        if (this.mLocalStream.audioTracks.isEmpty()) {
            // Empty constraints mean the audio source uses the library's defaults.
            mAudioSource = pcFactory.createAudioSource(new MediaConstraints());

            AudioTrack audioTrack = pcFactory.createAudioTrack(AUDIO_TRACK, mAudioSource);
            this.mLocalStream.addTrack(audioTrack);
            Log.d(TAG, "getOrCreateLocalAudioStream: mLocalStream=" + this.mLocalStream + ", AudioTrack=" + audioTrack);
        }

        return this.mLocalStream;
    }

    public void updateLocalStream(
            PhoneImpl phoneImpl,
            PeerConnectionFactory factory,
            MediaDirection isSendingAudio,
            MediaDirection isSendingVideo) {

        ensureLocalMediaStream(factory);

        // Sending audio adds a track only when none exists, reusing a kept audio source; not
        // sending removes the first track but keeps the source for later reuse.
        List<AudioTrack> audioTracks = this.mLocalStream.audioTracks;
        if (isSendingAudio.isSending()) {
            if (audioTracks.isEmpty()) {
                AudioSource audioSource = mAudioSource != null ? mAudioSource : factory.createAudioSource(new MediaConstraints());
                mAudioSource = audioSource;
                AudioTrack audioTrack = factory.createAudioTrack(AUDIO_TRACK, audioSource);
                this.mLocalStream.addTrack(audioTrack);
            }
        } else {
            if (!audioTracks.isEmpty()) {
                this.mLocalStream.removeTrack(audioTracks.get(0));
            }
        }


        List<VideoTrack> videoTracks = this.mLocalStream.videoTracks;
        if (isSendingVideo.isSending()) {
            if (videoTracks.isEmpty()) {
                // Requests the front camera, but an existing capturer is reused whatever its face.
                this.mVideoCapturer = getOrCreateVideoCapturer(true);

                mCaptureFormat = getVideoSourceMediaConstraints(phoneImpl);

                setupLocalVideo(factory, phoneImpl);

                this.mVideoCapturer.changeCaptureFormat(mCaptureFormat.width, mCaptureFormat.height, mCaptureFormat.frameRate);
            }
        } else {
            if (!videoTracks.isEmpty()) {
                VideoTrack removedVideoTrack = videoTracks.get(0);
                // The renderer is detached first because removeLocalVideoRenderer finds the track
                // through videoTracks, which no longer holds it after removeTrack.
                if (mLocalVideoRenderer != null) {
                    removeLocalVideoRenderer();
                }
                this.mLocalStream.removeTrack(removedVideoTrack);
                // Only the track is disposed; the capturer and video source stay, so sending video
                // again reuses them.
                removedVideoTrack.dispose();
            }
        }
    }


    private void ensureLocalMediaStream(PeerConnectionFactory pcFactory) {
        // see if we have a local video and/or audio stream
        if (this.mLocalStream == null) {
            // One stream carries both audio and video tracks, so both paths share this call.
            this.mLocalStream = pcFactory.createLocalMediaStream(MEDIA_STREAM_LABEL_LOCAL);
        }
    }

    /**
     * Requires mCaptureFormat to be set, since the listener notification reads it.
     */
    public void setupLocalVideo(PeerConnectionFactory factory, PhoneImpl phoneImpl) {
        Log.d(TAG, "setupLocalVideo " + mLocalStream);
        if (this.mVideoCapturer != null) {

            // The video source is made once and reused for every later track until
            // disposeVideoCapturer clears it.
            if (mVideoSource == null) {
                mVideoSource = factory.createVideoSource(this.mVideoCapturer);
            }
            VideoTrack localVideoTrack = factory.createVideoTrack(VIDEO_TRACK, mVideoSource);

            // Without a stream the new track is not added, no renderer is attached and no listener
            // is told.
            if (mLocalStream == null) {
                return;
            }

            mLocalStream.addTrack(localVideoTrack);
            addLocalVideoRenderer();

            int width = mCaptureFormat.width;
            int height = mCaptureFormat.height;

            // Listeners receive the resolution matching the capture dimensions, the frame rate and
            // the index recorded by createCapturerForIndex.
            PhoneVideoCaptureSettingImpl setting = new PhoneVideoCaptureSettingImpl(PhoneVideoCaptureResolution.getFromDimensions(width, height), mCaptureFormat.frameRate);
            for (PhoneListener listener : phoneImpl.mListeners) {
                listener.onCaptureSettingChange(setting, this.mCameraIndex);
            }
        } else {
            Log.e(TAG, "Failed to create video capture device");
        }
    }

    /**
     * Width and height come from the phone's supported resolution closest to its preference, and
     * frame rate likewise.
     */
    private CaptureFormat getVideoSourceMediaConstraints(PhoneImpl phoneImpl) {
        CaptureFormat cpfmt = new CaptureFormat();
        PhoneVideoCaptureResolution preferredCaptureResolution = phoneImpl.getClosestSupportedResolutionToPreferred();
        cpfmt.width = preferredCaptureResolution.getWidth();
        cpfmt.height = preferredCaptureResolution.getHeight();
        cpfmt.frameRate = phoneImpl.getClosestSupportedFramerateToPreferred();
        return cpfmt;
    }

    private void addLocalVideoRenderer() {

        Log.d(TAG, "addLocalVideoRenderer");
        // Without a surface there is nothing to render into, so the track is left without a local
        // renderer.
        if (this.mLocalVideoSurface == null) {
            Log.d(TAG, "UI local video view is null");
            return;
        }


        VideoTrack localVideoTrack;

        if (mLocalStream.videoTracks != null && this.mLocalStream.videoTracks.size() > 0) {
            localVideoTrack = this.mLocalStream.videoTracks.get(0);
            if (localVideoTrack != null) {
                Log.d(TAG,
                        "Adding LOCAL video renderer "
                                + this.mLocalStream.videoTracks.size());

                VideoRenderer.Callbacks localRenderer = this.mLocalVideoSurface.createCallbacks(VideoSurface.Endpoint.LOCAL);

                // Any previous renderer is detached and disposed first, so the track never carries
                // two local renderers from here.
                if (mLocalVideoRenderer != null) {
                    localVideoTrack.removeRenderer(mLocalVideoRenderer);
                    mLocalVideoRenderer.dispose();
                }

                this.mLocalVideoRenderer = new VideoRenderer(localRenderer);
                localVideoTrack.addRenderer(this.mLocalVideoRenderer);

                // A new renderer starts with the mirror state of the camera face currently in use.
                if (mLocalVideoSurface instanceof VideoSurfaceImpl) {
                    ((VideoSurfaceImpl) mLocalVideoSurface).setMirrorInternal(mUsingFrontCamera);
                }
            } else {
                Log.w(TAG, "the video track is null");
            }
        }
    }

    /**
     * Detaches and disposes the renderer on the first video track; does nothing when the stream
     * has no video track.
     */
    private void removeLocalVideoRenderer() {
        Log.d(TAG, "removeLocalVideoRenderer");

        VideoTrack localVideoTrack;

        if (mLocalStream.videoTracks != null && this.mLocalStream.videoTracks.size() > 0) {
            localVideoTrack = this.mLocalStream.videoTracks.get(0);
            if (localVideoTrack != null) {
                localVideoTrack.removeRenderer(this.mLocalVideoRenderer);
                Log.d(TAG,
                        "*** Removed LOCAL video renderer "
                                + this.mLocalVideoRenderer);

                this.mLocalVideoRenderer.dispose();
                this.mLocalVideoRenderer = null;
            } else {
                Log.w(TAG, "the video track is null");
            }
        }
    }

    /**
     * Passing null while a surface is set removes the renderer and destroys that surface. Passing
     * null when none is set stores null and does nothing else. A non-null view replaces the
     * reference without destroying the previous surface, then attaches a renderer if a stream
     * exists.
     */
    public void setLocalVideoView(VideoSurface videoView) {



        if (videoView == null && this.mLocalVideoSurface != null) {
            if (mLocalStream != null) {
                removeLocalVideoRenderer();
            }
            this.mLocalVideoSurface.destroy();
            this.mLocalVideoSurface = null;
            return;
        }


        this.mLocalVideoSurface = videoView;
        if (mLocalStream != null) {
            addLocalVideoRenderer();
        }
    }


    /**
     * Tracks stay in the stream; only their enabled flag changes, so audio can be resumed without
     * recreating anything.
     */
    public void enableLocalAudio(boolean enableOrDisableAudio) {
        if (this.mLocalStream != null) {
            for (MediaStreamTrack mediaStreamTrack : this.mLocalStream.audioTracks) {
                Log.i(TAG, "setting audio track " + mediaStreamTrack.id() + " as " + (enableOrDisableAudio ? "enabled" : "disabled"));
                mediaStreamTrack.setEnabled(enableOrDisableAudio);
            }
        }
    }

    /**
     * Same as enableLocalAudio, applied to every video track.
     */
    public void enableLocalVideo(boolean enableOrDisableVideo) {
        if (this.mLocalStream != null) {
            for (MediaStreamTrack mediaStreamTrack : this.mLocalStream.videoTracks) {
                Log.i(TAG, "setting video track " + mediaStreamTrack.id() + " as " + (enableOrDisableVideo ? "enabled" : "disabled"));
                mediaStreamTrack.setEnabled(enableOrDisableVideo);
            }
        }
    }

    /**
     * Snapshot of each audio track's enabled flag keyed by track id; empty when no stream exists.
     * Pairs with restoreLocalAudioEnabledState.
     */
    public Map<String, Boolean> getLocalAudioEnabledState() {
        Map<String, Boolean> localAudioEnabledState = new HashMap<>();
        if (this.mLocalStream != null) {
            for (MediaStreamTrack mediaStreamTrack : this.mLocalStream.audioTracks) {
                Log.i(TAG, "getting audio track " + mediaStreamTrack.id() + " enabled state as " + mediaStreamTrack.enabled());
                localAudioEnabledState.put(mediaStreamTrack.id(), mediaStreamTrack.enabled() == true ? Boolean.TRUE : Boolean.FALSE);
            }
        }
        return localAudioEnabledState;
    }

    /**
     * Only tracks whose ids are in the map are changed; tracks created after the snapshot keep
     * their current state.
     */
    public void restoreLocalAudioEnabledState(Map<String, Boolean> localAudioEnabledState) {
        if (this.mLocalStream != null) {
            for (MediaStreamTrack mediaStreamTrack : this.mLocalStream.audioTracks) {
                if (localAudioEnabledState.containsKey(mediaStreamTrack.id())) {
                    Log.i(TAG, "setting audio track ");
                    mediaStreamTrack.setEnabled(localAudioEnabledState.get(mediaStreamTrack.id()).booleanValue());
                }
            }
        }
    }


    /**
     * Drops the reference without disposing tracks, sources or the renderer; the next stream
     * request creates a new stream.
     */
    void clearMediaStream() {
        mLocalStream = null;
    }

}
