/*
 * Small UI helpers: a process-wide click throttle and a dp-to-pixel conversion.
 */
package banni.mrsun.com.mjb.utils;

import android.content.Context;
import android.util.TypedValue;

public class UIUtils {
    private static long lastClickTime;
   /**
    * Returns true if called within time milliseconds of the last accepted click; only accepted
    * calls update lastClickTime. With time 500, calls at 0, 300 and 600 ms after a first accepted
    * click return false, true, false, and a gap of exactly 500 still counts as a double click.
    */
   public static boolean isDoubleClick(int time)
    {
        long currentClickTime=System.currentTimeMillis();
        long clickInterval=currentClickTime - lastClickTime;
        if(clickInterval > time)
        {
            lastClickTime = currentClickTime;
            return false;
        }
        return true;
    }
    public static Float dp2px(float value,Context context){
        float pixl= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,context.getResources().getDisplayMetrics());
        return pixl;
    }
}
