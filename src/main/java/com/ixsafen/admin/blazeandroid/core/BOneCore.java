/*
 * Static helpers used across the app: text validation and number parsing, unit conversion, Wi-Fi
 * checks against the selected hub, image loading and a support-mail intent. The hub checks read
 * the current SSID through Utils and compare it with the SSID stored per hub id in the app
 * database. When no SSID is stored, they fall back to Hub.getSSID() and write that value back.
 * Most helpers catch their own exceptions, print the stack trace and return a default (false, 0,
 * null or an empty string) instead of throwing.
 */
package com.ixsafen.admin.blazeandroid.core;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.utils.MyGlide;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * BOneCore Class contains some common methods used in whole application.
 */
public class BOneCore {

    public static Typeface getAppDefaultFont(Context context) {
        return BOneApplication.getInstance().font;
    }


    /**
     * @comment Validation email
     */
    public static boolean isValidEmail(final String str) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static Intent getEmailIntentInstance(Context context) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo bestResolve = null;
        // When several activities match, the last one in the list wins. When none match, no
        // explicit class is set, so the system resolves the intent itself.
        for (ResolveInfo resolveInfo : matches) {
            if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase()
                    .contains("gmail")) bestResolve = resolveInfo;
        }
        if (bestResolve != null) emailIntent.setClassName(bestResolve.activityInfo.packageName, bestResolve.activityInfo.name);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{AppConfig.SUPPORT_EMAIL_ADDRESS});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "B.One hub issue");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please describe the issue related to your B.One hub here");
        return emailIntent;
    }

    /**
     * @comment Checking wifi connection
     */
    public static Boolean isWifiAvailable(Context context) {
        boolean mobileDataEnabled = false;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Any failure here, such as a null NetworkInfo, falls into the catch block, so the
            // method returns false rather than throwing.
            if (mWifi.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobileDataEnabled;
    }

    /**
     * @comment String validation for alphabets as well as numbers
     */
    public static boolean isAlphaNumericString(final String str) {
        // The + makes an empty string fail, while a string of only spaces passes.
        String pattern = "^[a-zA-Z0-9 ]+$";

        Matcher matcher;
        Pattern sampleregex = Pattern.compile(pattern);
        matcher = sampleregex.matcher(str);
        return matcher.matches();
    }

    public static String getImagePath() {
        // The result ends with a separator, so callers can append a file name directly.
        return Environment.getExternalStorageDirectory().toString() + File.separator + "B.One" + File.separator;
    }

    public static int round(float value) {
        // Math.round rounds half up, so 2.5f gives 3 and -2.5f gives -2.
        return Math.round(value);
    }

    public static double round(double value) {
        double roundOff;
        // Locale.US fixes the decimal separator as '.', so parseDouble can read the formatted text
        // in any device locale. For example, 12.36 formats as "12.4" and returns 12.4, and 3.0
        // formats as "3" and returns 3.0.
        DecimalFormat df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
        roundOff = Double.parseDouble(df.format(value));

        return roundOff;
    }

    public static void setImage(String imgName, ImageView imageView) {
        // File names take the form imgName + densityName + ".png", so each screen density has its
        // own cached copy.
        String densityName = Utils.getDensityName(BOneApplication.scale);
        String url = densityName + "/" + imgName + densityName + ".png";
        Loggers.error("ImagePath ::" + url);
        // With storage permission, only the local cached file under B.One/.images is used. Without
        // it, the image comes from a remote path built from the density folder and file name.
        if (ContextCompat.checkSelfPermission(BOneApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File file = new File(Environment.getExternalStorageDirectory(), "B.One/.images");
            file.mkdirs();
            File newfile = new File(file, imgName + densityName + ".png");
            if (newfile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try {
                    // This reads only the bounds, as a decode check. If anything in this block
                    // throws, the cached file is deleted.
                    BitmapFactory.decodeFile(newfile.getAbsolutePath(), options);
                    MyGlide.load(newfile, imageView);
                } catch (Exception e) {
                    try {
                        newfile.delete();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            } else {
                Loggers.error("File not exists" + newfile.getAbsolutePath());
            }
        } else {
            MyGlide.load("https://img-store.example/and-img/" + url, imageView);
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // With no focused view, a new View stands in so that there is still a view to supply a
            // window token.
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isConnectedToHome() {
        return isConnectedToHome(Hub.getSelectedHubId());
    }

    public static boolean isConnectedToHome(String selHubId) {
        try {
            String currentSSID = Utils.getWifiSSID(BOneApplication.getAppContext());
            String[] ssidData = BOneApplication.get().getDbHelper().getSSIDDetails(selHubId);
            // Stores the fallback SSID with an empty second field, so later calls read it from the
            // database.
            if (ssidData == null || ssidData.length == 0 || ssidData[0] == null) {
                ssidData = new String[]{Hub.getSSID()};
                BOneApplication.get().getDbHelper().updateSSIDDetails(BOneApplication.getInstance(), selHubId, ssidData[0], "");
            }
            if (currentSSID != null) {
                // Returns true only when both SSIDs are known and exactly equal. An unknown
                // current SSID or any exception returns false.
                if (ssidData[0] != null && ssidData[0].equals(currentSSID)) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isConnectedToHomeORHub() {
        try {
            String currentSSID = Utils.getWifiSSID(BOneApplication.getAppContext());
            String[] hubSSID = BOneApplication.get().getDbHelper().getSSIDDetails(Hub.getSelectedHubId());

            if (hubSSID == null || hubSSID[0] == null) {
                hubSSID = new String[]{Hub.getSSID()};
                BOneApplication.get().getDbHelper().updateSSIDDetails(BOneApplication.getInstance(), Hub.getSelectedHubId(), hubSSID[0], "");
            }

            if (currentSSID != null) {      //check if device is directly connected to the hub
                // Being joined to the hub's own network counts as connected even when the stored
                // home SSID differs.
                if (isHuborMini(currentSSID) || (hubSSID[0] != null && hubSSID[0].equals(currentSSID))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean isHuborMini() {
        String currentSSID = Utils.getWifiSSID(BOneApplication.getAppContext());
        return isHuborMini(currentSSID);
    }

    public static boolean isHuborMini(String currentSSID) {
        // Only a substring test against the two AppConfig markers, so extra text around the marker
        // in the SSID still matches.
        return (currentSSID != null && (currentSSID.contains(AppConfig.BONE_HUB_SSID_WITH_BRACKET) || currentSSID.contains(AppConfig.BONE_HUB_MINI_SSID_WITH_BRACKET)));
    }

    public static boolean isBlazeHub() {
        return isBlazeHub(Hub.getSelectedHubId());
    }

    public static boolean isBlazeHub(String selHubId) {

        boolean matchCheck = false;
        String currentSSID = Utils.getWifiSSID(BOneApplication.getInstance());
        if (currentSSID != null && isHuborMini(currentSSID)) {
            // The lazy group captures the text inside each pair of parentheses in turn. For
            // example, an SSID containing "(ab12)" yields "ab12", which matches hub id "AB12"
            // because the comparison ignores case.
            Pattern pattern = Pattern.compile("\\((.*?)\\)");    //Blaze Hub check
            Matcher matcher = pattern.matcher(currentSSID);
            while (matcher.find()) {
                String dr = matcher.group(1);

                if (dr.equalsIgnoreCase(selHubId)) {
                    matchCheck = true;
                    break;
                }
            }
        }
        return matchCheck;

    }

    public static Bitmap getImageBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File f = new File(path);
            // The finally block closes the stream even when decoding throws. A missing file is
            // caught below and leaves the result null.
            FileInputStream inputStream = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    public static ArrayList<String> splitWithComma(String string) {
        ArrayList<String> listItems = new ArrayList<>();
        if (string == null || string.isEmpty()) {
            return listItems;
        }
        if (string.contains(",")) {
            // Items are not trimmed, and String.split drops trailing empty items. So "a, b" gives
            // ["a", " b"], "a,,b" gives ["a", "", "b"], and "a,b," gives ["a", "b"].
            String str[] = string.split(",");
            listItems = new ArrayList<>(Arrays.asList(str));
        } else {
            listItems.add(string);
        }
        return listItems;
    }

    public static boolean isStringNotEmpty(String string) {
        return string != null && !string.isEmpty();
    }

    public static int stringToInt(String strInt) {
        int convertedInt = 0;
        try {
            // Null, empty or non-numeric text, or a value outside the int range, throws inside the
            // try and leaves the result at 0.
            convertedInt = Integer.parseInt(strInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertedInt;
    }

    public static Double stringToDouble(String strDouble) {
        double convertedDouble = 0.0;
        try {
            // A null argument throws NullPointerException here rather than NumberFormatException,
            // but both are caught and the result stays 0.0.
            convertedDouble = Double.parseDouble(strDouble);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertedDouble;
    }

    public static Long stringToLong(String strLong) {
        Long convertedLong = 0L;
        try {
            // Text outside the long range, such as "9223372036854775808", is caught and returns 0.
            convertedLong = Long.parseLong(strLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertedLong;
    }

    public static String floatTostring(float fValue) {
        String strValue = "";
        try {
            strValue = String.valueOf(fValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strValue;
    }

    public static float stringTofloat(String strFloat) {
        float convertedFloat = 0.0f;
        // Null or empty input skips parsing and returns 0.0f without printing a stack trace.
        if (BOneCore.isStringNotEmpty(strFloat)) {
            try {
                convertedFloat = Float.parseFloat(strFloat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertedFloat;
    }

    /**
     * Both accessors read the private "BoneData" preferences file. The getters return an empty
     * string when the key has never been written.
     */
    public static class AppSharedPreferenceData {
        public static SharedPreferences.Editor getSharedPreferenceEditor(Activity act) {
            SharedPreferences appshare = act.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
            return appshare.edit();
        }

        public static SharedPreferences getSharedPreferenceInstance(Activity act) {
            return act.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        }

        public static String getAppDeviceToken(Activity act) {
            return getSharedPreferenceInstance(act).getString("AppDeviceToken", "");
        }

        public static String getUserEmailId(Activity act) {
            return getSharedPreferenceInstance(act).getString("EmailID", "");
        }
    }


    public static Double convertJoulesTokWh(Long totEnergy) {
        // One kWh is 3.6 million joules, so 7,200,000 J gives 2.0. A null argument throws
        // NullPointerException on unboxing.
        Double kWh = totEnergy / 3.6E06;
        return kWh;
    }


    public static double celsiusToFahrenheit(double celsius) {
        // For example, 25 °C gives 25 * 1.8 + 32 = 77 °F.
        return (celsius * 1.8) + 32;
    }

    public static float convertFahrenheitToCelsius(float fahren) {
        // For example, 212 °F gives (212 - 32) * 5 / 9 = 100. The math is done in float, so
        // results carry float precision.
        return ((fahren - 32) * 5 / 9);
    }


    /**
     * @Comment to get the local time zone like Asia/Kolkata etc
     */
    public static String getLocalTimeZone() {
        // Returns the default time zone's ID, which reflects the device setting at the moment of
        // the call.
        return TimeZone.getDefault().getID();
    }

    /**
     * Check service is already running in background.
     */
    public static boolean isMyServiceRunning(Context mContext, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Integer.MAX_VALUE asks for every running service. The match uses the fully
                // qualified class name, so a same-named class in another package does not count.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // Truncates toward zero
    public static int intRound(float value)
    {
        // For example, 2.9f gives 2 and -2.9f gives -2. Values beyond the int range clamp to
        // Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
        return (int) value;
    }
}
