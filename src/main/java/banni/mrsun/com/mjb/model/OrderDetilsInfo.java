/*
 * Holds one order: a code and a DataBean with status, times, money totals, station contact and
 * position, the chosen items, a tracking list and two task records. PickuptaskBean extends
 * SendtaskBean, so both task records share one shape. Because SendtaskBean is Serializable, either
 * task can be passed on by itself. Nothing here computes or checks values, and every getter
 * returns exactly what was stored, lists and nested beans by reference.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetilsInfo {
    private int code;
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

    public static class DataBean {
        /**
         * status is a bare int that this class gives no meaning to, and an unset status reads 0.
         */
        private int status;
        /**
         * orderId is kept as a String, so an id such as "007" passes through unchanged, where an
         * int would turn it into 7.
         */
        private String orderId;
        /**
         * createTime and getDate are unparsed strings, so their format is whatever was stored, and
         * no date arithmetic happens here.
         */
        private String createTime;
        private String getDate;
        private String fullAddr;
        /**
         * The money values are doubles, which hold binary approximations. For example, 0.1 + 0.2
         * evaluates to 0.30000000000000004, so sums built from these fields can show long
         * fractions unless they are formatted.
         */
        private double itemsTotal;
        private double shippingTotal;
        private double grandTotal;
        /**
         * bonusPoint is an int while the totals are doubles, so a fractional point value cannot be
         * held here.
         */
        private int bonusPoint;
        /**
         * promotion, deliverTaskTotal and pickupTaskTotal default to 0.0, so an absent value and a
         * real zero read the same.
         */
        private double promotion;
        private double deliverTaskTotal;
        private double pickupTaskTotal;
        private String remark;
        private String stationName;
        private String stationAddr;
        private String stationMobile;
        /**
         * stationX and stationY are stored as doubles with no unit or range enforced, and both
         * read 0.0 when unset.
         */
        private double stationX;
        private double stationY;
        /**
         * chooseWashs, trackInfo, sendtask and pickuptask stay null when never set, and calling a
         * method on them then throws NullPointerException.
         */
        private List<ChooseWashsBean> chooseWashs;
        /**
         * trackInfo keeps its entries in the order they were set, with no sorting by createTime
         * here.
         */
        private List<TrackInfoBean> trackInfo;
        private SendtaskBean sendtask;
        /**
         * pickuptask is declared as PickuptaskBean, so it takes only that subclass, while sendtask
         * accepts either a SendtaskBean or a PickuptaskBean.
         */
        private PickuptaskBean pickuptask;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGetDate() {
            return getDate;
        }

        public void setGetDate(String getDate) {
            this.getDate = getDate;
        }

        public String getFullAddr() {
            return fullAddr;
        }

        public void setFullAddr(String fullAddr) {
            this.fullAddr = fullAddr;
        }

        public double getItemsTotal() {
            return itemsTotal;
        }

        public void setItemsTotal(double itemsTotal) {
            this.itemsTotal = itemsTotal;
        }

        public double getShippingTotal() {
            return shippingTotal;
        }

        public void setShippingTotal(double shippingTotal) {
            this.shippingTotal = shippingTotal;
        }

        public double getGrandTotal() {
            return grandTotal;
        }

        public void setGrandTotal(double grandTotal) {
            this.grandTotal = grandTotal;
        }

        public int getBonusPoint() {
            return bonusPoint;
        }

        public void setBonusPoint(int bonusPoint) {
            this.bonusPoint = bonusPoint;
        }

        public double getPromotion() {
            return promotion;
        }

        public void setPromotion(double promotion) {
            this.promotion = promotion;
        }

        public double getDeliverTaskTotal() {
            return deliverTaskTotal;
        }

        public void setDeliverTaskTotal(double deliverTaskTotal) {
            this.deliverTaskTotal = deliverTaskTotal;
        }

        public double getPickupTaskTotal() {
            return pickupTaskTotal;
        }

        public void setPickupTaskTotal(double pickupTaskTotal) {
            this.pickupTaskTotal = pickupTaskTotal;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getStationMobile() {
            return stationMobile;
        }

        public void setStationMobile(String stationMobile) {
            this.stationMobile = stationMobile;
        }

        public double getStationX() {
            return stationX;
        }

        public void setStationX(double stationX) {
            this.stationX = stationX;
        }

        public double getStationY() {
            return stationY;
        }

        public void setStationY(double stationY) {
            this.stationY = stationY;
        }

        public List<ChooseWashsBean> getChooseWashs() {
            return chooseWashs;
        }

        public void setChooseWashs(List<ChooseWashsBean> chooseWashs) {
            this.chooseWashs = chooseWashs;
        }

        public List<TrackInfoBean> getTrackInfo() {
            return trackInfo;
        }

        public void setTrackInfo(List<TrackInfoBean> trackInfo) {
            this.trackInfo = trackInfo;
        }

        public SendtaskBean getSendtask() {
            return sendtask;
        }

        public void setSendtask(SendtaskBean sendtask) {
            this.sendtask = sendtask;
        }

        public PickuptaskBean getPickuptask() {
            return pickuptask;
        }

        public void setPickuptask(PickuptaskBean pickuptask) {
            this.pickuptask = pickuptask;
        }

        /**
         * amount is the line total; the count shown is amount / unitPrice.
         */
        public static class ChooseWashsBean {
            /**
             * Worked count: amount 30.0 with unitPrice 7.5 gives 4.0. Both are doubles, so a
             * unitPrice of 0.0 gives Infinity, or NaN when amount is also 0.0, instead of
             * throwing.
             */
            private String productName;
            private double amount;
            private double unitPrice;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }
        }

        public static class TrackInfoBean {
            /**
             * Each entry pairs one status description with its time, and both are plain unparsed
             * text.
             */
            private String statusdes;
            private String createTime;

            public String getStatusdes() {
                return statusdes;
            }

            public void setStatusdes(String statusdes) {
                this.statusdes = statusdes;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Serializable: passed to ClosesTaskActivity in a Bundle. taskmanInfo reads "name-phone".
         */
        public static class SendtaskBean implements Serializable {
            /**
             * The fields are an int and Strings, so default serialization covers the whole task,
             * including in the subclass. No serialVersionUID is declared, so changing these fields
             * changes the derived id, and older serialized copies then fail to read.
             */
            private int taskId;
            /**
             * relateId is a String while taskId is an int, so the two ids aren't compared without
             * conversion.
             */
            private String relateId;
            private String taskstatusDes;
            private String taskContent;
            private String doTime;
            private String fromAddr;
            private String toAddr;
            /**
             * Both parts sit in one string and nothing here splits them, so a reader that wants
             * the name and the phone separately splits the string itself.
             */
            private String taskmanInfo;

            public int getTaskId() {
                return taskId;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public String getRelateId() {
                return relateId;
            }

            public void setRelateId(String relateId) {
                this.relateId = relateId;
            }

            public String getTaskstatusDes() {
                return taskstatusDes;
            }

            public void setTaskstatusDes(String taskstatusDes) {
                this.taskstatusDes = taskstatusDes;
            }

            public String getTaskContent() {
                return taskContent;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }

            public String getDoTime() {
                return doTime;
            }

            public void setDoTime(String doTime) {
                this.doTime = doTime;
            }

            public String getFromAddr() {
                return fromAddr;
            }

            public void setFromAddr(String fromAddr) {
                this.fromAddr = fromAddr;
            }

            public String getToAddr() {
                return toAddr;
            }

            public void setToAddr(String toAddr) {
                this.toAddr = toAddr;
            }

            public String getTaskmanInfo() {
                return taskmanInfo;
            }

            public void setTaskmanInfo(String taskmanInfo) {
                this.taskmanInfo = taskmanInfo;
            }
        }

        /**
         * The pickup task: the same fields as the delivery task.
         */
        public static class PickuptaskBean extends SendtaskBean {
        }
    }
}
