// Stand-in for speechutils (not served here): its log helper, handing on to android.util.Log.
package ee.ioc.phon.android.speechutils;

/** Writes log lines through android.util.Log. */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
