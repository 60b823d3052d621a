/*
 * Main game activity: on creation it publishes itself as Instance, builds the renderer and ad
 * manager and asks the manager for an ad right away; onAdFinished unpauses the renderer after an
 * ad.
 */
package com.welbelia.common;

import android.app.Activity;
import android.os.Bundle;

import com.welbelia.player.GSFullScreenAdManager;

public class GSPlayerActivity extends Activity {
  public static GSPlayerActivity Instance;
  private GSRenderer _renderer;
  private GSFullScreenAdManager _adManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Instance = this;
    _renderer = new GSRenderer();
    _adManager = new GSFullScreenAdManager();
    _adManager.showAd(true, true);
  }

  public GSRenderer getRenderer() {
    return _renderer;
  }

  public GSFullScreenAdManager getAdManager() {
    return _adManager;
  }

  public void onAdFinished() {
    _renderer.paused = false;
  }
}
