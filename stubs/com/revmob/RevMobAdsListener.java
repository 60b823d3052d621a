// Stand-in for the RevMob SDK's listener, which no registry serves here.
package com.revmob;

public interface RevMobAdsListener {
  void onRevMobAdClicked();
  void onRevMobAdDismiss();
  void onRevMobAdDisplayed();
  void onRevMobAdNotReceived(String message);
  void onRevMobAdReceived();
}
