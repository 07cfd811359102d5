/*
 * Event kinds carried by Event; createConversation is the only constant.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.config;

/**
 * EventBus 上聊天事件的种类。
 */
public enum EventType {
    createConversation
}
