/*
 * Builds the Dropbox client from a client identifier and an access token. It reads the system
 * property on each call, so clients created later see a changed value. When the property is set,
 * requests go through ServerRequestor, which rewrites each URL's scheme and host; otherwise the
 * SDK's default requestor is used.
 */
package dropbox.backup;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.v2.DbxClientV2;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The one place the Dropbox client is built. The setting "dropbox.server" (a system property,
 * e.g. -Ddropbox.server=http://localhost:8765) points it at another server speaking the Dropbox
 * API; unset, it talks to Dropbox.
 */
public final class DropboxClientFactory {
    public static final String SERVER_SETTING = "dropbox.server";

    private DropboxClientFactory() {
    }

    public static DbxClientV2 create(String clientIdentifier, String token) {
        DbxRequestConfig.Builder config = DbxRequestConfig.newBuilder(clientIdentifier);
        String server = System.getProperty(SERVER_SETTING);
        // An empty value counts as unset.
        if (server != null && !server.isEmpty()) {
            config.withHttpRequestor(new ServerRequestor(server));
        }
        return new DbxClientV2(config.build(), token);
    }

    /**
     * The SDK always builds https://api.dropboxapi.com/... and https://content.dropboxapi.com/...
     * URLs; this sends each request to the same path on the given server instead.
     */
    static final class ServerRequestor extends StandardHttpRequestor {
        private final String server;

        ServerRequestor(String server) {
            super(StandardHttpRequestor.Config.DEFAULT_INSTANCE);
            // A trailing slash is dropped so that joining with paths, which begin with "/", never
            // yields "//".
            this.server = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }

        @Override
        protected HttpURLConnection prepRequest(String url, Iterable<Header> headers, boolean streaming) throws IOException {
            return super.prepRequest(url.replaceFirst("^https://[^/]+", server), headers, streaming);
        }
    }
}
