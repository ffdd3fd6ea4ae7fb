/*
 * Holds one game's catalog entry: int and boolean fields, a nested GameDataBean carrying the
 * resource location, checksum and version, and local download fields. Equality and hashing both
 * compare the Gson JSON of the whole bean, so every serialized field takes part, including the
 * download fields and the nested data. The helper getters read through game_data, and the type
 * checks compare game_type and sub_game_type against the constants at the end.
 */
package com.selterex.meowfia.data.bean;

import android.support.annotation.Keep;

import com.google.gson.Gson;

import java.io.Serializable;

@Keep
public class GameBean implements Cloneable, Serializable {

    private int gameid;
    private String title;
    private String description;
    private String clr;
    private String pic;
    private String avatar;
    private int state;
    private int tabid;
    private int game_type;
    private int display_type;
    private int publish_time;
    private int update_time;
    private int create_time;
    private int like_num;
    private int hits_num;
    private int order_num;
    private int online_count;

    private boolean is_delete;
    private boolean is_top;
    private boolean is_publish;
    private boolean is_recommend;
    /**
     * getResourceUrl, getVersion, getResMd5 and setVersion dereference this without a null check,
     * so it must be set before any of them is called.
     */
    private GameDataBean game_data;
    /**
     * Defaults to 1 when the no-arg constructor runs; Gson uses that constructor, so the default
     * stays when the JSON has no direction key.
     */
    private int direction = 1;
    //当前游戏处于更新状态
    private boolean isCurrentDownloading;
    /**
     * These download fields have no getters here, but Gson serializes them, so two beans for the
     * same game stop being equal and hash differently once their download state differs.
     */
    private String mDownloadPath;
    private int mGameDownloadId = -1;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public GameBean() {
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClr() {
        return clr;
    }

    public void setClr(String clr) {
        this.clr = clr;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTabid() {
        return tabid;
    }

    public void setTabid(int tabid) {
        this.tabid = tabid;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public GameDataBean getGame_data() {
        return game_data;
    }

    public void setGame_data(GameDataBean game_data) {
        this.game_data = game_data;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getHits_num() {
        return hits_num;
    }

    public void setHits_num(int hits_num) {
        this.hits_num = hits_num;
    }


    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public boolean isIs_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public boolean isIs_publish() {
        return is_publish;
    }

    public void setIs_publish(boolean is_publish) {
        this.is_publish = is_publish;
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setCurrentDownloading(boolean currentDownloading) {
        isCurrentDownloading = currentDownloading;
    }

    /**
     * Serializable so that a serialized GameBean can carry its nested data.
     */
    @Keep
    public static class GameDataBean implements Serializable {

        private String location;
        private String md5;
        private int ver;
        private int sub_game_type;
        private int silent_level;
        private int sdk_ver;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public int getVer() {
            return ver;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }

        public int getSub_game_type() {
            return sub_game_type;
        }

        public void setSub_game_type(int sub_game_type) {
            this.sub_game_type = sub_game_type;
        }

        public int getSilent_level() {
            return silent_level;
        }

        public void setSilent_level(int silent_level) {
            this.silent_level = silent_level;
        }

        /**
         * The accessor names differ from the field sdk_ver; Gson reads the field, so the JSON key
         * stays sdk_ver.
         */
        public int getSdkVer() {
            return sdk_ver;
        }

        public void setSdkVer(int sdk_ver) {
            this.sdk_ver = sdk_ver;
        }
    }

    @Override
    public String toString() {
        // The prefix is the JSON's hash, so two equal beans print the same prefix.
        return "[@" + hashCode() + "]" + toJsonString(this);
    }

    /**
     * Compares the Gson JSON of both beans, so two separately built beans with identical field
     * values are equal. For an argument that is not a GameBean it falls back to identity, which is
     * false because such an argument cannot be this object.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isSame = false;
        if (obj == null) {
            // never equal to null
        } else if (obj instanceof GameBean) {
            String src = toJsonString(this);
            String dst = toJsonString(obj);
            isSame = src.equals(dst);
        } else {
            isSame = super.equals(obj);
        }
        return isSame;
    }

    @Override
    public int hashCode() {
        // Hashes the same JSON that equals compares, so equal beans share a hash. The value
        // changes whenever any field does, so a bean mutated while stored in a HashSet or used as
        // a HashMap key is no longer found.
        return toJsonString(this).hashCode();
    }

    private String toJsonString(Object object) {
        return new Gson().toJson(object);
    }

    public String getResourceUrl() {
        return game_data.getLocation();
    }

    public int getVersion() {
        return game_data.ver;
    }

    public String getResMd5() {
        return game_data.getMd5();
    }

    /**
     * Writes into the nested object, which a clone shares with its original, so the new version
     * shows in both copies.
     */
    public void setVersion(int version) {
        game_data.ver = version;
    }

    /**
     * Object.clone makes a shallow copy: primitive and String fields are copied, but the clone and
     * the original share one GameDataBean.
     */
    @Override
    public GameBean clone() throws CloneNotSupportedException {
        return (GameBean) super.clone();
    }


    /**
     * Just h5
     */
    public boolean isH5InstantGame() {
        // Checks only game_type; sub_game_type is not consulted.
        return game_type == GAME_TYPE_INSTANT;
    }

    /**
     * Just native game
     */
    public boolean isCocosGame() {
        return game_type == GAME_TYPE_NATIVE;
    }

    /**
     * Also requires game_data, so a null nested object gives false instead of failing.
     */
    public boolean isCocosSingleGame() {
        return game_type == GAME_TYPE_NATIVE &&
                game_data != null &&
                game_data.getSub_game_type() == COCOS_GAME_SINGLE;
    }

    /**
     * GAME_TYPE_INSTANT and COCOS_GAME_SINGLE share the value 2 but are checked against different
     * fields, game_type and sub_game_type.
     */
    public static final int GAME_TYPE_UNKNOWN = 0x0000;
    public static final int GAME_TYPE_NATIVE = 0x0001;
    public static final int GAME_TYPE_INSTANT = 0x0002;
    public static final int COCOS_GAME_SINGLE = 0x0002;

}
