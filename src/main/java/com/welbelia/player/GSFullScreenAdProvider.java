/*
 * Base ad activity that reports onAdFinished to the player whenever it finishes.
 */
package com.welbelia.player;

import android.app.Activity;

import com.welbelia.common.GSPlayerActivity;

public class GSFullScreenAdProvider extends Activity {
  @Override
  public void finish() {
    GSPlayerActivity.Instance.onAdFinished();
    super.finish();
  }
}
