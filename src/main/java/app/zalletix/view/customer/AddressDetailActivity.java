/*
 * Lets a customer add or edit a delivery address and save it through the presenter. initView fills
 * the form from an AddressBean passed in the intent, or from a fresh one, and initData asks the
 * presenter for the province/city/region list. The area picker, the map-point screen and the
 * country list each write their choice back into the same addressBean and views. Saving goes
 * through saveAddress, which checks the form and then either submits at once or, for mainland
 * addresses, first runs a POI search on the detail text. onPoiSearched then compares that point
 * with the map-picked one and calls saveAddress(false) to submit. The presenter answers through
 * the AddressDetailContract.View callbacks, which clear mSaving, store uploaded ID photos, fill
 * the picker and close the screen.
 */
package app.zalletix.view.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.CenterViewUtils;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.presenter.customer.AddressDetailContract;
import app.zalletix.presenter.customer.AddressDetailModel;
import app.zalletix.presenter.customer.AddressDetailPresenter;
import app.zalletix.utils.DeliveryAreaUtil;
import app.zalletix.utils.LoginPrefsUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.PaddingDataCityChoose;
import app.zalletix.view.found.BasicMapActivity;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.found.GetMapLocationView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.u1city.androidframe.Component.pictureTaker.PictureTaker;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.idcard.IdCardUtil;
import com.u1city.androidframe.common.text.ContentInputFilter;
import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.module.common.ApiResponse;
import com.u1city.androidframe.common.json.JsonUtil;
import com.u1city.module.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址新增与编辑界面
 *
 */
public class AddressDetailActivity extends RealBaseActivity implements View.OnClickListener, AddressDetailContract.View, GetMapLocationView.GetMapInfoData, PoiSearch.OnPoiSearchListener {

    /**
     * Request code for GetMapAddressesActivity, matched in onActivityResult; the country list uses
     * the literal 100 instead.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 0;
    /**
     * Limit, in meters as returned by AMapUtils.calculateLineDistance, between the POI-search
     * point and the map-picked point; a wider gap brings up a confirm dialog before saving.
     */
    private static final int DISTANCE = 3000;
    private static final int CONTINUOUS = 0;
    /**
     * Both the POI and the reverse-geocode callbacks accept only this code as success: the reverse
     * geocode returns early on anything else, and the POI callback then leaves mTempLatLng as it
     * was.
     */
    public static final  int CODE_AMAP_SUCCESS = 1000;//返回码，一成功则为1000
    /**
     * Read from the "OutSide" extra only inside fromShopCarInit, so it stays false when the screen
     * is not opened from the cart.
     */
    private boolean isOutSide;
    /**
     * Set only from the cart path; when true, addressBean is replaced by one holding the passed
     * location and is always submitted as the default address.
     */
    private boolean isTempAddress;
    private String mTempAddressStr;
    private String mTemplatitude;
    private String mTemplongitude;
    private TextView mOutsideTv;

    /**
     * City of the latest location fix from getMapInfo; null until the first fix arrives, and
     * compared with selectedCity when the map screen is opened.
     */
    private String currentCity;

    private TextView title;
    private TextView rightBtn;
    private EditText etReceiverName;
    private EditText etAddressDetail;
    private TextView tvArea;
    private EditText etTelNum;
    private RelativeLayout rlSaveDefault;
    private ImageView ivDefaultSwitcher;
    private TextView areaCodeTv;
    private TextView tv_natioAarea;
    private RelativeLayout rl_natioAarea;

    /**
     * Shows the picked place name, or a "choose a place" prompt when the bean has no location
     * address.
     */
    private TextView locationTv;//地图定位得到的文本信息

    private Bundle savedInstanceState;

    private MapInfoBean mapInfoBean;

    private AddressDetailContract.Presenter mPresenter;

    /**
     * Replaced with the parsed server list in getAreaListSuccess.
     */
    private List<ProvinceBean> provinceBeen = new ArrayList<ProvinceBean>();
    /**
     * The one bean every input path writes into (picker, map result, country, ID photos, default
     * switch); saveAddress reads the submitted fields back from it.
     */
    private AddressBean addressBean;
    /**
     * Toast text shown after a successful submit; it differs between new and edit mode.
     */
    private String saveTip;
    /**
     * Used to strip the city name from the map result's detail address and passed to the map
     * screen; set by edit mode, the picker or the map result.
     */
    private String selectedCity;
    private String selectedRegionName;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * First POI point from the latest successful search. It is never cleared, so once set it stays
     * set for later saves on this screen.
     */
    private LatLng mTempLatLng;
    private MapView mMap;
    /**
     * Set only when the "region" extra is not a DeliveryTypeBean; the delivery-area check in
     * onActivityResult prefers it over delivery.
     */
    private SpeedinessBean speedinessBean;
    /**
     * Set from the "region" extra on the cart path; it is still null when initView first passes it
     * to mapInfoBean.
     */
    private DeliveryTypeBean delivery;//配送区域
    /**
     * Built once in showCityChooseDialog after the area list loads; onClick and onActivityResult
     * use it.
     */
    PaddingDataCityChoose paddingDataCityChoose;

