package com.ralsarex.huijia.wash.jobs;

import static com.ralsarex.huijia.wash.JobTestSupport.click;
import static com.ralsarex.huijia.wash.JobTestSupport.login;
import static com.ralsarex.huijia.wash.JobTestSupport.next;
import static com.ralsarex.huijia.wash.JobTestSupport.server;
import static com.ralsarex.huijia.wash.JobTestSupport.toast;
import static com.ralsarex.huijia.wash.JobTestSupport.type;
import static com.ralsarex.huijia.wash.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.server.Store;
import com.ralsarex.huijia.wash.ui.activity.CompanyPayActivity;
import com.ralsarex.huijia.wash.ui.activity.ImageSelectActivity;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;
import com.ralsarex.huijia.wash.ui.activity.OrderDetailActivity;
import com.ralsarex.huijia.wash.ui.activity.PayFaceToFaceActivity;
import com.ralsarex.huijia.wash.ui.activity.PayFaceToFaceQrcodeActivity;
import com.ralsarex.huijia.wash.ui.activity.PayMenuActivity;
import com.ralsarex.huijia.wash.ui.activity.PaySuccessActivity;
import com.ralsarex.huijia.wash.ui.activity.QrCodeScannerActivity;
import com.ralsarex.huijia.wash.ui.activity.SynCookieWebActivity;
import com.ralsarex.huijia.wash.ui.activity.WashCardScanSuccessActivity;
import com.ralsarex.huijia.wash.ui.activity.ZhifubaoPayQrCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/** Taking payment, company pay, face-to-face QR pay, web pages with synced cookies, wash-card scan. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private static final String AWAITING = "1708010006"; // the seeded order awaiting payment (35.00)

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** WeChat pay shows the pay URL as a QR code; a p5 push for another order leaves it; paid, it closes. */
    @Test
    public void takePaymentByWechatQrClosesWhenPaid() {
        PayMenuActivity menu = payMenu();
        click(menu, R.id.tv_weixin);
        PayFaceToFaceQrcodeActivity qr = next(menu, PayFaceToFaceQrcodeActivity.class);
        assertEquals("微信支付", text(qr, R.id.tv_pay));
        assertEquals("￥35.00", text(qr, R.id.tv_cost));
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable());
        assertEquals("wxpay", lastPayment().kind);
        push("1708010007"); // the mistake: a payment push for another order
        assertFalse(qr.isFinishing());
        server.markPaid(AWAITING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(qr::isFinishing);
        assertEquals("支付成功", toast());
    }

    /** Company, write-off code, the help page and a photo; the server records the company payment. */
    @Test
    public void companyPayUploadsPhotoAndPays() throws Exception {
        PayMenuActivity menu = payMenu();
        click(menu, R.id.tv_company);
        CompanyPayActivity pay = next(menu, CompanyPayActivity.class);
        assertEquals("南京示例科技有限公司", text(pay, R.id.tv_select_company)); // the order's company
        click(pay, R.id.tv_select_company);
        RecyclerView companies = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_company);
        waitFor(() -> companies.getChildCount() == 2);
        companies.getChildAt(1).performClick();
        assertEquals("南京示例物流有限公司", text(pay, R.id.tv_select_company));
        type(pay, R.id.et_company_pay_code, "HX2025");
        click(pay, R.id.tv_problem_tip);
        SynCookieWebActivity help = next(pay, SynCookieWebActivity.class);
        assertTrue(shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl().contains("/page/h_com_pay"));
        click(pay, R.id.btn_confirm); // the mistake: no photo yet
        assertEquals("请添加企业核销码照片", toast());
        pickPhoto(pay);
        click(pay, R.id.btn_confirm); // the company has not paid yet: the server's refusal, the order unchanged
        waitFor(() -> "企业尚未付款，请稍后再试".equals(toast()));
        Store.Order order = server.order(AWAITING);
        assertTrue(!pay.isFinishing() && order.orderStatus == 40 && order.pictures.isEmpty());
        long before = server.worker("13800000001").remainAmount;
        server.markPaid(AWAITING);
        click(pay, R.id.btn_confirm);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("E003", order.companyCode);
        assertEquals(1, order.pictures.size());
        assertEquals(50, order.orderStatus);
        assertEquals(before + 3500, server.worker("13800000001").remainAmount);
        assertEquals("company", lastPayment().kind);
    }

    /** The picker's camera: the picker is recreated while the camera app is open, and the photo still comes back. */
    @Test
    public void cameraPhotoSurvivesRecreatedPicker() {
        ActivityController<ImageSelectActivity> picker = Robolectric.buildActivity(ImageSelectActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(1).performClick();
        Intent camera = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picker.recreate();
        shadowOf(picker.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), shadowOf(picker.get()).getResultIntent().getStringExtra("data"));
    }

    /** Car type and inner wash price the service; the order is paid on Alipay's QR page, which closes when paid. */
    @Test
    public void faceToFacePayCreatesOrderAndShowsAlipayQr() {
        login(); // the Home tab takes the phone's location (Nanjing)
        waitFor(() -> HuijiaApplication.getInstance().getLocation() != null);
        PayFaceToFaceActivity face = Robolectric.buildActivity(PayFaceToFaceActivity.class).setup().get();
        waitFor(() -> "25.00".equals(text(face, R.id.tv_price))); // car with inner wash: 35.00 less 10.00
        click(face, R.id.tv_suv);
        waitFor(() -> "30.00".equals(text(face, R.id.tv_price)));
        assertEquals("￥40.00", text(face, R.id.tv_cost));
        click(face, R.id.ll_pay_union); // the mistake: UnionPay first, then Alipay
        assertEquals("￥11.00-16.00(含内饰)", text(face, R.id.tv_cost));
        click(face, R.id.ll_pay_ali);
        waitFor(() -> "￥40.00".equals(text(face, R.id.tv_cost)));
        type(face, R.id.et_phone, "13900000002");
        click(face, R.id.tv_order);
        ZhifubaoPayQrCodeActivity ali = next(face, ZhifubaoPayQrCodeActivity.class);
        Store.Pay pay = lastPayment();
        Store.Order order = server.order(pay.orderId);
        assertEquals("13900000002", order.userPhone);
        assertEquals("p04", order.productId);
        assertTrue(shadowOf((WebView) ali.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith(server.origin() + "/pay/" + pay.payId));
        server.markPaid(order.orderId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(ali::isFinishing);
        assertEquals("支付成功", toast());
    }

    /** The Alipay page gets the session cookie, fromstate=app and the linkage bridge; back leaves it. */
    @Test
    public void alipayPageLoadsWithSessionCookie() {
        PayMenuActivity menu = payMenu();
        click(menu, R.id.tv_zhifubao);
        SynCookieWebActivity web = next(menu, SynCookieWebActivity.class);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        String url = server.origin() + "/api/v3/fworker/rest/v/alipay?orderId=" + AWAITING;
        assertEquals(url + "&fromstate=app", shadowOf(view).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID="));
        assertNotNull(shadowOf(view).getJavascriptInterface("linkage"));
        // the mistake: back in the middle of paying; an Alipay page closes rather than going back
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    /** Home's scan button, a scanned wash card, one wash charged; a used-up card is refused. */
    @Test
    public void washCardScanChargesOneWash() {
        MainActivity main = login();
        WashCardScanSuccessActivity used = scan(main, "HJCARD0002"); // the mistake: a card with no washes left
        waitFor(() -> "该卡无法进行支付".equals(text(used, R.id.tv_center_tip)));
        click(used, R.id.btn_ok);
        assertEquals("该卡无法进行支付！", toast());
        WashCardScanSuccessActivity card = scan(main, "HJCARD0001");
        waitFor(() -> "4".equals(text(card, R.id.tv_remain_count)));
        assertEquals("5", text(card, R.id.tv_current_count));
        assertEquals("有效期至 2030-12-31", text(card, R.id.tv_deadline));
        click(card, R.id.btn_ok); // the charge is not confirmed yet: the server's refusal, the card unchanged
        waitFor(() -> "洗车卡扣款尚未确认，请稍后再试".equals(toast()));
        assertEquals(5, server.store().washCards.get(0).remainTimes);
        server.markCardPaid("HJCARD0001");
        click(card, R.id.btn_ok);
        next(card, PaySuccessActivity.class);
        assertEquals("HJCARD0001", lastPayment().token);
        assertEquals(4, server.store().washCards.get(0).remainTimes);
    }

    private WashCardScanSuccessActivity scan(MainActivity main, String code) {
        click(main, R.id.btn_scan);
        QrCodeScannerActivity scanner = next(main, QrCodeScannerActivity.class);
        ((ZBarScannerView) scanner.findViewById(R.id.scanner_view)).codeRead(code);
        return next(scanner, WashCardScanSuccessActivity.class);
    }

    /** Logs in, opens the awaiting order as the order list does and takes payment. */
    private PayMenuActivity payMenu() {
        login();
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("id", AWAITING);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.btn_take_pay).isShown());
        click(detail, R.id.btn_take_pay);
        return next(detail, PayMenuActivity.class);
    }

    /** The picker: its album button, the gallery's answer, and the picker's answer back to the screen. */
    private void pickPhoto(Activity screen) throws Exception {
        File photo = new File(app.getCacheDir(), "code.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.tv_upload_image);
        Intent pickerIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, pickerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(0).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A p5 (paid) push for an order, as JPush delivers it. */
    private void push(String orderId) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"ap\":\"p5\",\"as\":\"{\\\"type\\\":\\\"p5\\\",\\\"orderId\\\":\\\""
                        + orderId + "\\\",\\\"saleAmount\\\":2500,\\\"income\\\":0}\"}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Store.Pay lastPayment() {
        return server.store().payments.get(server.store().payments.size() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
