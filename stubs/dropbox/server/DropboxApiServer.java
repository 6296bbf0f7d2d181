// Stand-in for the Dropbox API server (the real one cannot be reached from here): a plain-Java http
// server on loopback that keeps the app folder in a local folder; see the class comment.
package dropbox.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Dropbox API server (the real one cannot be reached from here): serves, over plain
 * http on this machine's loopback interface, the five routes the app's Dropbox client calls, from a
 * folder that plays the app folder:
 *   /2/users/get_current_account, /2/files/list_folder, /2/files/upload, /2/files/download,
 *   /2/files/delete_v2.
 * Requests must carry "Authorization: Bearer <token>" with the token the server was started with
 * (else 401 invalid_access_token, as Dropbox answers). The app is pointed at it with the setting
 * -Ddropbox.server=http://localhost:PORT (see dropbox.backup.DropboxClientFactory).
 *
 * Start: java -cp <classes> dropbox.server.DropboxApiServer --dir FOLDER --token TOKEN
 *        [--port 8765] [--name "Display Name"] [--email user@example.com]
 */
public final class DropboxApiServer {
    private static final Pattern PATH = Pattern.compile("\"path\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final File root;
    private final String token;
    private final String name;
    private final String email;
    private HttpServer server;

    public DropboxApiServer(File root, String token, String name, String email) {
        this.root = root;
        this.token = token;
        this.name = name;
        this.email = email;
    }

    /** Starts listening (port 0 = any free port) and returns the base URL for the dropbox.server setting. */
    public String start(int port) throws IOException {
        root.mkdirs();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/2/", this::handle);
        server.start();
        return "http://" + loopback.getHostName() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.equals("Bearer " + token)) {
                drain(ex);
                sendJson(ex, 401, "{\"error_summary\":\"invalid_access_token/\",\"error\":{\".tag\":\"invalid_access_token\"}}");
                return;
            }
            switch (ex.getRequestURI().getPath()) {
                case "/2/users/get_current_account": drain(ex); account(ex); break;
                case "/2/files/list_folder": listFolder(ex, body(ex)); break;
                case "/2/files/upload": upload(ex, ex.getRequestHeaders().getFirst("Dropbox-API-Arg")); break;
                case "/2/files/download": drain(ex); download(ex, ex.getRequestHeaders().getFirst("Dropbox-API-Arg")); break;
                case "/2/files/delete_v2": delete(ex, body(ex)); break;
                default: drain(ex); sendText(ex, 404, "Unknown route");
            }
        } catch (IllegalArgumentException e) {
            sendText(ex, 400, "Error in call: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    private void account(HttpExchange ex) throws IOException {
        String id = String.format("%035x", Math.abs((long) token.hashCode()));
        String[] parts = name.split(" ", 2);
        String surname = parts.length > 1 ? parts[1] : "";
        StringBuilder initials = new StringBuilder();
        for (String p : parts) if (!p.isEmpty()) initials.append(p.charAt(0));
        sendJson(ex, 200, "{\"account_id\":" + q("dbid:" + id.substring(id.length() - 35))
                + ",\"name\":{\"given_name\":" + q(parts[0]) + ",\"surname\":" + q(surname)
                + ",\"familiar_name\":" + q(parts[0]) + ",\"display_name\":" + q(name)
                + ",\"abbreviated_name\":" + q(initials.toString()) + "}"
                + ",\"email\":" + q(email) + ",\"email_verified\":true,\"disabled\":false,\"locale\":\"en\""
                + ",\"referral_link\":" + q("http://" + ex.getLocalAddress().getHostString() + ":"
                        + ex.getLocalAddress().getPort() + "/referrals") + ",\"is_paired\":false"
                + ",\"account_type\":{\".tag\":\"basic\"}"
                + ",\"root_info\":{\".tag\":\"user\",\"root_namespace_id\":\"1\",\"home_namespace_id\":\"1\"}}");
    }

    private void listFolder(HttpExchange ex, String arg) throws IOException {
        File dir = resolve(path(arg));
        if (!dir.isDirectory()) {
            sendJson(ex, 409, "{\"error_summary\":\"path/not_found/\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}");
            return;
        }
        // Only files are listed: Dropbox also returns each subfolder as an entry tagged "folder",
        // and it honours the "recursive" argument, which is not read here.
        File[] files = dir.listFiles(File::isFile);
        if (files == null) files = new File[0];
        Arrays.sort(files);
        List<String> entries = new ArrayList<>();
        for (File f : files) entries.add(metadata(f));
        sendJson(ex, 200, "{\"entries\":[" + String.join(",", entries) + "],\"cursor\":"
                + q(Long.toHexString(dir.lastModified())) + ",\"has_more\":false}");
    }

    private void upload(HttpExchange ex, String arg) throws IOException {
        File file = resolve(path(arg));
        if (file.equals(root.getCanonicalFile())) throw new IllegalArgumentException("path: no file name");
        file.getParentFile().mkdirs();
        // mode "overwrite" (the app's): an existing file of that name is replaced.
        try (InputStream in = ex.getRequestBody(); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
        sendJson(ex, 200, metadata(file));
    }

    private void download(HttpExchange ex, String arg) throws IOException {
        File file = resolve(path(arg));
        // A folder path also gets not_found here, while Dropbox answers not_file for it.
        if (!file.isFile()) {
            sendJson(ex, 409, "{\"error_summary\":\"path/not_found/\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Dropbox-API-Result", metadata(file));
        ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
        try (InputStream in = new FileInputStream(file); OutputStream out = ex.getResponseBody()) {
            copy(in, out);
        }
    }

    private void delete(HttpExchange ex, String arg) throws IOException {
        File file = resolve(path(arg));
        // Only files are deleted here, and a folder gets not_found, while Dropbox's delete_v2 also
        // removes a folder with all its contents.
        if (!file.isFile()) {
            sendJson(ex, 409, "{\"error_summary\":\"path_lookup/not_found/\",\"error\":{\".tag\":\"path_lookup\",\"path_lookup\":{\".tag\":\"not_found\"}}}");
            return;
        }
        String metadata = metadata(file);
        if (!file.delete()) throw new IOException("cannot delete " + file);
        sendJson(ex, 200, "{\"metadata\":" + metadata + "}");
    }

    /** FileMetadata JSON of a file in the folder. */
    private String metadata(File f) throws IOException {
        String rel = root.getCanonicalFile().toPath().relativize(f.getCanonicalFile().toPath()).toString()
                .replace(File.separatorChar, '/');
        String time = Instant.ofEpochSecond(f.lastModified() / 1000).toString();
        return "{\".tag\":\"file\",\"name\":" + q(f.getName())
                + ",\"id\":" + q("id:" + Integer.toHexString(rel.hashCode()))
                + ",\"client_modified\":" + q(time) + ",\"server_modified\":" + q(time)
                + ",\"rev\":" + q(String.format("%09x", f.lastModified() ^ f.length()))
                + ",\"size\":" + f.length()
                + ",\"path_lower\":" + q("/" + rel.toLowerCase()) + ",\"path_display\":" + q("/" + rel) + "}";
    }

    /** A Dropbox path ("" = the folder itself, else "/a/b") as a file under the folder; no way out of it. */
    private File resolve(String path) throws IOException {
        // Only "/" paths are taken here, so an "id:" path, which Dropbox accepts, gets a 400.
        if (!path.isEmpty() && !path.startsWith("/")) throw new IllegalArgumentException("path: must start with /");
        File base = root.getCanonicalFile();
        // Letter case follows the local file system here, while Dropbox matches paths without
        // regard to case.
        File f = new File(base, path).getCanonicalFile();
        if (!f.toPath().startsWith(base.toPath())) throw new IllegalArgumentException("path: outside the folder");
        return f;
    }

    private static String path(String json) {
        if (json == null) throw new IllegalArgumentException("missing argument");
        Matcher m = PATH.matcher(json);
        if (!m.find()) throw new IllegalArgumentException("missing \"path\"");
        String s = m.group(1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') { out.append(c); continue; }
            char e = s.charAt(++i);
            switch (e) {
                case 'u': out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; break;
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                default: out.append(e);
            }
        }
        return out.toString();
    }

    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        }
    }

    private static void drain(HttpExchange ex) throws IOException {
        body(ex);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json", json);
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String dir = null, token = null, name = System.getProperty("user.name"), email = null;
        int port = 8765;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--dir": dir = args[i + 1]; break;
                case "--token": token = args[i + 1]; break;
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--name": name = args[i + 1]; break;
                case "--email": email = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (dir == null || token == null) {
            System.err.println("usage: DropboxApiServer --dir FOLDER --token TOKEN [--port 8765] [--name NAME] [--email EMAIL]");
            System.exit(2);
        }
        if (email == null) email = name + "@localhost";
        String url = new DropboxApiServer(new File(dir), token, name, email).start(port);
        System.out.println("Dropbox API stand-in serving " + new File(dir).getAbsolutePath() + " at " + url
                + " (run the app with -Ddropbox.server=" + url + ")");
    }
}
