/*
 * Holds a code, a list of CouponsBean entries and a point balance. The same CouponsBean type also
 * fills DIscountListInfo, so the two responses share one coupon shape.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

/**
 * Usable coupons and points. userPoint is a double (the JSON may send it as a string), so userPoint / 100 keeps its fraction.
 */
public class DiscountInfo {
    private int code;
    private List<CouponsBean> coupons;
    /**
     * For example, 250 points divided by 100 give 2.5. With an int field the same division would
     * truncate to 2.
     */
    private double userPoint;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public double getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(double userPoint) {
        this.userPoint = userPoint;
    }

    public static class CouponsBean {
        private int couponId;
        /**
         * couponNum is a double, so fractional values such as 2.5 survive, while couponId stays a
         * whole int that reads 0 when never set.
         */
        private double couponNum;
        private String couponName;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public double getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(double couponNum) {
            this.couponNum = couponNum;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }
    }
}
