/*
 * Outer holder whose only content is the nested bean for one picture path.
 */
package com.dm.dsh.mvp.module.bean;

public class PublishViewImgBean {

    /**
     * One picture, as the text path of its file.
     */
    public static class ImagesBean {

        /**
         * The path of a picture file.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
