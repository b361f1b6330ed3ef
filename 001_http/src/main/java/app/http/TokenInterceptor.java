package app.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TokenInterceptor implements Interceptor {

  private final String base;

  public TokenInterceptor(MapHttpClient client, String base) {
    this.base = base;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request().newBuilder()
      .header("User-Agent", MapHttpClient.userAgent)
      .header("Authorization", "Bearer " + base)
      .build());
  }
}
