/*
 * Base for pages that show only a title and a back button over an empty layout. Each subclass
 * passes its title through its no-argument constructor, as MainActivity does.
 */
package app.zalletix.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 只被跳转到的页面: 标题, 返回, 空白内容
 */
public abstract class BlankPageActivity extends RealBaseActivity {

    private final String title;

    protected BlankPageActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the findViewById calls below, which look up tv_title and ibt_back in the
        // layouts passed here.
        super.onCreate(savedInstanceState, R.layout.activity_blank, R.layout.title_default);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }
}
