/*
 * Static helpers for the rest of the app: formatting and converting timestamps between fixed
 * patterns and time zones, building a create-table statement from "name,type" column strings,
 * reading network and Wi-Fi state, hex and colour conversion, and small UI and app-lifecycle
 * chores. Every method is independent and stateless except getDeviceCount, which writes the shared
 * static count from an asynchronous callback. Each SimpleDateFormat is created per call, so no
 * formatter is shared between threads. Most parse or lookup failures are caught and turned into an
 * empty string, null or an unchanged value rather than thrown.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.AppCompatSpinner;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utils.DisplayUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {

    /**
     * Method is used to get time stamp
     *
     * @return Returns current time stamp
     */
    public static String getTimeStamp() {
        // Uses the device's default time zone and locale, as do the other timestamp methods here
        // unless they set a zone.
        return new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)").format(new Date());
    }

    public static String getTimeStampforlock() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String getSecurityTimeStamp() {
        DateFormat dateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss yyyy");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Converts the format produced by getSecurityTimeStamp into the one produced by getTimeStamp,
     * both read in the default zone; input that does not parse yields an empty string.
     */
    public static String getSecurityTimestampToNormal(String timeStamp) {
        SimpleDateFormat formatOld = new SimpleDateFormat("E MMM dd HH:mm:ss yyyy");
        SimpleDateFormat formatNew = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)");
        try {
            Date date = formatOld.parse(timeStamp);
            String formattedDate = formatNew.format(date);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads a day-first timestamp in the default zone and rewrites it year-first in GMT, so the
     * wall time shifts: 10:00:00 entered on a device at GMT+2 comes out as 08:00:00.
     */
    public static String getSecurityTimestampToNormalLock(String timeStamp) {
        SimpleDateFormat formatOld = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        SimpleDateFormat formatNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatNew.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {

            Date date = formatOld.parse(timeStamp);
            String formattedDate = formatNew.format(date);
            return formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getYesterdayTimeStamp() {
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls the month and year back when needed, so the first of a month yields
        // the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Truncates to the hour: any time in the 14:00–14:59 range is returned as "… 14:00".
     */
    public static String convertdatetotime(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        return dateFormat.format(date) + ":00";

    }

    /**
     * Parses a GMT timestamp from an external source and renders it as the user's locale date plus
     * HH:mm:ss in the device's zone. A source equal to "ecobee" in any case selects the
     * space-separated pattern; every other value, null included, uses the ISO-style pattern with a
     * literal Z.
     */
    public static String convertToLocalGMT(Context mContext, String dateString, String source) {
        SimpleDateFormat selectedFormat;
        if (source != null && source.equalsIgnoreCase("ecobee")) {
            selectedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            if (source != null && source.equalsIgnoreCase("nest")) {
                selectedFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            } else {
                selectedFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            }
        }

        // The input carries no zone of its own, so it must be read as GMT here for the later local
        // formatting to shift it correctly.
        selectedFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(mContext.getApplicationContext());
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm:ss");
        String finalTime = "";
        dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        tf.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        try {
            Date convertedDate = selectedFormat.parse(dateString);
            // On a parse failure finalTime stays empty and that empty string is returned.
            finalTime = dateFormat.format(convertedDate) + " " + tf.format(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalTime;
    }

    /**
     * Each entry must be "name,type"; with table "t" and entries "id,text" and "n,tinyint" the
     * result is "create table if not exists t(id text,n tinyint)".
     */
    public static String getQueryString(String tableName, ArrayList<String> columns) {
        String query;
        query = "create table if not exists " + tableName + "(";

        StringBuilder columnsNames = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            String columnData[] = columns.get(i).split(",");
            columnsNames.append(columnData[0] + " " + columnData[1] + ",");
        }

        // Drops the trailing comma; an empty column list leaves nothing to drop and substring
        // throws, so at least one column is required.
        columnsNames = new StringBuilder(columnsNames.substring(0, columnsNames.length() - 1));
        query = query + columnsNames + ")";

        Loggers.error(query);
        return query;

    }

    /**
     * Line breaks are discarded, so lines are joined with no separator; a read error is logged and
     * null is returned instead of partial text.
     */
    public static String getString(InputStream is) {
        BufferedReader bReader = new BufferedReader(
                new InputStreamReader(is));

        String line = null;
        StringBuilder sBuilder = new StringBuilder();

        try {
            while ((line = bReader.readLine()) != null) {
                sBuilder.append(line);
            }
            return sBuilder.toString();
        } catch (Exception e) {
            Loggers.error(" UtilsIOException:-:" + e.getMessage());
        }
        return null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }

        // if no network is available networkInfo will be null, otherwise check
        // if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Same check as the Context overload but uses the application instance, for callers without a
     * Context.
     */
    public static boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) BOneApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;

        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }

        // if no network is available networkInfo will be null, otherwise check
        // if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Resolves a host name on a separate thread and waits at most timeout milliseconds, so a
     * hanging DNS lookup cannot block the caller beyond that.
     */
    public static boolean internetConnectionAvailable(int timeout) {
        InetAddress inetAddress = null;
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            // Shutting down right after submit lets the worker thread end once the single task
            // finishes, without waiting for it here.
            executor.shutdown();
            // A timeout, interruption or failed lookup leaves inetAddress null, which makes the
            // method return false.
            inetAddress = future.get(timeout, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException ignored) {
        } catch (ExecutionException ignored) {
        } catch (TimeoutException ignored) {
        }
        return !(inetAddress == null || inetAddress.equals(""));
    }

    public static int getWifiType(Context mContext) {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork.getType();
    }

    public static String getWifiSSID() {
        Context mContext = BOneApplication.getInstance();
        return getWifiSSID(mContext);
    }

    /**
     * Returns the Wi-Fi network name without surrounding quotes, or a marker: "wifi" when on Wi-Fi
     * but the name cannot be read, "mobileData", or "noNetwork". If an exception is thrown, the
     * value reached so far is returned, possibly an empty string.
     */
    public static String getWifiSSID(Context mContext) {
        String ssid = "";
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    ssid = "wifi";
                    final WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager.isWifiEnabled()) {
                        WifiInfo info = wifiManager.getConnectionInfo();
                        if (info != null) {
                            NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(info.getSupplicantState());
                            // The name is only taken while connected or obtaining an address; in
                            // other supplicant states the "wifi" marker is kept.
                            if (detailedState == NetworkInfo.DetailedState.CONNECTED || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                                ssid = info.getSSID().replace("\"", "");
                            }
                        }
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    ssid = "mobileData";

                } else {
                    ssid = "noNetwork";
                }
            }

            if (networkInfo == null) {
                ssid = "noNetwork";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }

    /**
     * Reads base-16 text such as "ff" as 255; text that is not hex throws NumberFormatException to
     * the caller.
     */
    public static int hex2decimal(String s) {
        int val = Integer.parseInt(s, 16);
        return val;
    }

    public static String intToHex(int value) {
        String str = "";
        try {
            // Negative values come out in 32-bit two's-complement form, for example -1 as
            // "ffffffff".
            str = Integer.toHexString(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void hideSoftKeyboard(Activity mActivity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mActivity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        try {
            // With no focused view getCurrentFocus returns null; the resulting exception is caught
            // and the keyboard stays as it is.
            inputMethodManager.hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each character position is a weekday starting with Monday; "1010100" gives "MON:WED:FRI".
     * The string needs at least one '1', or removing the trailing colon throws.
     */
    public static String getPhilipsScheduledDays(String days) {
        StringBuilder builder = new StringBuilder();
        StringBuilder sb = new StringBuilder(days);
        for (int i = 0; i < days.length(); i++) {
            if (sb.charAt(i) == '1') {
                builder.append(getWeekName(i));
                builder.append(":");
            }
        }
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * Index 0 is Monday through 6 for Sunday; any other value returns null.
     */
    public static String getWeekName(int value) {
        String week = null;
        switch (value) {
            case 0:
                week = "MON";
                break;
            case 1:
                week = "TUE";
                break;
            case 2:
                week = "WED";
                break;
            case 3:
                week = "THU";
                break;
            case 4:
                week = "FRI";
                break;
            case 5:
                week = "SAT";
                break;
            case 6:
                week = "SUN";
                break;
        }
        return week;
    }

    /**
     * Returns the localized "today" or "yesterday" string for dates 0 or 1 whole days back,
     * otherwise a long form such as weekday, day, month and year.
     */
    public static String formatDateToDatys(Context context, String strDate) {
        String retVal = "";
        long diff = 0;
        try {

            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
            Date date = dateFormat.parse(strDate);
            Date now = new Date();
            // Whole days elapsed since the given date
            diff = (now.getTime() - date.getTime()) / 86400000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing failed, diff is still 0, so the "today" string is returned.
        if (diff == 0) {
            retVal = context.getString(R.string.today);
        } else if (diff == 1) {
            retVal = context.getString(R.string.yesterday);
        } else {
            try {
                SimpleDateFormat dateFormat = (SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
                Date d = dateFormat.parse(strDate);
                // The locale's short date parser is reused but its pattern is replaced, so the
                // same instance reads the input and writes the long form.
                dateFormat.applyPattern("EEEE d MMM yyyy");
                retVal = dateFormat.format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retVal;
    }

    /**
     * Converts a chromaticity point and a 0–255 brightness into three 0–255 colour channels via
     * XYZ, a linear RGB matrix and gamma encoding.
     */
    public static int[] xyToRGB(double x, double y, int bright) {
        double Y = (double) bright / 255.0;
        double X = (Y / y) * x;
        double Z = (Y / y) * (1.0 - x - y);
        double r = (X * 1.612) - (Y * 0.203) - (Z * 0.302);
        double g = -(X * 0.509) + (Y * 1.412) + (Z * 0.066);
        double b = (X * 0.026) - (Y * 0.072) + (Z * 0.962);

        // Apply reverse gamma correction.
        r = r <= 0.0031308 ? 12.92 * r : (1.0 + 0.055) * Math.pow(r, (1.0 / 2.4)) - 0.055;
        g = g <= 0.0031308 ? 12.92 * g : (1.0 + 0.055) * Math.pow(g, (1.0 / 2.4)) - 0.055;
        b = b <= 0.0031308 ? 12.92 * b : (1.0 + 0.055) * Math.pow(b, (1.0 / 2.4)) - 0.055;

        // Weight components by the greatest one.
        double max = Math.max(Math.max(r, g), b);
        // Scales so the largest channel becomes 1: after gamma values of 0.8, 0.4 and 0.2 become
        // 255, 127 and 63 once multiplied by 255 and truncated.
        r /= max;
        g /= max;
        b /= max;

        // Convert back to 0-255 range
        r *= 255.0;
        g *= 255.0;
        b *= 255.0;

        // Negative components are replaced by the lower boundary
        if (r < 0) {
            r = 0.0;
        }
        if (g < 0) {
            g = 0.0;
        }
        if (b < 0) {
            b = 0.0;
        }

        int[] retVal = new int[3];
        retVal[0] = (int) r;
        retVal[1] = (int) g;
        retVal[2] = (int) b;
        return retVal;
    }

    /**
     * Last device count stored by the callback in getDeviceCount, shared across calls.
     */
    private static int count = 0;

    private static Integer getDeviceCount(Context mContext) {
        GetDevicesRequest getDevicesRequest = new GetDevicesRequest();
        mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        getDevicesRequest.setOriginId(1);
        getDevicesRequest.setAppDeviceTokenId(MyAccount.getAppDeviceTokenId());
        getDevicesRequest.setSessionId(MyAccount.getSessionId());
        getDevicesRequest.setUserId(MyAccount.getUserId());
        getDevicesRequest.setHubId(Hub.getSelectedHubId());
        Call<GetDevicesResponse> responseCall = RetrofitBuilder.getBoneServiceApiInstance().getDevices(getDevicesRequest);
        // The request runs asynchronously, so the value returned below is whatever count holds
        // when enqueue returns, not this response's count.
        responseCall.enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {
                // A response without a body is routed to onFailure with the HTTP status code as
                // the message.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus().equals(1)) {
                    Loggers.error("Device count api response status" + response.body().getCount());
                    if (response.body().getCount() != null) {
                        count = response.body().getCount();
                        String strdefault = "0000";
                        // Left-pads the count with zeros to four digits, so 7 becomes "0007".
                        String invitation = strdefault.substring(0, strdefault.length() - Integer.toString(count).length()) + count;
                        Loggers.error("Count===" + count + "==" + invitation);
                    }
                } else {
                    Loggers.error("Device count api response status" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("error while get devices count api call==" + t.getMessage());
            }
        });
        return count;

    }

    /**
     * Formats the instant in the default zone with pattern Z, giving its offset such as "+0530";
     * the GMT calendar only supplies the current instant.
     */
    public static String getLocalTimeZone() {
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        return new SimpleDateFormat("Z").format(date);
    }

    public static String GetCurrentDateTime() {
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date today = new Date();
        String London = df.format(today);
        System.out.println(df.format(today));
        return London;
    }

    /**
     * A selectedTime of 0 returns the current hour, any other value the next hour, both with
     * minutes fixed at ":00"; at 14:37 these are "… 14:00" and "… 15:00".
     */
    public static String GetCurrentDateTimeforLock(int selectedTime) {
        if (selectedTime == 0) {
            return new SimpleDateFormat("yyyy-MM-dd HH").format(new Date()) + ":00";
        } else {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");
            Date today = new Date();

            // One hour from now
            today.setTime(System.currentTimeMillis() + (60 * 60 * 1000));
            String London = df.format(today);
            return London + ":00";

        }
    }

    /**
     * Case-insensitive equality; a null str1 gives false, while a null str2 throws.
     */
    public static boolean compare(String str1, String str2) {
        return str2.equalsIgnoreCase(str1);
    }

    public static void setSpinnerPopUpHeight(AppCompatSpinner spinner, Context mContext) {
        try {
            // Reads the platform Spinner's private popup field by reflection; if the field is
            // missing or is not a ListPopupWindow, the error is logged and the height stays
            // unchanged.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            // Set popupWindow height to half the screen height
            popupWindow.setHeight(DisplayUtils.getScreenHeight(mContext) / 2);
        } catch (Exception e) {
            Loggers.error("Utils, setSpinnerPopUpHeight Exception:-:" + e.getMessage());
        }
    }

    /**
     * Marks the TCP client as killed before disconnecting it, then resets the service's failure
     * count and UDP flag so a later start begins from zero.
     */
    public static void closeApp(Context context) {
        if (BOneTCPClient.getInstance() != null) {
            BOneTCPClient.isKilled = true;
            BOneTCPClient.getInstance().disconnect(context);
        }
        MyTCPService.tcpFailCount = 0;
        MyTCPService.udpIsRunning = false;
    }

    public static String getAppVersion() {
        String AppVersion = "";
        try {
            // If the package lookup fails, an empty version string is returned.
            PackageInfo pInfo = BOneApplication.getInstance().getPackageManager().getPackageInfo(BOneApplication.getInstance().getPackageName(), 0);
            AppVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppVersion;
    }

    /**
     * The density bucket of a display density (1.0 = mdpi), as named in the image store's folders.
     */
    public static String getDensityName(double density) {
        // Thresholds are checked from highest down, so 2.625 falls to "xhdpi" and anything below
        // 1.0 to "ldpi".
        if (density >= 4.0) return "xxxhdpi";
        if (density >= 3.0) return "xxhdpi";
        if (density >= 2.0) return "xhdpi";
        if (density >= 1.5) return "hdpi";
        if (density >= 1.0) return "mdpi";
        return "ldpi";
    }
}
