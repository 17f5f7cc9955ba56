package dradatro.voice.recognition;

import gvz.audio.JStreamType;

import java.util.List;

import audiostream.NativeAudioStream;

import dradatro.lang.ReferenceHolder;

/**
 * <h1>JGVZRecognizer</h1>
 *
 * <p>This class represents the GVZ voice recognizer whose
 * operation and configuration are implemented in native code.
 *
 * <p>This class can configure and start/stop the voice recognition operations.
 *
 * <p>Before using any of the methods provided by this class, the native libraries
 * must be loaded through {@link JLibraryLoader}.
 */
public class JGVZRecognizer {

	// handle of the native recognizer
	private long _underlyingRecognizer;

	/**
	 * Every native method takes the handle explicitly. The public wrappers pass the current value,
	 * which is 0 after dispose().
	 */
	private native void AddInitializationEndedListener(long underlyingRecognizer, IJInitializationEndedListener listener);
	
	private native void AddRecognitionEndedListener(long underlyingRecognizer, IJRecognitionEndedListener listener);

	private native void AddSpeechEndedListener(long underlyingRecognizer, IJSpeechEndedListener listener);

	private native void AddSpeechStartedListener(long underlyingRecognizer, IJSpeechStartedListener listener);

	/**
	 * Called only from the constructor, so each instance owns exactly one native recognizer, which
	 * dispose() releases.
	 */
	private native long CreateGVZRecognizer();
	
	private native boolean EndRecognition(long underlyingRecognizer);
	
	/**
	 * The caller's list is passed in and filled in place; the return value reports the status.
	 */
	private native JRecognitionResult FillNBestList(long underlyingRecognizer, List<JUtterance> utterances);	
	
	private native String GetAudioLogPath(long underlyingRecognizer);
	private native int GetConfidence(long underlyingRecognizer);
	private native int GetFrequency(long underlyingRecognizer);
	private native String GetLanguage(long underlyingRecognizer);
	private native long GetNBestListLength(long underlyingRecognizer);
	private native int GetNoInputTimeout(long underlyingRecognizer);
	/**
	 * The text comes back through the ReferenceHolder; the returned object reports the status.
	 */
	private native JRecognitionResult GetRecognitionResult(long underlyingRecognizer, ReferenceHolder<String> s, JRecognitionResultType type);
	private native int GetRecognitionTimeout(long underlyingRecognizer);
	private native String GetTrimmedAudioLogPath(long underlyingRecognizer);
	private native int GetVADMaximumSpeechTimeout(long underlyingRecognizer);
	private native int GetVADPostSpeechBuffer(long underlyingRecognizer);
	private native int GetVADPreSpeechBuffer(long underlyingRecognizer);
	private native int GetVADSensitivityLevel(long underlyingRecognizer);
	private native int GetVADSilenceTrigger(long underlyingRecognizer);

	private native boolean IsReady(long underlyingRecognizer);
	private native JRecognitionResult LoadGrammar(long underlyingRecognizer, String grammarFile, JGrammarInputType type);
	/**
	 * This overload adds a JGrammarInfo and is told apart from the one above only by its argument
	 * count.
	 */
	private native JRecognitionResult LoadGrammar(long underlyingRecognizer, String serializedStream, JGrammarInputType grammarInputType, JGrammarInfo jgrammarInfo);
	
	private native boolean RecognitionDone(long underlyingRecognizer);
	
	private native void Release(long underlyingRecognizer);
	private native void RemoveInitializationEndedListener(long underlyingRecognizer, IJInitializationEndedListener listener);
	private native void RemoveRecognitionEndedListener(long underlyingRecognizer, IJRecognitionEndedListener listener);
	private native void RemoveSpeechEndedListener(long underlyingRecognizer, IJSpeechEndedListener listener);
	private native void RemoveSpeechStartedListener(long underlyingRecognizer, IJSpeechStartedListener listener);	
	
