/*
 * Shows a list of menu balances in one of two styles chosen by type: a read-only numbered list, or
 * an editable list where each count can be typed over and saved. In editable mode a text watcher
 * is attached only while a count field has focus. Typing records the menu id in chgMenuIds and
 * clears the shared time counter. Losing focus then hands the typed number to
 * IsAllSelectLisenter.saveMenuBlance. When isRefrash is set, rows whose ids are in chgMenuIds or
 * in the JSON list stored under the menuVos preference are drawn in blue. Call setType before
 * binding, since the default 0 matches neither style.
 */
package com.elnolin.kds.module.setting.cleangoods.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.frame.lib.util.ValidateUtil;
import com.elnolin.kds.lib.entity.clean.BatchMenuBlanceVoWarpper;
import com.elnolin.kds.module.setting.R;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CleanGoodsAdapter extends CommonAdapter<BatchMenuBlanceVoWarpper> {
    private Context context;
    private IsAllSelectLisenter lisenter;
    private OnCheckItemListener checkItemListener;

    private int type;//控制适配器显示样式改变
    /**
     * Last text typed into whichever count field has focus; it is shared by all rows and reset to
     * an empty string when that field loses focus.
     */
    private String inputText;
    private boolean isRefrash = false;
    /**
     * Ids of menus whose count text was typed to differ from the stored balance. It is shared by
     * all rows, handed out live by getChgMenuIds and emptied only by setRefrashChgMenuIds.
     */
    private Set<String> chgMenuIds;
    /**
     * Shared edit counter: 0 after a changing keystroke means a save is pending, and the
     * focus-loss handler raises it back to 1 after saving, so one edit gives one save.
     */
    private int time = 1;

    public CleanGoodsAdapter(Context context, List<BatchMenuBlanceVoWarpper> datas, IsAllSelectLisenter lisenter, OnCheckItemListener checkItemListener) {
        super(context, R.layout.setting_clean_goods_item, datas);
        this.context = context;
        this.lisenter = lisenter;
        this.checkItemListener = checkItemListener;
        this.chgMenuIds = new HashSet<>();
        // Drops any id list persisted earlier under menuVos, so a new adapter does not highlight
        // rows from that list.
        SPUtils.remove(mContext, "menuVos");
    }

    public void setType(int type) {
        this.type = type;
    }

    public Set<String> getChgMenuIds() {
        return chgMenuIds;
    }

    public void setRefrashChgMenuIds() {
        this.chgMenuIds.clear();
    }

    public void setRefrash(boolean refrash) {
        isRefrash = refrash;
    }

    @Override
    protected void convert(ViewHolder holder, final BatchMenuBlanceVoWarpper menuVo, final int position) {
        ImageView cbSelectDel = (ImageView) holder.getView(R.id.cb_select_del);
        cbSelectDel.setImageResource(menuVo.isCheck() ? R.drawable.ic_select : R.drawable.ic_unselected);

        LinearLayout rlSelectCon = (LinearLayout) holder.getView(R.id.rl_select_con);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        // Shows the raw adapter position, so numbering starts at 0; it is visible only in
        // read-only mode.
        tvNum.setText(String.valueOf(position));

        holder.setText(R.id.tv_menu_name, String.valueOf(menuVo.getMenuBalanceVo().getMenuName()));
        final EditText tvCopies = (EditText) holder.getView(R.id.tv_copies);
        // 2: editable setting mode, 1: read-only clean mode
        switch (type) {
            case 2:
                // An empty balance or a balance of zero counts as sold out. The emptiness check
                // comes first, before the == 0 comparison unboxes the value.
                if (EmptyUtils.isEmpty(menuVo.getMenuBalanceVo().getBalanceNum()) || menuVo.getMenuBalanceVo().getBalanceNum() == 0) {
                    tvCopies.setText(R.string.setting_out_of_print);
                    tvCopies.setTextColor(context.getResources().getColor(R.color.red));

                    // highlight items that were changed
                    if (isRefrash) {
                        // The preference is parsed again on every bind; Gson turns an empty string
                        // into a null list, which the null check below covers.
                        String menuVos = (String) SPUtils.get(mContext, "menuVos", "");
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> cleanedMenuIds = GsonUtils.gson().fromJson(menuVos, listType);
                        if (cleanedMenuIds != null && cleanedMenuIds.contains(menuVo.getMenuBalanceVo().getMenuId())) {
                            tvCopies.setText("0");
                            tvCopies.setTextColor(context.getResources().getColor(R.color.common_button_blue));
                        }
                        if (getChgMenuIds().contains(menuVo.getMenuBalanceVo().getMenuId())) {
                            tvCopies.setText("0");
                            tvCopies.setTextColor(context.getResources().getColor(R.color.common_button_blue));
                        }
                    }

                } else {
                    tvCopies.setText(String.format(context.getString(R.string.setting_num), menuVo.getMenuBalanceVo().getBalanceNum().toString()));
                    tvCopies.setTextColor(context.getResources().getColor(R.color.setting_common_text_color));

                    // highlight items that were changed
                    if (isRefrash) {
                        String menuVos = (String) SPUtils.get(mContext, "menuVos", "");
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> cleanedMenuIds = GsonUtils.gson().fromJson(menuVos, listType);
                        if (cleanedMenuIds != null && cleanedMenuIds.contains(menuVo.getMenuBalanceVo().getMenuId())) {
                            tvCopies.setTextColor(context.getResources().getColor(R.color.common_button_blue));
                        }
                        if (getChgMenuIds().contains(menuVo.getMenuBalanceVo().getMenuId())) {
                            tvCopies.setTextColor(context.getResources().getColor(R.color.common_button_blue));
                        }
                    }

                }
                tvCopies.setFocusable(true);
                tvCopies.setFocusableInTouchMode(true);
                cbSelectDel.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.GONE);
                // Requesting focus on the tapped row can pull focus off a count field being
                // edited, which runs its save before the row is reported to checkItemListener.
                rlSelectCon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.requestFocus();
                        checkItemListener.setCheckItemListener(menuVo, position);
                    }
                });
                // Built anew on each bind and captured by the focus listener below, so the watcher
                // removed on focus loss is the same one that was added.
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        tvCopies.setTextColor(Utils.getContext().getResources().getColor(R.color.common_button_blue));
                        inputText = s.toString();
                        // The typed text is compared with the balance as String.valueOf prints it:
                        // for a balance of 5.0, typing 5 does not equal "5.0", so the id is still
                        // marked changed and a save is armed.
                        String balanceNum = String.valueOf(menuVo.getMenuBalanceVo().getBalanceNum());
                        if (!inputText.equals(balanceNum)) {
                            time = 0;
                            chgMenuIds.add(menuVo.getMenuBalanceVo().getMenuId());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                tvCopies.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Adding the watcher only on focus keeps the setText calls made while
                        // binding from counting as edits.
                        if (hasFocus) {
                            //获得焦点
                            tvCopies.addTextChangedListener(watcher);
                        } else {
                            //失去焦点
                            tvCopies.removeTextChangedListener(watcher);
                            // Saves only when a keystroke changed the text since the last save.
                            // Example: typing 12 then leaving saves (id, 12.0, position); leaving
                            // an empty field saves 0.0; non-empty text that ValidateUtil.isInteger
                            // rejects saves nothing but still resets time.
                            if (time < 1) {
                                if (ValidateUtil.isInteger(inputText)) {
                                    lisenter.saveMenuBlance(menuVo.getMenuBalanceVo().getMenuId(), Double.valueOf(inputText), position);
                                }
                                if ("".equals(inputText)) {
                                    lisenter.saveMenuBlance(menuVo.getMenuBalanceVo().getMenuId(), 0.0, position);
                                }
                                time = time + 1;
                                // time was raised before this call, so any further focus-loss
                                // callback it causes skips the save.
                                tvCopies.clearFocus();
                            }
                            // Reset so a later focus loss without typing does not reuse this
                            // field's text for another row.
                            inputText = "";
                        }
                    }
                });
                break;
            // Read-only style: shows the count or sold-out text, shows the row number, hides the
            // checkbox and makes the field unfocusable so it takes no input.
            case 1:
                if (EmptyUtils.isEmpty(menuVo.getMenuBalanceVo().getBalanceNum()) || menuVo.getMenuBalanceVo().getBalanceNum() == 0) {
                    tvCopies.setText(R.string.setting_out_of_print);
                    tvCopies.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    tvCopies.setText(String.format(context.getString(R.string.setting_num), menuVo.getMenuBalanceVo().getBalanceNum().toString()));
                    tvCopies.setTextColor(context.getResources().getColor(R.color.setting_common_text_color));
                }
                cbSelectDel.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                tvCopies.setFocusable(false);
                tvCopies.setFocusableInTouchMode(false);
                break;
        }
    }


    /**
     * Receives a saved count: the menu id, the new number as a Double (0.0 for an empty field) and
     * the row position.
     */
    public interface IsAllSelectLisenter {
        void saveMenuBlance(String menuId, Double num, int postion);
    }

    /**
     * Told when a row in editable mode is tapped, with that row's wrapper and position.
     */
    public interface OnCheckItemListener {
        void setCheckItemListener(BatchMenuBlanceVoWarpper menuBalanceVo, int position);
    }
}
