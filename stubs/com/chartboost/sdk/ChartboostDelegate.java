// Stand-in for the Chartboost SDK's delegate, which no registry serves here.
package com.chartboost.sdk;

public interface ChartboostDelegate {
  void onChartboostAdClicked();
  void onChartboostAdDismissed();
  void onChartboostAdFailedToLoad(String reason);
  void onChartboostAdDisplayed();
}