	private native void SetInputStream(long underlyingRecognizer, long audioStreamHandle, JStreamType streamType);
	private native void SetNBestListLength(long underlyingRecognizer, long length);
	private native void SetNoInputTimeout(long underlyingRecognizer, int speechTimeoutMsec);
	private native void SetRecognitionApproach(long underlyingRecognizer, JRecognitionApproach recoApproach);
	private native boolean SetRecognitionMode(long underlyingRecognizer, JRecognitionMode recoMode);
	private native void SetRecognitionTimeout(long underlyingRecognizer, int recoTimeoutLimitMsec);
	private native void SetSamplingRate(long underlyingRecognizer, int samplingRate);
	private native void SetVADMaximumSpeechTimeout(long underlyingRecognizer, int speechTimeoutMsec);
	private native boolean SetVADPostSpeechBuffer(long underlyingRecognizer, int bufferMsec);
	private native boolean SetVADPreSpeechBuffer(long underlyingRecognizer, int bufferMsec);
	private native boolean SetVADSensitivityLevel(long underlyingRecognizer, int level);
	private native void SetVADSilenceTrigger(long underlyingRecognizer, int triggerMsec);
	private native void SetWaitForSilenceMode(long underlyingRecognizer, boolean waitForSilenceMode);	
	private native JRecognitionResult SetWfstDir(long underlyingRecognizer, String wfstDir);	
	
	/**
	 * The public startInitialize passes its flag unchanged as useBackgroundThread;
	 * startRecognition(boolean) passes the inverse of its waitForRecognition.
	 */
	private native JRecognitionResult StartInitialize(long underlyingRecognizer, boolean useBackgroundThread);
	private native JRecognitionResult StartRecognition(long underlyingRecognizer, boolean useBackgroundThread);
	private native JRecognitionResult StartRecognitionWithParams(long underlyingRecognizer, JRecognitionParameters recoParams);
	
	private native boolean Stop(long underlyingRecognizer);
	private native void UseVAD(long underlyingRecognizer, boolean useVAD);
	
	private native JRecognitionResult WaitInitialization(long underlyingRecognizer, int timeoutMsec);
	private native JRecognitionResult WaitRecognition(long underlyingRecognizer, int timeoutMsec);
	
	/**
	 * Constructs a GVZ voice recognizer. 
	 */
	public JGVZRecognizer() {
		// The handle is kept until dispose() or finalization releases it.
		_underlyingRecognizer = CreateGVZRecognizer();
	}
	
	/**
	 * Adds a callback to asynchronous initialization operation which is called after initialization to report the result of that operation.
	 * @param listener callback object which is added to the underlying array of callbacks to be called after initialization to the underlying native code.
	 */
	public void addInitializationEndedListener(IJInitializationEndedListener listener) {
		// The listener goes only to native code; this class keeps no Java reference to it. Pass
		// the same instance to removeInitializationEndedListener to unregister it.
		AddInitializationEndedListener(_underlyingRecognizer, listener);
	}
	
	/**
	 * Adds a callback object to asynchronous speech recognition operation which is called after the recognition is done to report results.
	 * @param listener callback object which is added to the underlying array of callbacks to be called after speech recognition to the underlying native code.
	 */
	public void addRecognitionEndedListener(IJRecognitionEndedListener listener) {
		// As with the other add methods, the caller holds the only Java reference this class
		// relies on.
		AddRecognitionEndedListener(_underlyingRecognizer, listener);
	}
	
	/**
	 * Adds a callback for speech ended event in voice recognition which is called to report the end of speech.
	 * @param listener object added to the underlying callback array to be called upon end of speech detection
	 */
	public void addSpeechEndedListener(IJSpeechEndedListener listener) {
		AddSpeechEndedListener(_underlyingRecognizer, listener);
	}
	
	/**
	 * Adds a callback for speech started event in voice recognition which is called to report the beginning of speech.
	 * @param listener object added to the underlying callback array to be called upon start of speech detection
	 */
	public void addSpeechStartedListener(IJSpeechStartedListener listener) {
		AddSpeechStartedListener(_underlyingRecognizer, listener);
	}
	
