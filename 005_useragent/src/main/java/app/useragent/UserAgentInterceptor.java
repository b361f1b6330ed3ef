/*
 * Puts the shared static user agent and a bearer token, fixed at construction, on every request
 * before it proceeds down the chain.
 */
package app.useragent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

  private final String authToken;

  public UserAgentInterceptor(String authToken) {
    this.authToken = authToken;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // A null token is sent as "Bearer null".
    return chain.proceed(chain.request().newBuilder()
      .header("User-Agent", UserAgent.userAgent)
      .header("Authorization", "Bearer " + authToken)
      .build());
  }
}
