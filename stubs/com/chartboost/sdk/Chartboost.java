// Stand-in for the Chartboost SDK, which no registry serves here: shows a plain full-screen ad.
package com.chartboost.sdk;

import android.app.Activity;

import com.welbelia.stubs.AdDialog;

public class Chartboost {
  public static Chartboost start(Activity activity) {
    return new Chartboost();
  }

  public void showInterstitial(Activity activity, ChartboostDelegate delegate) {
    AdDialog.show(activity, delegate::onChartboostAdClicked, delegate::onChartboostAdDismissed);
    delegate.onChartboostAdDisplayed();
  }
}
