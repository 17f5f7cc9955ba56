package vendors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.belvaza.face_liveness.api.FaceLiveness;
import com.belvaza.face_liveness.api.exceptions.FaceLivenessException;
import com.belvaza.passportreader.ext.NFCStatusCode;
import com.belvaza.passportreader.ext.PassportReader;
import com.cisco.jabber.guest.sdk.JabberGuestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The vendor SDKs' own rules that the onboarding and video call pages rest on: what the passport
 * reader refuses before it touches a chip, what the face liveness view needs before it is bound,
 * and the address a video call is made to.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorSdkTest {

    @Test
    public void passportReaderRefusesAnIntentThatDiscoveredNoTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NFCStatusCode[] status = new NFCStatusCode[1];
        PassportReader.getInstance(activity).readPassport(new Intent(Intent.ACTION_VIEW), "U12345678", "900101", "300101",
                null, (code, dataGroups, error) -> status[0] = code);
        assertEquals(NFCStatusCode.INVALID_INPUT, status[0]);
    }

    @Test
    public void faceLivenessIsBoundOnlyWithItsCallbacksAndAWorkflow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaceLiveness liveness = new FaceLiveness(activity);
        liveness.AllocateFaceLivenessView(activity);
        FrameLayout frame = new FrameLayout(activity);
        assertBindRefused(liveness, frame, activity, FaceLivenessException.ErrorCode.FeedbackCallbackNotSet);
        liveness.setFeedbackCallback(result -> { });
        assertBindRefused(liveness, frame, activity, FaceLivenessException.ErrorCode.WorkflowStateCallbackNotSet);
        liveness.setWorkflowStateCallback((state, message) -> { });
        assertBindRefused(liveness, frame, activity, FaceLivenessException.ErrorCode.WorkflowInvalid);
    }

    @Test
    public void videoCallAddressNamesTheCallerOnlyWhenANameIsGiven() {
        Uri named = JabberGuestCall.createUri("video.example", "agent@video.example", "Ayşe");
        assertEquals("jabberguest", named.getScheme());
        assertEquals("agent@video.example", named.getQueryParameter("uri"));
        assertEquals("Ayşe", named.getQueryParameter("name"));
        assertFalse(JabberGuestCall.createUri("video.example", "agent@video.example", "")
                .getQueryParameterNames().contains("name"));
    }

    private static void assertBindRefused(FaceLiveness liveness, FrameLayout frame, Activity activity,
                                          FaceLivenessException.ErrorCode expected) {
        try {
            liveness.bindFaceLivenessApi(frame, activity);
            fail("bound without " + expected);
        } catch (FaceLivenessException e) {
            assertEquals(expected, e.getErrorCode());
        }
    }
}
