package app.useragent;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

public final class UserAgent {

  /**
   * Static, so every instance shares this value, and each new UserAgent overwrites what the
   * previous one set.
   */
  public static String userAgent;

  public UserAgent(Context context) {
    userAgent = buildUserAgent(context);
  }

  /**
   * Each call builds a separate client with the token fixed into its interceptor, so a changed
   * token needs a new client.
   */
  public OkHttpClient buildClient(String authToken) {
    return new OkHttpClient.Builder()
      .addInterceptor(new UserAgentInterceptor(authToken))
      .authenticator(new AuthenticatorHandler())
      .build();
  }

  /**
   * Build a user-agent string for the application in the format of
   * <pre>Android/SdkInt(Release)(CpuAbi)-MapSdk/MapSdkVersion-AppPackageName(AppName)/Brand-(Model)</pre>
   * <p>
   * The application name is used as text only if it can be encoded as US-ASCII, otherwise it is percent-encoded.
   *
   * @param context The current context.
   * @return The user-agent string.
   */
  public String buildUserAgent(@NonNull Context context) {
    // The MapSdk version is a literal here. The app label is loaded up to three times per call.
    return String.format(
      "Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)",
      Build.VERSION.SDK_INT,
      Build.VERSION.RELEASE,
      Build.CPU_ABI,
      "5.0.0-beta19",
      context.getPackageName(),
      Charset.forName("US-ASCII").newEncoder().canEncode(getAppName(
        context)) ? getAppName(context) : Uri.encode(getAppName(context)),
      Build.BRAND,
      Build.MODEL
    );
  }

  /**
   * Resolve the application name.
   *
   * @param context The current context.
   * @return The application name.
   */
  public String getAppName(final Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }


}
