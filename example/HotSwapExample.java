// Plays Instant Run's part: installs a patch in BuildConfig.$change and calls into BuildConfig.
import com.android.tools.fd.runtime.InstantReloadException;
import com.example.params.webapp.BuildConfig;

/**
 * Prints the build constants, then installs a lambda in BuildConfig.$change that logs every
 * dispatch name. It then builds a BuildConfig, whose constructor runs through that patch, and
 * looks up each argument through access$super, printing either the result or the
 * InstantReloadException message.
 */
public class HotSwapExample {
  public static void main(String[] keys) {
    System.out.println(BuildConfig.APPLICATION_ID + " " + BuildConfig.BUILD_TYPE + " " + BuildConfig.VERSION_NAME
        + " (" + BuildConfig.VERSION_CODE + ") debug=" + BuildConfig.DEBUG);
    BuildConfig.$change = (name, args) -> {
      System.out.println("patch asked " + name);
      return name.startsWith("init$args") ? new Object[]{"java/lang/Object.()V"} : null;
    };
    BuildConfig config = new BuildConfig();
    System.out.println("toString() = " + config + ", hashCode() = " + config.hashCode());
    for (String key : keys) {
      try {
        // Each key is a method name plus descriptor, such as hashCode.()I, and an unknown key
        // throws.
        System.out.println(key + " -> " + BuildConfig.access$super(config, key));
      } catch (InstantReloadException e) {
        System.out.println(key + " -> " + e.getMessage());
      }
    }
  }
}
