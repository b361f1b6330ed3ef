/*
 * Adds the shared static user agent and a CID header, taken from the constructor, to every request
 * before it proceeds down the chain.
 */
package app.network.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    private final String CID;

    public UserAgentInterceptor(HttpClientFactory factory, String CID) {
        this.CID = CID;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp rejects a null header value, so a null CID makes this call fail.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", HttpClientFactory.userAgent)
                .header("CID", CID)
                .build());
    }
}
