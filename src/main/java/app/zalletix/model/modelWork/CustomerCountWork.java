/*
 * Loads the shopping-cart item count for the current customer and writes it into a TextView. The
 * callback-style API call is wrapped in an RxJava Observable that emits one Integer and completes.
 * The chain is bound to the activity lifecycle and to RxUtils schedulers. Server failures become
 * onError, which the empty error action swallows.
 */
package app.zalletix.model.modelWork;

import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.core.AppConfig;
import app.zalletix.utils.RxUtils;

import com.u1city.module.base.BaseActivity;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class CustomerCountWork {

    /**
     * 拉取数量并显示
     * @param tvCartCount
     */
    public static void loadAndShowCount(final BaseActivity activity, final TextView tvCartCount) {
        // Observable.create defers the request until subscribe, and each subscription sends its
        // own request.
        Observable
                .create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(final Subscriber<? super Integer> subscriber) {
                        // Sends the customer id, the guide's store id, "1" and two empty strings.
                        // AppConfig.customer and its GuideBean must be non-null.
                        EasySupportApi.getInstance()
                                .getShopCartCount(AppConfig.customer.getCustomerId() + "",
                                        AppConfig.customer.getGuideBean().getStoreId(), 1 + "", "", "",
                                        new RequestCallBack(activity, true, false) {
                                            @Override
                                            public void onSuccess(ApiResponse response) throws Exception {
                                                int count = response.getInt("num");
                                                // One value is emitted and the stream is completed
                                                // at once, so the subscriber's success action runs
                                                // at most once.
                                                subscriber.onNext(count);
                                                subscriber.onCompleted();
                                            }

                                            // Left empty, so this path emits nothing and the text
                                            // stays unchanged.
                                            @Override
                                            public void onError(int progressInt) {
                                            }

                                            @Override
                                            public void onFailure(ApiResponse apiResponse) {
                                                // The base handling runs first, then the server
                                                // message is passed downstream as an error.
                                                super.onFailure(apiResponse);
                                                subscriber.onError(new Throwable(apiResponse.getMessage()));
                                            }
                                        });
                    }
                })
                .compose(activity.bindToLifecycle())
                .compose(RxUtils.applySchedulers())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        // A missing "num" value makes getInt throw, so nothing arrives here
                        // and the count text stays unchanged.
                        CenterViewUtils.setCountText(tvCartCount, "" + count);
                    }
                }, new Action1<Throwable>() {
                    // An empty handler is still needed: without one, RxJava 1 raises
                    // OnErrorNotImplementedException when the request fails.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
