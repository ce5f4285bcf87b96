/*
 * Reuses DiscountInfo.CouponsBean as its entry type, so a field added to that bean also shows up
 * in this list response.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

/**
 * One page of the user's coupons of one type.
 */
public class DIscountListInfo {
    private int code;
    private List<DiscountInfo.CouponsBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DiscountInfo.CouponsBean> getData() {
        return data;
    }

    public void setData(List<DiscountInfo.CouponsBean> data) {
        this.data = data;
    }
}
