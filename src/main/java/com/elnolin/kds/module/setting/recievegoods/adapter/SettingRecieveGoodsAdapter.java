/*
 * Drives an expandable plan list, with the FragmentLin callback given to the constructor. convert
 * renders each row's name, chosen count, indent dots and checkbox, and binds its taps. The
 * checkbox, name and menu container toggle selection through FragmentLin, while the detail icon
 * and its container open or close the row. Opening either asks FragmentLin for the row's children
 * or copies them from allVos below the row; closing removes the shown descendants that directly
 * follow it. Each change reloads showVos, so allVos must be set before a row opens from local
 * data.
 */
package com.elnolin.kds.module.setting.recievegoods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.module.setting.R;

import java.util.ArrayList;
import java.util.List;

public class SettingRecieveGoodsAdapter extends CommonAdapter<PlanDetailEntity> {

    /**
     * Required: it is called on every bind of a parent row and on every tap, with no null check.
     */
    private FragmentLin fragmentLin;

    /**
     * Rows on screen; setShowVos keeps the caller's list rather than a copy, so opening and
     * closing later edit that list in place.
     */
    private List<PlanDetailEntity> showVos = new ArrayList<>();
    /**
     * Full pool that children are copied from by parentId; this adapter only reads it.
     */
    private List<PlanDetailEntity> allVos = new ArrayList<>();

