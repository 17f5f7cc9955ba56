/*
 * Holds one recognition result: an NLSML result string, an overall confidence, and recognized
 * words kept in the order addRecognizedWord receives them.
 */
package dradatro.voice.recognition;

import java.util.ArrayList;
import java.util.List;

public class JUtterance
{
	// FIELDS
	private int confidence;
	private String nlsmlResult;
	/**
	 * Initialized at declaration so both constructors get an empty list; the no-argument
	 * constructor leaves nlsmlResult null and confidence 0.
	 */
	private ArrayList<JRecognizedWord> recognizedWords = new ArrayList<JRecognizedWord>();
	
	// CONSTRUCTORS
	public JUtterance()
	{
	}
	
	public JUtterance(String nlsmlResult, int confidence)
	{
		this();
		this.nlsmlResult = nlsmlResult;
		this.confidence = confidence;
	}
	
	// METHODS
	public void addRecognizedWord(JRecognizedWord recognizedWord)
	{
		recognizedWords.add(recognizedWord);
	}
	
	public int getConfidence()
	{
		return confidence;
	}
	
	public String getNLSMLResult()
	{
		return nlsmlResult;
	}
	
	public List<JRecognizedWord> getRecognizedWords()
	{
		// Returns the live list as a List, so changes made through it affect this utterance.
		return recognizedWords;
	}
	
	@Override
	public String toString()
	{
		return "nlsmlResult : " + nlsmlResult + " confidence : " + confidence + " recognizedWords : " + recognizedWords;
	}
}
