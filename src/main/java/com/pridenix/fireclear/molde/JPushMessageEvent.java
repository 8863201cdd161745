package com.pridenix.fireclear.molde;

/**
 * 收到推送消息后发出，消息列表刷新
 */
public class JPushMessageEvent {
}
