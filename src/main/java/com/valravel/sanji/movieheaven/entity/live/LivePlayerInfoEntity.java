/*
 * Read-only tree for the play response: a body with a cover image and a list of videos, each with
 * a player URL and a name; there are no setters, so Gson fills the fields by reflection.
 */
package com.valravel.sanji.movieheaven.entity.live;

import java.util.List;

/**
 * 播放信息，由 Gson 从 /api/video 的应答生成
 */
public class LivePlayerInfoEntity {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String img;
        private List<VideosBean> videos;

        public String getImg() {
            return img;
        }

        /**
         * Null when the response has no videos array.
         */
        public List<VideosBean> getVideos() {
            return videos;
        }

        public static class VideosBean {
            private String playerUrl;
            private String videoName;

            public String getPlayerUrl() {
                return playerUrl;
            }

            public String getVideoName() {
                return videoName;
            }
        }
    }
}
