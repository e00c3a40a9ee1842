/*
 * Checks the helpers that build H5 page beans and share links for a logged-in buyer. A @Before
 * login stores the server's H5 base and the customer, and the page factories read both for the
 * base URL and the customer's ids. Pages are checked through a table of bean, expected type and
 * URL. appendShareParams is checked on bare strings. share() runs WebPageShareHandler on a
 * throwaway activity and reads back the filled ShareBean.
 */
package app.zalletix.misc;

import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.h5.WebPageShareHandler;
import app.zalletix.view.customer.ModifyPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import moncity.umengcenter.share.ShareBean;

import static app.zalletix.model.modelWork.h5.UrlParamsHelper.appendShareParams;
import static app.zalletix.model.modelWork.h5.WebPageBeanFactory.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The page beans, the share parameters and the share filling, for customer 10001 (store 3001). */
public class H5HelpersTest extends MiscTestBase {
    /**
     * The query tail that most pages append: the customer's agent id, app=1, the platform and the
     * app version.
     */
    private static final String COMMON = "&easyAgentId=10001&app=1&appType=android&appVersion=1.0.0";
    private String h5;

    @Before
    public void logInBuyer() {
        // Logging in sets the H5 base to the test server, so each test rebuilds h5 from the
        // server's URL.
        logIn("13800000001", "abc123");
        h5 = server.url() + "/h5";
    }

    @Test
    public void everyPageBeanHasItsTypeAndUrl() {
        // Each row holds the bean, its expected page type and its full URL; the pay, intro and
        // register pages leave out the common tail. In the store rows a 0,0 location is sent
        // empty, and a null store id becomes an empty value.
        Object[][] pages = {
                {createArticlePage("7", "3001"), 1, h5 + "/articleDetail?id=7&storeId=3001" + COMMON},
                {createAnnouncementPage("8"), 2, h5 + "/announcementDetail?id=8" + COMMON},
                {createStorePage("5201", "3001", "0,0", true), 3, h5 + "/home?tmallShopId=5201&location=&storeId=3001" + COMMON},
                {createStorePage("5201", null, "30.1,120.2", false), 3, h5 + "/home?tmallShopId=5201&location=30.1,120.2&storeId=" + COMMON},
                {createOrderCheckPage("a=1"), 4, h5 + "/pay/orderCheck"},
                {createRedeemPage("c1", "s1"), 13, h5 + "/pay/redeemConfirm?couponId=c1&skuId=s1" + COMMON},
                {createTitledPage("标题", "http://x.example/y"), 14, "http://x.example/y"},
                {createLakalaPayPage("9", "L1"), 16, h5 + "/pay/lakala/pay?tradeId=9&tradeNo=L1"},
                {createBankPayPage("9", "B1"), 17, h5 + "/pay/bank/pay?tradeId=9&tradeNo=B1"},
                {createUnionPayPage("9", "U1"), 18, h5 + "/pay/unionForCustoms/pay?tradeId=9&tradeNo=U1"},
                {createRegisterPage("注册"), 21, h5 + "/ldyUserRegister?tmallShopId=1001"},
                {createDjqIntroPage(), 22, h5 + "/djqIntroduce?tmallShopId=1001"},
                {createJfIntroPage(), 23, h5 + "/jfIntroduce?easyAgentId=10001"},
                {createHyIntroPage(), 24, h5 + "/hyIntroduce?easyAgentId=10001"},
                {createGroupBuyIntroPage(), 25, h5 + "/groupBuyingIntroduce"},
                {createCouponPage("5201", "c2"), 29, h5 + "/coupon/getCouponPage?tmallShopId=5201&couponId=c2" + COMMON},
                {createReceiveCouponPage("5201", "c2"), 29, h5 + "/coupon/receiveCouponPage?tmallShopId=5201&couponId=c2" + COMMON},
                {createScanPayDetailPage("5201"), 0, h5 + "/scanPayDetail?tmallShopId=5201" + COMMON},
        };
        for (Object[] page : pages) {
            WebPageBean bean = (WebPageBean) page[0];
            assertEquals(page[2], bean.getWebPageUrl());
            // The URL serves as the failure message, so a wrong type names the row that broke.
            assertEquals(page[2].toString(), page[1], bean.getWebPageType());
        }
        // Only the titled and register pages carry a title of their own.
        assertEquals("标题", createTitledPage("标题", "u").getTitle());
        assertEquals("注册", createRegisterPage("注册").getTitle());
    }

