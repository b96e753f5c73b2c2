package com.elnolin.kds.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elnolin.kds.KdsHost;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the chosen shop to the work screen: sync, mode, config and plans, main shell, session rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class WorkFlowTest {
    /**
     * Used both to build explicit intents and to resolve resource ids by name; if an id name is
     * not found under it, getIdentifier returns 0 and view() finds no view.
     */
    static final String PKG = "com.elnolin.kds";
    /**
     * Static because it is started once in startStandIns and shared by every test, so a licence
     * granted in one case is still there for the next.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startStandIns() throws Exception {
        cloud = KdsHost.startCloud();
        // Seeds one area, one kind and one menu; the plan editor case waits for at least one kind
        // row and ticks the first.
        cloud.addArea(KdsHost.ENTITY_ID, "a1", "Hall");
        cloud.addKindMenu(KdsHost.ENTITY_ID, "k1", "Noodles");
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

    /** What LoginPresenter and SettingWorkShopPresenter do: log in, start work in the shop, keep the account. */
    static AccountEntity signIn() {
        // The returned account can be changed and stored back, as the expired-token case does.
        AccountEntity account = KdsHost.signIn();
        KdsServiceManager.getPushService().init(RuntimeEnvironment.getApplication());
        return account;
    }

    static Intent route(Class<?> cls) {
        return new Intent().setClassName(PKG, cls.getName());
    }

    static View view(Activity activity, String id) {
        // The id is looked up by name at run time, so a renamed layout id yields a null view and a
        // NullPointerException at the caller's click.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", PKG));
    }

    @Test
    public void syncAfterShopChoiceAsksTheModeThenLoadsConfig() throws Exception {
        signIn();
        // Clears the stored config, so the mode asserted at the end can only come from this run's
        // tile click.
        KdsServiceManager.getConfigService().clear();
        Activity offline = KdsHost.open(route(com.elnolin.kds.module.login.offlinelogin.view.OfflineLoginActivity.class)
                .putExtra("view", 4).putExtra("type", 4).putExtra("intent", 5));
        Intent select = KdsHost.awaitStarted("SelectModeActivity");
        assertTrue(select.getBooleanExtra("needResult", false));
        Activity mode = KdsHost.open(select);
        view(mode, "llMakeDish").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mode).getResultCode());
        // Robolectric does not hand the mode screen's result back to its caller, so the result is
        // fed to the offline screen here, as the OS would.
        shadowOf(offline).receiveResult(select, Activity.RESULT_OK, null);
        KdsHost.awaitStarted("InitDataActivity");
        // 1 is the mode the make tile stores; the head-chef tile stores 5.
        assertEquals(1, KdsServiceManager.getConfigService().getModeType());
    }

    @Test
    public void headChefTileChecksTheChefLicenceThenInits() throws Exception {
        signIn();
        Activity mode = KdsHost.open(route(com.elnolin.kds.module.main.selectmode.view.SelectModeActivity.class));
        assertEquals(View.VISIBLE, view(mode, "ll_head_chef_container").getVisibility());
        // The shop holds the KDS licence only: head-chef mode is refused with the mode screen's expiry dialog.
        view(mode, "ll_head_chef_container").performClick();
        // The licence check answers after the click, so the test idles up to 10 s for the dialog.
        assertTrue("the licence dialog shows", KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        assertTrue(KdsHost.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的工作店铺软件已到期，请续费后使用。"));
        // A further second with no init screen shows the refusal stopped the flow rather than
        // delaying it.
        assertNull("no head-chef mode", KdsHost.startedWithin("InitDataActivity", 1_000));
        ShadowDialog.getLatestDialog().dismiss();

        // Grants the chef licence for 60 days: 60 × 24 × 3600 × 1000 = 5,184,000,000 ms, past int
        // range, hence the long literal.
        cloud.setLicence(KdsHost.ENTITY_ID, "KDS_CHEF_MODE", System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
        view(mode, "ll_head_chef_container").performClick();
        KdsHost.awaitStarted("InitDataActivity");
        assertEquals(5, KdsServiceManager.getConfigService().getModeType());
    }

    @Test
    public void noPlanLeadsToAddPlanWhosePlanIsSavedAndSelectedNextTime() throws Exception {
        signIn();
        // Stores mode 1 directly instead of going through the mode screen; the cloud queries below
        // pass the same 1.
        KdsServiceManager.getConfigService().setModeType(1);
        KdsHost.open(route(com.elnolin.kds.module.main.initdata.view.InitDataActivity.class));
        // Init opens the plan editor here because the cloud holds no working plan yet.
        Activity add = KdsHost.open(KdsHost.awaitStarted("AddWorkingPlanActivity"));
        view(add, "btn_add_port").performClick();
        assertTrue("the stall editor opens", KdsHost.idleUntil(() -> view(add, "et_port_name") != null
                && view(add, "et_port_name").isShown(), 10_000));
        ((EditText) view(add, "et_port_name")).setText("Noodle bar");
        RecyclerView kinds = (RecyclerView) view(add, "lv_kindMenu_list_container");
        assertTrue(KdsHost.idleUntil(() -> kinds.getChildCount() > 0, 10_000));
        // Ticks the kind on the first row, which comes from the seeded kind k1.
        kinds.getChildAt(0).findViewById(add.getResources().getIdentifier("fl_check_container", "id", PKG)).performClick();
        view(add, "btn_save").performClick();
        RecyclerView saved = (RecyclerView) view(add, "rcv_receive_goods");
        assertTrue("the saved plan is listed", KdsHost.idleUntil(() -> saved.isShown() && saved.getChildCount() > 0, 10_000));
        // The saved plan must be ticked before the start button starts work.
        saved.getChildAt(0).findViewById(add.getResources().getIdentifier("cb_select_plan", "id", PKG)).performClick();
        view(add, "btn_start").performClick();
        KdsHost.awaitStarted("MainActivity");
        // Asks the cloud directly, so the check does not rest on what the screen shows.
        assertTrue("the cloud has a working plan", ApiDI.getInstance().getApiComponent().configApi()
                .checkHasWorkingKdsPlan(1).blockingFirst().getData());

        // A second stall taking the same kind goes to work with it: next time the overlapping plans are offered for selection.
        ConfigApi config = ApiDI.getInstance().getApiComponent().configApi();
        KdsPlanEntity other = config.getKdsPlanList(1).blockingFirst().getData().get(0);
        long first = other.getKdsPlanId();
        // With id 0 and a new name the copy is saved as a second plan with the same kinds; the
        // save returns its id, read as a Number below.
        other.setKdsPlanId(0);
        other.setName("Wok bar");
        Object otherId = config.saveKdsPlanInServer(new Gson().toJson(other)).blockingFirst().getData();
        // Both ids go to work as a JSON array of quoted ids; ids 12 and 13 would give ["12","13"].
        config.confirmKdsPlanWorking("[\"" + first + "\",\"" + ((Number) otherId).longValue() + "\"]").blockingFirst();
        KdsHost.open(route(com.elnolin.kds.module.main.initdata.view.InitDataActivity.class));
        Activity plans = KdsHost.open(KdsHost.awaitStarted("SelectWorkingPlanActivity"));
        // The plan list reaches the selection screen as its "data" extra, which must name the
        // first stall.
        assertTrue(plans.getIntent().getStringExtra("data").contains("Noodle bar"));
        view(plans, "btn_start_working").performClick();
        KdsHost.awaitStarted("MainActivity");
    }

    @Test
    public void mainShowsTheModeScreenAndTheExpiryBanner() throws Exception {
        // An expiry 5 days away (432,000,000 ms) is what this case expects to raise the banner.
        cloud.addShop(KdsHost.ENTITY_ID, "Noodle House", System.currentTimeMillis() + 5L * 24 * 3600 * 1000);
        try {
            signIn();
            KdsServiceManager.getConfigService().setModeType(1);
            Activity main = KdsHost.open(route(com.elnolin.kds.module.main.view.MainActivity.class));
            // The screen name is the failure message, so a failed check shows which page opened
            // instead.
            assertTrue(KdsHost.screenName(main), KdsHost.screenName(main).contains("MatchDishFragment"));
            assertTrue("expiry banner", KdsHost.idleUntil(() -> view(main, "ll_out_duration_notice").isShown(), 10_000));
            assertTrue(KdsServiceManager.getDataSyncService().isAlive());
            main.finish();
        } finally {
            // Puts the expiry back at 30 days whatever the outcome, so later cases see a shop far
            // from expiry.
            cloud.addShop(KdsHost.ENTITY_ID, "Noodle House", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        }
    }

    @Test
    public void expiredTokenPromptsAndReturnsToLogin() throws Exception {
        AccountEntity account = signIn();
        // The token is changed and stored back, so the next cloud call from the mode screen
        // carries it.
        account.setToken("expired");
        KdsServiceManager.getAccountService().setAccountInfo(account);
        Activity mode = KdsHost.open(route(com.elnolin.kds.module.main.selectmode.view.SelectModeActivity.class));
        view(mode, "ll_back").performClick();
        // Reads the button text from the app's resources, so clickText matches the dialog in
        // whatever language the build uses.
        String iKnow = mode.getString(mode.getResources().getIdentifier("i_know", "string", PKG));
        // A loading dialog may show first: wait for the prompt itself and confirm it.
        assertTrue("prompt shown and confirmed", KdsHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && KdsHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), iKnow), 10_000));
        KdsHost.awaitStarted("LoginActivity");
        // Confirming the prompt must also clear the stored login, not only return to the login
        // screen.
        assertFalse("signed out", KdsServiceManager.getAccountService().isLogin());
    }

    /** An XRecyclerView as on the plan screen, laid out 600x800, with clickable rows of these heights; calls gets "refresh" and "more". */
    private static XRecyclerView list(XRecyclerView.LayoutManager layout, List<String> calls, int... heights) {
        XRecyclerView list = new XRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(layout);
        list.setAdapter(new XRecyclerView.Adapter<XRecyclerView.ViewHolder>() {
            @Override public XRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                // Clickable rows take the down event themselves, which the pull-down case depends
                // on.
                row.setClickable(true);
                return new XRecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(XRecyclerView.ViewHolder holder, int position) {
                // Each row's height is set at bind time from heights by position; widths fill the
                // 600 px list.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights[position]));
            }
            @Override public int getItemCount() { return heights.length; }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() { calls.add("refresh"); }
            @Override public void onLoadMore() { calls.add("more"); }
        });
        // No window draws frames here, so the list is measured and laid out by hand to create and
        // place its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        return list;
    }

    @Test
    public void staggeredListLoadsMoreWhenItsLastRowIsInAnEarlierSpan() {
        List<String> calls = new ArrayList<>();
        // Row 2 goes under the short row 0 in the first span, so the second span ends with row 1.
        XRecyclerView list = list(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), calls, 100, 300, 100);
        // All rows fit inside 800 px, so going idle with the last adapter row on screen should ask
        // for more.
        list.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
        assertTrue(calls.contains("more"));
    }

    @Test
    public void pullDownStartedOnARowRefreshes() {
        List<String> calls = new ArrayList<>();
        XRecyclerView list = list(new LinearLayoutManager(RuntimeEnvironment.getApplication()), calls, 100, 100);
        long t = SystemClock.uptimeMillis();
        // Down on row 0, which takes it; the list takes the gesture over on the first long move.
        int[][] events = {{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_UP, 250}};
        // Each event is 20 ms after the last at x 300, while y goes 50, 150, 250: two 100 px
        // downward moves, then the finger lifts at 250.
        for (int[] e : events) list.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, e[0], 300, e[1], 0));
        assertTrue(calls.contains("refresh"));
    }
}
