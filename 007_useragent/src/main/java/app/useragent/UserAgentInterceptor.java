/*
 * Puts the shared static user agent and the Accept-Language value given at construction on every
 * request before it proceeds down the chain.
 */
package app.useragent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    private final String acceptLanguage;

    public UserAgentInterceptor(UserAgent userAgent, String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp rejects a null header value, so a null language makes this call fail.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", UserAgent.userAgent)
                .header("Accept-Language", acceptLanguage)
                .build());
    }
}
