/*
 * Checks that a client from createClient sends the static user agent and Accept-Language "de", and
 * that two 401 responses produce one retry before the 401 is returned.
 */
package app.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    @Test
    public void sendsHeadersAndRetries401Once() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserAgent client = new UserAgent(context);
        String agent = UserAgent.userAgent;
        // The agent must include the package name, the app name in parentheses and a slash.
        assertTrue(agent.contains("-" + context.getPackageName() + "(" + client.getAppName(context) + ")/"));
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(401));
        Request request = new Request.Builder().url(server.url("/")).build();
        assertEquals(401, client.createClient("de").newCall(request).execute().code());
        // Two requests arrive: the original and a single retry after the first 401.
        assertEquals(2, server.getRequestCount());
        RecordedRequest first = server.takeRequest();
        assertEquals(agent, first.getHeader("User-Agent"));
        assertEquals("de", first.getHeader("Accept-Language"));
        // The retry, second in arrival order, keeps the static agent.
        assertEquals(agent, server.takeRequest().getHeader("User-Agent"));
    }
}
