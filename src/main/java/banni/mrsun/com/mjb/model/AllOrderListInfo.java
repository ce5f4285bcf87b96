/*
 * Holds a reply with a code and a list of order records, each giving an order id, a numeric
 * status, the creation time as text and a total. ClosesAllAdapter shows one row per record.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

/**
 * One page of the user's laundry orders; a row opens the order detail by its orderId.
 */
public class AllOrderListInfo {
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

    public static class DataBean {
        private String orderId;
        /**
         * A number that OrderStausConfig.getStatus turns into display text in the order list.
         */
        private int status;
        private String createTime;
        /**
         * A double, shown as is after the currency sign: a total of 30 shows as 30.0.
         */
        private double grandTotal;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getGrandTotal() {
            return grandTotal;
        }

        public void setGrandTotal(double grandTotal) {
            this.grandTotal = grandTotal;
        }
    }
}
