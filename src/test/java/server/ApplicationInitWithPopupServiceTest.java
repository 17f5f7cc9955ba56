package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.core.ApplicationInitWithPopupService;
import app.core.RequestType;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.input.application.PublicApplicationInfoInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.output.ApplicationInitWithPopupInfo;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash's request through the app's own code path (JsonHttpRequest -> JavaHttpUtils) to the
 * bank server stand-in, read back into ApplicationInitWithPopupInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationInitWithPopupServiceTest {

    private static BankServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = start.StartTest.startBankServer();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("cepsubesi.server");
        server.stop();
    }

    @Test
    public void theSplashGetsItsApplicationInfo() throws Exception {
        RequestType.initialize();
        PublicApplicationInfoInput input = new PublicApplicationInfoInput();
        input.tokenizationInfo = new TokenizationInfoInput();
        input.tokenizationInfo.rememberMe = "Y";

        BaseOutputBean output = new ApplicationInitWithPopupService().sendAndReceive(input);

        assertTrue(String.valueOf(output), output instanceof ApplicationInitWithPopupInfo);
        ApplicationInitWithPopupInfo info = (ApplicationInitWithPopupInfo) output;
        assertEquals("Ayşe Yılmaz", info.userCustomerName);
        assertTrue(info.showPersonal);
        assertEquals(3, info.unreadTotalNtfCount);
        assertNotNull(info.remoteLangMsgList);
    }
}
