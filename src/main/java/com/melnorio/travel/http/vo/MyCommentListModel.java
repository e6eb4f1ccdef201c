/*
 * Models a comment list as two counters plus a page object whose own content field holds the
 * comment entries, so the entries are reached through getContent().getContent(). Each entry
 * carries the author, the text, a list of named scores, images in three sizes, the commented
 * product, a like count and two flags. Every field here has a setter, so a caller can edit counts
 * or entries in place after the data arrives.
 */
package com.melnorio.travel.http.vo;

import java.util.LinkedList;
import java.util.List;

/**
 * 评论列表：全部和有图评论的数量，以及分页的评论
 */
public class MyCommentListModel {
    /**
     * 全部评论数*/
    private int allComment;
    /**
     * 有图评论数*/
    private int hasImgComment;
    /**
     * 分页的评论*/
    private PageBean content;

    public int getAllComment() {
        return allComment;
    }

    /**
     * The two counters are independent of the page: changing the list does not update allComment
     * or hasImgComment, so callers that add or remove entries must adjust them too.
     */
    public void setAllComment(int allComment) {
        this.allComment = allComment;
    }

    public int getHasImgComment() {
        return hasImgComment;
    }

    public void setHasImgComment(int hasImgComment) {
        this.hasImgComment = hasImgComment;
    }

    /**
     * Returns the page wrapper, not the list; it is null when unset, so check it before calling
     * getContent on it.
     */
    public PageBean getContent() {
        return content;
    }

    public void setContent(PageBean content) {
        this.content = content;
    }

    public static class PageBean {
        /**
         * A LinkedList, so an indexed get costs time in proportion to the index; iterate rather
         * than index when looping over many comments.
         */
        private LinkedList<ContentBean> content;

        public LinkedList<ContentBean> getContent() {
            return content;
        }

        public void setContent(LinkedList<ContentBean> content) {
            this.content = content;
        }
    }

    /**
     * One comment entry; here content is the comment text, not a nested page as in the outer
     * class.
     */
    public static class ContentBean {
        /**
         * 评论id*/
        private int id;
        /**
         * 评论的商品类型，如 commodity_shopping*/
        private String type;
        /**
         * 昵称*/
        private String nickname;
        /**
         * 手机号*/
        private String mobile;
        /**
         * 头像*/
        private String userAvatar;
        /**
         * 评论时间*/
        private String createDate;
        /**
         * 评论内容*/
        private String content;
        /**
         * 各项评分*/
        private List<LevelBean> level;
        /**
         * 评论图片*/
        private LinkedList<ImageListBean> imgUrl;
        /**
         * 评论的商品*/
        private ProductBean product;
        /**
         * 点赞数*/
        private int likes;
        /**
         * 当前用户是否已点赞*/
        private boolean isliked;
        /**
         * 商品是否已下架*/
        private boolean downOut;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Declared as a List, while imgUrl is declared as a LinkedList; code that assigns either
         * must supply the declared type.
         */
        public List<LevelBean> getLevel() {
            return level;
        }

        public void setLevel(List<LevelBean> level) {
            this.level = level;
        }

        public LinkedList<ImageListBean> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(LinkedList<ImageListBean> imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Null when the comment has no product data; downOut holds only what was set and is not
         * derived from the product.
         */
        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public int getLikes() {
            return likes;
        }

        /**
         * Changing likes leaves isliked untouched, so toggling a like needs both setters, for
         * example likes from 3 to 4 together with isliked from false to true.
         */
        public void setLikes(int likes) {
            this.likes = likes;
        }

        /**
         * The getter uses the get prefix and the field name as written, not the usual is form for
         * booleans.
         */
        public boolean getIsliked() {
            return isliked;
        }

        public void setIsliked(boolean isliked) {
            this.isliked = isliked;
        }

        public boolean getDownOut() {
            return downOut;
        }

        public void setDownOut(boolean downOut) {
            this.downOut = downOut;
        }

        public static class LevelBean {
            /**
             * 评分项名称*/
            private String name;
            /**
             * 评分*/
            private int grade;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A whole-number score, unlike the float ratings in the hotel comment types.
             */
            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }
        }

        /**
         * One image in three sizes; the three URLs are independent strings, and any of them is
         * null if it was not set.
         */
        public static class ImageListBean {
            /**
             * 原图地址*/
            private String url;
            /**
             * 中图地址*/
            private String basic;
            /**
             * 缩略图地址*/
            private String thumb;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getBasic() {
                return basic;
            }

            public void setBasic(String basic) {
                this.basic = basic;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        public static class ProductBean {
            /**
             * 商品id*/
            private String id;
            /**
             * 商品名称*/
            private String name;
            /**
             * 商品图片*/
            private String img;

            /**
             * The product id is a string, while the comment id is an int.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
