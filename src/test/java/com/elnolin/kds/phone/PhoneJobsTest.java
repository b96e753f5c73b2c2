/*
 * Drives the phone screens on a portrait phone-sized screen against a CloudServer from
 * KdsHost.startCloud, seeded once with one kind and one menu that the order tests use. JUnit runs
 * the methods in name order, so the sign-in, shop configs and locale left by one test are what the
 * next one starts from, and each test first calls KdsHost.routeFromThisApp. Screens are reached by
 * clicking through them and opening each started intent with KdsHost.open, with phoneLogin and
 * weChatAuth as shared steps. Results are checked in the views, in the dialogs shown, or in what
 * the cloud server stored.
 */
package com.elnolin.kds.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.PhoneApi;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.entity.event.UserKickEvent;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.widget.SwitchButton;
import com.elnolin.kds.module.login.view.LoginActivity;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.init.view.PhoneInitDataActivity;
import com.elnolin.kds.module.phone.language.PhoneLanguageActivity;
import com.elnolin.kds.module.phone.login.view.ForgetPasswordActivity;
import com.elnolin.kds.module.phone.login.view.PhoneLoginActivity;
import com.elnolin.kds.module.phone.main.PhoneMainActivity;
import com.elnolin.kds.module.phone.match.matched.PhoneMatchedFragment;
import com.elnolin.kds.module.phone.match.wait.PhoneWaitMatchFragment;
import com.elnolin.kds.module.phone.profile.recieve.view.PhoneRecieveGoodsActivity;
import com.elnolin.kds.module.phone.system.view.PhoneSystemSettingActivity;
import com.elnolin.kds.module.phone.workshop.view.PhoneSelectShopActivity;
import com.elnolin.kds.module.splash.view.SplashActivity;
import com.elnolin.kds.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone screens on a phone-sized screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // language first (ChangeLanguageUtils keeps the first Application); password reset last
public class PhoneJobsTest {
    /**
     * Shared by all tests and stopped after the last one.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k1", "Noodles");
        // m1 in kind k1 is the dish the order test builds its orders from.
        cloud.addMenu(KdsHost.ENTITY_ID, "k1", "m1", "Beef noodles");
    }

    @AfterClass
    public static void stopStandIns() {
        cloud.stop();
    }

    @Before
    public void routeFromThisApp() throws Exception {
        KdsHost.routeFromThisApp();
    }

    private static void clickButton(Dialog dialog, String text) {
        ArrayList<View> buttons = new ArrayList<>();
        // Collects every view whose text contains the given string, ignoring case, and clicks the
        // first; with no match, get(0) throws IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(buttons, text, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    /** Logs in on the phone login screen as the user does: picks the country code, types phone and password. */
    private static Intent phoneLogin(String mobile, String password) throws Exception {
        Activity login = KdsHost.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class.getName()));
        // The condition is never true, so this only runs the looper for 500 ms.
        KdsHost.idleUntil(() -> false, 500);   // the country list arrives
        login.findViewById(R.id.tv_country_code).performClick();
        RecyclerView codes = login.findViewById(R.id.rc_about_login);
        assertTrue(KdsHost.idleUntil(() -> codes.findViewHolderForAdapterPosition(0) != null, 3000));
        // The first country code in the list is the one picked.
        codes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_login_container).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Returns the shop-list intent unopened, so the caller can open it or only read its
        // extras.
        return KdsHost.awaitStarted(PhoneSelectShopActivity.class.getSimpleName());
    }

    /** On a phone the session rules lead to the phone login, whose account reaches the shop list. */
    @Test
    public void phoneLoginReachesTheShopList() throws Exception {
        // the account service keeps an earlier test's sign-in in this JVM: this device starts signed out
        KdsServiceManager.getAccountService().setAccountInfo(null);
        // The phone qualifiers on the class must make this device count as no pad, which the phone
        // routing depends on.
        assertFalse(DeviceUtils.isPad(RuntimeEnvironment.getApplication()));
        KdsHost.grantPermissions();
        KdsHost.open(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        Activity login = KdsHost.open(KdsHost.awaitStarted(LoginActivity.class.getSimpleName()));
        // A kick from the cloud (push) on a phone: the prompt's button goes to the phone login.
        EventBus.getDefault().post(new UserKickEvent());
        // This wait is not asserted: if no dialog shows, the next line fails on a null dialog.
        KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 2000);
        clickButton(ShadowDialog.getLatestDialog(), login.getString(R.string.i_know));
        KdsHost.awaitStarted(PhoneLoginActivity.class.getSimpleName());
        Intent shops = phoneLogin(KdsHost.MOBILE, KdsHost.PASSWORD);
        // The "normal" extra carries the shop list text, and it is also the failure message, so a
        // miss shows what came.
        assertTrue(shops.getStringExtra("normal"), shops.getStringExtra("normal").contains("Noodle House"));
    }

    /** System setting: the merge switch, confirmed, reaches the shop's config in the cloud. */
    @Test
    public void mergeSwitchReachesTheShopConfig() throws Exception {
        KdsHost.signIn();
        RouterHelper.navigation("/phone/system/settting");   // what the drawer's entry does
        Activity settings = KdsHost.open(KdsHost.awaitStarted(PhoneSystemSettingActivity.class.getSimpleName()));
        settings.findViewById(R.id.sb_add_by_top).performClick();   // new dishes on top (the default) excludes merging
        SwitchButton merge = settings.findViewById(R.id.sb_same_goods_merge);
        // Off at first, so one click turns it on.
        assertFalse(merge.isChecked());
        merge.performClick();
        // The switch's confirmation is answered with the app's own confirm string.
        clickButton(ShadowDialog.getLatestDialog(), settings.getString(R.string.confirm));
        // Polls the server's shop config for up to 5 s until COMBINE_FLAG reads "1".
        assertTrue(KdsHost.idleUntil(() -> "1".equals(cloud.getShopConfig(KdsHost.ENTITY_ID, "COMBINE_FLAG")), 5000));
    }

    /** Shop chosen, plan picked, main screen; a new order waits and is matched when marked. */
    @Test
    public void choosingTheShopLeadsToOrdersThatAreMatched() throws Exception {
        Activity shops = KdsHost.open(phoneLogin(KdsHost.MOBILE, KdsHost.PASSWORD));
        RecyclerView list = shops.findViewById(R.id.rcv_added_shop);
        assertTrue(KdsHost.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 3000));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_start_working).performClick();
        clickButton(ShadowDialog.getLatestDialog(), shops.getString(R.string.confirm));
        // The init intent is held unopened while the plan and the merge flag are saved, so init
        // finds them when it is opened.
        Intent init = KdsHost.awaitStarted(PhoneInitDataActivity.class.getSimpleName());

        // A plan made for this shop (what the plan editor saves): the shop's kinds, named.
        ConfigApi api = ApiDI.getInstance().getApiComponent().configApi();
        // What the server returns for these arguments is taken as the plan, renamed, and saved
        // back as JSON.
        KdsPlanEntity plan = api.getKdsPlanWithConflict(0L, 1).blockingFirst().getData();
        plan.setName("Noodle bar");
        api.saveKdsPlan(new Gson().toJson(plan)).blockingFirst();
        // The phone lists waiting dishes merged: the shop's merge switch (what the phone system setting saves).
        ConfigEntity merge = new ConfigEntity();
        merge.setType(1);
        merge.setEntityId(KdsHost.ENTITY_ID);
        merge.setCode("COMBINE_FLAG");
        merge.setVal("1");
        // The flag is sent as a one-element JSON list of configs.
        api.saveShopConfigList(new Gson().toJson(Collections.singletonList(merge))).blockingFirst();

        KdsHost.open(init);
        Activity receive = KdsHost.open(KdsHost.awaitStarted(PhoneRecieveGoodsActivity.class.getSimpleName()));
        RecyclerView plans = receive.findViewById(R.id.rv_receive_goods);
        assertTrue(KdsHost.idleUntil(() -> plans.findViewHolderForAdapterPosition(0) != null, 5000));
        View row = plans.findViewHolderForAdapterPosition(0).itemView;
        // The plan row must show the name saved above.
        assertEquals("Noodle bar", ((TextView) row.findViewById(R.id.tv_select_plan_name)).getText().toString());
        // The plan is ticked and work started, which leads to the main screen.
        row.findViewById(R.id.cb_select_plan).performClick();
        receive.findViewById(R.id.btn_start_working).performClick();
        FragmentActivity main = (FragmentActivity) KdsHost.open(KdsHost.awaitStarted(PhoneMainActivity.class.getSimpleName()));

        // One order holding one bowl of m1.
        cloud.addOrder(KdsHost.ENTITY_ID, "o1", 7, "A1", "Table 1", "", new CloudServer.Dish("m1", "Beef noodles", "k1", 1, "bowl"));
        PhoneWaitMatchFragment wait = KdsHost.find(main, PhoneWaitMatchFragment.class);
        RecyclerView waiting = wait.getView().findViewById(R.id.rv_goods);
        assertTrue("the order waits", KdsHost.idleUntil(() -> {
            wait.onSupportVisible();   // what the tab does when shown
            // Waits until a row exists and has a view holder, so that the row can be tapped.
            return waiting.getAdapter().getItemCount() > 0 && waiting.findViewHolderForAdapterPosition(0) != null;
        }, 20_000));
        View dish = waiting.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Beef noodles", ((TextView) dish.findViewById(R.id.tv_goods_title)).getText().toString());
        // Marking the dish must move it to the matched tab.
        dish.findViewById(R.id.iv_select).performClick();

        PhoneMatchedFragment matched = KdsHost.find(main, PhoneMatchedFragment.class);
        RecyclerView done = matched.getView().findViewById(R.id.rv_goods);
        assertTrue("the dish is matched", KdsHost.idleUntil(() -> {
            // The matched tab is refreshed the same way as the waiting tab.
            matched.onSupportVisible();
            return done.getAdapter().getItemCount() > 0;
        }, 10_000));

        // Merge off again (the shop's default) through the system setting: the waiting dishes are listed, and marking one reaches the cloud.
        RouterHelper.navigation("/phone/system/settting");
        Activity settings = KdsHost.open(KdsHost.awaitStarted(PhoneSystemSettingActivity.class.getSimpleName()));
        // The flag was set to "1" earlier in this test, so one click turns it off.
        settings.findViewById(R.id.sb_same_goods_merge).performClick();
        clickButton(ShadowDialog.getLatestDialog(), settings.getString(R.string.confirm));
        assertTrue(KdsHost.idleUntil(() -> "0".equals(cloud.getShopConfig(KdsHost.ENTITY_ID, "COMBINE_FLAG")), 5000));
        // The same dish twice in one order; addOrder returns the ids of the order's splits.
        List<Long> splits = cloud.addOrder(KdsHost.ENTITY_ID, "o2", 8, "A2", "Table 2", "",
                new CloudServer.Dish("m1", "Beef noodles", "k1", 1, "bowl"), new CloudServer.Dish("m1", "Beef noodles", "k1", 1, "bowl"));
        assertTrue("both dishes wait, merge off", KdsHost.idleUntil(() -> {
            wait.onSupportVisible();
            // With merge off, the two equal dishes are listed as two rows.
            return waiting.getAdapter().getItemCount() == 2 && waiting.findViewHolderForAdapterPosition(0) != null;
        }, 20_000));
        waiting.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select).performClick();
        // Which split the first row belongs to is not fixed, so any split with cookStatus "2"
        // passes.
        assertTrue("the mark reaches the cloud", KdsHost.idleUntil(() -> splits.stream().anyMatch(id -> cloud.getSplit(id).has("cookStatus")
                && "2".equals(cloud.getSplit(id).get("cookStatus").getAsString())), 10_000));
    }

    /** Forgotten password: the SMS code from the cloud and a new password; the login takes the new one. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // an account of its own: the other tests keep the shared account's password
        String mobile = "13800000003";
        // addAccount returns the account that bindUser ties to the shop.
        cloud.bindUser(cloud.addAccount("+86", mobile, "secret3", "Chef Zhao"), KdsHost.ENTITY_ID, "u3", "Chef Zhao", "chef");
        Activity login = KdsHost.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class.getName()));
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity forget = KdsHost.open(KdsHost.awaitStarted(ForgetPasswordActivity.class.getSimpleName()));
        // Half a second for the country list, as on the login screen.
        KdsHost.idleUntil(() -> false, 500);   // the country list arrives
        forget.findViewById(R.id.tvCountryCode).performClick();
        RecyclerView codes = forget.findViewById(R.id.rc_about_login);
        assertTrue(KdsHost.idleUntil(() -> codes.findViewHolderForAdapterPosition(0) != null, 3000));
        codes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_login_container).performClick();
        ((EditText) forget.findViewById(R.id.etPhoneNumber)).setText(mobile);
        // tvTimer asks for the SMS code; the server keeps it per country code and number, where
        // the next wait reads it.
        forget.findViewById(R.id.tvTimer).performClick();
        assertTrue("the code is sent", KdsHost.idleUntil(() -> cloud.getVerCode("+86", mobile) != null, 5000));
        ((EditText) forget.findViewById(R.id.etVerificationCode)).setText(cloud.getVerCode("+86", mobile));
        ((EditText) forget.findViewById(R.id.etNewPassword)).setText("fresh22");
        forget.findViewById(R.id.btnConfirm).performClick();
        // The screen finishing is taken as the reset being accepted.
        assertTrue("the screen closes", KdsHost.idleUntil(forget::isFinishing, 5000));
        // phoneLogin waits for the shop list to be started, so the new password must work.
        phoneLogin(mobile, "fresh22");
    }

    /** Language: the chosen language becomes the app's locale and is shown chosen next time. */
    @Test
    public void languageChosenBecomesTheLocale() throws Exception {
        // ChangeLanguageUtils keeps the Application of the first test in this JVM: give it this test's.
        java.lang.reflect.Field context = ChangeLanguageUtils.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so set takes null as its target.
        context.set(null, RuntimeEnvironment.getApplication());
        RouterHelper.navigation("/phone/language");
        Activity screen = KdsHost.open(KdsHost.awaitStarted(PhoneLanguageActivity.class.getSimpleName()));
        RecyclerView rows = screen.findViewById(R.id.rv_language);
        // Row 1 is picked and saved with the navbar's right button; the locale check below shows
        // it is the simplified Chinese row.
        assertTrue(KdsHost.idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null, 3000));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.tv_navbar_right).performClick();
        assertEquals(Locale.SIMPLIFIED_CHINESE, RuntimeEnvironment.getApplication().getResources().getConfiguration().locale);
        RouterHelper.navigation("/phone/language");
        // The reopened language screen must report the same row, 1, as selected.
        assertEquals(1, ((PhoneLanguageActivity) KdsHost.open(KdsHost.awaitStarted(PhoneLanguageActivity.class.getSimpleName()))).getSelectPosition());
    }

    /** What WeChat sends back after the user agrees to sign in: a SendAuth response with the code, to this app's WXEntryActivity. */
    private static Intent weChatAuth(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An OK result carrying the code, written into a bundle with toBundle.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addressed to this app's package; send must report success.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Waits for the app to start WXEntryActivity with the response.
        return KdsHost.awaitStarted(WXEntryActivity.class.getSimpleName());
    }

    /** WeChat: an answer delivered to the open WeChat screen for an unbound account shows the bind-phone agreement. */
    @Test
    public void weChatAnswerToTheOpenScreenAsksToBindThePhone() throws Exception {
        // WXEntryActivity is already created and visible, so the response arrives through
        // newIntent on the open screen rather than by a fresh start.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())).setup().visible();
        entry.newIntent(weChatAuth("wx-unbound"));
        assertTrue("the agreement is shown", KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && KdsHost.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Binding lets this third-party account sign in with the phone number."), 5000));
        // Showing the agreement must leave the screen open.
        assertFalse(entry.get().isFinishing());
    }

    /** WeChat: an account whose only shop is not operating ends the WeChat screen. */
    @Test
    public void weChatAccountWithoutAnOpenShopClosesTheScreen() throws Exception {
        String member = cloud.addAccount("+86", "13800000002", "secret2", "Chef Wu");
        // The shop's third argument is set to one day before now, 24 × 3600 × 1000 = 86 400 000
        // ms.
        cloud.addShop("99000002", "Closed Noodles", System.currentTimeMillis() - 24L * 3600 * 1000);
        cloud.bindUser(member, "99000002", "u2", "Chef Wu", "chef");
        PhoneApi api = ApiDI.getInstance().getApiComponent().phoneApi();
        // A code is requested first, and bindPhone then uses it to tie wx-closed to this phone's
        // account.
        api.getCode("+86", "13800000002").blockingFirst();
        api.bindPhone(1, "wx-closed", "+86", "13800000002", cloud.getVerCode("+86", "13800000002"), "d", "200020", "m", "android", "1").blockingFirst();
        Activity entry = KdsHost.open(weChatAuth("wx-closed"));
        // With no open shop, the WeChat screen must finish within 5 s.
        assertTrue("the screen closes", KdsHost.idleUntil(entry::isFinishing, 5000));
    }
}