    @Test
    public void shareParamsDropApp1AndAddTheSharersIdOrStore() {
        // This url already has a store and a sharer, so only app=1 and its joining & are removed,
        // wherever app=1 sits, as the next line shows.
        assertEquals("u?storeId=3&shareAgentId=9", appendShareParams("u?app=1&storeId=3&shareAgentId=9"));
        assertEquals("u?x=2&storeId=3&shareAgentId=9", appendShareParams("u?x=2&app=1&storeId=3&shareAgentId=9"));
        // With a store but no sharer, the logged-in customer's id 10001 is added.
        assertEquals("u?storeId=3&shareAgentId=10001", appendShareParams("u?storeId=3"));
        // each step works on the given url and the last one that applies wins: a missing store id is added alone
        assertEquals("u?id=1&app=1&storeId=3001", appendShareParams("u?id=1&app=1"));
        // the page's own agent becomes the sharer, unless the page is a download share
        assertEquals("u?shareAgentId=5&storeId=3&shareAgentId=7", appendShareParams("u?easyAgentId=5&storeId=3&shareAgentId=7"));
        // With downShare=1 present, easyAgentId is left as it is.
        assertEquals("u?easyAgentId=5&downShare=1&storeId=3&shareAgentId=7",
                appendShareParams("u?easyAgentId=5&downShare=1&storeId=3&shareAgentId=7"));
        // an empty sharer is removed
        assertEquals("u?storeId=3&x=1", appendShareParams("u?storeId=3&shareAgentId=&x=1"));
    }

    private ShareBean share(WebPageBean page, String url, String content, String image) {
        ShareBean bean = new ShareBean();
        bean.setUrl(url);
        bean.setContent(content);
        bean.setImageUrl(image);
        // The handler is given a live activity, so a ModifyPwdActivity is built for each call; the
        // bean passed in is the one whose fields are checked afterwards.
        new WebPageShareHandler(Robolectric.buildActivity(ModifyPwdActivity.class).setup().get()).share(bean, page);
        return bean;
    }

    @Test
    public void shareIsFilledPerPageType() {
        WebPageBean article = createArticlePage("7", "3001");
        ShareBean bean = share(article, article.getWebPageUrl(), "c", "");
        // For an article the sharer is appended after the page's own query, and an empty image is
        // replaced with a default one.
        assertEquals(article.getWebPageUrl() + "&shareAgentId=10001", bean.getUrl());
        assertEquals("http://placeholder.invalid/share.png", bean.getImageUrl());
        // The caption is checked through the bean's toString output.
        assertTrue(bean.toString().contains("扫码查看更多资讯信息"));

        bean = share(createStorePage("5201", "3001", "0,0", true), "http://s.example/home?storeId=3001", "c", "i.png");
        // A store page appends fromFound=1 before the sharer and keeps the image it was given.
        assertEquals("http://s.example/home?storeId=3001&fromFound=1&shareAgentId=10001", bean.getUrl());
        assertEquals("i.png", bean.getImageUrl());
        assertTrue(bean.toString().contains("扫码查看店铺主页"));

        // type 5 (pay result): fixed title, the business as content; an empty url stays empty
        WebPageBean payResult = new WebPageBean();
        payResult.setWebPageType(5);
        bean = share(payResult, null, "", "");
        assertNull(bean.getUrl());
        // The empty content passed in is replaced with the business name.
        assertEquals("臻选商城", bean.getContent());
        assertTrue(bean.toString().contains("title='很有意思哟，你也看看~'"));
        assertTrue(bean.toString().contains("payResult=true"));

        bean = share(createTitledPage("标题", "http://x.example/y"), "", "c", "");
        // A titled page with an empty url gets no sharer appended, and its own title is used for
        // the share.
        assertEquals("", bean.getUrl());
        assertTrue(bean.toString().contains("title='标题'"));
    }
}
