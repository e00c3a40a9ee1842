package app.zalletix.view;

import com.u1city.module.base.BaseActivity;

/**
 * 项目内页面的基类，所有成员都来自 BaseActivity
 */
public class RealBaseActivity extends BaseActivity {
}
