/*
 * Holds a code and one DataBean describing a single topic: two images, tag, city and school names,
 * creation time, remark, two counters and a join flag. Compared with ProjectListInfo.DataBean, it
 * uses camel-case names such as tagName and joinCount and adds headImg and noteCount, so the two
 * beans can't be merged without renaming.
 */
package banni.mrsun.com.mjb.model;

public class ProjectDetilsInfo {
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
        private String headImg;
        private String coverImg;
        private String tagName;
        private String cityName;
        private String schoolName;
        private String createTime;
        private String remark;
        /**
         * joinCount and noteCount are ints that read 0 when never set.
         */
        private int joinCount;
        private int noteCount;
        /**
         * The field isJoin gets the accessor pair isIsJoin and setIsJoin. java.beans introspection
         * strips the "is" prefix and lower-cases the next letter, so the property it derives is
         * named isJoin, matching the field, and it reads false when never set.
         */
        private boolean isJoin;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public int getNoteCount() {
            return noteCount;
        }

        public void setNoteCount(int noteCount) {
            this.noteCount = noteCount;
        }

        public boolean isIsJoin() {
            return isJoin;
        }

        public void setIsJoin(boolean isJoin) {
            this.isJoin = isJoin;
        }
    }
}
