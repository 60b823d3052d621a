/*
 * Full-screen activity that starts the RevMob SDK and shows its interstitial when the activity
 * starts. A click, a dismissal, an ad not received, or a failed SDK start each finishes the
 * activity, and the inherited finish reports onAdFinished to the player.
 */
package com.welbelia.player.revmob;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.welbelia.player.GSFullScreenAdProvider;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

public class RevmobFullscreenAd extends GSFullScreenAdProvider implements RevMobAdsListener {
  private static final String PROVIDER = "revmob";
  private RevMob revmob;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    try {
      // A failed start is swallowed, leaving revmob null so onStart finishes at once.
      revmob = RevMob.start(this);
    }
    catch (Exception ex) {}
	}

  @Override
  protected void onStart() {
    super.onStart();

    if (revmob != null) {
      // This activity serves as both the host and the listener for the ad's events.
      revmob.showFullscreen(this, this);
    }
    else {
      finish();
    }
  }

  @Override
  public void onRevMobAdClicked() {
    finish();
  }

  @Override
  public void onRevMobAdDismiss() {
    finish();
  }

  @Override
  public void onRevMobAdDisplayed() { }

  @Override
  public void onRevMobAdNotReceived(String message) {
    finish();
  }

  @Override
  public void onRevMobAdReceived() { }
}
