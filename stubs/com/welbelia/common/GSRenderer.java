// Stand-in for the game's renderer, which is not part of this project.
package com.welbelia.common;

import android.content.Intent;

public class GSRenderer {
  public boolean paused;

  public void setAdIntent(Intent intent) {
    paused = true;
    GSPlayerActivity.Instance.startActivity(intent);
  }
}
