/*
 * Holds a code and a list of posts. Each DataBean carries the author, three counters, three
 * boolean flags, picture URLs, tags, an optional topic, praise head images and a linked product.
 * The nested beans only carry values, and the list getters return the stored lists, so an edit
 * made through them changes the response itself.
 */
package banni.mrsun.com.mjb.model;

import java.util.List;

public class PostInfo {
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
     * arcId is text, the form the requests send. Each lstPic URL carries a "?" query; the big image is the URL before it.
     */
    public static class DataBean {
        private String arcId;
        /**
         * userId is an int, while arcId, tagId and topicId in this class are Strings, so the ids
         * here are not all compared the same way.
         */
        private int userId;
        private String summary;
        private String nickName;
        private String headImg;
        private String schoolName;
        /**
         * likeNum, collectNum and commentNum are ints that read 0 when never set.
         */
        private int likeNum;
        private int collectNum;
        private int commentNum;
        /**
         * The three flags are primitive booleans, so an absent value reads false, the same as an
         * explicit false.
         */
        private boolean hasFollow;
        private boolean hasCollect;
        private boolean hasLike;
        /**
         * Worked example of the picture rule: an entry "a.jpg?w=200" yields the big image "a.jpg",
         * the text before the "?".
         */
        private List<String> lstPic;
        /**
         * Tag ids here are Strings, unlike HotTagInfo where tagId is an int, so the two don't
         * compare directly.
         */
        private List<LstTagsBean> lstTags;
        /**
         * topicInfo is a single object, not a list, and stays null when no topic was set.
         */
        private TopicInfoBean topicInfo;
        /**
         * Each praise entry carries only a head-image string, with no name or id.
         */
        private List<LstPraiseBean> lstPraise;
        /**
         * productInfo stays null when unset, so reading its fields needs a null check first.
         */
        private ProductInfoBean productInfo;

        public String getArcId() {
            return arcId;
        }

        public void setArcId(String arcId) {
            this.arcId = arcId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public boolean isHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(boolean hasFollow) {
            this.hasFollow = hasFollow;
        }

        public boolean isHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(boolean hasCollect) {
            this.hasCollect = hasCollect;
        }

        public boolean isHasLike() {
            return hasLike;
        }

        public void setHasLike(boolean hasLike) {
            this.hasLike = hasLike;
        }

        public List<String> getLstPic() {
            return lstPic;
        }

        public void setLstPic(List<String> lstPic) {
            this.lstPic = lstPic;
        }

        public List<LstTagsBean> getLstTags() {
            return lstTags;
        }

        public void setLstTags(List<LstTagsBean> lstTags) {
            this.lstTags = lstTags;
        }

        public TopicInfoBean getTopicInfo() {
            return topicInfo;
        }

        public void setTopicInfo(TopicInfoBean topicInfo) {
            this.topicInfo = topicInfo;
        }

        public List<LstPraiseBean> getLstPraise() {
            return lstPraise;
        }

        public void setLstPraise(List<LstPraiseBean> lstPraise) {
            this.lstPraise = lstPraise;
        }

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        public static class LstTagsBean {
            private String tagId;
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        public static class TopicInfoBean {
            private String topicId;
            private String topicName;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }
        }

        public static class LstPraiseBean {
            private String praiseHeadImg;

            public String getPraiseHeadImg() {
                return praiseHeadImg;
            }

            public void setPraiseHeadImg(String praiseHeadImg) {
                this.praiseHeadImg = praiseHeadImg;
            }
        }

        public static class ProductInfoBean {
            private String productImg;
            private String productName;
            /**
             * lowestPrice is a String, so any arithmetic first needs parsing:
             * Double.parseDouble("12.5") gives 12.5, and text that isn't a number makes that call
             * throw NumberFormatException.
             */
            private String lowestPrice;

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getLowestPrice() {
                return lowestPrice;
            }

            public void setLowestPrice(String lowestPrice) {
                this.lowestPrice = lowestPrice;
            }
        }
    }
}
