/*
 * Carries a chat event built through its nested Builder. Callers set a type and optionally a
 * conversation, and build passes the builder to the private constructor, which copies both values.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.config;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 通过 EventBus 发出的聊天事件，例如新建了会话（消息列表收到后加入该会话）。
 */
public class Event {

    private EventType type;
    private Conversation conversation;

    /**
     * Takes the builder's values at build time; anything left unset stays null, and later changes
     * to the builder do not affect an event already built.
     */
    private Event(Builder builder) {
        this.type = builder.type;
        this.conversation = builder.conversation;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }
}
