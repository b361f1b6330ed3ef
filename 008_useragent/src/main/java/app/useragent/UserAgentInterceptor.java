/*
 * Sets User-Agent on every request to the agent passed at construction, or to the shared static
 * agent when that agent is null, before proceeding.
 */
package app.useragent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

  private final String userAgent;

  public UserAgentInterceptor(UserAgentClient client, String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request().newBuilder()
        .header("User-Agent", userAgent != null ? userAgent : UserAgentClient.userAgent)
        .build());
  }
}