    public SettingRecieveGoodsAdapter(Context context, int layoutId, FragmentLin fragmentLin) {
        super(context, layoutId);
        this.fragmentLin = fragmentLin;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final PlanDetailEntity planDetailEntity, final int position) {
        TextView planName = (TextView) viewHolder.getView(R.id.tv_select_plan_name);
        View dot_one = viewHolder.getView(R.id.dot_one);
        View dot_two = viewHolder.getView(R.id.dot_two);
        View dot_three = viewHolder.getView(R.id.dot_three);
        planName.setText(planDetailEntity.getName());

        // The label text comes from Utils.getContext() rather than mContext; a count of zero or
        // less clears the label so a recycled row view shows no old number.
        if (planDetailEntity.getChooseNum() > 0) {
            viewHolder.setText(R.id.tv_select_plan_num,
                    String.format(Utils.getContext().getString(R.string.setting_recieve_goods_num), planDetailEntity.getChooseNum()) );
        } else {
            viewHolder.setText(R.id.tv_select_plan_num, "");
        }

        final ImageView checkBox = (ImageView) viewHolder.getView(R.id.cb_select_plan);
        final ImageView icon = (ImageView) viewHolder.getView(R.id.iv_select_plan_detail);
        final FrameLayout selected_container = (FrameLayout) viewHolder.getView(R.id.fl_select_plan_detail);
        final FrameLayout checked_container = (FrameLayout) viewHolder.getView(R.id.fl_menu_container);

        // Only parent rows show a checkbox, drawn selected when FragmentLin reports their id as
        // chosen; others are INVISIBLE and still keep their layout space.
        if (planDetailEntity.isParent()) {
            checkBox.setVisibility(View.VISIBLE);
            if (fragmentLin.isContain(planDetailEntity.getId())) {
                checkBox.setBackgroundResource(R.drawable.ic_select);
            } else {
                checkBox.setBackgroundResource(R.drawable.ic_unselected);
            }
        } else {
            checkBox.setVisibility(View.INVISIBLE);
        }

        // Uses the same dot scheme as SelectPlanAdapter, so a child area row shows two dots, and a
        // non-child area row with an unlisted id shows three. Child rows show the expand
        // container, while the rest hide it.
        if (planDetailEntity.isChild()) {
            if (planDetailEntity.isParent()) {//第1级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.GONE);
                dot_two.setVisibility(View.GONE);
                dot_three.setVisibility(View.GONE);
            }else if(planDetailEntity.isArea()) {//第2级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.VISIBLE);
                dot_three.setVisibility(View.GONE);
            }else {
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.GONE);
                dot_three.setVisibility(View.GONE);
            }
            selected_container.setVisibility(View.VISIBLE);
        } else {
            // getId() must be non-null, because equals is called on it directly.
            if (planDetailEntity.getId().equals("-1")) {//选项默认设置
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.GONE);
                dot_two.setVisibility(View.GONE);
                dot_three.setVisibility(View.GONE);
            } else if (planDetailEntity.getId().equals("0")){//指定区域队列
                planName.setPadding(0,0,0,0);
                if (planDetailEntity.isArea()) {//第2级队列
                    dot_one.setVisibility(View.VISIBLE);
                    dot_two.setVisibility(View.VISIBLE);
                    dot_three.setVisibility(View.GONE);
                } else {
                    dot_one.setVisibility(View.VISIBLE);
                    dot_two.setVisibility(View.GONE);
                    dot_three.setVisibility(View.GONE);
                }
            } else if(planDetailEntity.getId().equals("-2")){//优先级最高，相当于第1级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.GONE);
                dot_three.setVisibility(View.GONE);
            } else if(planDetailEntity.getId().equals("-3")){//优先级次高，相当于第2级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.VISIBLE);
                dot_three.setVisibility(View.GONE);
            }else if(planDetailEntity.isArea()) {//第2级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.VISIBLE);
                dot_three.setVisibility(View.VISIBLE);
            }else {
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.VISIBLE);
                dot_three.setVisibility(View.GONE);
            }
            selected_container.setVisibility(View.INVISIBLE);
        }

        //选中系列
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editStatus(planDetailEntity, checkBox);
            }
        });

        //代替checker点击事件
        checked_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editStatus(planDetailEntity, checkBox);
            }
        });
        planName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editStatus(planDetailEntity, checkBox);
            }
        });

        //展开或收起下一级数据
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealData(planDetailEntity, position);
            }
        });
        selected_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealData(planDetailEntity, position);
            }
        });


    }

    /**
     * The image flips at once and FragmentLin gets the opposite of the current membership: for
     * example, an unchosen id yields editSelectStatus(true, id). Non-parent rows ignore the tap.
     */
    private void editStatus(PlanDetailEntity planDetailEntity, ImageView checkBox) {
        if (planDetailEntity.isParent()) {
            boolean isContains = fragmentLin.isContain(planDetailEntity.getId());
            if (isContains) {
                checkBox.setBackgroundResource(R.drawable.ic_unselected);
            } else {
                checkBox.setBackgroundResource(R.drawable.ic_select);
            }
            fragmentLin.editSelectStatus(!isContains, planDetailEntity.getId());
        }
    }

    /**
     * Runs without a callback guard, so a closed row always opens, whether by a FragmentLin
     * request for isRequest rows or from allVos; either way it is then marked open.
     */
    private void dealData(PlanDetailEntity planDetailEntity, int position) {
        if (planDetailEntity.isOff()) {
            //允许执行数据操作
            if (planDetailEntity.isRequest()) {
                //只开展了数据请求相关操作，并未改变数据
                fragmentLin.getPlanDetail(planDetailEntity.getId(), position);
            } else {
                //从已有数据中展开下一级数据
                changeData(planDetailEntity, true, position);
            }
            planDetailEntity.setOff(false);
        } else {
            //数据开始关闭状态

            changeData(planDetailEntity, false, position);
            planDetailEntity.setOff(true);
        }
    }

    /**
     * Example: with shown rows [A, B] and allVos holding A1 and A2 under parentId A, opening A at
     * 0 gives [A, A1, A2, B]. A non-root row "a2" under "a" picks up rows whose parent id is
     * "a|a2".
     */
    private void changeData(PlanDetailEntity item, boolean isGet, int position) {
        String id = item.getId();//当前选中item的id
        List<PlanDetailEntity> list = new ArrayList<>();
        if (isGet) {
            //数据获取

            for (PlanDetailEntity v:allVos) {
                String pId = v.getParentId();
                // First-level rows match by exact parent id. Deeper rows match parent id "a|a2"
                // for item "a2" with parent "a".
                if (item.isParent()) {
                    //此类代表第一层父级数据，点击后可获取关联的下一级子数据
                    if (EmptyUtils.isNotEmpty(pId) && pId.equals(id)) {
                        list.add(v);
                    }
                } else {
                    if (EmptyUtils.isNotEmpty(pId)
                            && pId.equals(item.getParentId() + "|" + id)) {
                        list.add(v);
                    }
                }
            }
            // Children go right below the tapped row, so position must still be that row's index
            // in showVos.
            showVos.addAll(position+1, list);

        } else {
            // The scan covers the rows shown right after this one, so expanded grandchildren whose
            // parent id contains this row's id are collapsed too. It stops at the first row outside.
            for (int i = position + 1; i < showVos.size(); i++) {
                PlanDetailEntity v = showVos.get(i);
                String pId = v.getParentId();
                // before records the count so far, letting the loop tell whether this row matched.
                int before = list.size();
                if (EmptyUtils.isNotEmpty(pId)) {
                    if (pId.equals(id)) {
                        list.add(v);
                    } else if (pId.contains(id)){
                        // With an empty parent id, any row whose parent id contains this id is
                        // collected, with no prefix check; the stop at the first unmatched row
                        // keeps this to the block under the tapped row.
                        if ("".equals(item.getParentId())) {
                            list.add(v);
                        } else {
                            if (pId.contains(item.getParentId())) {
                                list.add(v);
                            }
                        }
                    }
                }
                // Example: in [A, A1 (parent A), X (parent "A|A1"), B], closing root A at 0
                // collects A1 and X; B has no parent id, so the loop stops and the result is [A,
                // B].
                if (list.size() == before) {
                    break;
                }
            }

            // removeAll drops every element equal to a collected row, judged by
            // PlanDetailEntity.equals, including copies outside the scanned block.
            showVos.removeAll(list);
        }

        setShowVos(showVos);
    }

    /**
     * Keeps the given list without copying and hands it to reLoadData; changeData calls this after
     * each edit.
     */
    public void setShowVos(List<PlanDetailEntity> showVos) {
        this.showVos = showVos;
        reLoadData(showVos);
    }

    public List<PlanDetailEntity> getAllVos() {
        return allVos;
    }

    public List<PlanDetailEntity> getShowVos() {
        return showVos;
    }

    public void setAllVos(List<PlanDetailEntity> allVos) {
        this.allVos = allVos;
    }

    /**
     * Callback passed to the constructor. isContain decides the checkbox image, getPlanDetail is
     * called for rows marked isRequest with their id and position, and editSelectStatus receives
     * each toggle.
     */
    public interface FragmentLin{
        boolean isContain(String id);

        void getPlanDetail(String id, int position);

        void editSelectStatus(boolean isAdd, String id);
    }
}
