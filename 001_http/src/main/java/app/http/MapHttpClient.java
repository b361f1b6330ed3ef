/*
 * Builds OkHttp clients that carry a per-token interceptor and an authenticator, and composes a
 * user-agent string from device build fields, the package name and the app label.
 */
package app.http;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

public final class MapHttpClient {

  /**
   * Static, so each new instance overwrites the value every other instance reads.
   */
  public static String userAgent;

  public MapHttpClient(Context context) {
    userAgent = buildUserAgent(context);
  }

  /**
   * Each call builds a separate client around the given token.
   */
  public OkHttpClient createClient(String token) {
    return new OkHttpClient.Builder()
      .addInterceptor(new TokenInterceptor(this, token))
      .authenticator(new MapAuthenticator(this))
      .build();
  }

  public String buildUserAgent(@NonNull Context context) {
    // A label with non-ASCII characters is passed percent-encoded
    return String.format("Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)", Build.VERSION.SDK_INT,
      Build.VERSION.RELEASE, Build.CPU_ABI, "5.0.0-beta12", context.getPackageName(),
      Charset.forName("US-ASCII").newEncoder().canEncode(getAppLabel(context)) ? getAppLabel(context) : Uri.encode(getAppLabel(context)),
      Build.BRAND, Build.MODEL);
  }

  /**
   * Loads the label through the package manager on every call, with no caching.
   */
  public String getAppLabel(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }
}
