package cn.jiguang.imui.commons.models;

/** Stand-in for the chat widgets (IMUI): the author of a message in the list. */
public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