    private PictureTaker pictureTaker;
    private PictureTakeDialog pictureTakeDialog;
    /**
     * Set to POSITIVE or NEGATIVE before the photo dialog opens; postImageSuccess reads it to
     * decide which card side the uploaded URL belongs to.
     */
    private int picType;//正面或反面
    private RelativeLayout idCardRl;
    /**
     * The receiver-name field's own key listener, kept so that switching back from a letters-only
     * country restores normal input.
     */
    private KeyListener originReceiverNameKeyListener;
    private boolean isChinaArea;
    private boolean isChinaSpecialRegion; //是否时中国特殊地区（包括中国台湾、中国香港和中国澳门）
    /**
     * Empty until an edited bean or the country list sets it; saveAddress refuses to save while it
     * is empty.
     */
    private String mContryCode = ""; //当前选中国家/地区编码
    private RelativeLayout location_rl;
    private RelativeLayout area_rl;
    /**
     * Mainland ID number field, separate from etIdNumber in the cross-border section.
     */
    private EditText et_id;
    private EditText etIdNumber;
    private ImageView ivIdCardPositive;
    private ImageView ivIdCardNegative;
    /**
     * 1 means the cross-border section is shown and its ID number is checked and stored; comes
     * from the edited bean or the "isCrossBorder" extra.
     */
    private int isCrossBorder;//是否是跨境购
    /**
     * True when the screen was opened from the cart, which adds map setup and changes how the
     * saved address is returned.
     */
    private boolean fromCar;
    private EditText etRealname;
    private EditText mEmailEt;
    /**
     * This blocks duplicate submits. It is set on the save tap and cleared on every validation
     * failure, on cancelling the distance dialog, and on submit success or error.
     */
    private boolean mSaving;

