/*
 * Carries a response status and body, and the callback type that receives them.
 */
package com.welbelia.common;

public class GSHttpResult {
  public int status;
  public String body;

  public interface GSHttpResultCallback {
    void callback(GSHttpResult result);
  }
}
