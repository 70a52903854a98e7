// Stand-in for Instant Run's runtime: thrown for a key that an instrumented class does not know.
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
  public InstantReloadException(String message) {
    super(message);
  }
}
