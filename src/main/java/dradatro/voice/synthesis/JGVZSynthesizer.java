/*
 * Wraps a native speech synthesizer referred to by a long handle that the constructor obtains.
 * Each public method forwards that handle and its arguments to the private native method of the
 * same name, and returns the JSynthesisResult it produces. Out-values such as rate, volume, the
 * current voice and speak handles come back through ReferenceHolder arguments for the native side
 * to fill. dispose releases the handle and sets it to 0, so repeated dispose calls and the
 * finalizer do nothing more. Later calls pass 0 to native code.
 */
package dradatro.voice.synthesis;

import gvz.audio.JStreamType;

import o.JAudioOutputStream;

import dradatro.lang.ReferenceHolder;

public class JGVZSynthesizer
{
	// FIELDS
	private long _underlyingSynthesizer;
	
	// CONSTRUCTORS
	public JGVZSynthesizer()
	{
		_underlyingSynthesizer = CreateGVZSynthesizer();
	}
	
	// METHODS
	public void addSynthesisListener(IJSynthesisListener synthesisListener)
	{
		AddSynthesisListener(_underlyingSynthesizer, synthesisListener);
	}
	
	private native void AddSynthesisListener(long synthesizer, IJSynthesisListener synthesisListener);
	
	public void dispose()
	{
		// The zero check ensures Release runs at most once per handle, whether dispose is reached
		// directly or through finalize.
		if (_underlyingSynthesizer != 0)
		{
			Release(_underlyingSynthesizer);
			_underlyingSynthesizer = 0;
		}
	}
	
	/**
	 * The index and holder go to native code unchanged; check the returned result before reading
	 * the holder.
	 */
	public JSynthesisResult enumVoice(long index, ReferenceHolder<JVoice> voice)
	{
		return EnumVoice(_underlyingSynthesizer, index, voice);
	}
	
	private native JSynthesisResult EnumVoice(long synthesizer, long index, ReferenceHolder<JVoice> voice);
	
	@Override
	protected void finalize() throws Throwable
	{
		// A synthesizer never disposed explicitly is released only when the garbage collector
		// finalizes it; after an explicit dispose this call finds handle 0 and skips Release.
		dispose();
	}
	
	private native long CreateGVZSynthesizer();
	
	public JSynthesisResult getRate(ReferenceHolder<Float> rate)
	{
		return GetRate(_underlyingSynthesizer, rate);
	}
	
	private native JSynthesisResult GetRate(long synthesizer, ReferenceHolder<Float> rate);
	
	public JSynthesisResult getVolume(ReferenceHolder<Short> volume)
	{
		return GetVolume(_underlyingSynthesizer, volume);
	}
	
	private native JSynthesisResult GetVolume(long synthesizer, ReferenceHolder<Short> volume);
	
	public JSynthesisResult pause()
	{
		return Pause(_underlyingSynthesizer);
	}
	
	private native JSynthesisResult Pause(long synthesizer);
	
	public JSynthesisResult purge()
	{
		return Purge(_underlyingSynthesizer);
	}
	
	private native JSynthesisResult Purge(long synthesizer);
	
	private native void Release(long underlyingSynthesizer);
	
	public void removeSynthesisListener(IJSynthesisListener synthesisListener)
	{
		RemoveSynthesisListener(_underlyingSynthesizer, synthesisListener);
	}
	
	private native void RemoveSynthesisListener(long synthesizer, IJSynthesisListener synthesisListener);
	
	public JSynthesisResult resume()
	{
		return Resume(_underlyingSynthesizer);
	}
	
	private native JSynthesisResult Resume(long synthesizer);
	
	/**
	 * Hands the native handle and stream type of the given output stream to the synthesizer.
	 * 
	 * @param outputStream
	 *        Output stream.
	 */
	public JSynthesisResult setOutputStream(JAudioOutputStream outputStream)
	{
		// outputStream must not be null, since getHandle is called on it before any native call.
		return SetOutputStream(_underlyingSynthesizer, outputStream.getHandle(), outputStream.getStreamType());
	}
	
	private native JSynthesisResult SetOutputStream(long synthesizer, long outputStreamHandle, JStreamType type);
	
	public JSynthesisResult setRate(float rate)
	{
		return SetRate(_underlyingSynthesizer, rate);
	}
	
	private native JSynthesisResult SetRate(long synthesizer, float rate);
	
	/**
	 * voice is the one to apply; currentVoice is a holder passed to native code alongside it.
	 */
	public JSynthesisResult setVoice(JVoice voice, ReferenceHolder<JVoice> currentVoice)
	{
		return SetVoice(_underlyingSynthesizer, voice, currentVoice);
	}
	
	private native JSynthesisResult SetVoice(long synthesizer, JVoice voice, ReferenceHolder<JVoice> currentVoice);
	
	public JSynthesisResult setVolume(short volume)
	{
		return SetVolume(_underlyingSynthesizer, volume);
	}
	
	private native JSynthesisResult SetVolume(long synthesizer, short volume);
	
	/**
	 * speak and speakSSML differ only in which native method receives the text; keepLooping and
	 * the handle holder pass through unchanged.
	 */
	public JSynthesisResult speak(String inputText, boolean keepLooping, ReferenceHolder<Long> handle)
	{
		return Speak(this._underlyingSynthesizer, inputText, keepLooping, handle);
	}
	
	private native JSynthesisResult Speak(long synthesizer, String inputText, boolean keepLooping, ReferenceHolder<Long> handle);
	
	public JSynthesisResult speakSSML(String inputText, boolean keepLooping, ReferenceHolder<Long> handle)
	{
		return SpeakSSML(this._underlyingSynthesizer, inputText, keepLooping, handle);
	}
	
	private native JSynthesisResult SpeakSSML(long synthesizer, String inputText, boolean keepLooping, ReferenceHolder<Long> handle);
	
	/**
	 * timeout goes to native code as given; no unit or range is checked here.
	 */
	public JSynthesisResult waitUntilDone(int timeout)
	{
		return WaitUntilDone(_underlyingSynthesizer, timeout);
	}
	
	private native JSynthesisResult WaitUntilDone(long synthesizer, int timeout);
}
