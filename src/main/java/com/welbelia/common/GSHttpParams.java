/*
 * Bundles the URL, HTTP method and callback that one GSHttpRequest uses.
 */
package com.welbelia.common;

public class GSHttpParams {
  public String url;
  public String method;
  public GSHttpResult.GSHttpResultCallback callback;
}
