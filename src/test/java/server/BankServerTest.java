package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.ServerConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The bank server stand-in answers requests sent the way JavaHttpUtils sends them: a POST of the
 * input's JSON, content type application/json; charset=utf-8, to a URL under
 * ServerConfig.serviceRoot(), which the system property cepsubesi.server points at it.
 */
public class BankServerTest {

    private BankServer server;

    @Before
    public void startServer() throws IOException {
        server = new BankServer(0, Paths.get(BankServer.DEFAULT_DATA_FILE)).start();
        System.setProperty("cepsubesi.server", server.root());
    }

    @After
    public void stopServer() {
        System.clearProperty("cepsubesi.server");
        server.stop();
    }

    @Test
    public void answersTheSplashApplicationInfo() throws IOException {
        JsonObject answer = postJson("login/applicationinitwithpopup.json", "{\"tokenizationInfo\":{\"rememberMe\":\"Y\"}}");
        assertEquals("Ayşe Yılmaz", answer.get("userCustomerName").getAsString());
        assertTrue(answer.get("showPersonal").getAsBoolean());
        assertTrue(answer.getAsJsonObject("remoteLangMsgList").get("langMessageList").isJsonArray());
        assertEquals(2, answer.get("unreadTotalNtfCount").getAsInt());
    }

    @Test
    public void externalLoginNeedsTheLoginFormFirst() throws IOException {
        assertEquals("2023", postJson("login/externallogin.json", "{}").get("errorID").getAsString());

        HttpURLConnection form = post("loginurl", "application/x-www-form-urlencoded", "custno=12345678&password=135790");
        assertEquals(200, form.getResponseCode());
        assertTrue(new String(readAll(form.getInputStream()), StandardCharsets.UTF_8).contains("pfm://dashboard"));

        JsonObject login = postJson("login/externallogin.json", "{}");
        assertEquals("Ayşe Yılmaz", login.get("customername").getAsString());
        JsonObject tl = login.getAsJsonObject("accountBalancesContainer").getAsJsonArray("currentAccountsGroup").get(0).getAsJsonObject();
        assertEquals("12450.75", tl.get("balance").getAsBigDecimal().toPlainString());
    }

    @Test
    public void whatIsBookedShowsInTheNextAnswer() throws IOException {
        post("loginurl", "application/x-www-form-urlencoded", "custno=12345678&password=135790").getResponseCode();
        server.customer().book(6299001L, "2026-12-14", "Test", new java.math.BigDecimal("-450.75"));
        JsonObject balances = postJson("dashboard/accountbalances.json", "{}");
        JsonObject tl = balances.getAsJsonArray("currentAccountsGroup").get(0).getAsJsonObject();
        assertEquals("12000.00", tl.get("balance").getAsBigDecimal().toPlainString());
    }

    @Test
    public void readNotificationsLeaveTheCount() throws IOException {
        assertEquals(2, postJson("notificationcount.json", "{}").get("unreadNtfCount").getAsInt());
        JsonObject center = postJson("notificationcenter.json", "{\"makeRead\":true,\"msgType\":\"B\"}");
        assertEquals(3, center.getAsJsonObject("personalList").getAsJsonArray("list").size());
        assertEquals(0, postJson("notificationcount.json", "{}").get("unreadNtfCount").getAsInt());
    }

    private JsonObject postJson(String service, String body) throws IOException {
        HttpURLConnection connection = post(service, "application/json; charset=utf-8", body);
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().contains("application/json"));
        return JsonParser.parseString(new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static HttpURLConnection post(String service, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.serviceRoot() + "/isube/" + service).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
