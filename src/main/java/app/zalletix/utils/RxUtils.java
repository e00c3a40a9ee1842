/*
 * Provides a reusable transformer for compose() that subscribes on RxJava's io scheduler and
 * delivers results on the Android main thread.
 */
package app.zalletix.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * 在 io 线程订阅，在主线程观察
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        // Each call makes a new Transformer, typed to the caller's T.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
