package cn.tellazo.hdzx.event;

/**
 * 首页文章 --> 单篇文章event
 */
public class UpdateArticleEvent {
}
