/*
 * Stand-in for the bank's service server (outside code: the bank's host is not part of this
 * project and is not rebuilt). A small HTTP server on this machine that the start command and the
 * tests start; the app is pointed at it with the system property cepsubesi.server (read by
 * app.core.ServerConfig.serviceRoot()), e.g. -Dcepsubesi.server=http://localhost:8765.
 *
 * It answers what the app sends (JavaHttpUtils: a POST of the input bean's JSON, content type
 * application/json; charset=utf-8, to <root>/isube/<module>/<name>.json) with the JSON of the
 * output class the app expects, chosen by the URL's last path segment (Services), and serves the
 * login form page that LoginActivity's WebView posts to (RequestType.LOGIN_URL and the other web
 * pages whose last path segment names a login, e.g. <root>/isube/loginurl). One
 * customer, read from a data file (customer.json beside this file) and held in memory.
 *
 * Run alone: java server.BankServer [port] [data file].
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BankServer {

    /** The data file as the project keeps it, relative to the project's root directory. */
    public static final String DEFAULT_DATA_FILE = "stubs/server/customer.json";

    private final HttpServer http;
    private final Customer customer;
    private final Services services;
    /** The firm that logs in through the corporate login page (customer.json's corporateCustomer). */
    private final Customer corporateCustomer;
    private final Services corporateServices;
    /** The services of whoever logged in last: the personal customer's until a corporate login. */
    private volatile Services current;
    /** The paths of the requests that no service answered (the app shows their error). */
    private final List<String> unanswered = new CopyOnWriteArrayList<>();
    /** The service requests that the app sent, each its path, a space and its body. */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    /** Port 0 takes any free port; see {@link #port()}. */
    public BankServer(int port, Path dataFile) throws IOException {
        this.customer = Customer.load(dataFile);
        this.services = new Services(customer);
        this.corporateCustomer = customer.corporateCustomer();
        this.corporateServices = corporateCustomer == null ? null : new Services(corporateCustomer);
        this.current = services;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/", this::handle);
    }

    public BankServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property cepsubesi.server. */
    public String root() {
        return "http://localhost:" + port();
    }

    public Customer customer() {
        return customer;
    }

    public Customer corporateCustomer() {
        return corporateCustomer;
    }

    public List<String> unanswered() {
        return unanswered;
    }

    public List<String> asked() {
        return asked;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        BankServer server = new BankServer(port, data).start();
        System.out.println("Bank server stand-in on " + server.root() + " (-Dcepsubesi.server=" + server.root() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String segment = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
            if (segment.contains("login") && !segment.endsWith(".json")) {
                loginPage(exchange, path, body);
                return;
            }
            if (path.equals("/pages/changepassword")) {
                changePasswordPage(exchange, path, body);
                return;
            }
            String name = segment.endsWith(".json") ? segment.substring(0, segment.length() - 5) : segment;
            Services services = current;
            asked.add(path + " " + body);
            if (services.images.containsKey(name)) {
                JsonElement request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                log(exchange, path, name + " (image)");
                send(exchange, 200, "image/jpeg", services.images.get(name).apply(request.isJsonObject() ? request.getAsJsonObject() : new JsonObject()));
                return;
            }
            Services.Service service = services.byName.get(name);
            JsonObject answer;
            if (service == null) {
                unanswered.add(path);
                answer = Services.error("STANDIN-404", "The bank server stand-in has no service " + path);
            } else {
                JsonElement request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                answer = service.answer(request.isJsonObject() ? request.getAsJsonObject() : new JsonObject());
            }
            log(exchange, path, service == null ? "no such service" : name);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString());
        } catch (RuntimeException e) {
            log(exchange, exchange.getRequestURI().getPath(), "failed: " + e);
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /**
     * The login form page. The app posts its own fields (encryptedCustno, rememberMeInd, ...) to
     * open it; the form posts back custno and password. When they match the customer, a session
     * starts and the page sends the WebView to pfm://dashboard, where LoginActivity takes over
     * (ExternalLoginService). The corporate login page (RequestType.CORPORATE_LOGIN_URL...) logs
     * the firm in, and the services answer for it from then on.
     */
    private void loginPage(HttpExchange exchange, String path, String body) throws IOException {
        Map<String, String> form = formFields(body);
        boolean corporate = path.toLowerCase().contains("corporate") && corporateServices != null;
        Customer customer = corporate ? corporateCustomer : this.customer;
        String message = "";
        if (form.containsKey("password")) {
            if (customer.passwordMatches(form.get("custno"), form.get("password"))) {
                current = corporate ? corporateServices : services;
                current.loggedIn = true;
                exchange.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + UUID.randomUUID() + "; Path=/");
                log(exchange, path, "login form: logged in");
                send(exchange, 200, "text/html; charset=utf-8", "<html><head>"
                        + "<meta http-equiv=\"refresh\" content=\"0; url=pfm://dashboard\"></head>"
                        + "<body><script>window.location.href = 'pfm://dashboard';</script></body></html>");
                return;
            }
            message = "<p id=\"error\">Müşteri numarası ya da şifre hatalı.</p>";
        }
        log(exchange, path, "login form");
        send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>"
                + message
                + "<form method=\"post\" action=\"" + path + "\">"
                + "<input name=\"custno\" placeholder=\"Müşteri numarası\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Şifre\">"
                + "<button type=\"submit\">Giriş</button>"
                + "</form></body></html>");
    }

    /**
     * The change-password web page (ChangePasswordActivity's, its address answered by
     * changepasswordentry). Its form posts oldPassword, newPassword and newPasswordAgain: the old
     * one must be the customer's login password, the new one six digits as the login's, and the
     * two entries equal. Then the customer's login password is the new one and the page sends the
     * WebView to redirecttoclienttransactioncomplete://, where the app shows the result; else the
     * form again with the reason.
     */
    private void changePasswordPage(HttpExchange exchange, String path, String body) throws IOException {
        Map<String, String> form = formFields(body);
        String message = "";
        if (!services.loggedIn) {
            message = "Oturumunuz sona erdi.";
        } else if (form.containsKey("newPassword")) {
            String password = form.get("newPassword");
            if (!customer.passwordMatches(customer.customerNumber(), form.get("oldPassword"))) {
                message = "Mevcut şifreniz hatalı.";
            } else if (!password.matches("[0-9]{6}")) {
                message = "Yeni şifreniz 6 rakamdan oluşmalıdır.";
            } else if (form.containsKey("newPasswordAgain") && !password.equals(form.get("newPasswordAgain"))) {
                message = "Yeni şifre tekrarı eşleşmiyor.";
            } else {
                customer.setPassword(password);
                log(exchange, path, "change password form: changed");
                send(exchange, 200, "text/html; charset=utf-8", "<html><head>"
                        + "<meta http-equiv=\"refresh\" content=\"0; url=redirecttoclienttransactioncomplete://\"></head>"
                        + "<body><script>window.location.href = 'redirecttoclienttransactioncomplete://';</script></body></html>");
                return;
            }
        }
        log(exchange, path, "change password form");
        send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>"
                + (message.isEmpty() ? "" : "<p id=\"error\">" + message + "</p>")
                + "<form method=\"post\" action=\"" + path + "\">"
                + "<input name=\"oldPassword\" type=\"password\" placeholder=\"Mevcut şifre\">"
                + "<input name=\"newPassword\" type=\"password\" placeholder=\"Yeni şifre\">"
                + "<input name=\"newPasswordAgain\" type=\"password\" placeholder=\"Yeni şifre (tekrar)\">"
                + "<button type=\"submit\">Değiştir</button>"
                + "</form></body></html>");
    }

    /** key=value pairs joined with '&' (LoginActivity URL-encodes the values, as a browser does). */
    static Map<String, String> formFields(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                String value = pair.substring(i + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (IllegalArgumentException | IOException e) {
                    // not encoded: keep it as sent
                }
                fields.put(pair.substring(0, i), value);
            }
        }
        return fields;
    }

    private static void log(HttpExchange exchange, String path, String what) {
        System.out.println("[bank server stand-in] " + exchange.getRequestMethod() + " " + path + " -> " + what);
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
