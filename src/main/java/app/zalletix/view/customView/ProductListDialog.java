/*
 * Builds a title-less dialog that fills its list layout with one TextView per goods item, using
 * each item's local id and quantity. It keeps its button and close icon so callers can attach
 * click handlers through the two setters after construction. The dialog installs no handlers of
 * its own, so neither view reacts to taps until those setters are called.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import java.util.List;

/**
 * 订单中仍可购买的商品列表（每个商品一行），一个按钮和一个关闭图标
 */
public class ProductListDialog extends Dialog {
    private View btn;
    private View ivClose;

    /**
     * @param type 调用方只传 0
     */
    public ProductListDialog(Activity activity, List<AvailableGoodsBean> goodsList, int type) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_list);
        LinearLayout listLayout = (LinearLayout) findViewById(R.id.ll_product_list);
        if (goodsList != null) {
            for (AvailableGoodsBean goods : goodsList) {
                TextView row = new TextView(activity);
                // Example: an item with local id 12 and num 3 shows as "12 ×3".
                row.setText(goods.getLocalItemId() + " ×" + goods.getNum());
                listLayout.addView(row);
            }
        }
        btn = findViewById(R.id.btn_product_list);
        ivClose = findViewById(R.id.iv_product_list_close);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        btn.setOnClickListener(listener);
    }

    public void setIvCloseClickListener(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }
}
