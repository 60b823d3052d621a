// Stand-in for the RevMob SDK, which no registry serves here: shows a plain full-screen ad.
package com.revmob;

import android.app.Activity;

import com.welbelia.stubs.AdDialog;

public class RevMob {
  public static RevMob start(Activity activity) {
    return new RevMob();
  }

  public void showFullscreen(Activity activity, RevMobAdsListener listener) {
    listener.onRevMobAdReceived();
    AdDialog.show(activity, listener::onRevMobAdClicked, listener::onRevMobAdDismiss);
    listener.onRevMobAdDisplayed();
  }
}
