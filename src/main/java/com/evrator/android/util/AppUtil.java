/*
 * Static helpers used across the app: last-known location, relative-time text, reading assets,
 * files and classpath resources, joining arrays, launching activities or the browser, confirm,
 * alert and progress dialogs, and gated logging. The dialog helpers wrap one OnDialogClickListener
 * in PositiveClickListener and NegativeClickListener, which report 1 or 2 back to it. Raw reads go
 * through readAsset or readStream, which log an IOException and return null; the String wrappers
 * turn that into an empty string or null. logInfo and logError write only while debugEnabled is
 * true.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class AppUtil {
    /**
     * SimpleDateFormat is not thread-safe, so these shared instances must not be used from several
     * threads at once.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts false; disableLogging sets it to false again.
     */
    private static boolean debugEnabled = false;

    /**
     * Prefers the cached GPS fix and falls back to the network provider; returns null when neither
     * has a fix or when the lookup throws, for example a SecurityException without location
     * permission.
     */
    public static Location getLastLocation(Context context) {
        Location loc;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc == null) {
                loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            Log.i("Utils", "---location:" + loc);
        } catch (Exception e) {
            loc = null;
        }
        return loc;
    }

    /**
     * Buckets the elapsed time with integer division: under a minute gives 刚刚 (just now), then
     * minutes, hours and days ago, and from 7 days on the yyyy-MM-dd date. For 90 minutes elapsed,
     * 5400000 / 3600000 = 1, giving 1小时前. A future time yields a negative duration and lands in
     * the just-now branch.
     */
    public static String formatTimeAgo(long timeMilliseconds) {
        String result;
        long timeDuration = System.currentTimeMillis() - timeMilliseconds;

        if (timeDuration < 60 * 1000) {
            result = "刚刚";
        } else if (timeDuration < 1000 * 60 * 60) {
            result = (timeDuration / (1000 * 60)) + "分钟前";
        } else if (timeDuration < 1000 * 60 * 60 * 24) {
            result = (timeDuration / (1000 * 60 * 60)) + "小时前";
        } else if (timeDuration < 1000 * 60 * 60 * 24 * 7) {
            result = (timeDuration / (1000 * 60 * 60 * 24)) + "天前";
        } else {
            result = dateFormat.format(new Date(timeMilliseconds));
        }
        return result;
    }

    /**
     * Decodes the asset as UTF-8; a missing asset or a decoding failure yields an empty string,
     * never null.
     */
    public static String readAssetAsString(Context context, String asset) {
        byte[] bytes = readAsset(context, asset);
        String returnValue = "";
        if (bytes != null) {
            try {
                returnValue = new String(bytes, "utf-8");
            } catch (Exception e) {
            }
        }
        return returnValue;
    }

    /**
     * 根据填入的路经来返回文件的内容。
     *
     * @param file     文件路径
     * @param encoding 文件编码
     * @return 返回字符串内容，出错时返回null
     */
    public static String readFileAsString(File file, String encoding) {
        String result = null;
        try {
            // Only a missing file is caught here; read errors are handled inside readStream, which
            // returns null, and it closes the stream after a read, successful or not.
            InputStream stream = new FileInputStream(file);
            result = readStream(stream, encoding);
        } catch (FileNotFoundException e) {
            Log.e("Utils", e.getMessage());
        }
        return result;
    }

    /**
     * Read the stream and return the string
     *
     * @param stream the input stream
     * @param encoding the encoding of the stream
     * @return string if read succeed, or null
     */
    private static String readStream(InputStream stream, String encoding) {
        StringBuilder buffer = new StringBuilder("");
        try {
            // For any encoding name containing UTF, in any case, the stream is wrapped in
            // BomInputStream and the encoding it reports replaces the one passed in.
            if (encoding.toUpperCase().contains("UTF")) {
                BomInputStream biStream = new BomInputStream(stream, encoding);
                encoding = biStream.getEncoding();
                stream = biStream;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, encoding));
            String line;
            // readLine strips line terminators, so every line, the last included, gets a single
            // '\n'; "a\r\nb" reads back as "a\nb\n".
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            Log.e("Utils", e.getMessage());
            try {
                stream.close();
            } catch (IOException closeError) {
            }
            return null;
        }
        return buffer.toString();
    }

    /**
     * Appends each element followed by delim, then trims the final delim: {1, 2, 3} with ", "
     * gives "1, 2, 3". An empty array gives "", and a null element throws NullPointerException
     * from toString.
     */
    public static String join(Object[] collection, String delim) {
        Collection<Object> aCollection = Arrays.asList(collection);
        StringBuilder sb = new StringBuilder();
        for (Object s : aCollection) {
            sb.append(s.toString()).append(delim);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - delim.length(), sb.length());
        }
        return sb.toString();
    }

    public static void disableLogging() {
        debugEnabled = false;
    }

    /**
     * Posts the dismissal to the UI thread, so callers on background threads can use it.
     */
    public static void dismissDialog(Activity activity, DialogInterface dialog) {
        activity.runOnUiThread(new DismissRunnable(dialog));
    }

    /**
     * Launches thatActivity explicitly, copying the bundle's extras only when bundle is non-null.
     */
    public static void startActivityWith(Activity activity, Class thatActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, thatActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivity(intent);
    }

    /**
     * 调用浏览器打开指定的网址
     *
     * @param activity
     * @param url
     */
    public static void openInBrowser(Activity activity, String url) {
        // Sets both the URI and the text/html type on a browsable VIEW intent; startActivity
        // throws ActivityNotFoundException when no app can handle it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = "text/html";
        intent.setDataAndType(uri, type);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        activity.startActivity(intent);
    }

    public static void showConfirm(Activity activity, String message, OnDialogClickListener callback) {
        // Shows the dialog with the title 提示 (notice) and the default OK and cancel captions.
        showDialog(activity, "提示", message, callback, null, null);
    }

    public static void showDialog(final Activity activity, String title, String message, OnDialogClickListener confirmCallback,
                                  String confirmCaption, String cancelCaption) {
        // Null or empty captions fall back to 确定 (OK) and 取消 (cancel).
        confirmCaption = isEmpty(confirmCaption) ? "确定" : confirmCaption;
        cancelCaption = isEmpty(cancelCaption) ? "取消" : cancelCaption;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the user must press a button. Both buttons call the same callback, 1
        // for positive and 2 for negative, without a null check, so confirmCallback must be
        // non-null.
        builder.setMessage(message).setCancelable(false).setTitle(title).setPositiveButton(confirmCaption, new PositiveClickListener(confirmCallback)).setNegativeButton(cancelCaption, new NegativeClickListener(confirmCallback));
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void logError(String name, String message) {
        if (message == null) {
            message = "";
        }
        if (debugEnabled) {
            Log.e(name, message);
        }
    }

    public static void logException(String name, Throwable throwable) {
        // Without a message the full stack trace is logged; otherwise the cause's string form is
        // appended with no separator, so "timeout" with no cause becomes "timeoutnull".
        String message = throwable.getMessage();
        if (message == null) {
            message = Log.getStackTraceString(throwable);
        } else {
            message += throwable.getCause();
        }
        logError(name, message);
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * read the resource
     *
     * @param cls  the class used to look up the resource
     * @param path the resource path
     * @return null if there was some exception
     */
    public static byte[] readResource(Class cls, String path) {
        byte[] returnValue = null;
        try {
            // Sizes the buffer from available() and fills it with one read; a missing resource
            // yields null, and an IOException is logged and yields null.
            InputStream stream = cls.getResourceAsStream(path);
            if (stream == null) {
                return null;
            }
            returnValue = new byte[stream.available()];
            stream.read(returnValue);
            stream.close();
        } catch (IOException e) {
            Log.e("Utils", e.getMessage());
            returnValue = null;
        }
        return returnValue;
    }

    public static ProgressDialog showProgress(Activity activity, String message) {
        // Shows the dialog at once and returns it so the caller can dismiss it later, as
        // WebViewActivity.toggleProgress does.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A single OK button with no listener simply closes the alert; the back key cannot dismiss
        // it.
        builder.setMessage(message)
                .setTitle("提示")
                .setCancelable(false)
                .setPositiveButton("确定", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Info logging
     *
     * @param name
     * @param message
     */
    public static void logInfo(String name, String message) {
        if (debugEnabled) {
            Log.i(name, message);
        }
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Determine whether the package is installed on the device
     *
     * @param activity
     * @param packageName
     * @return true if a package with this name is installed
     */
    public static boolean isPackageInstalled(Activity activity, String packageName) {
        // A null or empty name returns false without querying; otherwise every installed package
        // is scanned for an exact name match.
        if (isEmpty(packageName)) return false;
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (PackageInfo info : installedPackages) {
            String installedPackageName = info.packageName;
            if (installedPackageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * read the asset
     *
     * @param context
     * @param asset the asset name
     * @return null if there was some exception
     */
    private static byte[] readAsset(Context context, String asset) {
        byte[] returnValue;
        try {
            // A missing asset makes open throw an IOException, which is logged and turns into
            // null; otherwise the buffer is sized from available() and filled with one read.
            InputStream stream = context.getAssets().open(asset);
            returnValue = new byte[stream.available()];
            stream.read(returnValue);
            stream.close();
        } catch (IOException e) {
            Log.e("Utils", e.getMessage());
            returnValue = null;
        }
        return returnValue;
    }
}
