/*
 * Drives the My tab of the main screen and the screens it opens, then checks the screen, the
 * server's worker record, the preferences or the clipboard after each action. Most tests log in
 * through JobTestSupport, select tab 3 and wait for the fragment tagged "我的" to be visible before
 * clicking. Screens are chained with next(), and activity results are handed back by hand with
 * returnResult or receiveResult. Dialogs are reached through ShadowDialog's latest dialog, so each
 * lookup must come after the action that opened it. Main-looper time is pushed forward with idle
 * or idleFor for posted clicks and for the map and geocoding delays.
 */
package com.ralsarex.huijia.wash.jobs;

import static com.ralsarex.huijia.wash.JobTestSupport.PHONE;
import static com.ralsarex.huijia.wash.JobTestSupport.click;
import static com.ralsarex.huijia.wash.JobTestSupport.login;
import static com.ralsarex.huijia.wash.JobTestSupport.next;
import static com.ralsarex.huijia.wash.JobTestSupport.toast;
import static com.ralsarex.huijia.wash.JobTestSupport.type;
import static com.ralsarex.huijia.wash.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsarex.framework.storage.PreferenceUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.JobTestSupport;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.common.WebUrlHelper;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.server.Store;
import com.ralsarex.huijia.wash.ui.activity.DaikexiadanCompanyListActivity;
import com.ralsarex.huijia.wash.ui.activity.ImageSelectActivity;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;
import com.ralsarex.huijia.wash.ui.activity.PersonalInfoActivity;
import com.ralsarex.huijia.wash.ui.activity.SearchAddressActivity;
import com.ralsarex.huijia.wash.ui.activity.ServiceAreaListActivity;
import com.ralsarex.huijia.wash.ui.activity.ServiceAreaSetActivity;
import com.ralsarex.huijia.wash.ui.activity.SynCookieWebActivity;
import com.ralsarex.huijia.wash.ui.activity.TestActivity;
import com.ralsarex.huijia.wash.ui.dialog.InviteCodeDialog;
import com.ralsarex.huijia.wash.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The My tab and the screens it opens, the invite code, WXEntryActivity and the unused entry points. */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

    /**
     * A new server is taken from JobTestSupport before every test. The assertions read the worker
     * record from it.
     */
    private StandInServer server;
    /**
     * This is set by myTab or login, and the one-argument text(int) reads from it, so it must be
     * set first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = JobTestSupport.server();
    }

    // Header from the sign info, service switch (cancel restores, confirm sets the server), order alert
    @Test
    public void myTabShowsTheWorkerAndSetsServiceStatus() {
        myTab();
        waitFor(() -> "张师傅".equals(text(R.id.text_username)));
        assertEquals("2单", text(R.id.text_order));
        assertEquals("4.8分", text(R.id.text_score));
        ImageView photo = main.findViewById(R.id.my_user_photo);
        // The drawable was created from the default icon resource, so no avatar has been loaded.
        assertEquals(R.drawable.icon_default_user, shadowOf(photo.getDrawable()).getCreatedFromResId()); // no avatar yet

        click(main, R.id.push_switch);
        assertEquals("确定关闭服务？", dialogText());
        // Cancelling must leave the switch on, which is why a second tap shows the same
        // confirmation to close the service.
        tap(ShadowDialog.getLatestDialog(), R.id.tbtn_cancel); // the mistake: cancelled, stays on
        click(main, R.id.push_switch);
        assertEquals("确定关闭服务？", dialogText());
        tap(ShadowDialog.getLatestDialog(), R.id.tbtn_confirm);
        // Confirming sends the change to the server, and the status there turns 0.
        waitFor(() -> server.worker(PHONE).serviceStatus == 0);

        click(main, R.id.push_alert_switch);
        // The default of true means this passes only if the switch wrote false.
        assertFalse(PreferenceUtils.getBoolean("push_order_alert", true));
    }

    // Album pick behind the storage permission (refused once), upload, the header shows it
    @Test
    public void avatarIsPickedUploadedAndShown() throws Exception {
        myTab();
        click(main, R.id.my_user_photo);
        ImageSelectActivity select = next(main, ImageSelectActivity.class);
        Intent result = pickPicture(select);
        // The picker's result is handed to the main screen as if the picker had returned
        // RESULT_OK.
        shadowOf(main).receiveResult(select.getIntent(), Activity.RESULT_OK, result);
        waitFor(() -> server.worker(PHONE).icon != null);
        ImageView photo = main.findViewById(R.id.my_user_photo);
        // The photo must no longer be the default icon, and the stored sign info must carry the
        // server's new icon, so the sign info is refreshed after the upload.
        waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.icon_default_user
                && server.worker(PHONE).icon.equals(HuijiaApplication.getInstance().getSignInfo().getIcon()));
    }

    // Masked phone and id card, the version; a cancelled photo pick uploads nothing
    @Test
    public void personalInfoShowsMaskedDataAndChecksUpgrade() {
        myTab();
        waitFor(() -> "张师傅".equals(text(R.id.text_username)));
        click(main, R.id.layout_info);
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        assertEquals("张师傅", text(info, R.id.tv_username));
        // The phone keeps its first 3 and last 4 digits: 3 + 4 stars + 4 = 11 characters.
        assertEquals("138****0001", text(info, R.id.tv_phone));
        // The id keeps its first 6 and last 2 characters: 6 + 10 stars + 2 = 18.
        assertEquals("320102**********34", text(info, R.id.tv_idnumber));
        assertEquals("v1.3.16", text(info, R.id.tv_version));

        click(info, R.id.layout_photo);
        Intent pick = shadowOf(info).getNextStartedActivity();
        // A cancelled pick delivers RESULT_CANCELED with no data, and nothing reaches the server.
        shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, null); // the mistake: no picture
        assertNull(server.worker(PHONE).icon);

    }

    // List, edit through the map and the search (empty key refused), delete, add at the located place
    @Test
    public void serviceAreasAreEditedDeletedAndAdded() {
        myTab();
        // The test waits for a location because the set screen centres its map on it.
        waitFor(() -> HuijiaApplication.getInstance().getLocation() != null);
        click(main, R.id.layout_server_location);
        ServiceAreaListActivity list = next(main, ServiceAreaListActivity.class);
        waitFor(() -> texts(list).contains("南京市玄武区新街口"));

        // Clicking the first row opens the one existing area for editing.
        recycler(list.findViewById(R.id.list_card)).getChildAt(0).performClick(); // edit the one area
        ServiceAreaSetActivity set = located(next(list, ServiceAreaSetActivity.class));
        click(set, R.id.tv_address);
        SearchAddressActivity search = next(set, SearchAddressActivity.class);
        click(search, R.id.btn_search);
        assertEquals("请输入搜索关键字", toast()); // the mistake
        type(search, R.id.et_search_key, "夫子庙");
        click(search, R.id.btn_search);
        RecyclerView places = search.findViewById(R.id.rv_his_address_list);
        // The keyword yields exactly one place row.
        waitFor(() -> places.getChildCount() == 1);
        places.getChildAt(0).performClick();
        returnResult(search, set);
        settle();
        // The chosen place's position is geocoded into the address label after the looper time in
        // settle().
        waitFor(() -> text(set, R.id.tv_address).equals("江苏省南京市秦淮区贡院街152号附近"));
        click(set, R.id.btn_ok);
        returnResult(set, list);
        waitFor(() -> texts(list).contains("秦淮区贡院街152号附近"));
        List<Store.Area> areas = server.worker(PHONE).areas;
        assertEquals(1, areas.size());
        // The stored area takes its district and city codes from the picked place, 320104 and
        // 320100.
        assertEquals("320104", areas.get(0).distinctCode);
        assertEquals("320100", areas.get(0).cityCode);

        recycler(list.findViewById(R.id.list_card)).getChildAt(0).findViewById(R.id.item_delete).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.tbtn_confirm);
        // layout_bottom is searched for only among the direct children of the list's parent. If no
        // child matches, bottom stays null and the next line throws.
        ViewGroup screen = (ViewGroup) list.findViewById(R.id.list_card).getParent();
        View bottom = null;
        for (int i = 0; i < screen.getChildCount(); i++) if (screen.getChildAt(i).getId() == R.id.layout_bottom) bottom = screen.getChildAt(i);
        View add = bottom.findViewById(R.id.layout_add);
        // The add button is shown once the deletion has emptied the worker's list.
        waitFor(() -> areas.isEmpty() && add.isShown());
        add.performClick();
        ServiceAreaSetActivity here = located(next(list, ServiceAreaSetActivity.class));
        click(here, R.id.btn_ok);
        returnResult(here, list);
        // Adding without a search stores the located place, and its geocoded address shows in the
        // list.
        waitFor(() -> areas.size() == 1 && texts(list).contains("江苏省南京市玄武区中山路1号附近"));
    }

    // The common problems page and the other page keys open in the web screen; an unknown key is refused
    @Test
    public void helpPagesOpenInTheWebScreen() {
        myTab();
        click(main, R.id.layout_problem);
        SynCookieWebActivity web = next(main, SynCookieWebActivity.class);
        // A page key maps to the origin plus /api/v3/page/ plus the key, here h_pro.
        assertEquals(server.origin() + "/api/v3/page/h_pro", web.getIntent().getStringExtra("url"));
        WebUrlHelper.getInstance().openPage(main, "p_reg");
        assertTrue(next(main, SynCookieWebActivity.class).getIntent().getStringExtra("url").endsWith("/page/p_reg"));
        WebUrlHelper.getInstance().openPage(main, "no_such_page"); // the mistake
        // An unknown page key opens no screen and only brings a toast.
        waitFor(() -> "页面未配置".equals(toast()));
    }

    // The dialer with the service number
    @Test
    public void callCustomerServiceOpensTheDialer() {
        myTab();
        click(main, R.id.tv_tel);
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer, so no call permission is involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    // The invite code from the server (dismissed once), copied, then shared through the share board
    @Test
    public void inviteCodeIsShownCopiedAndShared() {
        myTab();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Cancelling, as a tap outside does, must leave the clipboard empty.
        inviteDialog().cancel(); // the mistake: a tap outside copies nothing
        assertFalse(clip.hasText());
        Dialog dialog = inviteDialog();
        String code = server.worker(PHONE).inviteCode;
        // The message is a heading line followed by the worker's invite code from the server.
        assertEquals("我的邀请码\n" + code, dialogText());
        tap(dialog, R.id.tbtn_confirm);
        assertEquals("邀请码已经复制到粘贴板", toast());
        assertEquals(code, clip.getText().toString());

        // The invite dialog's cancel button opens the share board as an alert dialog. Item 1 is
        // the second entry, and its success toast is awaited.
        tap(inviteDialog(), R.id.tbtn_cancel);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "WEIXIN 分享成功啦".equals(toast()));
    }

    // Declared for WeChat
    @Test
    public void wxEntryActivityIsDeclaredExported() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class), 0);
        // The activity must be exported, so that another app can start it.
        assertTrue(info.exported);
    }

    // TestActivity uploads a picture (storage refused once); the company list
    @Test
    public void developerEntryPointsOpenAndWork() throws Exception {
        // main is set from the login, but only TestActivity and the company list are used here.
        main = login();
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        click(test, R.id.btn_upload);
        ImageSelectActivity select = next(test, ImageSelectActivity.class);
        shadowOf(test).receiveResult(select.getIntent(), Activity.RESULT_OK, pickPicture(select));
        waitFor(() -> server.worker(PHONE).icon != null);

        DaikexiadanCompanyListActivity companies = Robolectric.buildActivity(DaikexiadanCompanyListActivity.class).setup().get();
        // The company list starts with no items.
        assertEquals(0, ((RecyclerView) companies.findViewById(R.id.rv_company)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private void myTab() {
        // Selects tab 3 through TabLayout.select(). It then waits until the fragment tagged "我的"
        // exists and is visible, because it is added asynchronously.
        main = login();
        ((TabLayout) main.findViewById(R.id.tab_menu)).getTabAt(3).select();
        waitFor(() -> {
            Fragment my = main.getSupportFragmentManager().findFragmentByTag("我的");
            return my != null && my.isVisible();
        });
    }

    /** In the picker: the album behind the storage permission, refused once (the code's message), then a picture. */
    private static Intent pickPicture(ImageSelectActivity select) throws Exception {
        // idle() lets the picker show its chooser dialog before its button is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton("相册选择").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(select).getLastRequestedPermission();
        // Both requested permissions are denied. The hard-coded array of two results assumes the
        // request holds two permissions.
        select.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("应用未被授予读写SDK权限", toast());
        // After the grant, the same chooser button now opens the album instead of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        dialogButton("相册选择").performClick();
        Intent album = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 64×64 RGB PNG is written to a temporary file, so the picker gets an existing file
        // back from the album.
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(select.isFinishing());
        // The picker returns the picked file's path in the "data" extra and finishes.
        assertEquals(png.getPath(), shadowOf(select).getResultIntent().getStringExtra("data"));
        return shadowOf(select).getResultIntent();
    }

    /**
     * Finds the view in the latest dialog whose text equals the label. The assertion fails unless
     * exactly one view matches.
     */
    private static View dialogButton(String label) {
        List<View> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, found);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /**
     * Walks the tree depth first. Any TextView subclass, such as a Button, counts as a match.
     */
    private static void collect(View view, String label, List<View> found) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), label, found);
        }
    }

    /**
     * Joins the text of every shown TextView on the screen, one per line, for substring checks
     * with contains.
     */
    private static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        appendTexts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void appendTexts(View view, StringBuilder sb) {
        if (view instanceof TextView && view.isShown()) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) appendTexts(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /**
     * Returns the first RecyclerView found depth first, or null if none. The loop condition skips
     * views that are not ViewGroups.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Three seconds of main-looper time cover the map's centring and the geocoding of the centre.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Clicks the view in the dialog, then idles so the click's posted work has run before the
     * caller checks anything.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return text(main, id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The set screen once the fix has centred the map and the centre is geocoded. */
    private static ServiceAreaSetActivity located(ServiceAreaSetActivity set) {
        // The address label ends with the same suffix once the fix's position has been geocoded.
        settle();
        waitFor(() -> text(set, R.id.tv_address).endsWith("附近"));
        return set;
    }

    /**
     * Asserts that the screen has finished, then hands its result code and data to the screen that
     * started it. The starting intent is passed so the request code matches.
     */
    private static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private Dialog inviteDialog() {
        click(main, R.id.layout_invite_code);
        // The latest dialog can still be an earlier one, so the test waits until it is an
        // InviteCodeDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InviteCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the message view of the latest dialog. Both the service confirmation and the invite
     * dialog use it.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }
}
