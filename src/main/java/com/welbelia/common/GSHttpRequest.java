/*
 * Runs one HTTP call on an AsyncTask worker thread and passes the result to the request's callback
 * on the main thread. doInBackground keeps the params, reads the whole response body as UTF-8 and
 * records the status, and onPostExecute then hands that result to the stored callback.
 */
package com.welbelia.common;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request off the main thread; a request that can't connect gets status 503.
 */
public class GSHttpRequest extends AsyncTask<GSHttpParams, Void, GSHttpResult> {
  private GSHttpParams _params;

  @Override
  protected GSHttpResult doInBackground(GSHttpParams... params) {
    _params = params[0];
    GSHttpResult result = new GSHttpResult();
    try {
      HttpURLConnection connection = (HttpURLConnection)new URL(_params.url).openConnection();
      connection.setRequestMethod(_params.method);
      result.status = connection.getResponseCode();
      // Codes 400 and up carry their body on the error stream, which may be null; the loop then
      // reads nothing and the body is empty.
      InputStream stream = result.status < 400 ? connection.getInputStream() : connection.getErrorStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; stream != null && (n = stream.read(buffer)) != -1; ) {
        body.write(buffer, 0, n);
      }
      result.body = body.toString("UTF-8");
      connection.disconnect();
    }
    catch (Exception ex) {
      result.status = 503;
      result.body = String.valueOf(ex);
    }
    return result;
  }

  @Override
  protected void onPostExecute(GSHttpResult result) {
    _params.callback.callback(result);
  }
}
