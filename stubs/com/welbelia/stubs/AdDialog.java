// Stand-in ad that the RevMob and Chartboost stand-ins show: a full-screen "Ad".
package com.welbelia.stubs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdDialog {
  public static void show(Activity activity, Runnable onClick, Runnable onCancel) {
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    TextView view = new TextView(activity);
    view.setText("Ad");
    view.setTextSize(48);
    view.setTextColor(Color.WHITE);
    view.setBackgroundColor(Color.rgb(0, 70, 140));
    view.setGravity(Gravity.CENTER);
    view.setOnClickListener(v -> { dialog.dismiss(); onClick.run(); });
    dialog.setContentView(view);
    dialog.setOnCancelListener(d -> onCancel.run());
    dialog.show();
  }
}
