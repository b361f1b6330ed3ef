/*
 * Checks that a supplied agent goes on the first request, that the single retry after a 401
 * carries the static agent instead, and that a null agent falls back to the static one.
 */
package app.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentClientTest {

  @Test
  public void sendsAgentAndRetries401Once() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    UserAgentClient client = new UserAgentClient(context);
    String agent = UserAgentClient.userAgent;
    assertTrue(agent.contains("-" + context.getPackageName() + "(" + client.getAppName(context) + ")/"));
    MockWebServer server = new MockWebServer();
    // Four 401s serve two calls of two requests each, since each call retries once and stops on
    // its second 401.
    for (int i = 0; i < 4; i++) {
      server.enqueue(new MockResponse().setResponseCode(401));
    }
    Request request = new Request.Builder().url(server.url("/")).build();
    assertEquals(401, client.createClient("u").newCall(request).execute().code());
    assertEquals(2, server.getRequestCount());
    assertEquals("u", server.takeRequest().getHeader("User-Agent"));
    // The retry is expected to carry the static agent rather than "u".
    assertEquals(agent, server.takeRequest().getHeader("User-Agent"));
    // This call uses the third and fourth queued 401s, and only the third request is inspected.
    client.createClient(null).newCall(request).execute();
    assertEquals(agent, server.takeRequest().getHeader("User-Agent"));
  }
}