	/**
	 * Disposes all resources that have been used by this instance.
	 */
	public void dispose() {
		// The zero check makes dispose() idempotent, so the finalizer can call it again safely
		// after an explicit dispose().
		if (_underlyingRecognizer != 0) {
			Release(_underlyingRecognizer);
			_underlyingRecognizer = 0;
		}
	}
	
	/**
	 * Stops recognition on current stream.
	 *
	 * @return result reported by the native recognizer
	 */
	public boolean endRecognition() {
		return EndRecognition(_underlyingRecognizer);
	}

	/**
	 * Fills the provided list of utterances with alternatives of the last
	 * recognition.
	 *
	 * <p>The list is cleared before it is filled.
	 *
	 * @param lst an {@link JUtterance} {list} to fill
	 * @return result of the operation
	 */
	public JRecognitionResult fillNBestList(List<JUtterance> lst) {
		// lst must not be null. Old entries are dropped before the native call, even if that call
		// then fails. clear() is skipped for an empty list, so an empty unmodifiable list gets
		// through, but a non-empty one throws here.
		if (!lst.isEmpty())
			lst.clear();
		
		return FillNBestList(_underlyingRecognizer, lst);
	}

	/**
	 * Releases the native recognizer when this object is garbage collected.
	 */
	@Override
	protected void finalize() {
		// Releases the native recognizer only if dispose() has not already done so.
		dispose();
	}

	/**
	 * Retrieves the audio file name where audio is stored.
	 *
	 * @return name of the corresponding audio file name
	 */
	public String getAudioLogPath() {
		return GetAudioLogPath(_underlyingRecognizer);
	}
	
	/**
	 * Gets the last utterance's confidence
	 * @return confidence of last result
	 */
	public int getConfidence() {
		return GetConfidence(_underlyingRecognizer);
	}
	
	/**
	 * Retrieves frequency of audio data from last run of voice recognition.
	 * @return frequency of last run of voice recognition
	 */
	public int getFrequency(){
		return GetFrequency(_underlyingRecognizer);
	}
	
	/**
	 * Retrieves language of speech recognition result.
	 *
	 * @return language of speech recognition result
	 */
	public String getLanguage() {
		return GetLanguage(_underlyingRecognizer);
	}
	
	/**
	 * Gets the maximum number of {@link JUtterance}s possible to occur
	 * after a successful recognition.
	 *
	 * @return maximum number of possible utterance results
	 */
	public long getNBestListLength() {
		// A long on both sides, matching setNBestListLength.
		return GetNBestListLength(_underlyingRecognizer);
	}
	
	/**
	 * Retrieves current no-speech timeout limit in milliseconds.
	 *
	 * @return no-speech timeout limit in msec
	 */
	public int getNoInputTimeout() {
		return GetNoInputTimeout(_underlyingRecognizer);
	}
	
	/**
	 * Retrieves current recognition result.
	 *
	 * @param resultText the holder into which the text output is put
	 * @param resultType type of the result to be retrieved
	 * @return result of the operation
	 */
	public JRecognitionResult getRecognitionResult(ReferenceHolder<String> resultText, JRecognitionResultType resultType) {
		// resultText must be the holder the caller reads afterwards; this method does not return
		// the text itself.
		return GetRecognitionResult(_underlyingRecognizer, resultText, resultType);
	}
	
	/**
	 * Gets current recognition timeout setting.
	 *
	 * @return recognition timeout in milliseconds.
	 */
	public int getRecognitionTimeout() {
		return GetRecognitionTimeout(_underlyingRecognizer);
	}
	
	/**
	 * Retrieves the audio file name where trimmed audio is stored.
	 *
	 * @return name of the corresponding trimmed audio file name
	 */
	public String getTrimmedAudioLogPath() {
		return GetTrimmedAudioLogPath(_underlyingRecognizer);
	}

