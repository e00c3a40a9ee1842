/*
 * Keeps the activity it was built with and stores the raw string passed to parseResult as it is,
 * without reading into it.
 */
package app.zalletix.model.modelWork.productList;

import android.app.Activity;

/**
 * 商品列表配置：保存商家常量接口返回的数据
 */
public class ProductListWork {
    private Activity activity;
    private String result;

    public ProductListWork(Activity activity) {
        this.activity = activity;
    }

    public void parseResult(String result) {
        this.result = result;
    }
}
