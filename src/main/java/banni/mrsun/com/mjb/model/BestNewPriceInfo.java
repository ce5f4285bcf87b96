/*
 * Holds a response with an int code, a msg text and a list of DataBean entries that each carry one
 * price. The getter returns the stored list itself rather than a copy, so a caller that edits it
 * changes this object.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

/**
 * Current prices of the basket, one entry per basket item in basket order.
 */
public class BestNewPriceInfo {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The price is a boxed Double, so an entry with no price set stays null, and unboxing it
         * into a double then throws NullPointerException.
         */
        private Double price;

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }
    }
}
