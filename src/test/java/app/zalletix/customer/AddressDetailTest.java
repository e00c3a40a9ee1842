/*
 * Drives AddressDetailActivity end to end against the StandInServer as customer 10001. Screens are
 * opened through open(), which waits until the area list has loaded. Input comes from helpers that
 * type into fields, turn the area pickers, run the real AreaCodeListActivity to pick a country,
 * and hand back a map pick. The tests then read what the server stored for the customer's
 * deliveries, the toasts shown, the broadcasts sent, and the result or EventBus post the screen
 * leaves. Cases cover adding, editing, field checks in order, foreign addresses, ID photo upload,
 * map picks against a delivery area, and error handling.
 */
package app.zalletix.customer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppConfig;
import app.zalletix.core.CustomerStore;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.utils.LoginPrefsUtil;
import app.zalletix.view.customer.AddressDetailActivity;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.login.AreaCodeListActivity;

import com.u1city.androidframe.common.json.JsonUtil;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** Adding and editing a delivery address (AddressDetailActivity) against the stand-in server. */
public class AddressDetailTest extends AppTestBase {
    /** rows of the area-code list (standin-data.json countryList) */
    private static final int CHINA = 0, HONGKONG = 1, SINGAPORE = 4;
    /** a delivery area around Beijing's centre, as the cart hands it over ("region") */
    private static final String REGION = "[{\"cityDeliveryList\":[{\"deliveryAreaLocationList\":[{\"latitude\":\"39.8\","
            + "\"longitude\":\"116.3\"},{\"latitude\":\"39.8\",\"longitude\":\"116.5\"},{\"latitude\":\"40.0\",\"longitude\":\"116.4\"}]}]}]";

    @Before
    public void login() {
        // Saving the customer and loading it into AppConfig before each test makes the screen's
        // calls run as customer 10001, whose delivery list the assertions read from the server.
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("10001");
        CustomerStore.getInstance(app()).save(customer);
        AppConfig.loadCustomer(app());
    }

