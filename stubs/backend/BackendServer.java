// Stand-in for the app's backend (the JSON*.php endpoints of https://backend.example/ and
// https://api.example/): a small HTTP server on this machine that reads the multipart form fields the
// app's MultipartRequest posts, keeps users, transactions and withdrawals in memory and answers from them.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final String SUPPORT_EMAIL = "support@daily.example";

    static class User {
        String name;
        String referCode;
        boolean disabled;
        final List<Map<String, String>> transactions = new ArrayList<>();
        final List<Map<String, String>> withdrawals = new ArrayList<>();
    }

    private final Map<String, User> users = new HashMap<>();
    private final HttpServer server;
    private int nextTransactionId = 1;
    private int nextReferCode = 1001;

    /** Starts the server on a free port of the loopback address. */
    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Where the app's two hosts are sent: http://loopback:port */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The host's admin call: disables the user with this number. */
    public synchronized void disableUser(String number) {
        user(number).disabled = true;
    }

    public synchronized List<Map<String, String>> withdrawals(String number) {
        return new ArrayList<>(user(number).withdrawals);
    }

    public synchronized List<Map<String, String>> transactions(String number) {
        return new ArrayList<>(user(number).transactions);
    }

    private User user(String number) {
        return users.computeIfAbsent(number, n -> new User());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        String path = exchange.getRequestURI().getPath();
        String answer;
        synchronized (this) {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(answer.startsWith("{") ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String endpoint, Map<String, String> form) {
        switch (endpoint) {
            case "JSONLogin.php": {
                String number = form.get("umno");
                boolean known = users.containsKey(number) && users.get(number).referCode != null;
                User user = user(number);
                if (!known) {
                    user.referCode = "DR" + nextReferCode++;
                }
                user.name = form.get("name");
                return wrap("UserData", row("STATUS", known ? "true" : "false",
                        "MSG", known ? "Welcome back" : "Registered", "ReferCode", user.referCode));
            }
            case "JSONDisable.php": {
                User user = users.get(form.get("umno"));
                return wrap("DisableUser", row("STATUS", user != null && user.disabled ? "disable" : "enable",
                        "EMAIL", SUPPORT_EMAIL));
            }
            case "JSONAllTrans.php": {
                StringBuilder rows = new StringBuilder();
                for (Map<String, String> transaction : user(form.get("mno")).transactions) {
                    rows.append(rows.length() == 0 ? "" : ",").append(json(transaction));
                }
                return "{\"AllTransData\":[" + rows + "]}";
            }
            case "JSONCheckRC.php": {
                String code = form.get("rcode");
                boolean valid = false;
                for (Map.Entry<String, User> entry : users.entrySet()) {
                    valid |= code != null && code.equals(entry.getValue().referCode)
                            && !entry.getKey().equals(form.get("umno"));
                }
                return wrap("CheckRC", row("STATUS", valid ? "true" : "false"));
            }
            case "JSONTrans.php": {
                Map<String, String> transaction = row("chid", String.valueOf(nextTransactionId++),
                        "date", form.get("date"), "time", form.get("time"),
                        "task", form.get("task"), "coin", form.get("coin"));
                user(form.get("mno")).transactions.add(transaction);
                return wrap("TransData", row("STATUS", "true"));
            }
            case "JSONWithdraw.php": {
                Map<String, String> withdrawal = row("wdate", form.get("wdate"), "wtime", form.get("wtime"),
                        "wcoin", form.get("wcoin"), "pmno", form.get("pmno"), "pname", form.get("pname"),
                        "wrs", form.get("wrs"));
                user(form.get("umno")).withdrawals.add(withdrawal);
                return wrap("WithdrawData", row("STATUS", "true"));
            }
            default:
                return "not found";
        }
    }

    /** The form fields of a multipart/form-data body: name to text value. */
    static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return fields;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher field = name.matcher(part.substring(0, split));
            if (field.find()) {
                String value = part.substring(split + 4);
                fields.put(field.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return fields;
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String wrap(String key, Map<String, String> row) {
        return "{\"" + key + "\":[" + json(row) + "]}";
    }

    private static String json(Map<String, String> row) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> entry : row.entrySet()) {
            json.append(json.length() == 1 ? "" : ",").append(quote(entry.getKey())).append(':')
                    .append(quote(entry.getValue() == null ? "" : entry.getValue()));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
