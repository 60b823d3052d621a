/*
 * Picks one full-screen ad provider and its display rules when constructed, then decides on each
 * showAd call whether to launch that provider's ad activity. Settings come from a saved
 * adproviders.json, else the bundled asset copy, else string and integer resources. The
 * constructor also requests a fresh provider list from a resource URL, and the callback stores it
 * as the saved copy, so it only takes effect the next time a manager is built. showAd signals
 * onAdFinished at once when no ad starts; otherwise the ad activity signals it when it finishes.
 */
package com.welbelia.player;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.welbelia.common.GSHttpParams;
import com.welbelia.common.GSHttpRequest;
import com.welbelia.common.GSHttpResult;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.chartboost.ChartboostFullscreenAd;
import com.welbelia.player.revmob.RevmobFullscreenAd;

import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GSFullScreenAdManager {
  /**
   * Null means no file was parsed successfully; the empty string means a file was parsed but no
   * provider was drawn, which disables ads without falling back to resources.
   */
  private String _selectedProvider = null;
  private boolean _showAtStart = false;
  private boolean _showBetweenScenes = false;
  /**
   * Minimum gap in seconds between ads, compared with strict greater-than in showAd.
   */
  private long _secsBetweenViews = 60;
  /**
   * Seconds since boot when the last ad was handed over, from SystemClock.elapsedRealtime.
   */
  private long _lastTimeAdShown = 0;

  public GSFullScreenAdManager() {
    InputStreamReader reader = null;
    try {
      // Opens the saved copy from app-private storage; if it is absent the exception leaves reader
      // null and only the asset is tried.
      reader = new InputStreamReader(GSPlayerActivity.Instance.openFileInput("adproviders.json"));
    }
    catch (Exception ex) {}

    // The do/while runs once for each file, so the break can skip the exception handler. An
    // exception in the saved copy retries with the asset; one in the asset leaves _selectedProvider
    // null, so the resource defaults below apply.
    int filesLeft = (reader != null) ? 2 : 1;
    do {
      try {
        if (reader == null) {
          reader = new InputStreamReader(GSPlayerActivity.Instance.getAssets().open("adproviders.json"));
        }
        StringBuffer jsonData = new StringBuffer();
        int c = reader.read();
        while(c != -1) {
          jsonData.append((char)c);
          c = reader.read();
        }
        reader.close();

        // Weighted random pick: each provider claims percentToUse out of 100
        int randNum = (int)(Math.random() * 100) + 1;
        JSONTokener tokener = new JSONTokener(jsonData.toString());
        JSONObject root = new JSONObject(tokener);
        JSONArray providers = root.getJSONArray("providers");
        int providerCount = providers.length();
        JSONObject providerData;
        // With shares 30 and 50, a draw of 65 passes the first (65 > 30), becomes 35 and picks the
        // second; a draw of 90 ends at 10 with nothing picked, so shares summing under 100 leave a
        // chance of no ads.
        for (int providerIndex = 0; providerIndex < providerCount; ++providerIndex) {
          providerData = providers.optJSONObject(providerIndex);
          int percentToUse = providerData.getInt("percentToUse");
          if (percentToUse > 0 && randNum <= percentToUse) {
            _selectedProvider = providerData.getString("provider");
            _showAtStart = providerData.getBoolean("showAtStart");
            _showBetweenScenes = providerData.getBoolean("showBetweenScenes");
            _secsBetweenViews = providerData.getInt("secsBetweenViews");
            break;
          }
          randNum -= percentToUse;
        }
        if (_selectedProvider == null) {
          _selectedProvider = "";
        }
        break;
      }
      catch (Exception ex) {
        ex.printStackTrace();
        reader = null;
        // Clearing the provider matters when a later getBoolean or getInt throws after it was set,
        // so the next file or the resource defaults are used instead.
        _selectedProvider = null;
      }
    } while (--filesLeft > 0);

    if (_selectedProvider == null) {
      GSPlayerActivity playerActivity = GSPlayerActivity.Instance;
      // The provider name resource is looked up by name at runtime.
      int stringId = playerActivity.getResources().getIdentifier("GSInterstitialAdProvider", "string", playerActivity.getPackageName());
      _selectedProvider = playerActivity.getString(stringId);
      _showAtStart = false;
      _showBetweenScenes = true;
      _secsBetweenViews = playerActivity.getResources().getInteger(R.integer.InterstitialAdDelaySecs);
    }

    // The download runs through GSHttpRequest; its result is only written to storage, never
    // applied to this instance.
    String providersURL = GSPlayerActivity.Instance.getResources().getString(R.string.InterstitialAdProvidersFileURL);
    if (providersURL != null) {
      GSHttpParams params = new GSHttpParams();
      params.url = providersURL;
      params.method = "GET";
      params.callback = new AdProvidersCallback();
      new GSHttpRequest().execute(params);
    }
  }

  public void showAd(boolean showIt, boolean startOfGame) {
    boolean adShown = false;
    if ((startOfGame && _showAtStart) || (!startOfGame && _showBetweenScenes)) {
      if (_selectedProvider != null && !_selectedProvider.isEmpty() && showIt) {
        long currentTime = SystemClock.elapsedRealtime() / 1000;
        // With a 60 second gap and an ad handed over at 1000 s, calls are skipped until after 1060
        // s; a call at exactly 1060 is still skipped.
        boolean shouldShow = (showIt && ((currentTime - _lastTimeAdShown) > _secsBetweenViews));
        if (shouldShow) {
          Intent intent = null;
          GSPlayerActivity playerActivity = GSPlayerActivity.Instance;
          if (_selectedProvider.equals("chartboost")) {
            intent = new Intent(playerActivity, ChartboostFullscreenAd.class);
          }
          else if (_selectedProvider.equals("revmob")) {
            intent = new Intent(playerActivity, RevmobFullscreenAd.class);
          }
          // Provider names other than the two handled leave intent null, so no ad starts and
          // onAdFinished runs below.
          if (intent != null) {
            _lastTimeAdShown = currentTime;
            adShown = true;
            playerActivity.getRenderer().setAdIntent(intent);
          }
        }
      }
    }
    // When nothing was handed to the renderer, no ad activity will finish and report, so the
    // player is told here.
    if (!adShown) {
      GSPlayerActivity.Instance.onAdFinished();
    }
  }

  private class AdProvidersCallback implements GSHttpResult.GSHttpResultCallback {
    @Override
    public void callback(GSHttpResult result) {
      // Status codes below 400 count as success and the body overwrites the saved file; error
      // responses keep the previous copy.
      if (result.status < 400) {
        try (FileOutputStream stream = GSPlayerActivity.Instance.openFileOutput("adproviders.json", Context.MODE_PRIVATE)) {
          stream.write(result.body.getBytes());
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }
}
