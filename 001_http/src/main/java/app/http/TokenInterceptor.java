/*
 * Stamps each outgoing request with the shared static user agent and a bearer token, then passes
 * it on down the OkHttp chain.
 */
package app.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TokenInterceptor implements Interceptor {

  private final String token;

  public TokenInterceptor(MapHttpClient client, String token) {
    this.token = token;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // header() replaces any value already set under that name, and a null token is still sent as
    // the text "Bearer null".
    return chain.proceed(chain.request().newBuilder()
      .header("User-Agent", MapHttpClient.userAgent)
      .header("Authorization", "Bearer " + token)
      .build());
  }
}