    @Test
    public void addsAChinaAddressAfterTheFailedPoiSearch() throws Exception {
        // With addressDefault set to "default", the default switch starts selected and cannot be
        // turned off, as the next asserts check.
        AddressDetailActivity a = open(screen().putExtra("addressDefault", "default")).get();
        assertEquals("新增收货地址", text(a, R.id.tv_title));
        assertTrue(a.findViewById(R.id.iv_default_switcher).isSelected());
        assertFalse(a.findViewById(R.id.iv_default_switcher).isEnabled());
        // By the time open() returns, the area list has also been cached in LoginPrefsUtil.
        assertTrue(LoginPrefsUtil.getCityListJson().contains("深圳市"));

        pickCountry(a, CHINA);
        type(a, R.id.et_receiver_name, "张三");
        type(a, R.id.et_tel_num, "13800000009");
        // The indices pick the second province, city and region of the loaded list; the text check
        // below shows which names they are.
        pickArea(a, 1, 1, 1);
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tv_area));
        type(a, R.id.et_id, "440304199001011233");
        type(a, R.id.et_address_detail, "科技园1栋");
        a.findViewById(R.id.tv_rightBtn).performClick();
        a.findViewById(R.id.tv_rightBtn).performClick(); // a second tap while the search runs saves nothing more
        // no network here: AMap's POI search fails and the save goes on to the server
        waitFor(a::isFinishing);
        Thread.sleep(500); // time for a second save to arrive
        idle();
        Thread.sleep(200);
        // The data starts with one delivery, as the edit test's count shows, so two here means the
        // double tap added exactly one.
        assertEquals(2, server.deliveries(10001).length());
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(broadcastSent("ACTION_REFRESH_DELIVERYLIST"));
        JSONObject saved = server.deliveries(10001).getJSONObject(1);
        assertEquals("2", saved.getString("DeliveryId"));
        // The area pick gives city 440300 and region 440305, the China row gives C037, and
        // IsDefault is 1 because of the addressDefault extra.
        assertEquals("张三 13800000009 440300 440305 C037 440304199001011233 1",
                fields(saved, "ReceiverName", "ReceiverMobile", "CityCode", "RegionCode", "CountryCode", "CardNo", "IsDefault"));
    }

    @Test
    public void editsAnAddressAndHandsItBackOnTheBus() throws Exception {
        // Passing an existing address makes this an edit. fromCar together with a region makes the
        // screen compare map picks against that delivery area.
        ActivityController<AddressDetailActivity> c = open(screen().putExtra("key_addressInfo", beijing("1"))
                .putExtra("fromCar", true).putExtra("region", region()));
        AddressDetailActivity a = c.get();
        assertEquals("编辑收货地址", text(a, R.id.tv_title));
        assertEquals("买家一 13800000001 北京市 北京市 东城区 东长安街1号 11010519491231002X buyer1@example.com 中国大陆",
                text(a, R.id.et_receiver_name) + " " + text(a, R.id.et_tel_num) + " " + text(a, R.id.tv_area) + " "
                        + text(a, R.id.et_address_detail) + " " + text(a, R.id.et_id) + " " + text(a, R.id.mEmailEt)
                        + " " + text(a, R.id.tv_natioAarea));
        // For a mainland address, the credit-card, area and location rows are all visible.
        for (int id : new int[]{R.id.mCreditCardRl, R.id.rl_area, R.id.location_rl}) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertFalse(a.findViewById(R.id.rl_save_default).isShown());

        // another area: the detail and the location belonged to the old one
        pickArea(a, 1, 0, 1);
        assertEquals("", text(a, R.id.et_address_detail));
        assertEquals("选择小区/写字楼/学校", text(a, R.id.location_tv));
        type(a, R.id.et_address_detail, "天河路1号");
        // The catcher is unregistered in finally, so a failed wait does not leave it on the shared
        // default EventBus for later tests.
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            a.findViewById(R.id.tv_rightBtn).performClick();
            waitFor(a::isFinishing);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The bus carries the newly picked region, not the one the screen was opened with.
        assertEquals("440106", catcher.address.getRegionCode());
        assertEquals(1, server.deliveries(10001).length());
        // DeliveryId stays 1 and the count stays 1, so the edit updated the stored delivery
        // instead of adding one.
        assertEquals("1 广东省 440100 天河区 440106 天河路1号", fields(server.deliveries(10001).getJSONObject(0),
                "DeliveryId", "ProvinceName", "CityCode", "RegionName", "RegionCode", "DetailAdress"));
        // Destroying the controller ends the screen's lifecycle, including any map and location
        // work tied to it.
        c.destroy();
    }

    @Test
    public void saveChecksEachChinaFieldInOrder() {
        AddressDetailActivity a = open(screen()).get();
        // Each tap must stop at the first missing or wrong field, so the order of steps here is
        // the order in which the screen checks them.
        assertToastOnSave(a, "请填写收货人信息！");
        type(a, R.id.et_receiver_name, "张三");
        assertToastOnSave(a, "请填写手机号码！");
        type(a, R.id.et_tel_num, "12345");
        assertToastOnSave(a, "请填写详细地址！");
        type(a, R.id.et_address_detail, "科技园1栋");
        // Name, mobile and detail are checked before the country, so the country message appears
        // only once all three are filled.
        assertToastOnSave(a, "请选择国家／地区！");

        pickCountry(a, CHINA);
        assertEquals("+86", text(a, R.id.areaCodeTv));
        assertTrue(a.findViewById(R.id.rl_area).isShown());
        // Picking a country cleared the receiver name, so the name is typed again below.
        assertEquals("", text(a, R.id.et_receiver_name));
        type(a, R.id.et_receiver_name, "张三");
        // Once the country is China, a five-digit mobile fails the format check instead of the
        // presence check.
        assertToastOnSave(a, "手机号码格式不正确！");
        type(a, R.id.et_tel_num, "13800000009");
        assertToastOnSave(a, "请选择省市区！");
        pickArea(a, 0, 0, 0);
        assertToastOnSave(a, "请输入身份证号码！");
        type(a, R.id.et_id, "110105194912310021");
        // The screen rejects this ID number, so save still stops and the screen stays open.
        assertToastOnSave(a, "请输入正确的身份证号码！");
        assertFalse(a.isFinishing());
    }

    @Test
    public void otherCountriesHideTheChinaRowsAndNeedAnEmail() throws Exception {
        AddressDetailActivity a = open(screen()).get();
        EditText name = a.findViewById(R.id.et_receiver_name);
        // The name field's key listener is kept to compare by identity: Hong Kong leaves it as it
        // is, while Singapore replaces it.
        Object anyText = name.getKeyListener();
        pickCountry(a, HONGKONG);
        assertEquals("+852", text(a, R.id.areaCodeTv));
        // Outside the mainland, the credit-card, area and location rows are hidden.
        for (int id : new int[]{R.id.mCreditCardRl, R.id.rl_area, R.id.location_rl}) {
            assertFalse(a.findViewById(id).isShown());
        }
        assertSame(anyText, name.getKeyListener());
        pickCountry(a, SINGAPORE);
        assertEquals("+65", text(a, R.id.areaCodeTv));
        assertNotSame(anyText, name.getKeyListener());

        type(a, R.id.et_receiver_name, "Tom Lee");
        type(a, R.id.et_tel_num, "91234567");
        type(a, R.id.et_address_detail, "1 Raffles Place");
        // Outside China an email is required and must look valid, so a value with nothing after
        // the @ is rejected too.
        assertToastOnSave(a, "请输入电子邮箱地址！");
        type(a, R.id.mEmailEt, "tom@");
        assertToastOnSave(a, "请输入正确的电子邮箱地址！");
        type(a, R.id.mEmailEt, "tom@example.com");
        a.findViewById(R.id.tv_rightBtn).performClick();
        waitFor(a::isFinishing);
        // IsDefault is 0 because no default extra was given, and S181 is the country code stored
        // for the Singapore row.
        assertEquals("2 S181 tom@example.com 0 Tom Lee 91234567",
                fields(server.deliveries(10001).getJSONObject(1), "DeliveryId", "CountryCode", "Email", "IsDefault",
                        "ReceiverName", "ReceiverMobile"));
    }

    @Test
    public void crossBorderIdPhotosAreUploadedAndSavedForTheirSide() throws Exception {
        AddressDetailActivity a = open(screen().putExtra("isCrossBorder", 1)).get();
        // isCrossBorder 1 shows the block for the real name, ID number and ID photos.
        assertTrue(a.findViewById(R.id.ll_crossborder).isShown());

        a.findViewById(R.id.iv_idcard_positive).performClick();
        // The photo dialog's album choice must start ACTION_GET_CONTENT for images.
        clickText(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", album.getAction() + " " + album.getType());
        // A small PNG in the cache directory is the picked file, returned as the result's data
        // URI.
        File picked = png(new File(app().getCacheDir(), "picked.png"));
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((android.widget.ImageView) a.findViewById(R.id.iv_idcard_positive)).getDrawable() instanceof BitmapDrawable);

        // Resetting the toasts makes the next wait need a fresh upload message instead of the
        // first one.
        ShadowToast.reset();
        a.findViewById(R.id.iv_idcard_negative).performClick();
        clickText(ShadowDialog.getLatestDialog(), "拍照");
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The PNG is written where the camera intent's output URI points, in the LDY folder under
        // the external files directory, before RESULT_OK comes back with no data.
        png(new File(new File(app().getExternalFilesDir(null), "LDY"), output.getLastPathSegment()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        pickCountry(a, SINGAPORE);
        type(a, R.id.et_receiver_name, "Tom Lee");
        type(a, R.id.et_tel_num, "91234567");
        type(a, R.id.et_address_detail, "1 Raffles Place");
        type(a, R.id.mEmailEt, "tom@example.com");
        type(a, R.id.et_real_name, "李四");
        type(a, R.id.et_idnumber, "11010519491231002");
        // Seventeen characters fail the check. Eighteen ending in a lowercase x pass, and the
        // assert below shows it stored in upper case.
        assertToastOnSave(a, "请填写正确的身份证号码！");
        type(a, R.id.et_idnumber, "11010519491231002x");
        a.findViewById(R.id.tv_rightBtn).performClick();
        waitFor(a::isFinishing);
        JSONObject saved = server.deliveries(10001).getJSONObject(1);
        assertEquals("李四 11010519491231002X", fields(saved, "RealName", "CardNo"));
        // The front and back photos are stored as server image URLs with the idcard_1_ and
        // idcard_0_ prefixes.
        assertTrue(saved.getString("CardPositivePic").startsWith(server.url() + "/img/idcard_1_"));
        assertTrue(saved.getString("CardNativePic").startsWith(server.url() + "/img/idcard_0_"));
    }

    @Test
    public void mapPickTellsTheDeliveryAreaAndTheAddressGoesBackAsResult() throws Exception {
        ActivityController<AddressDetailActivity> c = open(screen().putExtra("key_addressInfo", beijing("1"))
                .putExtra("fromCar", true).putExtra("fromManage", true).putExtra("region", region()));
        AddressDetailActivity a = c.get();
        // The map view stays hidden on this screen; the pick comes back from another activity.
        assertFalse(a.findViewById(R.id.get_map_top_map_mv).isShown());

        // The returned intent is the one the location row started, which must target
        // GetMapAddressesActivity with fromDetail and the current mapInfo.
        Intent map = pickOnMap(a, "天安门广场", "北京市东长安街", 39.9, 116.4, "北京市", "110000", "北京市", "110100", "东城区", "110101");
        assertEquals(GetMapAddressesActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("fromDetail", false) && map.getSerializableExtra("mapInfo") != null);
        // The place name fills location_tv and the detail fills the detail field, with the leading
        // city name removed.
        assertEquals("天安门广场 东长安街", text(a, R.id.location_tv) + " " + text(a, R.id.et_address_detail));
        assertFalse(a.findViewById(R.id.tv_outside).isShown());
        // 22.5,113.9 lies far below the latitudes 39.8 to 40.0 of REGION's triangle, so tv_outside
        // shows, and the area follows the pick. 39.9,116.4 lies inside and hides the notice again.
        pickOnMap(a, "深圳湾", "深圳湾公园", 22.5, 113.9, "广东省", "440000", "深圳市", "440300", "南山区", "440305");
        assertTrue(a.findViewById(R.id.tv_outside).isShown());
        assertEquals("广东省 深圳市 南山区", text(a, R.id.tv_area));
        pickOnMap(a, "天安门广场", "东长安街", 39.9, 116.4, "北京市", "110000", "北京市", "110100", "东城区", "110101");
        assertFalse(a.findViewById(R.id.tv_outside).isShown());
        assertEquals("北京市 北京市 东城区", text(a, R.id.tv_area));

        a.findViewById(R.id.tv_rightBtn).performClick();
        waitFor(a::isFinishing);
        // With fromManage set, the screen finishes with result code 1 and carries the saved
        // address in the address extra.
        assertEquals(1, shadowOf(a).getResultCode());
        AddressBean back = (AddressBean) shadowOf(a).getResultIntent().getSerializableExtra("address");
        assertEquals("天安门广场 110101 39.9", back.getLocationAdress() + " " + back.getRegionCode() + " " + back.getLatitude());
        assertEquals("天安门广场 116.4", fields(server.deliveries(10001).getJSONObject(0), "LocationAdress", "Longitude"));
        c.destroy();
    }

    @Test
    public void saveErrorsReachTheScreenAndSaveWorksAgain() throws Exception {
        // The server does not know DeliveryId 99, so saving gets its message 地址不存在 back as a
        // toast.
        AddressBean unknown = beijing("99");
        unknown.setCountryCode("S181");
        unknown.setCountryName("Singapore");
        AddressDetailActivity a = open(screen().putExtra("key_addressInfo", unknown)).get();
        View save = a.findViewById(R.id.tv_rightBtn);
        save.performClick();
        // The save button is disabled while the request runs and enabled again after either kind
        // of error, so the user can retry.
        assertFalse(save.isEnabled());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("地址不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isEnabled());
        assertFalse(a.isFinishing());

        // With the server stopped, the same tap fails at the network level and shows the general
        // network message.
        server.stop();
        ShadowToast.reset();
        save.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isEnabled());
        // the area list cannot load either: its row stays disabled, and a map pick keeps the area
        AddressDetailActivity noList = Robolectric.buildActivity(AddressDetailActivity.class, screen()
                .putExtra("key_addressInfo", beijing("1")).putExtra("fromCar", true).putExtra("region", region())).setup().get();
        // Without a loaded area list the area row stays disabled, which is also why open() uses
        // that row to detect the load.
        assertFalse(noList.findViewById(R.id.rl_area).isEnabled());
        pickOnMap(noList, "天安门广场", "东长安街", 39.9, 116.4, "北京市", "110000", "北京市", "110100", "东城区", "110101");
        assertEquals("天安门广场 北京市 北京市 东城区", text(noList, R.id.location_tv) + " " + text(noList, R.id.tv_area));
    }

    @Test
    public void aCachedCityWithoutAPhoneAreaCodeStillSendsTheWholeAddress() throws Exception {
        // The cached list holds only province and city codes and names, and the submit must still
        // send city, region, detail and name in full.
        LoginPrefsUtil.saveAreaList("[{\"provinceCode\":\"440000\",\"provinceName\":\"广东省\",\"cityList\":["
                + "{\"cityCode\":\"440100\",\"cityName\":\"广州市\"},{\"cityCode\":\"440300\",\"cityName\":\"深圳市\"}]}]");
        boolean[] saved = {false};
        EasySupportApi.getInstance().submitDeliveryDetail("", "10001", "广东省", "深圳市", "南山区", "440000", "440300",
                "440305", "科技园1栋", "0", "0", "张三", "13800000009", "", "", "", "", "", 0, 0, "0", "C037",
                new RequestCallBack(app()) {
                    public void onSuccess(ApiResponse response) { saved[0] = true; }
                    public void onError(int type) { }
                });
        waitFor(() -> saved[0]);
        assertEquals("440300 440305 科技园1栋 张三", fields(server.deliveries(10001).getJSONObject(1),
                "CityCode", "RegionCode", "DetailAdress", "ReceiverName"));
    }

    public static class Catcher {
        AddressBean address;

        @Subscribe
        public void onAddress(AddressBean address) {
            this.address = address;
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent screen() {
        return new Intent(app(), AddressDetailActivity.class);
    }

    /** opens the screen and waits until the area list has loaded (its row is enabled then) */
    private static ActivityController<AddressDetailActivity> open(Intent intent) {
        // setup runs the screen from create through resume. The wait is needed because the area
        // list arrives from the server asynchronously and the row is enabled only then.
        ActivityController<AddressDetailActivity> c = Robolectric.buildActivity(AddressDetailActivity.class, intent).setup();
        waitFor(() -> c.get().findViewById(R.id.rl_area).isEnabled());
        return c;
    }

    /** an address as the address list hands it over: the data file's delivery 1 */
    private static AddressBean beijing(String deliveryId) {
        AddressBean b = new AddressBean();
        b.setDeliveryId(deliveryId);
        b.setReceiverName("买家一");
        b.setReceiverMobile("13800000001");
        b.setProvinceName("北京市");
        b.setProvinceCode("110000");
        b.setCityName("北京市");
        b.setCityCode("110100");
        b.setRegionName("东城区");
        b.setRegionCode("110101");
        b.setDetailAdress("东长安街1号");
        b.setIsDefault("1");
        b.setCountryCode("C037");
        b.setCountryName("中国大陆");
        b.setCardNo("11010519491231002X");
        b.setEmail("buyer1@example.com");
        return b;
    }

    private static DeliveryTypeBean region() throws Exception {
        // REGION is a one-element array, and its single DeliveryTypeBean is the delivery area
        // handed over as "region".
        return new JsonUtil<DeliveryTypeBean>().parseList(REGION, DeliveryTypeBean.class).get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Joins the fields' values with single spaces, so one assertEquals can check several fields
     * and their order at once.
     */
    private static String fields(JSONObject o, String... keys) {
        StringBuilder s = new StringBuilder();
        for (String k : keys) {
            s.append(s.length() > 0 ? " " : "").append(o.optString(k));
        }
        return s.toString();
    }

    /**
     * Toasts are reset first so a message from an earlier step cannot satisfy the check. A tap
     * that shows no toast leaves null, and the check fails.
     */
    private static void assertToastOnSave(Activity a, String toast) {
        ShadowToast.reset();
        a.findViewById(R.id.tv_rightBtn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static boolean broadcastSent(String action) {
        // Looks through every broadcast sent through the application during the test, not only the
        // last one.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** the area-code screen for real, its tapped row handed back as its result */
    private static void pickCountry(AddressDetailActivity a, int row) {
        // The test checks that the screen asks for type 2, runs AreaCodeListActivity with that
        // very intent, waits for the rows, taps one, and forwards the list's result code and
        // intent. This way the real list and its result code 100 reach the screen.
        a.findViewById(R.id.rl_natioAarea).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(2, started.getIntExtra("type", 0));
        AreaCodeListActivity list = Robolectric.buildActivity(AreaCodeListActivity.class, started).setup().get();
        ListView rows = list.findViewById(R.id.lv_area_code);
        // The wait ends only once the requested row index exists, since the rows arrive from the
        // server.
        waitFor(() -> rows.getCount() > row);
        rows.performItemClick(null, row, row);
        shadowOf(a).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static void pickArea(AddressDetailActivity a, int province, int city, int region) {
        // The area row opens a dialog with three pickers; each picker is turned in order before
        // confirming, and the dialog must close on confirm.
        a.findViewById(R.id.rl_area).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        turn(dialog.findViewById(R.id.np_province), province);
        turn(dialog.findViewById(R.id.np_city), city);
        turn(dialog.findViewById(R.id.np_region), region);
        dialog.findViewById(R.id.tv_city_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    /** what a scroll of the wheel does: the picker's own setValueInternal(value, notify) */
    private static void turn(NumberPicker picker, int value) {
        // Passing notify as true fires the value-change listener the way a user scroll does;
        // setValue alone would not call it, so the dependent pickers would not refill.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal", from(int.class, value), from(boolean.class, true));
    }

    /** taps the location row and hands back the map page's "mapList" (the host's part in a run) */
    private static Intent pickOnMap(AddressDetailActivity a, String location, String detail, double lat, double lng,
                                    String province, String provinceCode, String city, String cityCode,
                                    String region, String regionCode) {
        // The click must start the map page; its intent is then answered with RESULT_OK and a
        // MapInfoBean under "mapList", as if the user had picked that place.
        a.findViewById(R.id.location_rl).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        MapInfoBean picked = new MapInfoBean();
        picked.setLocationAddress(location);
        picked.setLocationDetailAddress(detail);
        picked.setLatitude(lat);
        picked.setLongitude(lng);
        picked.setProvince(province);
        picked.setProvinceCode(provinceCode);
        picked.setCurrentCity(city);
        picked.setCityCode(cityCode);
        picked.setSelectedRegionName(region);
        picked.setRegionCode(regionCode);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("mapList", picked));
        return started;
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; get(0)
        // throws if nothing matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A blank 40x30 RGB image written as PNG is enough to be decoded and uploaded.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
