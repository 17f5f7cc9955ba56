/*
 * Adapts a SpeechStartedRunnable into the ISpeechStartedListener that
 * RecordParameters.setSpeechStartedAction registers with native code.
 */
package dradatro.voice.easyrecorder;

public class SpeechStartedActionExecutor implements ISpeechStartedListener {
	private SpeechStartedRunnable action;
	
	public SpeechStartedActionExecutor(SpeechStartedRunnable runnable) {
		action = runnable; 
	}
	
	@Override
	public void speechHasStarted(SpeechStartedNotification _JSpeechStartedNotification) {
		// The notification is stored before run so that run can read it; exceptions are printed,
		// not rethrown to the caller.
		try {
			action._JSpeechStartedNotification = _JSpeechStartedNotification;
			action.run();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
