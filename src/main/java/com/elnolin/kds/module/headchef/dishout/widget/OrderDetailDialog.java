/*
 * Centered dialog that shows one order's seat, order number, item count and a scrolling list of
 * its instances. setData fills the views. When the list is non-empty, it also creates the layout
 * manager and an adapter fed with records cached for the given table. The down arrow and the D-pad
 * and page keys step the list one item past the visible range, and the arrow hides once the list
 * reaches its end. show keeps the window unfocusable while it hides the navigation bar, then makes
 * it focusable again.
 */
package com.elnolin.kds.module.headchef.dishout.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.headchef.ChefOrderRecordBean;
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO;
import com.elnolin.kds.module.headchef.dishout.adapter.HeadChefInstanceAdapter;
import com.elnolin.kds.module.headchef.utils.ViewUtils;
import com.elnolin.moduleheadchef.R;

import java.util.List;

/**
 * @description 订单详情弹框
 */

public class OrderDetailDialog extends Dialog {

    private TextView tvOrderCode, tvSeatCode, tv_instance_num;
    private RecyclerView rvInstance;
    private Context mContext;
    private View mView, arrowView;
    /**
     * Set by setData. The arrow click and key handlers read its instanceList, so setData must run
     * before either handler fires.
     */
    private OrderInstanceProcessDetailVO mData;
    /**
     * Created in setData only when instanceList is non-empty; the arrow and key handlers use it
     * only behind that same non-empty check.
     */
    private LinearLayoutManager linearLayoutManager;

    public OrderDetailDialog(Context context) {
        super(context, R.style.color_dialog);
        mContext = context;
        // Inflated with no parent, then used as the whole dialog content.
        mView = LayoutInflater.from(context).inflate(R.layout.headchef_order_box, null);
        setContentView(mView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        getWindow().setAttributes(params);

        rvInstance = mView.findViewById(R.id.rcv_instance);
        tvSeatCode = mView.findViewById(R.id.tv_seat_code);
        tvOrderCode = mView.findViewById(R.id.tv_order_code);
        tv_instance_num = mView.findViewById(R.id.tv_instance_num);
        arrowView = mView.findViewById(R.id.iv_arrow_down);

        rvInstance.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑到底部时箭头隐藏
                arrowView.setVisibility(ViewUtils.Companion.isSlideToBottom(recyclerView) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // Scrolls to one past the last visible item, clamped to the last index. With 10 items and
        // item 6 last visible it scrolls to 7; with item 9 visible it stays at 9.
        arrowView.setOnClickListener(v -> {
            if (!EmptyUtils.isEmpty(mData.instanceList)) {
                int currentPos = linearLayoutManager.findLastVisibleItemPosition();
                // Takes the count from the adapter, whereas the key handler uses
                // instanceList.size().
                int itemCount = rvInstance.getAdapter().getItemCount();

                if (currentPos < (itemCount - 1)) {
                    currentPos += 1;
                }

                linearLayoutManager.smoothScrollToPosition(rvInstance, null, currentPos);
            }
        });

        // Tapping the ll_order area closes the dialog.
        mView.findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * dinnerTableId selects the cached record list passed to the adapter. With an empty
     * instanceList, the count text, layout manager and adapter are left as they were.
     */
    public void setData(OrderInstanceProcessDetailVO data, String dinnerTableId) {
        mData = data;

        tvSeatCode.setText(data.seatName);
        tvOrderCode.setText("No." + data.orderCode);

        if (!EmptyUtils.isEmpty(data.instanceList)) {

            // The count text is the list size followed by the good_num string; for example, 3
            // instances show "3" followed by that string.
            tv_instance_num.setText(data.instanceList.size() + getContext().getString(R.string.good_num));

            List<ChefOrderRecordBean> orderRecordBeans = KdsServiceManager.getCacheService().getHeadChefRecordList(dinnerTableId);
            HeadChefInstanceAdapter hcInstanceAdapter = new HeadChefInstanceAdapter(getContext(), data.instanceList, orderRecordBeans);
            linearLayoutManager = new LinearLayoutManager(getContext());
            rvInstance.setLayoutManager(linearLayoutManager);
            rvInstance.setAdapter(hcInstanceAdapter);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events move the list, and every event is still passed to super afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_PAGE_UP:
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (!EmptyUtils.isEmpty(mData.instanceList)) {
                        // Mirrors the down case: first visible position minus one, but not below
                        // 0. First visible 4 scrolls to 3; first visible 0 stays at 0.
                        int position = linearLayoutManager.findFirstVisibleItemPosition();
                        if (position > 0) {
                            position -= 1;
                        }

                        linearLayoutManager.smoothScrollToPosition(rvInstance, null, position);
                    }
                    break;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!EmptyUtils.isEmpty(mData.instanceList)) {
                        int position = linearLayoutManager.findLastVisibleItemPosition();
                        // Bounded by instanceList size; with 5 items and item 4 last visible, the
                        // position stays at 4.
                        if (position < ((mData.instanceList.size()) - 1)) {
                            position += 1;
                        }

                        linearLayoutManager.smoothScrollToPosition(rvInstance, null, position);
                    }
                    break;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void show() {
        //先让窗口不可获取焦点
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // FLAG_NOT_FOCUSABLE is set before this call, so the window is already unfocusable when it
        // appears.
        super.show();
        //然后隐藏导航栏
        hideNavigationBar(getWindow());
        //隐藏完NavigationBar后恢复窗口的flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * 隐藏NavigationBar，并在系统UI可见性变化时再次隐藏
     */
    @SuppressLint("NewApi")
    public void hideNavigationBar(final Window window) {
        // Hides the navigation bar once right away. The listener then reapplies a fuller flag set
        // on every system UI visibility change, such as when a touch brings the bar back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                // Uses sticky immersive mode from KitKat (API 19) onward; older versions get
                // low-profile instead.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }

                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }
}
