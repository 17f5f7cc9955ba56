/*
 * Declares the native entry points through which Java wrapper types for calls, video sizes, REST
 * call data, REST wait events and errors, and codec, media, video and audio statistics reach
 * native code. Every method here is a static native with no Java body. Each binding takes the
 * receiver's native handle as a long, then the Java wrapper, then any arguments. Values whose
 * types are native structures cross as long values or long arrays, while strings, booleans, ints
 * and floats cross directly. The static initializer loads a native library when the class
 * initializes, and no binding can run unless that load succeeds.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JGAudioStatistics;
import com.cisco.jabber.jcf.JGAutoCallCallback;
import com.cisco.jabber.jcf.JGCall;
import com.cisco.jabber.jcf.JGCodecStatistics;
import com.cisco.jabber.jcf.JGMediaStatistics;
import com.cisco.jabber.jcf.JGRenderSink;
import com.cisco.jabber.jcf.JGVideoSize;
import com.cisco.jabber.jcf.JGVideoStatistics;
import com.cisco.jabber.jcf.JabberCRestCall;
import com.cisco.jabber.jcf.JabberCRestWaitError;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;

/**
 * Holds no state and no instance members and serves only as a namespace for the native
 * declarations. The JVM links each declaration to library code lazily, on its first call, so a
 * declaration with no matching native symbol throws UnsatisfiedLinkError only when it is first
 * invoked, not when the class loads.
 */
