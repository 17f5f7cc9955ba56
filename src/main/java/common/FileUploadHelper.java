package common;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solrotro.android.output.ErrorOutput;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import app.core.CookieManager2;
import app.core.RequestType;

/**
 * Uploads an attached image (the card dispute's documents) to the bank: the JPEG is posted to
 * RequestType.BASE_URL + "fileupload.json" with its local name, and the bank answers with the name
 * it keeps the file under (plain text), which later requests send.
 */
public final class FileUploadHelper {

    private FileUploadHelper() {
    }

    public interface Listener {
        void onUploadSuccess(String fileName);

        void onUploadError(ErrorOutput errorOutput);
    }

    /** Runs the upload of params[0] off the main thread and reports on the main thread. */
    public static final class UploadTask extends AsyncTask<Bitmap, Void, String> {
        private final Listener listener;
        private final String fileName;
        private String failure;

        public UploadTask(Listener listener, String fileName) {
            this.listener = listener;
            this.fileName = fileName;
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            HttpURLConnection connection = null;
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                params[0].compress(Bitmap.CompressFormat.JPEG, 90, body);
                URL url = new URL(RequestType.BASE_URL + "fileupload.json?fileName=" + URLEncoder.encode(fileName == null ? "" : fileName, "UTF-8"));
                connection = (HttpURLConnection) url.openConnection();
                String cookie = CookieManager2.getInstance().getCookieString(url.getHost());
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "image/jpeg");
                OutputStream os = connection.getOutputStream();
                body.writeTo(os);
                os.close();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    failure = "HTTP " + connection.getResponseCode();
                    return null;
                }
                InputStream in = connection.getInputStream();
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                String stored = scanner.hasNext() ? scanner.next().trim() : "";
                in.close();
                return stored.isEmpty() ? fileName : stored;
            } catch (Exception e) {
                failure = e.getMessage();
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String stored) {
            if (stored != null) {
                listener.onUploadSuccess(stored);
            } else {
                ErrorOutput error = new ErrorOutput();
                error.exceptionInfo = failure;
                listener.onUploadError(error);
            }
        }
    }
}
