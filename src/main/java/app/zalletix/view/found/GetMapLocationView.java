/*
 * Drives an AMap MapView and an AMap location client on behalf of one activity. The constructor
 * creates the map, optionally centres it, starts locating in continuous or one-shot mode, and
 * registers application-wide lifecycle callbacks. Each successful fix goes to the GetMapInfoData
 * receiver given to setGetMapInfoData, and fixes that arrive before that call are dropped. The
 * callbacks forward the activity's resume, pause, save-state and destroy steps to the MapView. On
 * destroy they also stop and release the location client and unregister themselves.
 */
package app.zalletix.view.found;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.zalletix.model.javabean.found.MapInfoBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

/**
 * 地图 + 定位: 地图显示在起始点, 每次定位结果交给 GetMapInfoData
 */
public class GetMapLocationView implements AMapLocationListener {

    private static final int CONTINUOUS = 0;

    private final Activity activity;
    private final MapView mapView;
    private final AMapLocationClient locationClient;
    private GetMapInfoData getMapInfoData;

    public interface GetMapInfoData {
        void getMapInfo(AMapLocation location);
    }

    /**
     * @param mode  0 连续定位, 其他 单次定位
     * @param start 地图起始点, 为空时不移动
     */
    public GetMapLocationView(Activity activity, boolean flag, MapView mapView, int mode, LatLng start,
                              MapInfoBean mapInfoBean, Bundle savedInstanceState) {
        this.activity = activity;
        this.mapView = mapView;
        // The map's onCreate is called here directly because the lifecycle callbacks are
        // registered only below and their onActivityCreated does nothing.
        mapView.onCreate(savedInstanceState);
        if (start != null) {
            // Zoom level 15 goes with the start point; without a start point the camera is left
            // where the map opens.
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15));
        }

        locationClient = new AMapLocationClient(activity.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Example: mode 0 gives setOnceLocation(false), so fixes keep arriving; mode 1 or any
        // other value gives true and a single fix.
        option.setOnceLocation(mode != CONTINUOUS);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();

        // The callbacks are registered on the Application, so they hear about every activity; each
        // handler compares against the stored activity and acts only for its own.
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void setGetMapInfoData(GetMapInfoData getMapInfoData) {
        this.getMapInfoData = getMapInfoData;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null fixes, fixes with a nonzero error code, and fixes that arrive while no receiver is
        // set are ignored without notice.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS && getMapInfoData != null) {
            getMapInfoData.getMapInfo(location);
        }
    }

    // 地图跟随页面的生命周期, 页面销毁时停止定位
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity) {
                mapView.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                mapView.onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            if (a == activity) {
                mapView.onSaveInstanceState(outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                // The client is stopped and destroyed before the map, and the callbacks then
                // unregister, so this object gets no further lifecycle calls and nothing here
                // restarts locating.
                locationClient.stopLocation();
                locationClient.onDestroy();
                mapView.onDestroy();
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };
}
