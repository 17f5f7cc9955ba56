package start;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BankServer;

/**
 * What the app's test classes share: a bank server stand-in of the class's own (its own copy of
 * the customer, which the class's tests may change), and the app left settled after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.WebViewCookies.class)
public abstract class AppTestBase {

    @ClassRule
    public static final StartTest.BankServerRule SERVER = StartTest.bankServer();

    /** The class's running stand-in. */
    protected static BankServer server() {
        return SERVER.server();
    }

    /** The class's taps reach only what a user sees (StartTest.clickOnlyWhatShows). */
    @Before
    public void tapOnlyWhatShows() {
        StartTest.clickOnlyWhatShows();
    }

    @After
    public void settleAfterTest() throws InterruptedException {
        StartTest.settle();
    }
}
