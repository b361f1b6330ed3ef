package app.useragent;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ChallengeAuthenticator implements Authenticator {

  public ChallengeAuthenticator(UserAgentClient client) {
  }

  @Override
  public Request authenticate(Route route, Response response) {
    // One retry with the newest user agent; a second 401 ends the call
    if (response.priorResponse() != null) {
      return null;
    }
    return response.request().newBuilder()
        .header("User-Agent", UserAgentClient.userAgent)
        .build();
  }
}
