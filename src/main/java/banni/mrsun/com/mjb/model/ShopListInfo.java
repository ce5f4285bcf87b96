/*
 * Mirrors a product-list response: a status code and products with name, image, remark, price, a
 * second price and promotion text. Each product also has count, which parsing leaves at 0, so a
 * fresh list shows every product with a quantity of 0 until the client fills it in.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class ShopListInfo {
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
     * count is not in the JSON: it is the basket quantity, set on the client.
     */
    public static class DataBean {
        private int productId;
        private String productName;
        private String productImg;
        private String productRemark;
        /**
         * price and stickerPrice are boxed Doubles, null when the key is missing, and unboxing a
         * null, as in price * count, throws NullPointerException.
         */
        private Double price;
        private Double stickerPrice;
        /**
         * eventText is null for a product whose reply carries no such text.
         */
        private String eventText;
        /**
         * A reload builds new objects with count 0, so a product with 2 in the basket shows 0 here
         * until its quantity is restored from the basket.
         */
        private int count;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getStickerPrice() {
            return stickerPrice;
        }

        public void setStickerPrice(Double stickerPrice) {
            this.stickerPrice = stickerPrice;
        }

        public String getEventText() {
            return eventText;
        }

        public void setEventText(String eventText) {
            this.eventText = eventText;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
