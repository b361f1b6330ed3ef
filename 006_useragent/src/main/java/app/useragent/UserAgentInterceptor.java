/*
 * Adds the shared static user agent and a bearer header, built from the token given at
 * construction, to each request and then passes it down the chain.
 */
package app.useragent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    private final String accessToken;

    public UserAgentInterceptor(UserAgent userAgent, String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any values already set under these names.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", UserAgent.userAgent)
                .header("Authorization", "Bearer " + accessToken)
                .build());
    }
}
