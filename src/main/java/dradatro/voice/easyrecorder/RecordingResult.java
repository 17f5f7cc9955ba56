package dradatro.voice.easyrecorder;

/**
 * This class represents the result of a recording operation.
 *
 * <p>This class can be queried about the information of the speech which is recorded.
 */
public class RecordingResult {
	
	private AudioData _audioData;
	/**
	 * Native handle owned by this object; it is 0 after dispose().
	 */
	private long _underlyingRecordingResult;
	
	/** Constructs an object of RecordingResult class. */
	public RecordingResult(long underlyingRecordingResult) {
		_underlyingRecordingResult = underlyingRecordingResult;
		System.out.println("GetAudioData start");
		// Audio is fetched once here, so audio() still returns it after dispose(). Duration and
		// state are read from native code on every call instead.
		_audioData = GetAudioData(_underlyingRecordingResult);
		System.out.println("GetAudioData end");
	}
	
	private native AudioData GetAudioData(long recordingResult);
	private native int GetRecordDurationMsec(long recordingResult);
	private native RecordingResultState GetRecordingResultState(long recordingResult);	
	private native void Release(long recordingResult);
	
	/**
	 * Gets the {@link AudioData} of this instance.
	 *
	 * @return {@link AudioData} which represents the audio which was recorded in the recording operation which created this object
	 */
	public AudioData audio() {
		return _audioData;
	}
	
	/**
	 * Disposes all resources that have been used by this instance.
	 */
	public void dispose() {
		// The zero check makes dispose() idempotent, so the finalizer does not release a handle
		// twice after an explicit dispose().
		if (_underlyingRecordingResult != 0) {
			Release(_underlyingRecordingResult);
			_underlyingRecordingResult = 0;
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		dispose();
	}
	
	/**
	 * Gets the total time(in msec) recorded in the recording operation.
	 *
	 * @return total time recorded(in msec)
	 */
	public int getRecordDurationMsec() {
		return GetRecordDurationMsec(_underlyingRecordingResult);
	};
	
	/**
	 * Gets the state of the recording result which represents the way the recording operation ended.
	 *
	 * @return {@link RecordingResultState} which represents how the recording operation ended
	 */
	public RecordingResultState resultState() {
		return GetRecordingResultState(_underlyingRecordingResult);
	};
}
