/*
 * Background thread that fetches an ad configuration for key by posting a signed request to url
 * through MainApplication, decodes the reply as GBK, and stores it under the preference
 * "ads_config_" plus key. Every exception is swallowed, leaving any stored value unchanged.
 */
package com.evrator.android.util;

final class AdsConfigLoader extends Thread {
  private final boolean readFromFile = false;
  private final String key;  
  private final String url;
  final MainApplication app;

  AdsConfigLoader(MainApplication application, String key, String url)
  {
    app = application;
    this.key = key;
    this.url = url;
  }

  public final void run()
  {
    try {
      String json = null;
      if (this.readFromFile)
        json = AppUtil.readAssetAsString(this.app, this.key + ".txt");
      if (AppUtil.isEmpty(json)) {
        byte[] bytes = app.postSigned(url, this.key);
        // A null or empty reply leaves json null, so nothing is stored.
        if ((bytes != null) && (bytes.length > 0))
          json = new String(bytes, "gbk");
      }
      if (AppUtil.isNotEmpty(json))
        this.app.putStringPref("ads_config_" + this.key, json);
    }
    catch (Exception e)
    {
    }
  }
}
