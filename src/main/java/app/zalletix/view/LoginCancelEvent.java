package app.zalletix.view;

/**
 * 登录页返回时在 EventBus 上发出的事件。
 */
public class LoginCancelEvent {
}
