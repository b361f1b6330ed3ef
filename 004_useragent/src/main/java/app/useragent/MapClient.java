package app.useragent;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

/**
 * Creates OkHttp clients and builds the User-Agent string for this device.
 */
public final class MapClient
{
  public static String userAgent;

  public MapClient(Context context)
  {
    // Overwrites the shared static value on every construction, so the last MapClient built sets
    // it for all callers.
    userAgent = buildUserAgent(context);
  }

  /**
   * Creates an OkHttp client with the request interceptor and the authenticator.
   */
  public OkHttpClient createClient(String userAgent)
  {
    // Each call builds a separate client; the interceptor gets the passed userAgent, not the
    // static field.
    return new OkHttpClient.Builder()
            .addInterceptor(new UserAgentInterceptor(this, userAgent))
            .authenticator(new RetryAuthenticator(this))
            .build();
  }

  /**
   * Builds a generic User-Agent with additional information about the device.
   */
  public String buildUserAgent(@NonNull Context context) {
    // The app label is percent-encoded unless US-ASCII can encode it.
    return String.format("Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)",
            // OS platform
            Build.VERSION.SDK_INT, Build.VERSION.RELEASE, Build.CPU_ABI,
            // SDK client
            "5.0.0-beta23", context.getPackageName(),
            Charset
                    .forName("US-ASCII")
                    .newEncoder()
                    .canEncode(getAppName(context)) ? getAppName(context) : Uri.encode(getAppName(context)),
            // Device
            Build.BRAND, Build.MODEL);
  }

  public String getAppName(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }

}
