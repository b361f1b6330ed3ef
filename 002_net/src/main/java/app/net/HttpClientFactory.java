/*
 * Builds a device-and-app user-agent string into a shared static field and creates OkHttp clients
 * wired with an interceptor and authenticator tied to this factory.
 */
package app.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
  /**
   * Static, so each new factory overwrites the value for every instance; it stays null until one
   * is constructed.
   */
  public static String userAgent;

  public HttpClientFactory(Context context) {
    userAgent = buildUserAgent(context);
  }

  /**
   * The agent argument reaches only the interceptor; the authenticator receives just the factory.
   */
  public OkHttpClient createClient(String agent) {
    return new OkHttpClient.Builder()
        .addInterceptor(new UserAgentInterceptor(this, agent))
        .authenticator(new UserAgentAuthenticator(this))
        .build();
  }

  public String buildUserAgent(@NonNull Context context) {
    // The app label is percent-encoded unless it is pure ASCII
    return String.format(
            "Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)",
            Build.VERSION.SDK_INT,
            Build.VERSION.RELEASE,
            Build.CPU_ABI,
            "5.0.0-alpha5",
            context.getPackageName(),
            Charset.forName("US-ASCII").newEncoder().canEncode(getAppName(context))
                ? getAppName(context)
                : Uri.encode(getAppName(context)),
            Build.BRAND,
            Build.MODEL
    );
  }

  /**
   * Loads the label through the package manager and converts it to text; buildUserAgent calls this
   * twice per string.
   */
  public String getAppName(Context context) {
    return context.getApplicationInfo()
            .loadLabel(context.getPackageManager())
            .toString();
  }

}
