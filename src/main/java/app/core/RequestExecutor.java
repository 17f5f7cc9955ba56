/*
 * Runs one BaseServiceRequest on a background AsyncTask and reports back through a ResultListener.
 * The listener's onRequestStarted runs before the work. Then onError runs for an ErrorOutput
 * result and onResult for anything else, while onRequestCancelled runs instead if the task is
 * cancelled. Exceptions thrown by sendAndReceive are turned into a COMMON_ERROR ErrorOutput, so
 * the listener sees them as errors. Once a run finishes or is cancelled, host, listener and
 * request are cleared.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;

import java.net.URL;

public final class RequestExecutor {
	/**
	 * Set true in onPreExecute and false in onPostExecute or onCancelled; cancel() itself leaves
	 * it unchanged.
	 */
	public boolean running = false;
	
	/**
	 * Listener of execution events.
	 * 
	 */
	public interface ResultListener {
		public void onRequestStarted();
		
		public void onRequestCancelled();
		
		public void onError(ErrorOutput errorOut);
		
		public void onResult(BaseOutputBean output);
	}

	public final class RequestTask extends AsyncTask<BaseInputBean, Integer, BaseOutputBean> {
		
		public RequestTask() {
		}
		
		@Override
		protected final BaseOutputBean doInBackground(final BaseInputBean[] input) {
			return doRequest(input);
		}
		
		@Override
		protected final void onPostExecute(final BaseOutputBean result) {
			super.onPostExecute(result);
			
			// With no listener the result is simply dropped, though the fields are still cleared.
			if (listener != null) {
				if (result instanceof ErrorOutput) {
					listener.onError((ErrorOutput)result);
				} else {
					listener.onResult(result);
				}
			}
			
			host = null;
			listener = null;
			request = null;
			running = false;
		}
		
		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			
			if (listener != null) {
				listener.onRequestStarted();
			}
			
			running = true;
		}
		
		/**
		 * Only an array of exactly one input is used; zero or several inputs pass null, which
		 * JsonHttpRequest sends as "{}".
		 */
		private BaseOutputBean doRequest(final BaseInputBean... input) {
			BaseInputBean sanitizedInput = null;
			if (input != null && input.length == 1) {
				sanitizedInput = input[0];
			}
				
			try {
				return request.sendAndReceive(sanitizedInput);
			} catch (Exception e) {
				if (AppConfig.debugMode) {
					String error = "Exception on sendAndReceive: " + e.getMessage();
					if (GBApplication.isLoggingEnabled()) {
				    	Log.e("DataCollectorAsyncTask", !TextUtils.isEmpty(error) ? error : "");
					}
				}
			
				ErrorOutput errorOutput = new ErrorOutput();
				errorOutput.setErrorID("COMMON_ERROR");
				errorOutput.setExceptionInfo(e.getMessage());
				return errorOutput;
			}
		}

		/**
		 * After cancel, AsyncTask calls this instead of onPostExecute, so a result computed after
		 * cancellation never reaches onResult. Exceptions thrown by the listener are swallowed.
		 */
		@Override
		protected final void onCancelled() {
			super.onCancelled();
			
			if (listener != null) {
				try {
					listener.onRequestCancelled();
				} catch (final Throwable exc) {
				}
			}
			
			host = null;
			listener = null;
			request = null;
			running = false;
		}
	}
	
	private RequestTask task;
	String host;
	BaseServiceRequest request;
	public ResultListener listener;
	
	public RequestExecutor() {
	}
	
	/**
	 * A null or malformed URL leaves host null instead of failing construction.
	 */
	public RequestExecutor(final BaseServiceRequest request) {
		String host = null;
		try {
			host = new URL(request.getUrl()).getHost();
		} catch (final Exception exc) {
		}
		
		this.host = host;
		this.request = request;
	}
	
	/**
	 * With no argument doInBackground receives an empty array, so sendAndReceive gets null input.
	 */
	public final void execute() {
		task = new RequestTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(TaskExecutors.executor);
		} else {
			task.execute();
		}
	}
	
	public final void execute(final BaseInputBean input) {
		task = new RequestTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(TaskExecutors.executor, input);
		} else {
			task.execute(input);
		}
	}
	
	/**
	 * An argument whose static type is BaseGsonInput selects this overload, which runs on the
	 * secondary executor rather than the main one.
	 */
	public final void execute(final BaseGsonInput input) {
		task = new RequestTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(TaskExecutors.secondaryExecutor, (BaseInputBean) input);
		} else {
			task.execute((BaseInputBean) input);
		}
	}

	/**
	 * cancel(false) lets a running doInBackground finish. Because listener is cleared here at
	 * once, the later onCancelled finds it null, so onRequestCancelled is not called for cancels
	 * made through this method.
	 */
	public final void cancel() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(false);
		}
		
		host = null;
		listener = null;
		request = null;
	}
}
