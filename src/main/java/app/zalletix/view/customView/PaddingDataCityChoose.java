/*
 * Lets the user pick a province, a city and a region from three linked NumberPickers filled from a
 * ProvinceBean list. The chosen names and codes are kept in the public current* fields. Picking a
 * province refills the city picker and picks its first city, which refills the region picker and
 * picks its first region. Callers can preset current* and call update() to move the pickers there.
 * Cancel notifies the listener and dismisses; confirm passes the six current* values and leaves
 * the dialog open.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.customer.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级选择框
 */
public class PaddingDataCityChoose extends Dialog {
    /**
     * Public so callers can write them before update() and read them after a selection.
     */
    public String currentProvince;
    public String currentCity;
    public String currentRegion;
    public String currentProvinceCode;
    public String currentCityCode;
    public String currentRegionCode;

    private final List<ProvinceBean> provinceList;
    private NumberPicker npProvince;
    private NumberPicker npCity;
    private NumberPicker npRegion;
    private CityChooseListener cityChooseListener;

    /**
     * @param initialArea 调用方只传 null，不使用
     */
    public PaddingDataCityChoose(Context context, int theme, String initialArea, List<ProvinceBean> provinceList) {
        super(context, theme);
        // Replacing null with an empty list means provinceList is never null. With an empty list
        // the province picker shows one blank entry and every current* value becomes "".
        this.provinceList = provinceList != null ? provinceList : new ArrayList<ProvinceBean>();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_choose);
        npProvince = (NumberPicker) findViewById(R.id.np_province);
        npCity = (NumberPicker) findViewById(R.id.np_city);
        npRegion = (NumberPicker) findViewById(R.id.np_region);

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : this.provinceList) {
            provinceNames.add(province.getProvinceName());
        }
        setValues(npProvince, provinceNames);
        // Fills the city and region pickers for the first province and sets all current* fields,
        // so confirm works even if the user never scrolls.
        selectProvince(0);

        // 换省时市、区回到第一项；换市时区回到第一项
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is an index into provinceList, because setValues shows the names in list
                // order starting at 0.
                selectProvince(newVal);
            }
        });
        npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectCity(newVal);
            }
        });
        npRegion.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectRegion(newVal);
            }
        });

        findViewById(R.id.tv_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityChooseListener != null) {
                    cityChooseListener.onCancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_city_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityChooseListener != null) {
                    // The dialog stays open here; the listener or the caller has to dismiss it.
                    cityChooseListener.onConfirm(currentProvince, currentCity, currentRegion,
                            currentProvinceCode, currentCityCode, currentRegionCode);
                }
            }
        });
    }

    public void setCityChooseListener(CityChooseListener cityChooseListener) {
        this.cityChooseListener = cityChooseListener;
    }

    /**
     * After update() finds no matching region, this returns the caller's preset value.
     */
    public String getCurrentRegion() {
        return currentRegion;
    }

    /**
     * 按 current* 的编码或名称选中省、市、区；找到的一级换成列表中的名称和编码
     */
    public void update() {
        // For example, if the province code matches index 3 but no city name matches, the pickers
        // show province 3 with its first city, while the current* city and region keep the
        // caller's values.
        int p = indexOfProvince(currentProvinceCode, currentProvince);
        // A province that matches nothing leaves the pickers and all current* values as they were.
        if (p < 0) {
            return;
        }
        // Copied before selectProvince runs, because it overwrites the current* city and region
        // with the first entries.
        String cityCode = currentCityCode;
        String cityName = currentCity;
        String regionCode = currentRegionCode;
        String regionName = currentRegion;
        // setValue does not fire the change listener, so selectProvince has to be called by hand.
        npProvince.setValue(p);
        selectProvince(p);
        List<CityBean> cities = citiesOf(p);
        int c = -1;
        for (int i = 0; i < cities.size(); i++) {
            if (matches(cityCode, cityName, cities.get(i).getCityCode(), cities.get(i).getCityName())) {
                c = i;
                break;
            }
        }
        if (c < 0) {
            // 没找到的一级保留调用方设的值
            currentCity = cityName;
            currentCityCode = cityCode;
            currentRegion = regionName;
            currentRegionCode = regionCode;
            return;
        }
        npCity.setValue(c);
        selectCity(c);
        List<RegionBean> regions = regionsOf(c);
        for (int i = 0; i < regions.size(); i++) {
            if (matches(regionCode, regionName, regions.get(i).getRegionCode(), regions.get(i).getRegionName())) {
                npRegion.setValue(i);
                selectRegion(i);
                return;
            }
        }
        // Same rule as for an unmatched city, applied only to the region; the city found above
        // stays selected.
        currentRegion = regionName;
        currentRegionCode = regionCode;
    }

    private int indexOfProvince(String code, String name) {
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceBean province = provinceList.get(i);
            if (matches(code, name, province.getProvinceCode(), province.getProvinceName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The code is tried first, then the name. A null or empty value on the caller's side never
     * matches, so an empty code falls back to the name. For example, code "" with name "A" matches
     * an item named "A" whatever its code.
     */
    private static boolean matches(String code, String name, String itemCode, String itemName) {
        return (code != null && code.length() > 0 && code.equals(itemCode))
                || (name != null && name.length() > 0 && name.equals(itemName));
    }

    private List<CityBean> citiesOf(int provinceIndex) {
        // An out-of-range index or a province without a city list gives a new empty list, so
        // callers can loop without null checks.
        if (provinceIndex < 0 || provinceIndex >= provinceList.size()
                || provinceList.get(provinceIndex).getCityList() == null) {
            return new ArrayList<>();
        }
        return provinceList.get(provinceIndex).getCityList();
    }

    private List<RegionBean> regionsOf(int cityIndex) {
        // Reads the province from the picker, so npProvince must already show the intended
        // province; the constructor, the listener and update all set it first.
        List<CityBean> cities = citiesOf(npProvince.getValue());
        if (cityIndex < 0 || cityIndex >= cities.size() || cities.get(cityIndex).getRegionList() == null) {
            return new ArrayList<>();
        }
        return cities.get(cityIndex).getRegionList();
    }

    private void selectProvince(int index) {
        // An index past the list, such as the single blank entry of an empty list, clears the
        // province fields.
        if (index < provinceList.size()) {
            currentProvince = provinceList.get(index).getProvinceName();
            currentProvinceCode = provinceList.get(index).getProvinceCode();
        } else {
            currentProvince = "";
            currentProvinceCode = "";
        }
        List<String> cityNames = new ArrayList<>();
        for (CityBean city : citiesOf(index)) {
            cityNames.add(city.getCityName());
        }
        setValues(npCity, cityNames);
        // A province change therefore always leaves the city and the region at their first
        // entries.
        selectCity(0);
    }

    private void selectCity(int index) {
        // Like regionsOf, this depends on npProvince already showing the province whose cities are
        // wanted.
        List<CityBean> cities = citiesOf(npProvince.getValue());
        if (index < cities.size()) {
            currentCity = cities.get(index).getCityName();
            currentCityCode = cities.get(index).getCityCode();
        } else {
            currentCity = "";
            currentCityCode = "";
        }
        List<String> regionNames = new ArrayList<>();
        for (RegionBean region : regionsOf(index)) {
            regionNames.add(region.getRegionName());
        }
        setValues(npRegion, regionNames);
        selectRegion(0);
    }

    private void selectRegion(int index) {
        // Depends on npCity already showing the wanted city; every path into selectCity sets the
        // city picker to that same index first.
        List<RegionBean> regions = regionsOf(npCity.getValue());
        if (index < regions.size()) {
            currentRegion = regions.get(index).getRegionName();
            currentRegionCode = regions.get(index).getRegionCode();
        } else {
            currentRegion = "";
            currentRegionCode = "";
        }
    }

    /**
     * 换一组显示值并回到第一项；空列表显示一个空项
     */
    private static void setValues(NumberPicker picker, List<String> values) {
        // One blank entry keeps the maximum at 0, because an empty array would give -1, which
        // setMaxValue rejects. For example, three names give the range 0 to 2.
        String[] displayed = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        // Cleared first so the old array, which may be shorter, is never indexed with the new
        // maximum, which could throw ArrayIndexOutOfBoundsException.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(displayed.length - 1);
        picker.setDisplayedValues(displayed);
        // This does not notify the listener, so callers run the matching select* method
        // themselves.
        picker.setValue(0);
    }

    public interface CityChooseListener {
        void onCancel();

        /**
         * Names come first and then codes, each in province, city, region order.
         */
        void onConfirm(String province, String city, String region, String provinceCode, String cityCode, String regionCode);
    }
}
