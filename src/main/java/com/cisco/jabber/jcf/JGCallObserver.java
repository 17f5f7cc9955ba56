/*
 * Callback contract for call-related changes, extending UnifiedServiceObserver. Every callback
 * except OnEventChanged takes no arguments, so an implementer learns only that something named has
 * changed, not its new value.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface JGCallObserver extends UnifiedServiceObserver
{
    public void OnCallStateChanged();
    public void OnRemoteVideoActiveChanged();
    public void OnRemoteAudioActiveChanged();
    public void OnRemotePresoVideoActiveChanged();
    public void OnRemoteVideoSizeChanged();
    public void OnRemotePresoVideoSizeChanged();
    public void OnSelfVideoActiveChanged();
    public void OnSelfAudioActiveChanged();
    public void OnShareStatisticsChanged();
    /**
     * Receives both the previous and the new list of JabberCRestWaitEvent, so an implementer can
     * compare them to find entries that were added or removed.
     */
    public void OnEventChanged( List<JabberCRestWaitEvent> oldCollection, List<JabberCRestWaitEvent> newCollection );
    public void OnAutoCallAfterSecsChanged();
    public void OnClientIdChanged();
    public void OnClientTypeChanged();
    public void OnFullServerUrlChanged();
    public void OnServerNameChanged();
    public void OnServerVersionChanged();
    public void OnToAddressChanged();
    public void OnCallChanged();
    /**
     * Each mute direction has three callbacks: a state change plus separate muted and unmuted
     * ones. The interface does not fix which of them fires for a given transition, or in what
     * order.
     */
    public void OnAudioInMuteStateChanged();
    public void OnAudioInUnmutedChanged();
    public void OnAudioInMutedChanged();
    public void OnAudioOutMuteStateChanged();
    public void OnAudioOutUnmutedChanged();
    public void OnAudioOutMutedChanged();
    public void OnVideoControlEnabledChanged();
    public void OnVideoInMuteStateChanged();
    public void OnVideoInUnmutedChanged();
    public void OnVideoInMutedChanged();
    public void OnVideoLicenseActivatedChanged();
    public void OnVideoOutMuteStateChanged();
    public void OnVideoOutUnmutedChanged();
    public void OnVideoOutMutedChanged();
    public void OnIsFrontCameraChanged();
    public void OnCanSwitchCameraChanged();
    public void OnCameraSwitchedChanged();
    public void OnOrientationChanged();
    public void OnSelfVideoSizeChanged();
    public void OnAudioStatisticsChanged();
    public void OnVideoStatisticsChanged();
    public void OnSentDTMFChanged();
}
