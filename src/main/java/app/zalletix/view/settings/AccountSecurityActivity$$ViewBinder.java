/*
 * Binds the five @Bind fields of AccountSecurityActivity to views looked up from a source, and
 * clears them again. bind must run before the activity reads any of these fields. unbind sets them
 * back to null, after which any use of them fails.
 */
package app.zalletix.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AccountSecurityActivity$$ViewBinder<T extends app.zalletix.view.settings.AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // source. castView then checks that the view matches the field's type, for example ibt_back as
    // an ImageView.
    view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
    target.backBtn = (ImageView) finder.castView(view, R.id.ibt_back, "field 'backBtn'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    target.rlModifyPwd = (RelativeLayout) finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    view = (View) finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mySettingModifyAccount'");
    target.mySettingModifyAccount = (TextView) finder.castView(view, R.id.my_setting_modify_account, "field 'mySettingModifyAccount'");
    view = (View) finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    target.rlAccount = (RelativeLayout) finder.castView(view, R.id.rl_account, "field 'rlAccount'");
  }

  /**
   * Drops every view reference so that the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleTv = null;
    target.rlModifyPwd = null;
    target.mySettingModifyAccount = null;
    target.rlAccount = null;
  }
}
