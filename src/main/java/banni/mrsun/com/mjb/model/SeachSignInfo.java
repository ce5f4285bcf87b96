/*
 * Mirrors a tag-search reply with a status code and two independent lists: normal tags identified
 * by tagid, and product entries identified by productid and shown with productimg. Each list comes
 * from its own key, so either can be empty while the other has entries.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

/**
 * Tags found by a key: data holds normal tags, prodata product tags.
 */
public class SeachSignInfo {
    private int code;
    private List<DataBean> data;
    /**
     * getProdata returns null, not an empty list, when the reply lacks this key; the same holds
     * for getData.
     */
    private List<ProdataBean> prodata;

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

    public List<ProdataBean> getProdata() {
        return prodata;
    }

    public void setProdata(List<ProdataBean> prodata) {
        this.prodata = prodata;
    }

    public static class DataBean {
        private String tagName;
        private int tagid;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getTagid() {
            return tagid;
        }

        public void setTagid(int tagid) {
            this.tagid = tagid;
        }
    }

    /**
     * ProdataBean has no tag id; productid is its only identifier, beside its tagName and image.
     */
    public static class ProdataBean {
        private String tagName;
        private String productimg;
        private int productid;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getProductimg() {
            return productimg;
        }

        public void setProductimg(String productimg) {
            this.productimg = productimg;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }
    }
}
