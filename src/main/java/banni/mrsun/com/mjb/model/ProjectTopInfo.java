/*
 * Mirrors a category-list response: a status code and a list of categories, each with an id, a tag
 * name and an image text, which fastjson fills through the setters.
 */
package banni.mrsun.com.mjb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Topic categories. Serializable: passed to MakeProjectActivity in a Bundle.
 */
public class ProjectTopInfo implements Serializable {
    private int code;
    /**
     * Putting this object in a Bundle serializes the list with it, so the list needs a
     * serializable List such as ArrayList and its entries have to stay Serializable, or
     * serialization fails.
     */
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
     * Filled from the keys categoryId and tagName (fastjson matches keys ignoring case).
     */
    public static class DataBean implements Serializable {
        private int categoryid;
        private String tagname;
        private String tagImg;

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getTagImg() {
            return tagImg;
        }

        public void setTagImg(String tagImg) {
            this.tagImg = tagImg;
        }
    }
}
