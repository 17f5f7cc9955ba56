package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.BankServer;

/**
 * The start command: runs the program in Robolectric, its host, with the bank server stand-in up.
 * The application is the manifest's (GBApplication), the first screen is the manifest's launcher
 * activity (SplashScreenActivity). The main looper runs until the app settles; every activity that
 * shows is printed with its visible texts (and those of any dialog over it), and a picture of each
 * screen is saved under target/start/.
 *
 * mvn -B test -Dtest=Start
 *
 * Not one of the build's tests (surefire runs *Test classes): it is run by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Virtual time the app may take without showing anything new before it counts as settled. */
    private static final Duration QUIET = Duration.ofSeconds(5);
    /** Longest the whole run may take. */
    private static final Duration LONGEST = Duration.ofSeconds(120);

    private static BankServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new BankServer(0, Paths.get(BankServer.DEFAULT_DATA_FILE)).start();
        // Read where the app builds its service URLs (app.core.ServerConfig.serviceRoot()).
        System.setProperty("cepsubesi.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("cepsubesi.server");
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        if (info == null) {
            throw new AssertionError("The manifest names no launcher activity");
        }
        launcher.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        run(launcher);
    }

    /** Shows the activity the intent names and those it leads to, until the app settles. */
    static void run(Intent launcher) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        List<ActivityController<? extends Activity>> shown = new ArrayList<>();
        ActivityController<? extends Activity> current = launch(launcher);
        shown.add(current);
        long started = System.nanoTime();
        long lastChange = started;
        Duration quiet = Duration.ZERO;
        try {
            while (true) {
                looper.idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    ComponentName component = next.resolveActivity(app.getPackageManager());
                    if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                        System.out.println("   (asks another app: " + next + ")");
                        continue;
                    }
                    next.setComponent(component);
                    print(shown.size(), current.get());
                    // The one left behind stops (and goes when it finished itself).
                    if (current.get().isFinishing()) {
                        current.pause().stop().destroy();
                    } else {
                        current.pause().stop();
                    }
                    current = launch(next);
                    shown.add(current);
                    lastChange = System.nanoTime();
                    quiet = Duration.ZERO;
                    continue;
                }
                if (seconds(started) > LONGEST.getSeconds()) {
                    System.out.println("Still busy after " + LONGEST.getSeconds() + " s");
                    break;
                }
                Thread.sleep(20);
                // The service calls run on background threads in real time; the app's clock moves
                // on only while none runs, so no timer fires early.
                if (backgroundBusy()) {
                    continue;
                }
                if (quiet.compareTo(QUIET) >= 0 && seconds(lastChange) >= 2) {
                    System.out.println("Settled.");
                    break;
                }
                looper.idleFor(Duration.ofMillis(100));
                quiet = quiet.plusMillis(100);
            }
        } finally {
            print(shown.size(), current.get());
        }
    }

    private static long seconds(long since) {
        return (System.nanoTime() - since) / 1_000_000_000L;
    }

    /** True while an AsyncTask (RequestExecutor's service calls) runs. */
    private static boolean backgroundBusy() {
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        return executor instanceof ThreadPoolExecutor && ((ThreadPoolExecutor) executor).getActiveCount() > 0;
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-> " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The activity's texts and those of every other window (dialogs) that shows over it. */
    private static void print(int number, Activity activity) {
        System.out.println("== " + number + ". " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity.getTitle() != null && activity.getTitle().length() > 0) {
            System.out.println("   title: " + activity.getTitle());
        }
        View screen = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(screen);
        for (View root : windows()) {
            if (root != screen) {
                windows.add(root);
            }
        }
        int window = 0;
        for (View root : windows) {
            if (!root.isShown()) {
                continue;
            }
            if (window++ > 0) {
                System.out.println("   -- over it, window " + window);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String text : texts) {
                System.out.println("   " + text);
            }
            savePicture(root, number + "-" + activity.getClass().getSimpleName() + (window > 1 ? "-" + window : ""));
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            String text = edit.getText() == null ? "" : edit.getText().toString();
            texts.add("[" + (text.isEmpty() && edit.getHint() != null ? edit.getHint() : text) + "]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The root views of all windows, bottom first (android.view.WindowManagerGlobal's list). */
    private static List<View> windows() {
        List<View> views = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            for (Object view : (List<?>) field.get(instance)) {
                views.add((View) view);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // only the activity's own window is printed
        }
        return views;
    }

    private static void savePicture(View root, String name) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file.getPath());
        } catch (IOException | RuntimeException | LinkageError e) {
            System.out.println("   (no picture: " + e + ")");
        }
    }
}
