// Stand-in for the AMap location SDK's AMapLocationClient, in place of the device's position: after
// startLocation() it reports on the main thread, at once and then every interval of the option until
// onDestroy(), the position set by the system properties banni.location.latitude,
// banni.location.longitude and banni.location.city. With no latitude/longitude set it reports
// error code 13 (no fix available).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            if (mListener != null) {
                mListener.onLocationChanged(currentLocation());
            }
            mHandler.postDelayed(this, mOption.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void onDestroy() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
        mListener = null;
    }

    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("gps");
        String latitude = System.getProperty("banni.location.latitude");
        String longitude = System.getProperty("banni.location.longitude");
        if (latitude == null || longitude == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("定位失败，没有可用的定位信息");
            return location;
        }
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setCity(System.getProperty("banni.location.city", ""));
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
