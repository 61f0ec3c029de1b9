// Part of the stand-in for the app's servers: an OkHttp interceptor that sends every request for
// a placeholder host (*.example) to the stand-in server named by the system property
// "standin.server" (e.g. http://127.0.0.1:40123), keeping path and query. Without the property
// requests go out unchanged.
package standin;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostRedirect implements Interceptor {
    public static final String PROPERTY = "standin.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = redirect(request.url());
        if (target != request.url()) {
            request = request.newBuilder().url(target).header("X-Original-Host", request.url().host()).build();
        }
        return chain.proceed(request);
    }

    /** The URL on the stand-in server for a placeholder host, else the URL itself. */
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || !url.host().endsWith(".example")) return url;
        HttpUrl base = HttpUrl.get(server);
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
