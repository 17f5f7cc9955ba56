/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The one customer the stand-in serves: accounts, cards and
 * movements, read from a plain JSON data file (customer.json beside this file) and held in memory,
 * so that what a transaction changes shows in the next answer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class Customer {

    /** The data file's object itself; every change is made in it. */
    private final JsonObject data;

    public Customer(JsonObject data) {
        this.data = data;
    }

    public static Customer load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new Customer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** One part's own data in the file (its top-level object of that name; made when missing). */
    public synchronized JsonObject part(String name) {
        JsonElement part = data.get(name);
        if (part == null || !part.isJsonObject()) {
            part = new JsonObject();
            data.add(name, part);
        }
        return part.getAsJsonObject();
    }

    /** The firm beside the personal customer (the data file's corporateCustomer), or null. */
    public Customer corporateCustomer() {
        JsonElement firm = data.get("corporateCustomer");
        return firm == null || !firm.isJsonObject() ? null : new Customer(firm.getAsJsonObject());
    }

    /** A firm's login opens the corporate dashboard and hubs. */
    public boolean corporate() {
        return data.has("corporate") && data.get("corporate").getAsBoolean();
    }

    public String customerNumber() {
        return data.get("customerNumber").getAsString();
    }

    public boolean passwordMatches(String customerNumber, String password) {
        return customerNumber().equals(customerNumber) && data.get("password").getAsString().equals(password);
    }

    /** The change-password page's new login password. */
    public synchronized void setPassword(String password) {
        data.addProperty("password", password);
    }

    public String fullName() {
        return data.get("name").getAsString() + " " + data.get("surname").getAsString();
    }

    public String firstName() {
        return data.get("name").getAsString();
    }

    public String surname() {
        return data.get("surname").getAsString();
    }

    public String branchName() {
        return data.has("branchName") ? data.get("branchName").getAsString() : "";
    }

    /** The profile photo (an image file's bytes, Base64 in the data file); empty when there is none. */
    public byte[] profilePhoto() {
        JsonElement photo = data.get("profilePhoto");
        return photo == null || photo.isJsonNull() ? new byte[0] : java.util.Base64.getDecoder().decode(photo.getAsString());
    }

    public List<JsonObject> notifications() {
        return objects("notifications");
    }

    public int unreadNotifications() {
        int unread = 0;
        for (JsonObject notification : notifications()) {
            if (!notification.get("read").getAsBoolean()) {
                unread++;
            }
        }
        return unread;
    }

    public synchronized void readNotifications() {
        for (JsonObject notification : notifications()) {
            notification.addProperty("read", true);
        }
    }

    /** Takes the notification with this id off the customer's list; false when it has none such. */
    public synchronized boolean deleteNotification(String id) {
        JsonArray notifications = list("notifications");
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                notifications.remove(i);
                return true;
            }
        }
        return false;
    }

    public List<JsonObject> accounts() {
        return objects("accounts");
    }

    public List<JsonObject> cards() {
        return objects("cards");
    }

    public List<JsonObject> movements(long accountNumber) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject movement : objects("movements")) {
            if (movement.get("accountNumber").getAsLong() == accountNumber) {
                list.add(movement);
            }
        }
        return list;
    }

    /** How the app names an account in a request: "branch-account". */
    public static String itemValue(JsonObject account) {
        return account.get("branchNumber").getAsString() + "-" + account.get("accountNumber").getAsString();
    }

    /** The account that a request names by its item value, or null. */
    public JsonObject byItemValue(String itemValue) {
        for (JsonObject account : accounts()) {
            if (itemValue(account).equals(itemValue)) {
                return account;
            }
        }
        return null;
    }

    public JsonObject account(long accountNumber) {
        for (JsonObject account : accounts()) {
            if (account.get("accountNumber").getAsLong() == accountNumber) {
                return account;
            }
        }
        return null;
    }

    /**
     * Books one movement on an account: its balance and available balance change by the amount
     * (negative for money going out) and the movement is added to its list.
     */
    public synchronized void book(long accountNumber, String date, String description, BigDecimal amount) {
        JsonObject account = account(accountNumber);
        account.addProperty("balance", account.get("balance").getAsBigDecimal().add(amount));
        account.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal().add(amount));
        JsonObject movement = new JsonObject();
        movement.addProperty("accountNumber", accountNumber);
        movement.addProperty("date", date);
        movement.addProperty("description", description);
        movement.addProperty("amount", amount);
        if (!data.has("movements")) {
            data.add("movements", new JsonArray());
        }
        data.getAsJsonArray("movements").add(movement);
    }

    /** The list under a key of the data file (an empty one is added when missing); changed in place. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A number of the data file (0 when missing). */
    public BigDecimal number(String name) {
        return data.has(name) ? data.get(name).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        if (data.has(name)) {
            for (JsonElement element : data.getAsJsonArray(name)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }
}