	/**
	 * Gets the maximum speech detection timeout value.
	 *
	 * @return speech detection timeout value in milliseconds.
	 */
	public int getVADMaximumSpeechTimeout() {
		return GetVADMaximumSpeechTimeout(_underlyingRecognizer);
	}

	/**
	 * Gets the amount of audio saved at the end of the speech.
	 *
	 * @return post speech buffer in milliseconds.
	 */
	public int getVADPostSpeechBuffer() {
		return GetVADPostSpeechBuffer(_underlyingRecognizer);
	}

	/**
	 * Gets the amount of audio saved before the speech.
	 *
	 * @return pre speech buffer in milliseconds.
	 */
	public int getVADPreSpeechBuffer() {
		return GetVADPreSpeechBuffer(_underlyingRecognizer);
	}
	
	/**
	 * Gets the current VAD Sensitivity level.
	 *
	 * @return current VAD sensitivity level
	 */
	public int getVADSensitivityLevel() {
		return GetVADSensitivityLevel(_underlyingRecognizer);
	}

	/**
	 * Gets the silence detection trigger.
	 *
	 * @return silence detection trigger value in milliseconds.
	 */
	public int getVADSilenceTrigger() {
		return GetVADSilenceTrigger(_underlyingRecognizer);
	}

	/**
	 * Returns whether this object is ready for recognition.
	 *
	 * @return true if the recognizer is ready
	 */
	public boolean isReady() {
		return IsReady(_underlyingRecognizer);
	}
	
	/**
	 * Loads the provided grammar data.
	 *
	 * @param payload Grammar data to load.
	 * @param grammarInputType The grammar type of the provided data
	 * @return result of the operation
	 */
	public JRecognitionResult loadGrammar(String payload, JGrammarInputType grammarInputType) {
		// The two-argument overload goes to the native LoadGrammar without grammar info.
		return LoadGrammar(_underlyingRecognizer, payload, grammarInputType);
	}
	
	/**
	 * Loads the provided grammar data with the given grammar information.
	 *
	 * @param grammar Grammar data to load.
	 * @param grammarType The grammar type of the provided data
	 * @param grammarInfo Grammar information
	 * @return result of the operation
	 */
	public JRecognitionResult loadGrammar(String grammar, JGrammarInputType grammarType, JGrammarInfo grammarInfo) {
		return LoadGrammar(_underlyingRecognizer, grammar, grammarType, grammarInfo);
	}

	/**
	 * Checks to determine whether the recognition is done or not.
	 *
	 * @return TRUE if the recognition is done, otherwise returns FALSE
	 */
	public boolean recognitionDone() {
		return RecognitionDone(_underlyingRecognizer);
	}
	
	/**
	 * removeInitializationEndedListener removes a previous call to addInitializationEndedListener
	 * <p>
	 * @param listener The listener instance to be removed.
	 */
	public void removeInitializationEndedListener(IJInitializationEndedListener listener) {
		RemoveInitializationEndedListener(_underlyingRecognizer, listener);
	}

	/**
	 * removeRecognitionEndedListener removes a previous call to addRecognitionEndedListener
	 * <p>
	 * @param listener The listener instance to be removed.
	 */
	public void removeRecognitionEndedListener(IJRecognitionEndedListener listener) {
		RemoveRecognitionEndedListener(_underlyingRecognizer, listener);
	}

	/**
	 * removeSpeechEndedListener removes a previous call to addSpeechEndedListener
	 * <p>
	 * @param listener The listener instance to be removed.
	 */
	public void removeSpeechEndedListener(IJSpeechEndedListener listener) {
		RemoveSpeechEndedListener(_underlyingRecognizer, listener);
	}

	/**
	 * removeSpeechStartedListener removes a previous call to addSpeechStartedListener
	 * <p>
	 * @param listener The listener instance to be removed.
	 */
	public void removeSpeechStartedListener(IJSpeechStartedListener listener) {
		RemoveSpeechStartedListener(_underlyingRecognizer, listener);
	}

