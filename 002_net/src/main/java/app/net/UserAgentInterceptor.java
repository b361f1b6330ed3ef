/*
 * Sets the User-Agent header on each request, using the agent given at construction or the shared
 * static one when that agent is null.
 */
package app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

  private final String agent;

  public UserAgentInterceptor(HttpClientFactory factory, String agent) {
    this.agent = agent;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // header() overwrites any User-Agent the request already carries.
    return chain.proceed(chain.request().newBuilder()
        .header("User-Agent", agent != null ? agent : HttpClientFactory.userAgent)
        .build());
  }
}