    /**
     * Built once and reused for every distance warning.
     */
    private AlertDialog mDialog;
    /**
     * Values for picType; the presenter also receives them with the photo upload.
     */
    private static final int POSITIVE = 1;
    private static final int NEGATIVE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field is set only after super.onCreate has already run initView (and so
        // fromShopCarInit), so the map view created there is given a null state.
        super.onCreate(savedInstanceState, R.layout.activity_address_detail, R.layout.title_default);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void initView() {
        // Created here so that initData, which runs next, can call getAreaList on it; setPresenter
        // can later replace it.
        mPresenter = new AddressDetailPresenter(this, new AddressDetailModel());
        mapInfoBean = new MapInfoBean();
        // delivery has not been read from the intent yet, so fromShopCarInit calls setLatLngs
        // again once it has.
        mapInfoBean.setLatLngs(delivery);
        mMap =(MapView) findViewById(R.id.get_map_top_map_mv);
        mOutsideTv = (TextView) findViewById(R.id.tv_outside);
        etReceiverName = (EditText) findViewById(R.id.et_receiver_name);
        // Captured before any country change installs the letters-only listener.
        originReceiverNameKeyListener = etReceiverName.getKeyListener();
        // Receiver name is capped at 15 characters and address detail at 50, both also passing
        // through ContentInputFilter.
        etReceiverName.setFilters(new InputFilter[]{new ContentInputFilter(), new InputFilter.LengthFilter(15)});
        etAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        etAddressDetail.setFilters(new InputFilter[]{new ContentInputFilter(), new InputFilter.LengthFilter(50)});
        tvArea = (TextView) findViewById(R.id.tv_area);
        locationTv = (TextView) findViewById(R.id.location_tv);
        etTelNum = (EditText) findViewById(R.id.et_tel_num);
        rlSaveDefault = (RelativeLayout) findViewById(R.id.rl_save_default);
        ivDefaultSwitcher = (ImageView) findViewById(R.id.iv_default_switcher);
        etRealname = (EditText) findViewById(R.id.et_real_name);
        etIdNumber = (EditText) findViewById(R.id.et_idnumber);
        ivIdCardPositive = (ImageView) findViewById(R.id.iv_idcard_positive);
        ivIdCardNegative = (ImageView) findViewById(R.id.iv_idcard_negative);
        areaCodeTv = (TextView) findViewById(R.id.areaCodeTv);
        ivDefaultSwitcher.setOnClickListener(this);
        rl_natioAarea = (RelativeLayout) findViewById(R.id.rl_natioAarea);
        tv_natioAarea = (TextView) findViewById(R.id.tv_natioAarea);
        rl_natioAarea.setOnClickListener(this);
        area_rl = (RelativeLayout) findViewById(R.id.rl_area);
        location_rl = (RelativeLayout) findViewById(R.id.location_rl);
        location_rl.setOnClickListener(this);
        idCardRl = (RelativeLayout) findViewById(R.id.mCreditCardRl);
        et_id = (EditText) findViewById(R.id.et_id);
        // 18 characters is the length of a mainland resident ID number.
        et_id.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mEmailEt =(EditText) findViewById(R.id.mEmailEt);
        area_rl.setOnClickListener(this);


        // Must run before the mode branch below, since both branches set the title text.
        initTitle();

        // Edit mode when the intent carries a serialized AddressBean under "key_addressInfo";
        // otherwise a new address.
        if (getIntent().getSerializableExtra("key_addressInfo") != null) {
            title.setText("编辑收货地址");
            saveTip = "修改成功!";
            addressBean = (AddressBean) getIntent().getSerializableExtra("key_addressInfo");
            // equals is called on this value below, so an edited bean must carry a country code.
            mContryCode = addressBean.getCountryCode();
            tv_natioAarea.setText(addressBean.getCountryName());
            // The mainland code shows the ID, area and map-location rows and fills the mainland ID
            // field.
            if (mContryCode.equals("C037")){//中国地区
                isChinaArea=true;
                idCardRl.setVisibility(View.VISIBLE);
                area_rl.setVisibility(View.VISIBLE);
                location_rl.setVisibility(View.VISIBLE);
                et_id.setText(addressBean.getCardNo());
            }
            if (mContryCode.equals("T166")||mContryCode.equals("M098")||mContryCode.equals("H070")){//中国特殊地区：中国台湾、中国香港、中国澳门
                isChinaSpecialRegion=true;
            }
            etReceiverName.setText(addressBean.getReceiverName());
            etTelNum.setText(addressBean.getReceiverMobile());
            // The three names are joined with spaces; saveAddress only checks that this text is
            // not empty.
            tvArea.setText(addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName());
            selectedCity = addressBean.getCityName();
            selectedRegionName = addressBean.getRegionName();
            mEmailEt.setText(addressBean.getEmail());
            etAddressDetail.setText(addressBean.getDetailAdress());
            isCrossBorder = addressBean.getIsCrossBorderBusiness();
            if (StringUtil.isEmpty(addressBean.getLocationAdress())) {
                locationTv.setText("选择小区/写字楼/学校");
            } else {
                StringUtil.setText(locationTv, addressBean.getLocationAdress());
            }
            // A default address hides the "save as default" row, so the user cannot turn the flag
            // off; any value other than "0" counts as default.
            if (addressBean.getIsDefault().equals("0")) {
                ivDefaultSwitcher.setSelected(false);
            } else {
                ivDefaultSwitcher.setSelected(true);
                rlSaveDefault.setVisibility(View.GONE);
            }
        } else {
            title.setText("新增收货地址");
            saveTip = "保存成功!";
            // New addresses start with deliveryId "0" and isDefault "0", and these values are
            // submitted unless the user or the intent changes them.
            addressBean = new AddressBean();
            isCrossBorder=getIntent().getIntExtra("isCrossBorder",0);
            addressBean.setDeliveryId("0");
            addressBean.setIsDefault("0");
            //默认
            if ("default".equals(getIntent().getStringExtra("addressDefault"))) {
                ivDefaultSwitcher.setSelected(true);
                addressBean.setIsDefault("1");
                ivDefaultSwitcher.setEnabled(false);
            }
        }

        //判断是否是跨境购
        if (isCrossBorder==1&&!getIntent().getBooleanExtra("quick",false)){
            // Shown only for cross-border addresses when the "quick" extra is false.
            showCrossBorder();
        }

        // fromCar must be read before fromShopCarInit, which does nothing when it is false.
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        fromShopCarInit();

        //地址不在配送范围
        if (isOutSide) {
            mOutsideTv.setText("当前地址不在配送范围，修改地址以确保商品顺利送达");
            mOutsideTv.setVisibility(View.VISIBLE);
        } else if (!isTempAddress) {
            mOutsideTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the "region" extra first as a DeliveryTypeBean; when the cast fails, the catch reads
     * it as a SpeedinessBean instead. The start point is the first location of the first city
     * delivery list, or null when either list is missing or empty. It then reads the temp-address
     * extras and starts GetMapLocationView on mMap.
     */
    private void fromShopCarInit() {
        if (fromCar) {
            LatLng startPoint = null;
            try {
                delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
                mapInfoBean.setLatLngs(delivery);
                if (delivery.getCityDeliveryList() != null && delivery.getCityDeliveryList().size() > 0 && delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null && delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    // Latitude and longitude arrive as strings and are parsed with Double.valueOf,
                    // e.g. "22.54" gives 22.54.
                    startPoint = new LatLng(Double.valueOf(delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()), Double.valueOf(delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLongitude()));
                }

            } catch (Exception e) {
                speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
                mapInfoBean.setLatLngs(speedinessBean);
                if (speedinessBean.getCityDeliveryList() != null && speedinessBean.getCityDeliveryList().size() > 0 && speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null && speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    startPoint = new LatLng(Double.valueOf(speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()), Double.valueOf(speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLongitude()));
                }

            }

            isOutSide = getIntent().getBooleanExtra("OutSide", false);
            isTempAddress = getIntent().getBooleanExtra("TempAddress", false);
            mTempAddressStr = getIntent().getStringExtra("TempAddressStr");
            mTemplatitude = getIntent().getStringExtra("TempLatitude");
            mTemplongitude = getIntent().getStringExtra("TempLongitude");

            // A temporary address throws away the bean set above and keeps only the passed
            // location text and coordinates.
            if (isTempAddress) {
                //临时地址
                mOutsideTv.setText("完善该地址后将自动保存为默认地址");
                mOutsideTv.setVisibility(View.VISIBLE);
                findViewById(R.id.rl_save_default).setVisibility(View.GONE);
                title.setText("编辑收货地址");
                saveTip = "修改成功!";
                StringUtil.setText(locationTv, mTempAddressStr);
                addressBean = new AddressBean();
                addressBean.setLocationAdress(mTempAddressStr);
                addressBean.setLongitude(mTemplongitude);
                addressBean.setLatitude(mTemplatitude);
            }
            // Once the switch is on (from edit mode or the "addressDefault" extra), it cannot be
            // toggled on this path.
            if (ivDefaultSwitcher.isSelected()) ivDefaultSwitcher.setEnabled(false);
            // Registering this activity as GetMapInfoData sends location fixes to getMapInfo,
            // which fills currentCity.
            new GetMapLocationView(this, false, mMap, CONTINUOUS, startPoint, mapInfoBean, savedInstanceState).setGetMapInfoData(this);

        }
    }

    /**
     * Wires the back button and the "save" text button, both handled in onClick.
     */
    private void initTitle() {
        title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        ((ImageButton) findViewById(R.id.ibt_back)).setOnClickListener(this);
        rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        rightBtn.setText("保存");
        rightBtn.setTextSize(16);
        rightBtn.setTextColor(getResources().getColor(R.color.main_color));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // geocoderSearch must be created before its listener is attached, and both must exist
        // before any map result triggers doRegeocodeQuery.
        mPresenter.getAreaList(AppConfig.getCustomerId(this));
        geocoderSearch = new GeocodeSearch(this);
        setGeocoderSearch();
    }

    /**
     * 判断是否只包含中文或英文字母
     *
     * @param str String 字符串
     */
    public static boolean isChineseOrLetterOnly(String str) {
        // Matches one or more ASCII letters or CJK ideographs in U+4E00 to U+9FA5; a space, digit
        // or empty string fails, e.g. "Tom Li" is false because of the space.
        String chineseReg = "^[A-Za-z\\u4e00-\\u9fa5]+$";
        return Pattern.compile(chineseReg).matcher(str).matches();
    }

    /**
     * 保存地址
     */
    private void saveAddress(boolean checkLbs) {
        String receiverTelNum = etTelNum.getText().toString().trim();
        String receiverName = etReceiverName.getText().toString().trim();
        String addressPCA = tvArea.getText().toString();
        String addressDetail = etAddressDetail.getText().toString().trim();
        // Uppercased before checking and storing, so a lowercase "x" check character is sent as
        // "X"; unlike the other fields it is not trimmed.
        String idNumber = etIdNumber.getText().toString().toUpperCase();
        String email = mEmailEt.getText().toString().trim();
        String realName = etRealname.getText().toString();
        String idCard = et_id.getText().toString().trim();

        if (StringUtil.isEmpty(receiverName.trim())) {
            mSaving = false;
            ToastUtil.show(this, "请填写收货人信息！");
        } else if (StringUtil.isEmpty(receiverTelNum)) {
            mSaving = false;
            ToastUtil.show(this, "请填写手机号码！");
        } else if (isChinaArea && !PhoneValidator.isMobileNo(receiverTelNum)) {
            mSaving = false;
            ToastUtil.show(this, "手机号码格式不正确！");
        }
        else if (isChinaArea && StringUtil.isEmpty(addressPCA)) {
            mSaving = false;
            ToastUtil.show(this, "请选择省市区！");
        }
        else if (isChinaArea && StringUtil.isEmpty(idCard)) {
                mSaving = false;
            ToastUtil.show(this, "请输入身份证号码！");
        } else if (isChinaArea && !IdCardUtil.isValid(idCard)) {
                mSaving = false;
            ToastUtil.show(this, "请输入正确的身份证号码！");
        }
        else if (StringUtil.isEmpty(addressDetail.trim())) {
            mSaving = false;
            ToastUtil.show(this, "请填写详细地址！");
        }
        else if (StringUtil.isEmpty(mContryCode)) {
            mSaving = false;
            ToastUtil.show(this, "请选择国家／地区！");
        }
        else {
            // Outside the mainland code, an email is required and must pass
            // PhoneValidator.isEmail.
            if(!mContryCode.equals("C037")){//非中国地区
                if (StringUtil.isEmpty(email)) {
                    mSaving = false;
                    ToastUtil.show(this, "请输入电子邮箱地址！");
                    return;
                }
                if (!PhoneValidator.isEmail(email)) {
                    mSaving = false;
                    ToastUtil.show(this, "请输入正确的电子邮箱地址！");
                    return;
                }
            }
            // The detail is written to the bean before branching, so the POI search path and the
            // direct submit both see it.
            addressBean.setDetailAdress(addressDetail);
            // For cross-border addresses an empty ID is accepted, while a non-empty one must pass
            // IdCardUtil; the mainland ID field is then not stored.
            if (isCrossBorder == 1) {
                //跨境地址
                if (StringUtil.isEmpty(idNumber) || IdCardUtil.isValid(idNumber)) {
                    addressBean.setCardNo(idNumber);
                    addressBean.setRealName(realName);

                } else {
                    mSaving = false;
                    ToastUtil.show(this, "请填写正确的身份证号码！");
                    return;
                }
            } else if (isChinaArea) {
                addressBean.setCardNo(idCard);
            }

            //只有中国地区地址才会根据详细地址查询经纬度
            if (isChinaArea    && !StringUtil.isEmpty(addressDetail.trim()) && checkLbs) {
                //根据地址获取经纬度
                // mSaving stays set until the search's save (or the cancel below) ends it.
                doSearchQuery(addressDetail);
            } else {
                // Reached for non-mainland addresses or with checkLbs false. Receiver name and
                // mobile are written to the bean only here, just before the submit.
                addressBean.setReceiverMobile(receiverTelNum);
                addressBean.setReceiverName(receiverName);
                // Temporary addresses are always saved as the default.
                if (isTempAddress) {
                    addressBean.setIsDefault("1");
                }
                //直接提交网络
                mPresenter.submitDeliveryDetail(AppConfig.customer.getCustomerId() + "",
                        email,
                        addressBean.getProvinceName(),
                        addressBean.getCityName(),
                        addressBean.getRegionName(),
                        addressBean.getProvinceCode(),
                        addressBean.getCityCode(),
                        addressBean.getRegionCode(),
                        addressBean.getDetailAdress(),
                        addressBean.getIsDefault(), addressBean.getDeliveryId(),
                        addressBean.getReceiverName(), addressBean.getReceiverMobile(),
                        addressBean.getRealName() + "", addressBean.getCardNo(),
                        addressBean.getCardPositivePic(), addressBean.getCardNativePic(),
                        addressBean.getLocationAdress(), addressBean.getLongitude(),
                        addressBean.getLatitude(), "0", mContryCode);
            }
        }
    }


    /**
     * Builds the picker only on the first call; later calls leave the existing picker and its list
     * unchanged. onClick shows it.
     */
    private void showCityChooseDialog(List<ProvinceBean> provinceBeen) {
        if (paddingDataCityChoose == null) {
            paddingDataCityChoose = new PaddingDataCityChoose(this, R.style.FullScreenDialog, null, provinceBeen);
            paddingDataCityChoose.setCityChooseListener(new PaddingDataCityChoose.CityChooseListener() {
                public void onCancel() {
                }

                @Override
                public void onConfirm(String province, String city, String region, String provinceCode, String cityCode, String regionCode) {
                    tvArea.setText(province + " " + city + " " + region);
                    selectedCity = city;
                    selectedRegionName = region;

                    // Compares the new choice with the names still in the bean before they are
                    // overwritten; if any of the three differs, the detail and place text are
                    // cleared. The match uses contains, so an old name that contains the new one
                    // counts as unchanged.
                    if (addressBean != null && !StringUtil.isEmpty(addressBean.getProvinceName())) {
                        if (!addressBean.getProvinceName().contains(province)
                                || !addressBean.getCityName().contains(city)
                                || !addressBean.getRegionName().contains(region)) {
                            etAddressDetail.setText("");
                            locationTv.setText("选择小区/写字楼/学校");
                        }
                    }

                    // Names and codes are stored only after the comparison above, which needs the
                    // old values.
                    addressBean.setCityName(city);
                    addressBean.setCityCode(cityCode);
                    addressBean.setProvinceName(province);
                    addressBean.setProvinceCode(provinceCode);
                    addressBean.setRegionName(region);
                    addressBean.setRegionCode(regionCode);

                    paddingDataCityChoose.dismiss();
                }
            });

            // Pins the picker to the bottom of the screen at full width, sliding with
            // PopupAnimation.
            Window dialogWindow = paddingDataCityChoose.getWindow();
            dialogWindow.setWindowAnimations(R.style.PopupAnimation);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 显示跨境地址信息
     */
    private void showCrossBorder() {
        // Shows the cross-border block, wires the two card images, and fills the name, ID and any
        // stored photo URLs from the bean.
        findViewById(R.id.ll_crossborder).setVisibility(View.VISIBLE);

        //点击事件
        ivIdCardPositive.setOnClickListener(this);
        ivIdCardNegative.setOnClickListener(this);

        // pictureTaker must exist before onClick builds PictureTakeDialog from it.
        initPicTakerConfig();

        etRealname.setText(addressBean.getRealName());
        etIdNumber.setText(addressBean.getCardNo());
        if (!StringUtil.isEmpty(addressBean.getCardPositivePic()))
            ImageLoader.getInstance().displayImage(addressBean.getCardPositivePic(), ivIdCardPositive);
        if (!StringUtil.isEmpty(addressBean.getCardNativePic()))
            ImageLoader.getInstance().displayImage(addressBean.getCardNativePic(), ivIdCardNegative);
    }


    /**
     * 初始化上传证件照片的配置
     */
    private void initPicTakerConfig() {
        pictureTaker = new PictureTaker(this, "/LDY");
        pictureTaker.setMaxSize(800);

        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {

            @Override
            public void onPictureTaked(Bitmap bm) {
                // A null bitmap from the picture taker is ignored and nothing is uploaded.
                if (bm != null) {
                    postImage(bm);
                }
            }
        });
    }

    /**
     * 显示加载的对话框
     */
    private void showLoadingDialog() {
        startLoading();
    }

    /**
     * 上传身份证照片
     */
    private void postImage(Bitmap bm) {
        // Reloads the customer, cancels this activity's pending EasySupportApi requests, then
        // uploads the bitmap with the current picType; the result arrives in postImageSuccess or
        // postImageError.
        AppConfig.loadCustomer(this);
        EasySupportApi.getInstance().cancelRequest(this);
        //上传图片
        mPresenter.postImage(bm, picType);
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering; for 90, a 400x300 input comes
     * back 300x400.
     */
    public Bitmap rotateImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bitmap;
    }


    //处理拍照、地图选点和国家/地区选择的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whenever pictureTaker exists, every result is passed to it first, before the map and
        // country branches below.
        if (pictureTaker != null) {
            pictureTaker.handleResult(data, requestCode);
        }
        LogUtil.d(TAG, "nPoiSearched requestCode==>" + requestCode + ";resultCode=" + resultCode + ";data=" + data);
        // Map-point result: updates the place text, detail, coordinates, delivery-area notice and,
        // when loaded, the area picker.
        if (requestCode == GET_MAP_ADD_ACTIVITY && data != null) {
            MapInfoBean mapInfo = (MapInfoBean) data.getSerializableExtra("mapList");
            if (StringUtil.isEmpty(mapInfo.getLocationAddress())) {
                locationTv.setText("选择小区/写字楼/学校");
            } else {
                StringUtil.setText(locationTv, mapInfo.getLocationAddress());
            }
            String detailAddress = mapInfo.getLocationDetailAddress();
            if (!StringUtil.isEmpty(detailAddress)) {
                // Removes the selected city name from the map detail, e.g. "Shenzhen Nanshan Keji
                // Rd" with city "Shenzhen" becomes " Nanshan Keji Rd".
                if (detailAddress.contains(selectedCity)) {
                    detailAddress = detailAddress.replace(selectedCity, "");
                }
            }

            //坐标转地址
            doRegeocodeQuery(new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude()));
            //将去掉市级名称后的详细地址设置到编辑框
            etAddressDetail.setText(detailAddress);
            this.addressBean.setLatitude(mapInfo.getLatitude() + "");
            this.addressBean.setLongitude(mapInfo.getLongitude() + "");
            this.addressBean.setLocationAdress(mapInfo.getLocationAddress());
            this.addressBean.setDetailAdress(detailAddress);
            // speedinessBean is checked first, then delivery; with neither set, the outside-area
            // notice is left as it is.
            if (speedinessBean != null) {
                if (DeliveryAreaUtil.isInDeliveryArea(mMap, new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude()), speedinessBean)) {
                    mOutsideTv.setVisibility(View.GONE);
                } else {
                    mOutsideTv.setVisibility(View.VISIBLE);
                }
            } else if (delivery != null) {
                if (DeliveryAreaUtil.isInDeliveryArea(mMap, new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude()), delivery)) {
                    mOutsideTv.setVisibility(View.GONE);
                } else {
                    mOutsideTv.setVisibility(View.VISIBLE);
                }
            }

            //更新省市区 (only once the area list has loaded and built the picker)
            if (paddingDataCityChoose != null) {
                // The map result is pushed into the picker, then update() runs, and the area text
                // and bean are rebuilt from the picker's fields.
                paddingDataCityChoose.currentCity = mapInfo.getCurrentCity();
                paddingDataCityChoose.currentProvince = mapInfo.getProvince();

                paddingDataCityChoose.currentRegion = mapInfo.getSelectedRegionName();
                paddingDataCityChoose.currentProvinceCode = mapInfo.getProvinceCode();
                paddingDataCityChoose.currentCityCode = mapInfo.getCityCode();
                paddingDataCityChoose.currentRegionCode = mapInfo.getRegionCode();
                paddingDataCityChoose.update();
                tvArea.setText(paddingDataCityChoose.currentProvince + " " + paddingDataCityChoose.currentCity + " " + paddingDataCityChoose.getCurrentRegion());
                selectedCity = paddingDataCityChoose.currentCity;
                selectedRegionName = paddingDataCityChoose.currentRegion;
                this.addressBean.setCityName(paddingDataCityChoose.currentCity);
                this.addressBean.setCityCode(paddingDataCityChoose.currentCityCode);
                this.addressBean.setProvinceName(paddingDataCityChoose.currentProvince);
                this.addressBean.setProvinceCode(paddingDataCityChoose.currentProvinceCode);
                this.addressBean.setRegionName(paddingDataCityChoose.currentRegion);
                this.addressBean.setRegionCode(paddingDataCityChoose.currentRegionCode);
            }


        } else if (requestCode == 100 && resultCode == 100 && data != null) {

            //更新选中的国家/地区
            String areaName = data.getStringExtra("NATION_AREA");
            mContryCode = data.getStringExtra("Country_CODE");
            String areaCode = data.getStringExtra("AREA_CODE");
            // The dialling code is shown with a leading "+", e.g. "86" becomes "+86".
            areaCodeTv.setText(String.format("+%s", areaCode));
            areaCodeTv.setVisibility(View.VISIBLE);
            tv_natioAarea.setText(areaName);
            // The name is cleared because the allowed characters may change with the country.
            etReceiverName.setText("");
            // The mainland case here is decided by the returned name containing "China", while
            // initView decides it by country code.
            if (areaName.contains("China")) {
                isChinaSpecialRegion=false;
                etReceiverName.setKeyListener(originReceiverNameKeyListener);
                isChinaArea = true;
                idCardRl.setVisibility(View.VISIBLE);
                area_rl.setVisibility(View.VISIBLE);
                location_rl.setVisibility(View.VISIBLE);
            } else {
                isChinaArea = false;
                idCardRl.setVisibility(View.GONE);
                area_rl.setVisibility(View.GONE);
                location_rl.setVisibility(View.GONE);
                if (areaName.contains("Taiwan") || areaName.contains("Hongkong") || areaName.contains("Macao")) {
                    isChinaSpecialRegion=true;
                    etReceiverName.setKeyListener(originReceiverNameKeyListener);
                } else {
                    isChinaSpecialRegion=false;
                    // Other countries restrict the name to the characters of
                    // R.string.input_english_word_only plus a space.
                    etReceiverName.setKeyListener(new NumberKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            return (getResources().getString(R.string.input_english_word_only) + " ").toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    });
                }
                isChinaSpecialRegion=false;
            }
        }
    }

    /**
     * Stores the fix's city for the city match in onClick, and its coordinates in mapInfoBean.
     */
    @Override
    public void getMapInfo(AMapLocation location) {
        currentCity = location.getCity();
        mapInfoBean.setLatitude(location.getLatitude());
        mapInfoBean.setLongitude(location.getLongitude());
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Dispatches every click registered in initView, initTitle and showCrossBorder.
        switch (v.getId()) {
            case R.id.rl_natioAarea:
                CenterViewUtils.gotoAreaCodeList(this, 100, 2);
                break;

            case R.id.rl_area:
                // FastClickAvoider drops rapid repeat taps so the picker is not shown twice.
                if (!fastClickAvoider.isFastClick()) {
                    paddingDataCityChoose.show();
                }
                break;
            case R.id.location_rl:
                // The map screen opens only once an area is chosen; otherwise a toast asks for
                // one.
                String addressPCA = tvArea.getText().toString().trim();
                if (!StringUtil.isEmpty(addressPCA)) {
                    // Tells the map screen whether the chosen city is the one the device is in.
                    if (selectedCity.equals(currentCity)) {
                        mapInfoBean.setCurrentCity(true);
                    } else {
                        mapInfoBean.setCurrentCity(false);
                    }

                    mapInfoBean.setCurrentCity(currentCity);
                    mapInfoBean.setSelectedCity(selectedCity);
                    mapInfoBean.setSelectedRegionName(selectedRegionName);
                    mapInfoBean.setSelectedAddress(addressPCA);

                    // With no place text, editing coordinates are 0; otherwise the bean's stored
                    // coordinates are sent so the map can start from them.
                    if (StringUtil.isEmpty(locationTv.getText().toString())) {
                        mapInfoBean.setEditingLatitude(0);
                        mapInfoBean.setEditingLongitude(0);
                    } else {
                        mapInfoBean.setEditingLatitude(addressBean.getLatitude());
                        mapInfoBean.setEditingLongitude(addressBean.getLongitude());
                    }
                    // delivery is preferred over speedinessBean for the delivery-area outline.
                    if (delivery != null) {
                        mapInfoBean.setLatLngs(delivery);
                    } else if (speedinessBean != null) {
                        mapInfoBean.setLatLngs(speedinessBean);
                    }
                    LogUtil.d(TAG, "nPoiSearched detailAddress=2=>" + addressBean.getLatitude() + ";=" + addressBean.getLongitude());
                    intent = new Intent(this, GetMapAddressesActivity.class);
                    intent.putExtra("mapInfo", mapInfoBean);
                    intent.putExtra("fromDetail", true);

                    // The result comes back to onActivityResult under GET_MAP_ADD_ACTIVITY.
                    startActivityForResult(intent, GET_MAP_ADD_ACTIVITY, false);
                } else ToastUtil.show(getApplicationContext(), "请选择省市区！");
                break;
            case R.id.iv_idcard_positive:
                // picType is set before the dialog opens so the later upload is stored as the
                // front image.
                picType = POSITIVE;
                if (pictureTakeDialog == null)
                    pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);

                pictureTakeDialog.show();
                break;
            case R.id.iv_idcard_negative:
                // Same flow as the front image, stored as the back image.
                picType = NEGATIVE;
                if (pictureTakeDialog == null)
                    pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);

                pictureTakeDialog.show();
                break;
            case R.id.iv_default_switcher:
                // Flips the bean between "1" and "0" and keeps the switch's selected state in
                // step.
                if (addressBean.getIsDefault().equals("1")) {
                    //非默认
                    ivDefaultSwitcher.setSelected(false);
                    addressBean.setIsDefault("0");
                } else {
                    //默认
                    ivDefaultSwitcher.setSelected(true);
                    addressBean.setIsDefault("1");
                }
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_location:
                //定位
                startActivity(new Intent(this, BasicMapActivity.class), false);
                break;
            case R.id.tv_rightBtn:
                // Ignores save taps while an earlier save is still running.
                if (!mSaving) {
                    mSaving = true;
                    saveAddress(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * State of the latest POI search; onPoiSearched accepts only a result whose query equals
     * query.
     */
    private PoiResult poiResult;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    //根据地址获取经纬度
    protected void doSearchQuery(String keyWord) {
        // Searches the detail text with no type filter, limited to the bean's city, first page of
        // 20 results.
        query = new PoiSearch.Query(keyWord, "", addressBean.getCityName());
        query.setPageSize(20);
        query.setPageNum(0);
        query.setCityLimit(true);
        poiSearch = new PoiSearch(getApplicationContext(), query);
        // Results arrive in onPoiSearched on this activity.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    GeocodeSearch geocoderSearch;

    //根据经纬度获取地址
    protected void doRegeocodeQuery(LatLng point) {
        LatLonPoint latLonPoint = new LatLonPoint(point.latitude, point.longitude);

        // Reverse-geocodes the point with a 200 m radius using AMAP coordinates; the answer goes
        // to the listener set in setGeocoderSearch.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

        geocoderSearch.getFromLocationAsyn(query);

    }


    /**
     * Attaches the reverse-geocode listener; only onRegeocodeSearched does anything.
     */
    private void setGeocoderSearch() {

        //根据经纬度获取地址
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A failed search (no network, no result) leaves the picked detail as it is.
                if (rCode != CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) return;
                RegeocodeAddress address = result.getRegeocodeAddress();
                String formatAddress = address.getFormatAddress();
                // Cuts the province, city and district names out of the formatted address, e.g.
                // "Guangdong Shenzhen Nanshan Keji Rd 1" becomes " Keji Rd 1".
                String addressAll = formatAddress.replace(address.getProvince(), "").replace(address.getCity(), "").replace(address.getDistrict(), "");
                etAddressDetail.setText(addressAll);
                // The bean's detail follows the text field, so a submit uses the geocoded text.
                addressBean.setDetailAdress(addressAll);


            }

            @Override
            public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
            }
        });
    }

    @Override
    public void onPoiSearched(final PoiResult result, int rCode) {
        //根据地址获取经纬度方法
        if (rCode == CODE_AMAP_SUCCESS) {// 返回成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {

                        if (poiItems != null && poiItems.size() > 0) {
                            PoiItem poiItem = poiItems.get(0);
                            LatLonPoint llp = poiItem.getLatLonPoint();
                            mTempLatLng = new LatLng(llp.getLatitude(), llp.getLongitude());
                        }

                    }
                }
            }
        }
        // With no place chosen on the map, the POI coordinates are used without any check; with
        // one chosen, the two points are compared, e.g. 4200 m apart shows the dialog and 1500 m
        // saves at once.
        if (mTempLatLng != null) {
            if (StringUtil.isEmpty(addressBean.getLocationAdress())) {
                //手动编辑模式（不做误差验证）
                addressBean.setLatitude(String.valueOf(mTempLatLng.latitude));
                addressBean.setLongitude(String.valueOf(mTempLatLng.longitude));
                saveAddress(false);
            } else {
                //验证误差
                if (AMapUtils.calculateLineDistance(mTempLatLng, new LatLng(addressBean.getLatitude(), addressBean.getLongitude())) > DISTANCE) {
                    //提示，并使用用户选择地址的经纬度
                    if (mDialog == null) mDialog = new AlertDialog.Builder(this).create();
                    mDialog.show();
                    mDialog.setCanceledOnTouchOutside(false);
                    Window window = mDialog.getWindow();
                    window.setContentView(R.layout.dialog_confirm_and_cancel);
                    ((TextView) window.findViewById(R.id.content_tv)).setText("您填写的详细地址：" + etAddressDetail.getText().toString() + "与您选择的定位地点坐标差异较大，可能会影响配送，是否确认该地址无误并继续保存");
                    TextView confirmTV = (TextView) window.findViewById(R.id.confirm_tv);
                    TextView cancelTv = (TextView) window.findViewById(R.id.cancel_tv);
                    confirmTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming keeps the map-picked coordinates in the bean and submits.
                            saveAddress(false);
                            if (mDialog.isShowing()) mDialog.dismiss();
                        }
                    });
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes the dialog and ends the save, so the save button works
                            // again.
                            mSaving = false;
                            if (mDialog.isShowing()) mDialog.dismiss();
                        }
                    });
                } else {
                    //误差在范围内，直接保存
                    saveAddress(false);
                }
            }
        } else {
            // No POI point now or from an earlier search: submits with whatever coordinates the
            // bean already holds.
            saveAddress(false);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void submitDeliveryDetailSuccess(ApiResponse response) {
        // Clears the save lock, broadcasts a refresh of the address list, and returns the bean to
        // the cart when opened from it.
        mSaving = false;
        sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
        if (fromCar) {
            // Opened from address management, the bean goes back as result code 1; otherwise it is
            // posted on EventBus.
            if (getIntent().getBooleanExtra("fromManage", false)) {
                Intent intent = new Intent();
                intent.putExtra("address", addressBean);
                setResult(1, intent);
            } else {
                EventBus.getDefault().post(addressBean);
            }
        }
        ToastUtil.show(this, saveTip);
        finishAnimation();
    }

    @Override
    public void submitDeliveryDetailError(String errorMessage) {
        // Clears the save lock so the user can try again after the error toast.
        mSaving = false;
        ToastUtil.show(this, errorMessage);
    }

    @Override
    public void postImageSuccess(JSONObject jsonObject, Bitmap bm) {
        // Stops the loading shown for the upload and parses the response; the "all" field is
        // stored as the photo URL for the side in picType.
        stopLoading();
        ApiResponse apiResponse = new ApiResponse(jsonObject);
        LogUtil.d(TAG, "response:" + jsonObject);
        if (apiResponse.isSuccess()) {
            //成功
            ToastUtil.show(this, "上传成功");
            try {
                if (picType == POSITIVE) {
                    addressBean.setCardPositivePic(apiResponse.getString("all"));
                    ivIdCardPositive.setImageBitmap(bm);
                } else if (picType == NEGATIVE) {
                    addressBean.setCardNativePic(apiResponse.getString("all"));
                    ivIdCardNegative.setImageBitmap(bm);
                }
                LogUtil.d(TAG, apiResponse.getString("all"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, "上传失败，请重试");
        }
    }

    @Override
    public void postImageError() {
        // Stops the loading indicator and asks the user to retry the upload.
        stopLoading();
        ToastUtil.show(this, "上传失败，请重试");
    }

    @Override
    public void getAreaListSuccess(ApiResponse response) {
        // Saves the raw area list to prefs, parses it into provinceBeen, builds the picker and
        // enables the area row; a JSON error leaves the row disabled.
        try {
            String content = response.getResult();
            JSONObject obj = new JSONObject(content);
            String areaList = obj.optString("areaList");
            LoginPrefsUtil.saveAreaList(areaList);

            provinceBeen = new JsonUtil<ProvinceBean>().parseList(areaList, ProvinceBean.class);
            showCityChooseDialog(provinceBeen);
            stopLoading();
            findViewById(R.id.rl_area).setEnabled(true);
        } catch (JSONException e) {
            findViewById(R.id.rl_area).setEnabled(false);
        }
    }

    @Override
    public void getAreaListError() {
        // Disables the area row on failure, so the picker cannot be opened.
        findViewById(R.id.rl_area).setEnabled(false);
    }

    @Override
    public View getSaveBtn() {
        // Gives the presenter the save button.
        return rightBtn;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(AddressDetailContract.Presenter presenter) {
        // Replaces the presenter built in initView.
        mPresenter = presenter;
    }

}
