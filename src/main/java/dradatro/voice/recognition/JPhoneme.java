package dradatro.voice.recognition;

/**
 * This class represents a phoneme information.
 *
 */
public class JPhoneme {
	private String _text;
	private int _startTime;
	private int _endTime;
	
	/**
	 * Package-private, so public code can only copy an existing phoneme.
	 */
	JPhoneme(String text, int startTime, int endTime) {
		_text = text;
		_startTime = startTime;
		_endTime = endTime;
	}
	
	/**
	 * Copy constructor
	 *
	 * Creates a copy of another object
	 *
	 * @param other Object from which we copy the fields
	 */
	public JPhoneme(JPhoneme other) {
		// Copies field by field. The String is shared, which is harmless because Strings are
		// immutable, so the copy's setters never affect the original.
		_text = other._text;
		_startTime = other._startTime;
		_endTime = other._endTime;
	}
	
	/**
	 * Gets the end time of the phoneme.
	 *
	 * @return end time of the phoneme
	 */
	public int getEndTime() {
		return _endTime;
	}
	
	/**
	 * Gets the start time of the phoneme.
	 *
	 * @return start time of the phoneme
	 */
	public int getStartTime() {
		return _startTime;
	}
	
	/**
	 * Gets the phoneme text itself.
	 *
	 * @return text of the phoneme
	 */
	public String getText() {
		return _text;
	}
	
	/**
	 * Sets the end time of this phoneme.
	 *
	 * @param value end time of the phoneme
	 */
	public void setEndTime(int value) {
		// The setters store values as given; start and end are not checked against each other.
		_endTime = value;
	}
	
	/**
	 * Sets the start time of this phoneme.
	 *
	 * @param value start time of the phoneme
	 */
	public void setStartTime(int value) {
		_startTime = value;
	}
	
	/**
	 * Sets the phoneme text itself.
	 *
	 * @param value text of the phoneme
	 */
	public void setText(String value) {
		_text = value;
	}
	
	@Override
	public String toString() {
		// A null text prints as "null".
		return "text : " + _text + " startTime : " + _startTime + " endTime : " + _endTime;
	}
}
