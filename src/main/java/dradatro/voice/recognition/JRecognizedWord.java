/*
 * Holds one recognized word: its text, a WordType, start and end times, a confidence, and phonemes
 * that addPhoneme appends in call order. Every constructor creates a fresh phoneme list, so the
 * list is never null unless a caller clears the reference elsewhere. getPhonemes hands out the
 * live list rather than a copy.
 */
package dradatro.voice.recognition;

import java.util.ArrayList;

public class JRecognizedWord
{
	// FIELDS
	private int _confidence;
	private int _endTime;
	/**
	 * Starts empty in the first constructor; only addPhoneme or callers holding the list returned
	 * by getPhonemes change it.
	 */
	private ArrayList<JPhoneme> _phonemes;
	private int _startTime;
	private WordType _type;
	private String _word;
	
	// CONSTRUCTORS
	public JRecognizedWord(String word, WordType type, int startTime, int endTime, int confidence)
	{
		this._word = word;
		this._type = type;
		this._startTime = startTime;
		this._endTime = endTime;
		this._confidence = confidence;
		this._phonemes = new ArrayList<JPhoneme>();
	}
	
	/**
	 * The copy gets its own phoneme list holding the source's phonemes.
	 * Phonemes added to either word afterwards do not show up in the other.
	 */
	public JRecognizedWord(JRecognizedWord recognizedWord)
	{
		this._word = recognizedWord._word;
		this._type = recognizedWord._type;
		this._startTime = recognizedWord._startTime;
		this._endTime = recognizedWord._endTime;
		this._confidence = recognizedWord._confidence;
		// Reads through getPhonemes, which is the source's live list; copying it here is what
		// keeps the two words independent.
		this._phonemes = new ArrayList<JPhoneme>(recognizedWord.getPhonemes());
	}
	
	// METHODS
	public void addPhoneme(JPhoneme phoneme)
	{
		_phonemes.add(phoneme);
	}
	
	public int getConfidence()
	{
		return _confidence;
	}
	
	public int getEndTime()
	{
		return _endTime;
	}
	
	/**
	 * Returns the live list, not a copy, so any add or remove a caller makes changes this word's
	 * phonemes directly.
	 */
	public ArrayList<JPhoneme> getPhonemes()
	{
		return _phonemes;
	}
	
	public int getStartTime()
	{
		return _startTime;
	}
	
	public WordType getType()
	{
		return _type;
	}
	
	public String getWord()
	{
		return _word;
	}
	
	public void setConfidence(int confidence)
	{
		this._confidence = confidence;
	}
	
	public void setEndTime(int endTime)
	{
		this._endTime = endTime;
	}
	
	public void setStartTime(int startTime)
	{
		this._startTime = startTime;
	}
	
	public void setType(WordType type)
	{
		this._type = type;
	}
	
	public void setWord(String word)
	{
		this._word = word;
	}
	
	@Override
	public String toString()
	{
		// The phonemes print through ArrayList's toString, which lists each JPhoneme's own
		// toString in insertion order.
		return "word : " + _word + " type : " + _type + " startTime : " + _startTime + " endTime : " + _endTime + " confidence : " + _confidence + " phonemes : " + _phonemes;
	}
	
	// ENUMS
	public enum WordType
	{
		UNDEFINED,
		NORMAL,
		FILLER,
		SUFFIX,
		PREFIX
	}
}
