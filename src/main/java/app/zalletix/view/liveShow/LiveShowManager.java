package app.zalletix.view.liveShow;

/**
 * 直播管理（应用启动时创建）
 */
public class LiveShowManager {
}
