/*
 * Implements the JGCallObserver callbacks as handlers that only log: each one except
 * OnEventChanged writes one debug line with the tag "JabberGuestSDK" and the text
 * "BaseJGCallObserver." followed by the callback's name, and does nothing else. No state is kept
 * and no callback reads or changes a call, so a subclass can override just the notifications it
 * reacts to while every other one still leaves a trace in the log.
 */
package com.cisco.jabber.guest.sdk.jcf;

import com.cisco.jabber.guest.sdk.util.Log;
import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;

import java.util.List;

/**
 * Package-private, so only code in the jcf package can extend or create it.
 */
class BaseJGCallObserver implements JGCallObserver {

    /**
     * Apart from OnEventChanged the callbacks take no arguments, so each log line records only
     * that a notification fired, never the new value.
     */
    @Override
    public void OnBulkUpdateInProgressChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnBulkUpdateInProgressChanged");
    }

    @Override
    public void OnGuidChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnGuidChanged");
    }

    /**
     * The only callback that neither logs nor uses its inputs: the old and new event lists are
     * ignored, so event list changes leave no trace unless a subclass overrides this.
     */
    @Override
    public void OnEventChanged(List<JabberCRestWaitEvent> oldList, List<JabberCRestWaitEvent> newList) {
    }

    /**
     * The audio mute callbacks each log their own name only, so muted, unmuted and mute-state
     * notices for input and output are told apart in the log by that text alone.
     */
    @Override
    public void OnAudioInMuteStateChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInMuteStateChanged");
    }

    @Override
    public void OnAudioInMutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInMutedChanged");
    }

    @Override
    public void OnAudioInUnmutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInUnmutedChanged");
    }

    @Override
    public void OnAudioOutMuteStateChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutMuteStateChanged");
    }

    @Override
    public void OnAudioOutMutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutMutedChanged");
    }

    @Override
    public void OnAudioOutUnmutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutUnmutedChanged");
    }

    /**
     * Call and call-state changes are logged like every other callback; this base type never looks
     * at the state.
     */
    @Override
    public void OnCallChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCallChanged");
    }

    @Override
    public void OnCallStateChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCallStateChanged");
    }

    /**
     * Camera callbacks only log here; any reaction to a camera switch or to the switch capability
     * must come from an override.
     */
    @Override
    public void OnCameraSwitchedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCameraSwitchedChanged");
    }

    @Override
    public void OnCanSwitchCameraChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCanSwitchCameraChanged");
    }

    @Override
    public void OnClientIdChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnClientIdChanged");
    }

    @Override
    public void OnClientTypeChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnClientTypeChanged");
    }

    @Override
    public void OnIsFrontCameraChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnIsFrontCameraChanged");
    }

    @Override
    public void OnOrientationChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnOrientationChanged");
    }

    /**
     * Remote and self activity and size callbacks log a fixed string, so a size change does not
     * show the new dimensions.
     */
    @Override
    public void OnRemoteAudioActiveChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteAudioActiveChanged");
    }

    @Override
    public void OnRemoteVideoActiveChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteVideoActiveChanged");
    }

    @Override
    public void OnRemoteVideoSizeChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteVideoSizeChanged");
    }

    @Override
    public void OnSelfAudioActiveChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfAudioActiveChanged");
    }

    @Override
    public void OnSelfVideoActiveChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfVideoActiveChanged");
    }

    @Override
    public void OnSelfVideoSizeChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfVideoSizeChanged");
    }

    @Override
    public void OnSentDTMFChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSentDTMFChanged");
    }

    @Override
    public void OnServerNameChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnServerNameChanged");
    }

    @Override
    public void OnToAddressChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnToAddressChanged");
    }

    /**
     * The video mute callbacks follow the same pattern as the audio ones, one fixed line per
     * notice.
     */
    @Override
    public void OnVideoInMuteStateChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInMuteStateChanged");
    }

    @Override
    public void OnVideoInMutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInMutedChanged");
    }

    @Override
    public void OnVideoInUnmutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInUnmutedChanged");
    }

    @Override
    public void OnVideoOutMuteStateChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutMuteStateChanged");
    }

    @Override
    public void OnVideoOutMutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutMutedChanged");
    }

    @Override
    public void OnVideoOutUnmutedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutUnmutedChanged");
    }

    /**
     * Statistics callbacks also log once per notification and carry no figures into the log.
     */
    @Override
    public void OnAudioStatisticsChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioStatisticsChanged");
    }

    @Override
    public void OnVideoStatisticsChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoStatisticsChanged");
    }

    @Override
    public void OnShareStatisticsChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnShareStatisticsChanged");
    }

    /**
     * The remaining callbacks about license, presentation video, server and call settings behave
     * the same: one fixed debug line, no other effect.
     */
    @Override
    public void OnVideoLicenseActivatedChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoLicenseActivatedChanged");
    }

    @Override
    public void OnRemotePresoVideoActiveChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemotePresoVideoActiveChanged");
    }

    @Override
    public void OnRemotePresoVideoSizeChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemotePresoVideoSizeChanged");
    }

    @Override
    public void OnServerVersionChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnServerVersionChanged");
    }

    @Override
    public void OnAutoCallAfterSecsChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAutoCallAfterSecsChanged");
    }

    @Override
    public void OnVideoControlEnabledChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoControlEnabledChanged");
    }

    /**
     * Like the rest it holds no reference and returns at once after logging.
     */
    @Override
    public void OnFullServerUrlChanged() {
        Log.d("JabberGuestSDK", "BaseJGCallObserver.OnFullServerUrlChanged");
    }
}
