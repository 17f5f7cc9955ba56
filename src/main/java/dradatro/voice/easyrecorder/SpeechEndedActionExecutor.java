/*
 * Adapts a SpeechEndedRunnable into the ISpeechEndedListener that
 * RecordParameters.setSpeechEndedAction registers with native code.
 */
package dradatro.voice.easyrecorder;

public class SpeechEndedActionExecutor implements ISpeechEndedListener {
	private SpeechEndedRunnable action;
	
	public SpeechEndedActionExecutor(SpeechEndedRunnable runnable) {
		action = runnable; 
	}
	
	@Override
	public void speechHasEnded(SpeechEndedNotification _JSpeechEndedNotification) {
		// The notification is stored before run so that run can read it; exceptions are printed,
		// not rethrown.
		try {
			action._JSpeechEndedNotification = _JSpeechEndedNotification;
			action.run();
		} catch(Exception ex) {
			ex.printStackTrace();
		} 
	}
}
