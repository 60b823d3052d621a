/*
 * Robolectric tests for the full-screen ad manager, driven through GSPlayerActivity launches. Each
 * test saves a provider config in the app's files folder, advances the simulated clock and builds
 * the activity. It then checks which ad activity was started and whether the renderer is paused.
 * The refresh test serves configs from a local HttpServer at the app's configured URL.
 */
package com.welbelia.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.ViewGroup;
import com.sun.net.httpserver.HttpServer;
import com.welbelia.common.GSPlayerActivity;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GSFullScreenAdManagerTest {
  /**
   * Builds a one-provider config whose showBetweenScenes is always true and whose secsBetweenViews
   * is always 60.
   */
  static String json(String provider, int percent, boolean atStart) {
    return "{\"providers\":[{\"provider\":\"" + provider + "\",\"percentToUse\":" + percent + ",\"showAtStart\":"
        + atStart + ",\"showBetweenScenes\":true,\"secsBetweenViews\":60}]}";
  }

  static Path file() {
    return new File(RuntimeEnvironment.getApplication().getFilesDir(), "adproviders.json").toPath();
  }

  static void later(int secs) {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(secs));
  }

  static GSPlayerActivity start(String saved) throws IOException {
    if (saved != null) Files.write(file(), saved.getBytes());
    // 61 seconds is one past json's secsBetweenViews of 60.
    later(61);
    return Robolectric.buildActivity(GSPlayerActivity.class).setup().get();
  }

  static String shown(GSPlayerActivity player) {
    // getNextStartedActivity removes the intent from Robolectric's queue, so a second call with no
    // new start gives null.
    android.content.Intent intent = shadowOf(player).getNextStartedActivity();
    return intent == null ? null : intent.getComponent().getShortClassName();
  }

  @Test
  public void start() throws IOException {
    GSPlayerActivity player = start(json("revmob", 100, true));
    assertEquals(".revmob.RevmobFullscreenAd", shown(player));
    assertTrue(player.getRenderer().paused);
  }

  @Test
  public void unreadableSavedCopyFallsBackToAsset() throws IOException {
    GSPlayerActivity player = start("{");
    GSFullScreenAdManager ads = player.getAdManager();
    assertNull(shown(player));
    ads.showAd(false, false);
    assertNull(shown(player));
    later(60);
    ads.showAd(true, false);
    assertNotNull(shown(player));
    later(61);
    ads.showAd(true, false);
    assertNull(shown(player));
  }

  @Test
  public void unknownProviderOrZeroShareShowsNothing() throws IOException {
    for (String saved : new String[] {json("other", 100, true), json("chartboost", 0, true)}) {
      GSPlayerActivity player = start(saved);
      // Paused by hand so the check below shows that a skipped ad still clears the pause.
      player.getRenderer().paused = true;
      player.getAdManager().showAd(true, false);
      assertNull(shown(player));
      assertFalse(player.getRenderer().paused);
    }
  }

  static Dialog openAd(String provider, Class<? extends Activity> screen) throws IOException {
    GSPlayerActivity player = start(json(provider, 100, false));
    player.getAdManager().showAd(true, false);
    assertTrue(player.getRenderer().paused);
    // Builds the ad activity from the intent the player started; the dialog that ad screen shows
    // is what getLatestDialog returns.
    Robolectric.buildActivity(screen, shadowOf(player).getNextStartedActivity()).setup();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void revmobAdClosesOnBack() throws IOException {
    openAd("revmob", com.welbelia.player.revmob.RevmobFullscreenAd.class).onBackPressed();
    // A dialog's cancel reaches its listener through a posted message, so the main looper must run
    // before the pause is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(GSPlayerActivity.Instance.getRenderer().paused);
  }

  @Test
  public void chartboostAdClosesOnTap() throws IOException {
    Dialog ad = openAd("chartboost", com.welbelia.player.chartboost.ChartboostFullscreenAd.class);
    ((ViewGroup)ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
    assertFalse(GSPlayerActivity.Instance.getRenderer().paused);
  }

  @Test
  public void refreshSavesOnlyGoodReplies() throws IOException {
    // Runs AsyncTask background work on the calling thread, so the refresh request made during a
    // launch runs inside start.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.InterstitialAdProvidersFileURL));
    HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
    String fresh = json("chartboost", 100, true), old = json("revmob", 100, false);
    int[] status = {200};
    server.createContext(url.getPath(), exchange -> {
      exchange.sendResponseHeaders(status[0], fresh.length());
      exchange.getResponseBody().write(fresh.getBytes());
      exchange.close();
    });
    server.start();
    start(old);
    // The first launch should have saved the served config, so a launch that writes nothing starts
    // chartboost, which fresh shows at start.
    assertEquals(".chartboost.ChartboostFullscreenAd", shown(start(null)));
    status[0] = 404;
    start(old);
    server.stop(0);
    assertEquals(old, new String(Files.readAllBytes(file())));
    // With the server stopped the request fails, and the copy that start just wrote must stay
    // fresh.
    start(fresh);
    assertEquals(fresh, new String(Files.readAllBytes(file())));
  }
}
