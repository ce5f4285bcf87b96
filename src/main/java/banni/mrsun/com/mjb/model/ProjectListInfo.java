/*
 * Holds a code and a list of topic summaries, each with an int topicid, text fields, a join count
 * and a join flag. All names here are lower-case (tagname, joincount), unlike the camel-case
 * ProjectDetilsInfo, so code that moves values between the two classes maps the fields by hand.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class ProjectListInfo {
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
         * topicid is an int, while PostInfo keeps topicId as a String, so the two ids convert
         * before they are compared.
         */
        private int topicid;
        private String tagname;
        private String schoolname;
        private String cityname;
        private int joincount;
        private String remark;
        private String coverImg;
        /**
         * The accessor isIsjoin makes bean introspection derive the property name isjoin, matching
         * this field, and the flag reads false when never set.
         */
        private boolean isjoin;

        public int getTopicid() {
            return topicid;
        }

        public void setTopicid(int topicid) {
            this.topicid = topicid;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public int getJoincount() {
            return joincount;
        }

        public void setJoincount(int joincount) {
            this.joincount = joincount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public boolean isIsjoin() {
            return isjoin;
        }

        public void setIsjoin(boolean isjoin) {
            this.isjoin = isjoin;
        }
    }
}
