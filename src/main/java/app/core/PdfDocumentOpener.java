/*
 * Fetches a PDF from a backend service chosen by a type key and opens it in an external viewer.
 * requestPdf looks the service up in PdfDocumentRegistry and runs it through ServiceLauncher. On
 * success it reads the Base64 PDF and its title from output fields named in the registry, found by
 * reflection. openPdfFile then writes the decoded bytes under the app's "shared" files directory
 * and sends a view intent with a FileProvider URI. Output without PDF data, and service errors, go
 * to the activity when it implements PdfDocumentCallback. isPdfViewerAvailable checks for a viewer
 * by writing a small sample file the same way.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public final class PdfDocumentOpener {

    private static PdfDocumentOpener instance = null;

    protected PdfDocumentOpener() {}

    /**
     * Created on first call. The instance holds no state, so requestPdf behaves the same whichever
     * instance runs it.
     */
    public static PdfDocumentOpener getInstance() {
        if (instance == null)
            instance = new PdfDocumentOpener();
        return instance;
    }

    public final void requestPdf(final BaseActivity activity, final BaseGsonInput input, final String requestedTypeKey) {

        final BaseServiceRequest service = PdfDocumentRegistry.getService(requestedTypeKey);
        // An unknown key makes no request and calls back nothing.
        if (service == null)
            return;

        new ServiceLauncher(new WeakReference<>(activity))
        .launch(

                input,
                service,
                new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(final BaseOutputBean out) {

                        // These registry lookups can't miss, because getService already returned
                        // an entry for this key.
                        final StringPair fieldPair = PdfDocumentRegistry.getFieldNames(requestedTypeKey);
                        final int errorMessageResId = PdfDocumentRegistry.getErrorMessageResId(requestedTypeKey);

                        final String pdfData = getDataField(out, fieldPair);
                        String fileName = getTitleField(out, fieldPair);
                        // A missing or empty title falls back to the key's file-name string
                        // resource plus ".pdf".
                        if (fileName == null || fileName.equals(""))
                            fileName = activity.getResources().getString(PdfDocumentRegistry.getFileNameResId(requestedTypeKey)) + ".pdf";

                        // With no PDF data, the whole output is passed to the activity so it can
                        // handle the document itself; an activity that does not implement the
                        // callback gets nothing.
                        if (pdfData == null || pdfData.equalsIgnoreCase("")) {
                            if (activity != null && activity instanceof PdfDocumentCallback) {
                                try {
                                    ((PdfDocumentCallback)activity).onPdfDataReceived(out,  requestedTypeKey);
                                } catch (final Exception e) {}
                            }
                        }
                        else {
                            openPdfFile(activity, pdfData, errorMessageResId, fileName);
                        }
                    }
                },
                new ServiceLauncher.ErrorCallback() {

                    @Override
                    public void onError(final ErrorOutput out) {

                        // Errors reach the activity only when it implements PdfDocumentCallback.
                        if (activity != null && activity instanceof PdfDocumentCallback) {
                            try {
                                ((PdfDocumentCallback)activity).onPdfError(activity, out,  requestedTypeKey);
                            } catch (final Exception e) {
                                // errors from the callback are ignored
                            }

                        }
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * A null pdfData does nothing. The file is saved before the URI is built because the URI
     * points at that same shared/fileName path. Without a viewer, the dialog shows
     * errorMessageResId; an IOException from saving shows the generic file error instead.
     */
    public static void openPdfFile(final BaseActivity activity, final String pdfData, final int errorMessageResId, String fileName) {
        if (pdfData != null)
            try {
                if (PdfDocumentOpener.isPdfViewerAvailable(activity)) {
                    savePdfToTmp(activity, pdfData, fileName);
                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider declared for this app that covers files/shared.
                    final Uri path = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(new File(activity.getFilesDir(), "shared"), fileName));
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");
                    // The read grant lets the chosen viewer open the content URI without needing
                    // storage permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                }
                else {
                    final ErrorOutput err = new ErrorOutput();
                    err.setErrorID("COMMON_ERROR");
                    final String pdfNoApp = activity.getResources().getString(errorMessageResId);
                    err.setExceptionInfo(pdfNoApp);
                    activity.showErrorDialog(err, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                }
            } catch (final IOException e) {
                final ErrorOutput err = new ErrorOutput();
                err.setErrorID("COMMON_ERROR");
                final String errorInMakingOrOpeningFile= activity.getApplicationContext().getResources().getString(R.string.errorinmakingoropeningfile);
                err.setExceptionInfo(errorInMakingOrOpeningFile);
                activity.showErrorDialog(err, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
            }
    }

    /**
     * getDeclaredField sees only fields declared on the runtime output class itself, not inherited
     * ones. Any failure returns "", while a field that holds null returns null; callers treat both
     * as empty.
     */
    private static String getDataField(final BaseOutputBean o, final StringPair fieldNames) {
        final Class<?> c = o.getClass();
        String s = "";
        try {
            final Field f = c.getDeclaredField(fieldNames.first);
            f.setAccessible(true);
            s = (String)f.get(o);
        } catch (final Exception e) {}
        return s;
    }

    /**
     * Reads the title the same way, using the second field name.
     */
    private static String getTitleField(final BaseOutputBean o, final StringPair fieldNames) {
        final Class<?> c = o.getClass();
        String s = "";
        try {
            final Field f = c.getDeclaredField(fieldNames.second);
            f.setAccessible(true);
            s = (String)f.get(o);
        } catch (final Exception e) {}
        return s;
    }

    /**
     * Returns true only when external storage reports "mounted" (the first check also accepts
     * read-only, but the second does not), the probe file is saved, and at least one activity
     * resolves a PDF view intent. Any exception gives false.
     */
    public static boolean isPdfViewerAvailable(final Context context) {
        boolean available = false;
        final String extStorageState = Environment.getExternalStorageState();
        boolean r = false;
        if ("mounted".equals(extStorageState) || "mounted_ro".equals(extStorageState))
            r = true;
        if (r && "mounted".equals(Environment.getExternalStorageState())) {
            try {
                final String fileName = "tmp.pdf";
                // Writes a fixed Base64 sample to shared/tmp.pdf, replacing any earlier one, so
                // that a real content URI exists to query with.
                savePdfToTmp(context, "JVBERi0xLjcNJeLjz9MNCjQ5", fileName);
                final Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(new File(context.getFilesDir(), "shared"), fileName));
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, "application/pdf");
                final PackageManager packageManager = context.getPackageManager();
                // MATCH_DEFAULT_ONLY keeps only activities in the default category, the ones
                // startActivity could actually pick for this intent.
                final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                available = list.size() > 0;
            } catch (final Exception e) {}
        }
        return available;
    }

    /**
     * Implemented by activities passed to requestPdf; each call carries back the same type key the
     * request used.
     */
    public interface PdfDocumentCallback {

        public void onPdfDataReceived(BaseOutputBean result, String requestedTypeKey);

        public void onPdfError(BaseActivity activity, ErrorOutput error, String requestedTypeKey);
    }

    /**
     * Decodes Base64 with default flags and creates shared/ if needed. It rejects names whose
     * canonical path leaves that directory, such as "../x.pdf", then deletes any old file before
     * writing.
     */
    private static void savePdfToTmp(final Context context, final String base64Data, final String fileName) throws IOException {

        final File file;
        final byte[] fromBase64 = Base64.decode(base64Data, 0);
        final File dir = new File(context.getFilesDir(), "shared");
        if (!dir.exists())
            dir.mkdirs();
        file = new File(dir, fileName);
        // Adding the separator stops a sibling such as "shared2/x.pdf" from passing a plain prefix
        // match on "shared".
        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
            throw new IOException("Invalid file name: " + fileName);
        if (file.exists())
            file.delete();
        writeBytes(file, fromBase64);
    }

    /**
     * Any failure to open or write is rethrown as IOException. The stream is closed in finally,
     * and a failed close also propagates.
     */
    private static void writeBytes(final File file, final byte[] data) throws IOException {

        OutputStream out = null;
        try {
            out = new FileOutputStream(file.getAbsolutePath());
            out.write(data);
        }
        catch (final Exception e) {
            throw new IOException(e);
        }
        finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
