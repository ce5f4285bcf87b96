package banni.mrsun.com.mjb.utils;

/**
 * Static helpers only. The single-argument forms log under TAG, the two-argument forms under the
 * caller's tag.
 */
public class LogUtils {
    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private LogUtils() {
        /** cannot be instantiated **/
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Public and mutable. Every method checks it at call time, so setting it to false silences all
     * output from then on.
     */
    public static boolean isDebug = true;// 是否需要打印bug，可以在application的onCreate函数里面初始化
    /**
     * Tag used by every single-argument method.
     */
    private static String TAG = "CHH";// log输出标识

    /**
     * android Log.i
     */
    public static void I(String msg) {
        if (isDebug) {
            android.util.Log.i(TAG, msg);
        }
    }

    /**
     * android Log.d
     */
    public static void D(String msg) {
        if (isDebug) {
            android.util.Log.d(TAG, msg);
        }
    }

    /**
     * android Log.e
     */
    public static void E(String msg) {
        if (isDebug) {
            android.util.Log.e(TAG, msg);
        }
    }

    /**
     * android Log.v
     */
    public static void V(String msg) {
        if (isDebug) {
            android.util.Log.v(TAG, msg);
        }
    }

    /**
     * android Log.i
     * 
     * @param tag
     * @param msg
     */
    public static void I(String tag, String msg) {
        if (isDebug) {
            android.util.Log.i(tag, msg);
        }
    }

    /**
     * android Log.d
     * 
     * @param tag
     * @param msg
     */
    public static void D(String tag, String msg) {
        if (isDebug) {
            android.util.Log.d(tag, msg);
        }
    }

    /**
     * android Log.e
     * 
     * @param tag
     * @param msg
     */
    public static void E(String tag, String msg) {
        if (isDebug) {
            android.util.Log.e(tag, msg);
        }
    }

    /**
     * android Log.v
     * 
     * @param tag
     * @param msg
     */
    public static void V(String tag, String msg) {
        if (isDebug) {
            android.util.Log.v(tag, msg);
        }
    }
}
