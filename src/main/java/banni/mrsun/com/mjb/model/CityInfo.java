/*
 * Carries an int code and a list of id-and-name pairs, and does nothing beyond getters and
 * setters. The list is stored and handed back as the same reference.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class CityInfo {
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
        /**
         * itemId is a primitive int, so an entry whose id was never set reads 0 rather than null.
         */
        private int itemId;
        private String itemName;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
