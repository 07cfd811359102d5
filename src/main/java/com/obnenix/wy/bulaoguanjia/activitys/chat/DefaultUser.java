/*
 * Holds a chat participant. Nothing changes the three constructor values afterwards, and the IUser
 * getters return them unchanged, with the avatar value served as the avatar file path.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import cn.jiguang.imui.commons.models.IUser;

/**
 * 聊天消息的发送者：头像是 "R.drawable.名字" 或文件地址，由聊天界面的 ImageLoader 加载。
 */
public class DefaultUser implements IUser {

    private String id;
    private String displayName;
    private String avatar;

    public DefaultUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAvatarFilePath() {
        return avatar;
    }
}
