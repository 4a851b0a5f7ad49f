// Stand-in for the hub maker's image store (a file host): serves, by path, the image files a test
// puts in it, on the cloud front under its host name; anything else is 404. It counts the requests.
package standin.cloud;

import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Files by path (e.g. "/and-img/mdpi/lampmdpi.png") served over HTTPS on the cloud front. */
public class ImageStore {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    /** Serves the store under this host name on the cloud front. */
    public static ImageStore serve(CloudServer front, String host) {
        ImageStore store = new ImageStore();
        front.serve(host, exchange -> {
            store.requests.incrementAndGet();
            byte[] file = "GET".equals(exchange.getRequestMethod()) ? store.files.get(exchange.getRequestURI().getPath()) : null;
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        return store;
    }

    public ImageStore put(String path, byte[] content) {
        files.put(path, content);
        return this;
    }

    /** How many requests reached the store. */
    public int requests() {
        return requests.get();
    }
}
