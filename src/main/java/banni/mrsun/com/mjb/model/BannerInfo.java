/*
 * Holds a reply with a code and a list of entries, each carrying only an image URL.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class BannerInfo {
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
     * One entry per image; imgUrl is its only field.
     */
    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
