/*
 * Full-screen activity that shows one Chartboost interstitial, acting as both host and delegate,
 * and closes itself when the ad is clicked, dismissed or fails to load.
 */
package com.welbelia.player.chartboost;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.welbelia.player.GSFullScreenAdProvider;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartboostFullscreenAd extends GSFullScreenAdProvider implements ChartboostDelegate {
  private Chartboost chartboost;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before content is added, so this call comes directly after
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // If Chartboost fails to start, chartboost stays null and onStart closes the activity at once.
    try {
      chartboost = Chartboost.start(this);
    }
    catch (Exception ex) {}
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (chartboost != null) {
      // onStart runs each time the activity returns to view, so the interstitial may be requested
      // more than once.
      chartboost.showInterstitial(this, this);
    }
    else {
      finish();
    }
  }

  @Override
  public void onChartboostAdClicked() {
    finish();
  }

  @Override
  public void onChartboostAdDismissed() {
    finish();
  }

  @Override
  public void onChartboostAdFailedToLoad(String reason) {
    finish();
  }

  @Override
  public void onChartboostAdDisplayed() { }
}
