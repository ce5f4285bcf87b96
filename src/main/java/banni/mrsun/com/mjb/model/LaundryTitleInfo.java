/*
 * Holds a code and a list of DataBean entries, each pairing an int productTypeId with its
 * productTypeName. The classes only carry values, and the getters return the stored references.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class LaundryTitleInfo {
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
         * productTypeId is an int, so an entry whose id was never set reads 0.
         */
        private int productTypeId;
        private String productTypeName;

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }
    }
}