	/**
	 * Sets the input stream.
	 *
	 * @param stream the audio stream to set
	 */
	public void setInputStream(NativeAudioStream stream) {
		// stream must not be null. Only its handle and stream type are passed on; this recognizer
		// keeps no Java reference to the stream.
		SetInputStream(_underlyingRecognizer, stream.getHandle(), stream.getStreamType());
	}
	
	/**
	 * Sets max N-best list length for {@link #fillNBestList(List) FillNBestList} operation.
	 *
	 * @param n_best_list_size max N-best list length
	 */
	public void setNBestListLength(long n_best_list_size) {
		// The value is passed unchanged; no range check is made here.
		SetNBestListLength(_underlyingRecognizer, n_best_list_size);
	}
	
	/**
	 * Sets the timeout for speech detection.
	 *
	 * @param speechTimeoutMsec no-speech timeout in milliseconds
	 */
	public void setNoInputTimeout(int speechTimeoutMsec) {
		SetNoInputTimeout(_underlyingRecognizer, speechTimeoutMsec);
	}
	
	/**
	 * Set the approach type to use in the recognition operations.
	 *
	 * @param recoApproach the {@link JRecognitionApproach}
	 */
	public void setRecognitionApproach(JRecognitionApproach recoApproach) {
		SetRecognitionApproach(_underlyingRecognizer, recoApproach);
	}
	
	/**
	 * Specifies the recognition mode.
	 *
	 * @param recoMode Recognition mode to set
	 * @return TRUE if the recognition mode is changed successfully, otherwise FALSE
	 */
	public boolean setRecognitionMode(JRecognitionMode recoMode){
		// Unlike setRecognitionApproach, this reports whether the native side accepted the mode.
		return SetRecognitionMode(_underlyingRecognizer, recoMode);
	}
	
	/**
	 * Sets the timeout for recognition.
	 *
	 * @param recoTimeoutLimitMsec recognition timeout in milliseconds
	 */
	public void setRecognitionTimeout(int recoTimeoutLimitMsec) {
		SetRecognitionTimeout(_underlyingRecognizer, recoTimeoutLimitMsec);
	}

	/**
	 * Specifies the sampling rate of the audio stream used in the recognition.
	 *
	 * @param samplingRate Sampling rate of the audio stream which is used in the voice recognition
	 */
	public void setSamplingRate(int samplingRate) {
		// The rate is passed through as given; no check is made here.
		SetSamplingRate(_underlyingRecognizer, samplingRate);
	}
	
	/**
	 * Sets maximum speech timeout in milliseconds.
	 *
	 * @param speechTimeoutMsec Timeout time in milliseconds
	 */
	public void setVADMaximumSpeechTimeout(int speechTimeoutMsec) {
		SetVADMaximumSpeechTimeout(_underlyingRecognizer, speechTimeoutMsec);
	}
	
	/**
	 * Sets a value which specifies how much audio to store at the end of the speech.
	 *
	 * @param ms the time in milliseconds to use as a buffer at the end of the speech
	 * @return true if the operation sets the buffer length successfully
	 */
	public boolean setVADPostSpeechBuffer(int ms) {
		// Returns the native success flag. setVADMaximumSpeechTimeout and setVADSilenceTrigger
		// report nothing.
		return SetVADPostSpeechBuffer(_underlyingRecognizer, ms);
	}
	
	/**
	 * Sets a value which specifies how much audio to store before the speech.
	 *
	 * @param ms the time in milliseconds to use as a buffer before the speech
	 * @return true if the operation sets the buffer length successfully
	 */
	public boolean setVADPreSpeechBuffer(int ms) {
		// Same contract as setVADPostSpeechBuffer: false means the native side did not take the
		// value.
		return SetVADPreSpeechBuffer(_underlyingRecognizer, ms);
	}
	
