package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.FindGarantiActivity;
import com.solrotro.pfm.activity.MarketTrackingActivity;
import com.solrotro.pfm.activity.SplashScreenActivity;
import com.solrotro.pfm.activity.login.LoginActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.application.PfmApplication;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BankServer;

/**
 * The start, as the launcher runs it: the manifest's application, then the splash, which asks the
 * bank server stand-in for the application info and opens the public page (cs//login/publicpage).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BankServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new BankServer(0, Paths.get(BankServer.DEFAULT_DATA_FILE)).start();
        System.setProperty("cepsubesi.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("cepsubesi.server");
        server.stop();
    }

    @Test
    public void splashFetchesTheApplicationInfoAndOpensThePublicPage() throws Exception {
        PublicPageActivity page = openPublicPage();
        View root = page.getWindow().getDecorView();
        assertTrue(root.isShown());
        ArrayList<View> greeting = new ArrayList<>();
        root.findViewsWithText(greeting, page.getString(R.string.public_page_greeting), View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the public page shows no greeting", greeting.isEmpty());
    }

    @Test
    public void personalLoginButtonOpensTheLoginPage() throws Exception {
        assertOpens(R.id.personalLoginButton, LoginActivity.class);
    }

    @Test
    public void mapButtonOpensTheAtmFinder() throws Exception {
        // The server stand-in sends showAppointment false: a phone goes to the ATM finder (cs//atmFinder).
        assertOpens(R.id.mapButton, FindGarantiActivity.class);
    }

    @Test
    public void marketButtonOpensMarketTracking() throws Exception {
        assertOpens(R.id.marketButton, MarketTrackingActivity.class);
    }

    /** Runs the splash as the launcher does and opens the page it starts. */
    private static PublicPageActivity openPublicPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PfmApplication);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextStartedActivity(app);
        assertNotNull("the splash opened no page", next);
        assertEquals(PublicPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        PublicPageActivity page = Robolectric.buildActivity(PublicPageActivity.class, next).setup().get();
        assertFalse(page.isFinishing());
        return page;
    }

    /** Clicks a public page button and checks the page it opens, which must come up and show. */
    private static void assertOpens(int button, Class<? extends Activity> screen) throws Exception {
        PublicPageActivity page = openPublicPage();
        assertTrue(page.findViewById(button).performClick());
        Intent next = nextStartedActivity(page.getApplication());
        assertNotNull("the button opened no page", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        assertTrue(opened.getWindow().getDecorView().isShown());
    }

    /** Requests run on background threads; their answers come back through the main looper. */
    private static Intent nextStartedActivity(Application app) throws InterruptedException {
        Intent next = null;
        long until = System.currentTimeMillis() + 30_000;
        while (next == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }
}
