/*
 * Carries the JGVZRecognizer a notification concerns; subclasses can read the protected field
 * directly.
 */
package dradatro.voice.recognition;

public class JRecognizerNotification
{
	// FIELDS
	protected JGVZRecognizer _recognizer;
	
	public JRecognizerNotification(JGVZRecognizer recognizer)
	{
		_recognizer = recognizer;
	}
	
	public JGVZRecognizer getRecognizer()
	{
		return _recognizer;
	}
}
