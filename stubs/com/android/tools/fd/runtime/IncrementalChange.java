// Stand-in for Instant Run's runtime: the patch that the runtime installs in a class's $change.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
  Object _access$dispatch(String name, Object... args);
}
