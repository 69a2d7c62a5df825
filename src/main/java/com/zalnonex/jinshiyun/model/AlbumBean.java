/*
 * Groups local album items under one date string; each PicVideoBean holds a file path, a type
 * where 0 is a picture and 1 is a video, a duration, a size in bytes, an optional in-memory
 * thumbnail and a list selection flag.
 */
package com.zalnonex.jinshiyun.model;

import android.graphics.Bitmap;

import java.util.List;

public class AlbumBean {

    public String date;
    public List<PicVideoBean> listData;
    public static class PicVideoBean {

        public String path; //路径
        public int type; //0 图片  1 视频
        public int duration;// 时长
        public long size;//文件大小
        public Bitmap thumbPath;
        public boolean isSelect;
        public PicVideoBean(String path,int type,int duration,long size){
            this.path = path;
            this.type = type;
            this.duration = duration;
            this.size = size;
        }
        /**
         * Same as the four-argument constructor but also keeps a ready thumbnail; the other
         * constructor leaves thumbPath null and isSelect false.
         */
        public PicVideoBean(String path,int type,int duration,long size,Bitmap bitmap){
            this.path = path;
            this.type = type;
            this.duration = duration;
            this.size = size;
            this.thumbPath = bitmap;
        }

    }
}
