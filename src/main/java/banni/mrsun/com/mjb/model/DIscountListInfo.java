package banni.mrsun.com.mjb.model;

import java.util.List;

/**
 * One page of the user's coupons of one type.
 */
public class DIscountListInfo {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The same coupon fields as DiscountInfo.CouponsBean.
     */
    public static class DataBean {
        private int couponId;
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
