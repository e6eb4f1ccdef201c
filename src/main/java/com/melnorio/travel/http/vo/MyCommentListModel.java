package com.melnorio.travel.http.vo;

import java.util.List;

public class MyCommentListModel {
    private int allComment;
    private MyCommentListModel.ContentBean content;
    private int hasImgComment;

    public int getAllComment() {
        return allComment;
    }

    public MyCommentListModel.ContentBean getContent() {
        return content;
    }

    public int getHasImgComment() {
        return hasImgComment;
    }

    public static class ContentBean {
        private String content;
        private String createDate;
        private List<MyCommentListModel.ContentBean.ImageListBean> imgUrl;
        private boolean isliked;
        private List<MyCommentListModel.ContentBean.LevelBean> level;
        private int likes;
        private String mobile;
        private String nickname;
        private MyCommentListModel.ContentBean.ProductBean product;
        private String userAvatar;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<MyCommentListModel.ContentBean.ImageListBean> getImgUrl() {
            return imgUrl;
        }

        public boolean getIsliked() {
            return isliked;
        }

        public List<MyCommentListModel.ContentBean.LevelBean> getLevel() {
            return level;
        }

        public int getLikes() {
            return likes;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public MyCommentListModel.ContentBean.ProductBean getProduct() {
            return product;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public static class ContentBeanX {
            private boolean downOut;
            private int id;
            private List<MyCommentListModel.ContentBean.ImageListBean> imgUrl;
            private int likes;
            private MyCommentListModel.ContentBean.ContentBeanX.ProductBean product;
            private String type;

            public boolean getDownOut() {
                return downOut;
            }

            public int getId() {
                return id;
            }

            public List<MyCommentListModel.ContentBean.ImageListBean> getImgUrl() {
                return imgUrl;
            }

            public int getLikes() {
                return likes;
            }

            public MyCommentListModel.ContentBean.ContentBeanX.ProductBean getProduct() {
                return product;
            }

            public String getType() {
                return type;
            }

            public static class ProductBean {
                private String id;

                public String getId() {
                    return id;
                }
            }
        }

        public static class ImageListBean {
            private String basic;
            private String thumb;
            private String url;

            public String getBasic() {
                return basic;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class LevelBean {
            private int grade;
            private String name;

            public int getGrade() {
                return grade;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProductBean {
            private String img;
            private String name;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }
    }
}
