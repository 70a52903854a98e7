/*
 * Checks the BuildConfig constants and how its constructor and access$super route through $change.
 * An installed patch is asked first for init$args, whose answer names the super constructor, and
 * then for init$body with the new instance. Unknown keys raise InstantReloadException naming the
 * key.
 */
package com.example.params.webapp;

import static org.junit.Assert.*;

import com.android.tools.fd.runtime.InstantReloadException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class BuildConfigTest {
  @Test
  public void identity() {
    assertEquals("com.example.params.webapp", BuildConfig.APPLICATION_ID);
    assertEquals("debug", BuildConfig.BUILD_TYPE);
    assertEquals("", BuildConfig.FLAVOR);
    assertEquals(1, BuildConfig.VERSION_CODE);
    assertEquals("1.0", BuildConfig.VERSION_NAME);
    assertTrue(BuildConfig.DEBUG);
  }

  @Test
  public void constructorRunsInstalledPatch() {
    List<Object[]> calls = new ArrayList<>();
    BuildConfig.$change = (name, args) -> {
      calls.add(new Object[]{name, args});
      return name.startsWith("init$args") ? new Object[]{"java/lang/Object.()V"} : null;
    };
    try {
      BuildConfig config = new BuildConfig();
      // There are exactly two dispatches: init$args before the object exists, then init$body after
      // it.
      assertEquals(2, calls.size());
      assertEquals("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", calls.get(0)[0]);
      Object[] args = (Object[]) calls.get(0)[1];
      assertEquals(1, args.length);
      // init$args receives a one-element array whose only element is that same array.
      assertSame(args, args[0]);
      assertEquals("init$body.(Lcom/example/params/webapp/BuildConfig;)V", calls.get(1)[0]);
      assertSame(config, ((Object[]) calls.get(1)[1])[0]);
    } finally {
      // $change is static, so clearing it keeps the patch out of the other tests.
      BuildConfig.$change = null;
    }
  }

  @Test
  public void dispatchConstructor() {
    assertNotNull(new BuildConfig(new Object[]{"java/lang/Object.()V"}, null));
    assertNotNull(new BuildConfig(new Object[]{"com/example/params/webapp/BuildConfig.()V"}, null));
    try {
      // Only the known constructor keys are accepted, and the message quotes the rejected key and
      // its String.hashCode.
      new BuildConfig(new Object[]{"nope.()V"}, null);
      fail();
    } catch (InstantReloadException e) {
      assertEquals("String switch could not find 'nope.()V' with hashcode " + "nope.()V".hashCode()
          + " in com/example/params/webapp/BuildConfig", e.getMessage());
    }
  }

  @Test
  public void accessSuper() {
    BuildConfig config = new BuildConfig();
    assertEquals(config.toString(), BuildConfig.access$super(config, "toString.()Ljava/lang/String;"));
    assertEquals(config.hashCode(), BuildConfig.access$super(config, "hashCode.()I"));
    assertEquals(true, BuildConfig.access$super(config, "equals.(Ljava/lang/Object;)Z", config));
    try {
      BuildConfig.access$super(config, "nope.()V");
      fail();
    } catch (InstantReloadException e) {
      assertTrue(e.getMessage().contains("'nope.()V'"));
    }
    try {
      // clone is a known key but fails inside the call, so the test expects
      // CloneNotSupportedException rather than InstantReloadException. It catches Throwable
      // because the compiler does not see this checked exception thrown in the try block.
      BuildConfig.access$super(config, "clone.()Ljava/lang/Object;");
      fail();
    } catch (Throwable e) {
      assertTrue(e instanceof CloneNotSupportedException);
    }
  }
}