public class JabberCServiceModuleJNI {
    /**
     * Every destructor binding here takes the handle, the wrapper and a further long. Nothing on
     * the Java side marks the handle as freed, so after this returns the same handle must not be
     * passed to any other JGCall_ binding.
     */
    public final static native void JGCall_destructor(long jarg1, JGCall jarg1_, long jarg2);
    /**
     * Like every JGCall_ binding, this takes the native handle followed by its wrapper. The
     * wrapper arrives in native code as a JNI local reference, which keeps it reachable for the
     * whole call while native code works on the handle.
     */
    public final static native void JGCall_startCall(long jarg1, JGCall jarg1_);
    public final static native void JGCall_endCall(long jarg1, JGCall jarg1_);
    /**
     * No null or content check is made in Java before the DTMF string reaches native code.
     */
    public final static native void JGCall_sendDTMF(long jarg1, JGCall jarg1_, String jarg2);
    /**
     * The four mute bindings differ only by direction and medium, and each passes a single boolean
     * straight to native code.
     */
    public final static native void JGCall_muteAudioOut(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native void JGCall_muteAudioIn(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native void JGCall_muteVideoOut(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native void JGCall_muteVideoIn(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native void JGCall_switchCamera(long jarg1, JGCall jarg1_);
    /**
     * The network status crosses as a long, with no range check on the Java side.
     */
    public final static native void JGCall_updateNetworkStatus(long jarg1, JGCall jarg1_, long jarg2);
    public final static native void JGCall_setSelfAudioActive(long jarg1, JGCall jarg1_, boolean jarg2);
    /**
     * Getters and setters in this class come in pairs over one native property. A getter returns
     * whatever the native object holds at the time of the call.
     */
    public final static native boolean JGCall_getSelfAudioActive(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setSelfVideoActive(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getSelfVideoActive(long jarg1, JGCall jarg1_);
    /**
     * Unlike the receiver pair, the sink arrives as a Java object first and a separate long
     * second. Both go unchanged to native code, and the same order applies to the remote and
     * presentation sink setters.
     */
    public final static native void JGCall_setSelfRenderSink(long jarg1, JGCall jarg1_, JGRenderSink jarg2, long jarg3);
    /**
     * The address, client, server and version properties are plain strings, read and written one
     * native call at a time. Updating several of them takes several separate calls.
     */
    public final static native void JGCall_setToAddress(long jarg1, JGCall jarg1_, String jarg2);
    public final static native String JGCall_getToAddress(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setClientId(long jarg1, JGCall jarg1_, String jarg2);
    public final static native String JGCall_getClientId(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setServerName(long jarg1, JGCall jarg1_, String jarg2);
    public final static native String JGCall_getServerName(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setFullServerUrl(long jarg1, JGCall jarg1_, String jarg2);
    public final static native String JGCall_getFullServerUrl(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setServerVersion(long jarg1, JGCall jarg1_, String jarg2);
    public final static native String JGCall_getServerVersion(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setClientType(long jarg1, JGCall jarg1_, String jarg2);
    public final static native String JGCall_getClientType(long jarg1, JGCall jarg1_);
    /**
     * Takes one int and two longs with no checks or conversion in Java, so callers must pass them
     * in the order the native side expects.
     */
    public final static native void JGCall_setScreenResolution(long jarg1, JGCall jarg1_, int jarg2, long jarg3, long jarg4);
    /**
     * The callback is passed as a Java object rather than as a long handle, as is the object given
     * to unregister.
     */
    public final static native void JGCall_registerAutoCallCallback(long jarg1, JGCall jarg1_, JGAutoCallCallback jarg2);
    public final static native void JGCall_unregisterAutoCallCallback(long jarg1, JGCall jarg1_, JGAutoCallCallback jarg2);
    /**
     * Takes only the receiver and returns nothing.
     */
    public final static native void JGCall_cancelAutoCallAfterSecs(long jarg1, JGCall jarg1_);
    /**
     * The call and its state cross as raw long values. The Java side cannot tell whether a long
     * returned by getCall still refers to a live native object.
     */
    public final static native void JGCall_setCall(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getCall(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setCallState(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getCallState(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setOrientation(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getOrientation(long jarg1, JGCall jarg1_);
    /**
     * Events travel as a Java long array, one element per native value, with no null or length
     * check in Java. The getter returns a fresh Java array reference each call.
     */
    public final static native void JGCall_setEvent(long jarg1, JGCall jarg1_, long[] jarg2);
    public final static native long[] JGCall_getEvent(long jarg1, JGCall jarg1_);
    /**
     * The statistics accessors take and return long values rather than statistics wrapper objects,
     * so building a wrapper from a result is left to the caller.
     */
    public final static native long JGCall_getShareStatistics(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setShareStatistics(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getVideoStatistics(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoStatistics(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getAudioStatistics(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setAudioStatistics(long jarg1, JGCall jarg1_, long jarg2);
    /**
     * The auto-call delay is a plain int. Zero and negative values go to native code unfiltered.
     */
    public final static native int JGCall_getAutoCallAfterSecs(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setAutoCallAfterSecs(long jarg1, JGCall jarg1_, int jarg2);
    /**
     * Takes the same sink-object-then-long argument order as the self render sink setter above.
     */
    public final static native void JGCall_setRemoteRenderSink(long jarg1, JGCall jarg1_, JGRenderSink jarg2, long jarg3);
    public final static native void JGCall_setRemotePresoRenderSink(long jarg1, JGCall jarg1_, JGRenderSink jarg2, long jarg3);
    /**
     * The active flags for remote video, presentation video and audio are independent booleans,
     * each with its own native getter and setter.
     */
    public final static native void JGCall_setRemoteVideoActive(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getRemoteVideoActive(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setRemotePresoVideoActive(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getRemotePresoVideoActive(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setRemoteAudioActive(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getRemoteAudioActive(long jarg1, JGCall jarg1_);
    /**
     * The camera properties are three separate booleans. Nothing in Java ties the front-camera
     * flag to the switched flag.
     */
    public final static native void JGCall_setCanSwitchCamera(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getCanSwitchCamera(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setIsFrontCamera(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getIsFrontCamera(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setCameraSwitched(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getCameraSwitched(long jarg1, JGCall jarg1_);
    /**
     * The Muted and Unmuted properties are declared as two independent booleans for each direction
     * and medium. Nothing in Java keeps them opposite, so setting one does not change the other
     * from the Java side.
     */
    public final static native void JGCall_setAudioOutMuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getAudioOutMuted(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setAudioOutUnmuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getAudioOutUnmuted(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setAudioInMuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getAudioInMuted(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setAudioInUnmuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getAudioInUnmuted(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoOutMuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getVideoOutMuted(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoOutUnmuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getVideoOutUnmuted(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoInMuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getVideoInMuted(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoInUnmuted(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getVideoInUnmuted(long jarg1, JGCall jarg1_);
    /**
     * The mute states cross as longs, apart from the boolean flags above, with no Java-side
     * mapping between the two.
     */
    public final static native void JGCall_setAudioOutMuteState(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getAudioOutMuteState(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setAudioInMuteState(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getAudioInMuteState(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoOutMuteState(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getVideoOutMuteState(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoInMuteState(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getVideoInMuteState(long jarg1, JGCall jarg1_);
    /**
     * The self, remote and presentation video sizes cross as long values rather than JGVideoSize
     * objects.
     */
    public final static native void JGCall_setSelfVideoSize(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getSelfVideoSize(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setRemoteVideoSize(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getRemoteVideoSize(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setRemotePresoVideoSize(long jarg1, JGCall jarg1_, long jarg2);
    public final static native long JGCall_getRemotePresoVideoSize(long jarg1, JGCall jarg1_);
    /**
     * The sent DTMF string has its own setter and getter, separate from the sendDTMF action above.
     */
    public final static native void JGCall_setSentDTMF(long jarg1, JGCall jarg1_, String jarg2);
    public final static native String JGCall_getSentDTMF(long jarg1, JGCall jarg1_);
    /**
     * The video control and licence flags are plain booleans. The activate binding below takes no
     * argument and returns nothing, so its outcome can only be seen through later reads.
     */
    public final static native void JGCall_setVideoControlEnabled(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getVideoControlEnabled(long jarg1, JGCall jarg1_);
    public final static native void JGCall_setVideoLicenseActivated(long jarg1, JGCall jarg1_, boolean jarg2);
    public final static native boolean JGCall_getVideoLicenseActivated(long jarg1, JGCall jarg1_);
    public final static native void JGCall_activateVideoLicense(long jarg1, JGCall jarg1_);
    /**
     * Starting and stopping self view take only the receiver and return nothing. Any ordering rule
     * between them lives in native code.
     */
    public final static native void JGCall_startSelfView(long jarg1, JGCall jarg1_);
    public final static native void JGCall_stopSelfView(long jarg1, JGCall jarg1_);
    /**
     * JGVideoSize exposes height and width as long properties, read and written one at a time.
     * Updating both takes two native calls, with no atomic update of the pair.
     */
    public final static native long JGVideoSize_getHeight(long jarg1, JGVideoSize jarg1_);
    public final static native void JGVideoSize_setHeight(long jarg1, JGVideoSize jarg1_, long jarg2);
    public final static native long JGVideoSize_getWidth(long jarg1, JGVideoSize jarg1_);
    public final static native void JGVideoSize_setWidth(long jarg1, JGVideoSize jarg1_, long jarg2);
    /**
     * Follows the same handle, wrapper and extra-long pattern as the other destructor bindings.
     */
    public final static native void JGVideoSize_destructor(long jarg1, JGVideoSize jarg1_, long jarg2);
    /**
     * The error category crosses as a long, while the code and request ID are ints and the message
     * is a string.
     */
    public final static native void JabberCRestWaitError_setCategory(long jarg1, JabberCRestWaitError jarg1_, long jarg2);
    public final static native long JabberCRestWaitError_getCategory(long jarg1, JabberCRestWaitError jarg1_);
    public final static native void JabberCRestWaitError_setCode(long jarg1, JabberCRestWaitError jarg1_, int jarg2);
    public final static native int JabberCRestWaitError_getCode(long jarg1, JabberCRestWaitError jarg1_);
    public final static native void JabberCRestWaitError_setMessage(long jarg1, JabberCRestWaitError jarg1_, String jarg2);
    public final static native String JabberCRestWaitError_getMessage(long jarg1, JabberCRestWaitError jarg1_);
    public final static native void JabberCRestWaitError_setRequestID(long jarg1, JabberCRestWaitError jarg1_, int jarg2);
    public final static native int JabberCRestWaitError_getRequestID(long jarg1, JabberCRestWaitError jarg1_);
    public final static native void JabberCRestWaitError_destructor(long jarg1, JabberCRestWaitError jarg1_, long jarg2);
    /**
     * The event and SDP are strings. The wait event's error is a long value, not a
     * JabberCRestWaitError object.
     */
    public final static native void JabberCRestWaitEvent_setEvent(long jarg1, JabberCRestWaitEvent jarg1_, String jarg2);
    public final static native String JabberCRestWaitEvent_getEvent(long jarg1, JabberCRestWaitEvent jarg1_);
    public final static native void JabberCRestWaitEvent_setSdp(long jarg1, JabberCRestWaitEvent jarg1_, String jarg2);
    public final static native String JabberCRestWaitEvent_getSdp(long jarg1, JabberCRestWaitEvent jarg1_);
    public final static native void JabberCRestWaitEvent_setError(long jarg1, JabberCRestWaitEvent jarg1_, long jarg2);
    public final static native long JabberCRestWaitEvent_getError(long jarg1, JabberCRestWaitEvent jarg1_);
    public final static native void JabberCRestWaitEvent_destructor(long jarg1, JabberCRestWaitEvent jarg1_, long jarg2);
    /**
     * Each REST call field is read and written through its own native call. The iv and creds
     * strings pass to native code as given, with no Java-side checks.
     */
    public final static native void JabberCRestCall_setIv(long jarg1, JabberCRestCall jarg1_, String jarg2);
    public final static native String JabberCRestCall_getIv(long jarg1, JabberCRestCall jarg1_);
    public final static native void JabberCRestCall_setCreds(long jarg1, JabberCRestCall jarg1_, String jarg2);
    public final static native String JabberCRestCall_getCreds(long jarg1, JabberCRestCall jarg1_);
    public final static native void JabberCRestCall_setResourceUri(long jarg1, JabberCRestCall jarg1_, String jarg2);
    public final static native String JabberCRestCall_getResourceUri(long jarg1, JabberCRestCall jarg1_);
    public final static native void JabberCRestCall_setLongpollUri(long jarg1, JabberCRestCall jarg1_, String jarg2);
    public final static native String JabberCRestCall_getLongpollUri(long jarg1, JabberCRestCall jarg1_);
    /**
     * The request ID is an int, the call ID and type are strings, and SRTP use is a boolean.
     */
    public final static native void JabberCRestCall_setRequestID(long jarg1, JabberCRestCall jarg1_, int jarg2);
    public final static native int JabberCRestCall_getRequestID(long jarg1, JabberCRestCall jarg1_);
    public final static native void JabberCRestCall_setCallID(long jarg1, JabberCRestCall jarg1_, String jarg2);
    public final static native String JabberCRestCall_getCallID(long jarg1, JabberCRestCall jarg1_);
    public final static native void JabberCRestCall_setUseSRTP(long jarg1, JabberCRestCall jarg1_, boolean jarg2);
    public final static native boolean JabberCRestCall_getUseSRTP(long jarg1, JabberCRestCall jarg1_);
    public final static native void JabberCRestCall_setType(long jarg1, JabberCRestCall jarg1_, String jarg2);
    public final static native String JabberCRestCall_getType(long jarg1, JabberCRestCall jarg1_);
    /**
     * Follows the same handle, wrapper and extra-long destructor pattern as the others.
     */
    public final static native void JabberCRestCall_destructor(long jarg1, JabberCRestCall jarg1_, long jarg2);
    /**
     * The codec type, payload type and clock rate are ints, and the name is a string.
     */
    public final static native void JGCodecStatistics_setType(long jarg1, JGCodecStatistics jarg1_, int jarg2);
    public final static native int JGCodecStatistics_getType(long jarg1, JGCodecStatistics jarg1_);
    public final static native void JGCodecStatistics_setName(long jarg1, JGCodecStatistics jarg1_, String jarg2);
    public final static native String JGCodecStatistics_getName(long jarg1, JGCodecStatistics jarg1_);
    public final static native void JGCodecStatistics_setPayloadType(long jarg1, JGCodecStatistics jarg1_, int jarg2);
    public final static native int JGCodecStatistics_getPayloadType(long jarg1, JGCodecStatistics jarg1_);
    public final static native void JGCodecStatistics_setClockRate(long jarg1, JGCodecStatistics jarg1_, int jarg2);
    public final static native int JGCodecStatistics_getClockRate(long jarg1, JGCodecStatistics jarg1_);
    public final static native void JGCodecStatistics_destructor(long jarg1, JGCodecStatistics jarg1_, long jarg2);
    /**
     * The transmit and receive codecs are long values rather than JGCodecStatistics objects. The
     * bitrates, jitter values and packet counters are ints.
     */
    public final static native void JGMediaStatistics_setTransmitCodec(long jarg1, JGMediaStatistics jarg1_, long jarg2);
    public final static native long JGMediaStatistics_getTransmitCodec(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setTransmitBitrate(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getTransmitBitrate(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setReceiveCodec(long jarg1, JGMediaStatistics jarg1_, long jarg2);
    public final static native long JGMediaStatistics_getReceiveCodec(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setReceiveBitrate(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getReceiveBitrate(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setTransmitJitter(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getTransmitJitter(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setReceiveJitter(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getReceiveJitter(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setTransmitPacketsReceived(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getTransmitPacketsReceived(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setSentPackets(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getSentPackets(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setReceivedPackets(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getReceivedPackets(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setTransmitPacketsLost(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getTransmitPacketsLost(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setReceivePacketsLost(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getReceivePacketsLost(long jarg1, JGMediaStatistics jarg1_);
    /**
     * The loss percentages, current and cumulative, are floats, so they keep fractions that the
     * int packet counters cannot.
     */
    public final static native void JGMediaStatistics_setTransmitPercentLost(long jarg1, JGMediaStatistics jarg1_, float jarg2);
    public final static native float JGMediaStatistics_getTransmitPercentLost(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setReceivePercentLost(long jarg1, JGMediaStatistics jarg1_, float jarg2);
    public final static native float JGMediaStatistics_getReceivePercentLost(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setTransmitCumPercentLost(long jarg1, JGMediaStatistics jarg1_, float jarg2);
    public final static native float JGMediaStatistics_getTransmitCumPercentLost(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_setReceiveCumPercentLost(long jarg1, JGMediaStatistics jarg1_, float jarg2);
    public final static native float JGMediaStatistics_getReceiveCumPercentLost(long jarg1, JGMediaStatistics jarg1_);
    /**
     * The round trip is an int, kept for the transmit direction only.
     */
    public final static native void JGMediaStatistics_setTransmitRoundTrip(long jarg1, JGMediaStatistics jarg1_, int jarg2);
    public final static native int JGMediaStatistics_getTransmitRoundTrip(long jarg1, JGMediaStatistics jarg1_);
    public final static native void JGMediaStatistics_destructor(long jarg1, JGMediaStatistics jarg1_, long jarg2);
    /**
     * Frame widths and heights are ints and frame rates are floats, with one set for each
     * direction.
     */
    public final static native void JGVideoStatistics_setTransmitFrameWidth(long jarg1, JGVideoStatistics jarg1_, int jarg2);
    public final static native int JGVideoStatistics_getTransmitFrameWidth(long jarg1, JGVideoStatistics jarg1_);
    public final static native void JGVideoStatistics_setTransmitFrameHeight(long jarg1, JGVideoStatistics jarg1_, int jarg2);
    public final static native int JGVideoStatistics_getTransmitFrameHeight(long jarg1, JGVideoStatistics jarg1_);
    public final static native void JGVideoStatistics_setTransmittedFramesPerSecond(long jarg1, JGVideoStatistics jarg1_, float jarg2);
    public final static native float JGVideoStatistics_getTransmittedFramesPerSecond(long jarg1, JGVideoStatistics jarg1_);
    public final static native void JGVideoStatistics_setReceiveFrameWidth(long jarg1, JGVideoStatistics jarg1_, int jarg2);
    public final static native int JGVideoStatistics_getReceiveFrameWidth(long jarg1, JGVideoStatistics jarg1_);
    public final static native void JGVideoStatistics_setReceiveFrameHeight(long jarg1, JGVideoStatistics jarg1_, int jarg2);
    public final static native int JGVideoStatistics_getReceiveFrameHeight(long jarg1, JGVideoStatistics jarg1_);
    public final static native void JGVideoStatistics_setReceivedFramesPerSecond(long jarg1, JGVideoStatistics jarg1_, float jarg2);
    public final static native float JGVideoStatistics_getReceivedFramesPerSecond(long jarg1, JGVideoStatistics jarg1_);
    public final static native void JGVideoStatistics_destructor(long jarg1, JGVideoStatistics jarg1_, long jarg2);
    /**
     * JGAudioStatistics has only a destructor binding in this class.
     */
    public final static native void JGAudioStatistics_destructor(long jarg1, JGAudioStatistics jarg1_, long jarg2);

	static {
		// Runs once, during class initialization, before any native method here can be linked.
		try {
			// Tries the first library name. An UnsatisfiedLinkError from it is caught and triggers
			// the fallback load.
			System.loadLibrary("k");
		} catch (UnsatisfiedLinkError e) {
			// If this load also fails, its UnsatisfiedLinkError escapes the initializer and the
			// class is marked as failed. Any later use of the class then throws
			// NoClassDefFoundError.
			System.loadLibrary("JabberCService-java");
		}
	}
}
