/*
 * Holds a code and a list of tags, each pairing an int tagId with a tagName. PostInfo keeps its
 * tags' tagId as a String, so ids from the two classes compare only after conversion.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class HotTagInfo {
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
         * tagId reads 0 when never set.
         */
        private int tagId;
        private String tagName;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