	/**
	 * Sets VAD sensitivity level
	 *
	 * @param VAD_Sensitivity The new sensitivity value to apply
	 * @return true if the operation sets the sensitivity successfully.
	 */
	public boolean setVADSensitivityLevel(int VAD_Sensitivity){
		// The level is passed unchanged. The return value is the only sign that it was rejected.
		return SetVADSensitivityLevel(_underlyingRecognizer, VAD_Sensitivity);
	}
	
	/**
	 * Sets a value which specifies the duration of continuous silence which is required to trigger the beginning of silence state
	 *
	 * @param ms the trigger value in milliseconds to be set
	 */
	public void setVADSilenceTrigger(int ms) {
		SetVADSilenceTrigger(_underlyingRecognizer, ms);
	}
	
	/**
	 * Sets "wait for silence" behaviour of the recognition.
	 *
	 * @param waitForSilenceMode true to enable, false to disable
	 */
	public void setWaitForSilenceMode(boolean waitForSilenceMode){
		SetWaitForSilenceMode(_underlyingRecognizer, waitForSilenceMode);
	}
	
	/**
	 * Sets the directory of the WFST data used in the recognition.
	 *
	 * @param wfstDir directory path
	 * @return result of the operation
	 */
	public JRecognitionResult setWfstDir(String wfstDir){
		// The result object reports whether the directory was accepted.
		return SetWfstDir(_underlyingRecognizer, wfstDir);
	}
	
	/**
	 * Starts to initialize the recognizer.
	 *
	 * @param runOnBackground flag passed to the native initialization
	 * @return result of the operation
	 */
	public JRecognitionResult startInitialize(boolean runOnBackground) {
		return StartInitialize(_underlyingRecognizer, runOnBackground);
	}

	/**
	 * Performs recognition.
	 *
	 * @param waitForRecognition flag passed to the native recognition
	 * @return Recognition operation result.
	 */
	public JRecognitionResult startRecognition(boolean waitForRecognition) {
		// Waiting for the recognition means not running it on a background thread.
		return StartRecognition(_underlyingRecognizer, !waitForRecognition);
	}
	
	/**
	 * Performs recognition with the given parameters.
	 * <p>
	 * @param parameters recognition parameters, see {@link JRecognitionParameters}
	 * <p>
	 * @return Recognition operation result.
	 */
	public JRecognitionResult startRecognition(JRecognitionParameters parameters) {
		// Uses a separately named native method, not an overload of StartRecognition.
		return StartRecognitionWithParams(_underlyingRecognizer, parameters);
	}

	/**
	 * Stops recognition
	 *
	 * @return returns true if the recognition stops successfully, otherwise false
	 */
	public boolean stop() {
		// Unlike endRecognition, which reports through the same boolean, this calls the native
		// Stop.
		return Stop(_underlyingRecognizer);
	}

	/**
	 * Determines whether to use VAD or not.
	 * @param useVAD if TRUE, VAD will be used
	 */
	public void useVAD(boolean useVAD) {
		UseVAD(_underlyingRecognizer, useVAD);
	}

	/**
	 * waitInitialization method waits until the initialization is completed.
	 * <p>
	 * @param timeoutMsec waiting time for initialization in milliseconds.
	 * @return result of the initialization
	 */
	public JRecognitionResult waitInitialization(int timeoutMsec) {
		// No waiting happens in Java; the timeout goes to native code as given, in milliseconds.
		return WaitInitialization(_underlyingRecognizer, timeoutMsec);
	}
	
	/**
	 * waitRecognition method waits until the recognition is completed.
	 * <p>
	 * @param timeoutMsec waiting time for recognition in milliseconds.
	 * @return result of the recognition
	 */
	public JRecognitionResult waitRecognition(int timeoutMsec) {
		// Same as waitInitialization: the timeout is forwarded and the native result returned.
		return WaitRecognition(_underlyingRecognizer, timeoutMsec);
	}

}
