/*
 * Mirrors a station lookup: a status code and one station with its type, name, address, x and y
 * coordinates, contact name and phone, a task switch and two commission amounts. Only DataBean is
 * Serializable, so the station itself, not the whole response, is what can be put in a Bundle.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;

public class ServicesStationInfo {
    private int code;
    /**
     * data is a single object, not a list, and is null when the reply lacks it, so getData() needs
     * checking before a station field is read.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable: passed to MapActivity in a Bundle. stationType is compared with "0" as text.
     */
    public static class DataBean implements Serializable {
        private int stationId;
        /**
         * Being a String it may be null, so "0".equals(stationType) is the form that cannot throw,
         * while stationType.equals("0") throws on null.
         */
        private String stationType;
        private String stationName;
        private String stationAddr;
        /**
         * x and y are doubles that default to 0 when absent, which still reads as a usable point,
         * so a missing coordinate cannot be told apart here.
         */
        private double x;
        private double y;
        private String mobile;
        private String realName;
        private boolean enabledTask;
        /**
         * Commissions are binary doubles, so sums drift: 0.1 + 0.2 gives 0.30000000000000004,
         * which BanNiUtils.reactMoney rounds to 0.3.
         */
        private double sendCommission;
        private double acceptCommission;

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public String getStationType() {
            return stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationAddr() {
            return stationAddr;
        }

        public void setStationAddr(String stationAddr) {
            this.stationAddr = stationAddr;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public boolean isEnabledTask() {
            return enabledTask;
        }

        public void setEnabledTask(boolean enabledTask) {
            this.enabledTask = enabledTask;
        }

        public double getSendCommission() {
            return sendCommission;
        }

        public void setSendCommission(double sendCommission) {
            this.sendCommission = sendCommission;
        }

        public double getAcceptCommission() {
            return acceptCommission;
        }

        public void setAcceptCommission(double acceptCommission) {
            this.acceptCommission = acceptCommission;
        }
    }
}
