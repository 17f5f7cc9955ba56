package com.cisco.jabber.jcf;

import java.util.List;

/** \interface JGCall
 \brief Represents a Jabber Guest call.
 */
public interface JGCall extends UnifiedService
{
    /// Current state of the call that has initiated
    JGCallState getCallState();
    /// Returns the full server url.
    String getFullServerUrl();
    /**
     * getFullServerUrl reads back the address set here.
     */
    void setFullServerUrl(final String serverUrl);
    /// This is used while video calling is taking place to toggle video transmission on/off.
    /// Performs mute and unmute of local video feed.
    boolean getSelfVideoActive();
    JGVideoSize getSelfVideoSize();
    /**
     * muteVideoOut(true) mutes outgoing video. The state is exposed through separate muted and
     * unmuted getters plus a JGMuteState.
     */
    void muteVideoOut(final boolean muteVideoOut);
    boolean getVideoOutMuted();
    boolean getVideoOutUnmuted();
    JGMuteState getVideoOutMuteState();
    /// This is used while audio calling is taking place to toggle audio transmission on/off.
    /// Performs mute and unmute of local audio feed.
    boolean getSelfAudioActive();
    void muteAudioOut(final boolean muteAudioOut);
    boolean getAudioOutMuted();
    boolean getAudioOutUnmuted();
	JGMuteState getAudioOutMuteState();
    /// True if remote video is being received from the far end.
    boolean getRemoteVideoActive();
    /// Returns the size of the remote video if video is being received from the far end.
    JGVideoSize getRemoteVideoSize();
    /// True if remote preso video is being received from the far end.
    boolean getRemotePresoVideoActive();
    /// Returns the size of the remote preso video if preso video is being received from the far end.
    JGVideoSize getRemotePresoVideoSize();
    /// True if remote audio is being received from the far end.
    boolean getRemoteAudioActive();
    /// This is used while video calling is taking place to toggle incoming video on/off.
    /// Performs mute and unmute of incoming video feed.
    void muteVideoIn(final boolean muteVideoIn);
    boolean getVideoInMuted();
    boolean getVideoInUnmuted();
    JGMuteState getVideoInMuteState();
    /// Performs mute and unmute of incoming audio feed.
    void muteAudioIn(final boolean muteAudioIn);
    boolean getAudioInMuted();
    boolean getAudioInUnmuted();
    JGMuteState getAudioInMuteState();
    /// Use this RenderSink for incoming PresoVideo
    void setRemotePresoRenderSink(final JGRenderSink renderSink, final JGVideoLayout nearestLayout);
    /// Use this RenderSink for incoming Video
    void setRemoteRenderSink(final JGRenderSink renderSink, final JGVideoLayout nearestLayout);
    /// Use this RenderSink for PIP to display Self View
    void setSelfRenderSink(final JGRenderSink renderSink, final JGVideoLayout nearestLayout);
    /**
     * startCall starts the call at once. setAutoCallAfterSecs arranges a delayed start instead,
     * and cancelAutoCallAfterSecs stops it.
     */
    void startCall();
    void endCall();

    /// Sends DTMF digits.
    void sendDTMF(final String dtmf);
    /// Gets the DTMF digit that gets sent.
    String getSentDTMF();
    /// Dialled URL.
    void setToAddress(final String toAddress);
    /**
     * getToAddress returns the dialled URL set by setToAddress.
     */
    String getToAddress();
    void setClientId(final String clientId);
    String getClientId();
    /// Type of the calling client.
    void setClientType(final String clientType);
    String getClientType();
    /**
     * Self view is started and stopped here, separately from muteVideoOut.
     */
    void stopSelfView();
    void startSelfView();
    /**
     * Sets the UI orientation of the device.
     *
     * @param orientation the current display orientation
     */
    void setOrientation(final JGOrientation orientation);
    JGOrientation getOrientation();
    /// Sets the screen resolution.
    void setScreenResolution(int resolution, long width, long height);
    /// Name of the server.
    void setServerName(final String serverName);
    String getServerName();
    /**
     * getServerVersion has no setter, unlike getServerName.
     */
    String getServerVersion();
    /// Specify the number of seconds which will elapse before the call
    /// is started automatically.
    void setAutoCallAfterSecs(int seconds);
    /**
     * The delay is in whole seconds.
     */
    int getAutoCallAfterSecs();
    /// Cancels the automatic call.
    void cancelAutoCallAfterSecs();
    /// Only enables video control in the UI.
    void setVideoControlEnabled(final boolean enabled);
    boolean getVideoControlEnabled();
    /// Activates the video license.
    void activateVideoLicense();
    boolean getVideoLicenseActivated();
    /// Whether the front camera is active.
    boolean getIsFrontCamera();
    /// Switch between front camera and the back camera
    void switchCamera();
    /**
     * Pass the same callback instance to unregisterAutoCallCallback to remove it.
     */
    void registerAutoCallCallback(final JGAutoCallCallback autoCallback);
    void unregisterAutoCallCallback(final JGAutoCallCallback autoCallback);
    List<JabberCRestWaitEvent> getEvent();
    JabberCRestCall getCall();
    /**
     * getCanSwitchCamera tells whether switchCamera applies. getCameraSwitched and
     * getIsFrontCamera report the camera in use.
     */
    boolean getCanSwitchCamera();
    boolean getCameraSwitched();
    JGAudioStatistics getAudioStatistics();
    JGVideoStatistics getVideoStatistics();
    /**
     * Shared content reports the same JGVideoStatistics type as main video.
     */
    JGVideoStatistics getShareStatistics();

    /**
     * Observers are removed by passing the same instance that was added.
     */
    void addObserver(final JGCallObserver o);
    void removeObserver(final JGCallObserver o);

    void updateNetworkStatus(JGNetworkStatus networkStatus);
}
