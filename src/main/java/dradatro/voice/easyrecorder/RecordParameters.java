package dradatro.voice.easyrecorder;

/**
* This class represents the parameters for the recording operation.
*
* <p>And also this class holds the callback functions which are
* called in the recording operation.
*
* <p>You have to create this class giving {@link VADParameters}, in
* order to run a recording operation.
*/
public class RecordParameters {
	/**
	 * Each executor is kept in a field as well as passed to native code, so the Java object stays
	 * reachable for as long as this RecordParameters is.
	 */
	private MoreAudioRecordedActionExecutor _moreAudioRecordedListener;
	private MoreSpeechDetectedActionExecutor _moreSpeechDetectedListener;
	private RecordEndedActionExecutor _recordEndedListener;
	private SpeechEndedActionExecutor _speechEndedListener;
	private SpeechStartedActionExecutor _speechStartedListener;
	/**
	 * Native handle returned by CreateRecordParameters; every listener setter passes it back to
	 * native code.
	 */
	private long _underlyingParameters;
	
	/** Constructs an object of RecordParameters class. 
	 * @param parameters {@link VADParameters} which specifies the parameter of VAD to be used in the voice recording operation. */
	public RecordParameters(VADParameters parameters) {
		// parameters must not be null. The arguments are positional and the names differ on each
		// side: SilenceTimeoutMsec goes to recordingTimeoutLimitMsec, MaxSpeechTimeoutMsec to
		// speechLengthLimitMsec, and so on. Most of them are ints, so swapping two would still
		// compile but would quietly exchange the settings.
		_underlyingParameters = CreateRecordParameters(parameters.SilenceTimeoutMsec, parameters.MaxSpeechTimeoutMsec, parameters.Sensitivity,
				parameters.SilenceTriggerMsec, parameters.PostSpeechBufferMsec, parameters.PreSpeechBufferMsec, parameters.VoiceProbabilityFactor);
		
	}
	
	private native long CreateRecordParameters(int recordingTimeoutLimitMsec, int speechLengthLimitMsec,
			int vadSensitivity, int silenceThresholdMsec, int silenceAfterSpeechMsec,
			int silenceBeforeSpeechMsec, float minVoiceProbability);
	private native void SetMoreAudioRecordedListener(long recordParameters, IMoreAudioRecordedListener listener);
	private native void SetMoreSpeechDetectedListener(long recordParameters, IMoreSpeechDetectedListener listener);
	private native void SetRecordEndedListener(long recordParameters, IRecordEndedListener listener);
	private native void SetSpeechEndedListener(long recordParameters, ISpeechEndedListener listener);
	private native void SetSpeechStartedListener(long recordParameters, ISpeechStartedListener listener);
	
	/**
	* Gets underlying JNI pointer of this class.
	*
	* @return native pointer of underlying RecordParameters class
	*/
	public long GetUnderlyingRecordParameters() {
		return _underlyingParameters;
	}
	
	/**
	* Sets action to be executed when speech has been detected.
	*
	* @param runnable the {@link MoreSpeechDetectedRunnable}(runnable)
	* parameter which specifies action to be executed when speech has
	* been detected
	*/
	public void SetDetectedMoreSpeechAction(MoreSpeechDetectedRunnable runnable) {
		// Calling this again builds a new executor, replaces the stored one and registers it. The
		// previous executor is then no longer referenced from this object.
		_moreSpeechDetectedListener = new MoreSpeechDetectedActionExecutor(runnable);
		SetMoreSpeechDetectedListener(_underlyingParameters, _moreSpeechDetectedListener);
	}
	
	/**
	* Sets action to be executed when any audio data is recorded.
	*
	* @param runnable the {@link MoreAudioRecordedRunnable}(runnable)
	* parameter which specifies action to be executed when any audio
	* data is recorded
	*/
	public void SetRecordedMoreAudioAction(MoreAudioRecordedRunnable runnable) {
		// Same replace-and-register rule as the other setters; only the last action set is held
		// here.
		_moreAudioRecordedListener = new MoreAudioRecordedActionExecutor(runnable);
		SetMoreAudioRecordedListener(_underlyingParameters, _moreAudioRecordedListener);
	}
	
	/**
	* Sets action to be executed when record operation ended.
	*
	* @param runnable the {@link RecordEndedRunnable}(runnable)
	* parameter which specifies action to be executed when the
	* recording operation ended
	*/
	public void setRecordEndedAction(RecordEndedRunnable runnable) {
		// The record-ended executor is stored before it is registered, so it is already reachable
		// when native code gets it.
		_recordEndedListener = new RecordEndedActionExecutor(runnable);
		SetRecordEndedListener(_underlyingParameters, _recordEndedListener);
	}
	
	/**
	* Sets action to be executed when speech has ended.
	*
	* @param runnable the {@link SpeechEndedRunnable}(runnable) parameter
	* which specifies action to be executed when the speech has
	* ended
	*/
	public void setSpeechEndedAction(SpeechEndedRunnable runnable) {
		_speechEndedListener = new SpeechEndedActionExecutor(runnable);
		SetSpeechEndedListener(_underlyingParameters, _speechEndedListener);
	}
	
	/**
	* Sets action to be executed when speech has started.
	*
	* @param runnable the {@link SpeechStartedRunnable}(runnable)
	* parameter which specifies action to be executed when the speech
	* has started
	*/
	public void setSpeechStartedAction(SpeechStartedRunnable runnable) {
		_speechStartedListener = new SpeechStartedActionExecutor(runnable);
		SetSpeechStartedListener(_underlyingParameters, _speechStartedListener);
	}
}
