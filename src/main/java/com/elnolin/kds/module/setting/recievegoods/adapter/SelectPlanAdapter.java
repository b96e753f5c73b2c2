/*
 * Backs an expandable, selectable list of plan rows, where showVos is what the list displays and
 * allVos is the full pool that child rows are drawn from. convert draws each row's name, chosen
 * count, indent dots and checkbox, then wires its taps. The checkbox, name and menu container
 * toggle selection through the listener, while the detail icon and its container open or close the
 * row. Opening inserts matching children from allVos under the tapped row, closing removes that
 * row's shown descendants, and both end by reloading showVos. Because of this, setAllVos must be
 * filled before a row can open from local data.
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
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.module.setting.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPlanAdapter extends CommonAdapter<PlanDetailEntity> {

    /**
     * Optional callback; with none set, parent rows draw unchecked and selection taps do nothing.
     */
    private SelectPlanListener mListener;

    /**
     * Rows on screen; setShowVos stores the caller's list itself rather than a copy, so later
     * opening and closing edit that same list in place.
     */
    private List<PlanDetailEntity> showVos = new ArrayList<>();
    /**
     * Full pool searched by parentId when a row opens; this adapter only reads it.
     */
    private List<PlanDetailEntity> allVos = new ArrayList<>();

    public SelectPlanAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final PlanDetailEntity item, final int position) {
        TextView planName = (TextView) viewHolder.getView(R.id.tv_select_plan_name);
        View dot_one = viewHolder.getView(R.id.dot_one);
        View dot_two = viewHolder.getView(R.id.dot_two);
        View dot_three = viewHolder.getView(R.id.dot_three);
        planName.setText(item.getName());

        // The count label appears only when at least one is chosen; a count of zero or less writes
        // an empty string, so a recycled row view keeps no stale number.
        if (item.getChooseNum() > 0) {
            viewHolder.setText(R.id.tv_select_plan_num,
                    String.format(mContext.getString(R.string.setting_recieve_goods_num), item.getChooseNum()));
        } else {
            viewHolder.setText(R.id.tv_select_plan_num,
                    "");
        }

        final ImageView checkBox = (ImageView) viewHolder.getView(R.id.cb_select_plan);
        final ImageView icon = (ImageView) viewHolder.getView(R.id.iv_select_plan_detail);
        final FrameLayout selected_container = (FrameLayout) viewHolder.getView(R.id.fl_select_plan_detail);
        final FrameLayout checked_container = (FrameLayout) viewHolder.getView(R.id.fl_menu_container);
        // Only parent rows are selectable; other rows get an INVISIBLE checkbox, which still takes
        // up its layout space.
        if (item.isParent()) {
            checkBox.setVisibility(View.VISIBLE);
            if (mListener != null && mListener.isContain(item.getId())) {
                checkBox.setBackgroundResource(R.drawable.ic_select);
            } else {
                checkBox.setBackgroundResource(R.drawable.ic_unselected);
            }
        } else {
            checkBox.setVisibility(View.INVISIBLE);
        }

        // The number of visible dots marks a row's level. Child rows get no dots when they are
        // parents, two when they are areas and one otherwise, and their expand container is shown.
        // Other rows get none for id -1, one for -2, two for -3, one or two for 0 depending on
        // isArea, three for other area rows and two for the rest, and their expand container is
        // hidden. Every branch resets padding to zero.
        if (item.isChild()) {
            if (item.isParent()) {//第1级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.GONE);
                dot_two.setVisibility(View.GONE);
                dot_three.setVisibility(View.GONE);
            }else if (item.isArea()) {//第2级队列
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
            // getId() must be non-null here, because equals is called on it directly.
            if (item.getId().equals("-1")) {//选项默认设置
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.GONE);
                dot_two.setVisibility(View.GONE);
                dot_three.setVisibility(View.GONE);
            } else if(item.getId().equals("0")){//指定区域队列
                if (item.isArea()) {//第2级队列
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
            } else if(item.getId().equals("-2")){//优先级最高，相当于第1级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.GONE);
                dot_three.setVisibility(View.GONE);
            }else if(item.getId().equals("-3")){//优先级次高，相当于第2级队列
                planName.setPadding(0,0,0,0);
                dot_one.setVisibility(View.VISIBLE);
                dot_two.setVisibility(View.VISIBLE);
                dot_three.setVisibility(View.GONE);
            }else if (item.isArea()) {//第2级队列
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

        // Listeners are replaced on every bind, so a recycled view never acts on its previous row;
        // each one captures this item and the position it was bound at.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editStatus(item, checkBox);
            }
        });

        //代替checker点击事件
        planName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后可以选中，添加到待添加集合中。
                editStatus(item, checkBox);
            }
        });
        checked_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editStatus(item, checkBox);
            }
        });

        //展开或收起下一级数据
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealData(item, position);
            }
        });
        selected_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealData(item, position);
            }
        });
    }

    /**
     * Flips the checkbox image before notifying the listener so the row shows its new state at
     * once. isAdd is the inverse of the current membership: for example, an already chosen id
     * produces selectStatusChange(false, id).
     */
    private void editStatus(PlanDetailEntity item, ImageView checkBox) {
        if (mListener != null && item.isParent()) {
            boolean isContains = mListener.isContain(item.getId());
            if (isContains) {
                checkBox.setBackgroundResource(R.drawable.ic_unselected);
            } else {
                checkBox.setBackgroundResource(R.drawable.ic_select);
            }
            mListener.selectStatusChange(!isContains,item.getId());
        }
    }

    /**
     * isOff means the row is closed. A closed row either asks the listener to load its children,
     * when isRequest is set, or inserts them from allVos, and it is marked open in both cases. An
     * open row has its shown descendants removed and is marked off again. Without a listener, a
     * closed row also runs the removal branch.
     */
    private void dealData(PlanDetailEntity item, int position) {
        if (mListener != null&& item.isOff()) {
            //允许执行数据操作
            if (item.isRequest()) {
                //只开展了数据请求相关操作，并未改变数据
                mListener.getPlanDetail(item.getId(), position);
            } else {
                //从已有数据中展开下一级数据
                changeData(item, true, position);
            }
            //数据开始展开状态
            item.setOff(false);
        } else {
            //数据开始关闭状态
            changeData(item, false, position);
            item.setOff(true);
        }
    }


    /**
     * When isGet is true, children are inserted below position; when false, descendants are
     * removed. For example, with shown rows [A, B], tapping A at 0 while allVos holds A1 and A2
     * with parentId A gives [A, A1, A2, B], in allVos order.
     */
    private void changeData(PlanDetailEntity item, boolean isGet, int position) {
        String id = item.getId();//当前选中item的id
        List<PlanDetailEntity> list = new ArrayList<>();
        if (isGet) {
            //数据获取

            for (PlanDetailEntity v:allVos) {
                String pId = v.getParentId();
                // First-level rows match children by exact parent id. Deeper rows match children
                // whose parent id is their parent id, "|" and their own id: item "a2" with parent
                // "a" matches a child whose parent id is "a|a2".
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
            // Inserting at position+1 relies on position still being the tapped row's index in
            // showVos, as captured when the row was bound.
            showVos.addAll(position+1, list);

        } else {
            // Collapsing scans every shown row, so already expanded grandchildren whose parent id
            // contains this row's id are removed as well. With no parent id on the tapped row,
            // the parent id must start with its id followed by "|".
            for (PlanDetailEntity v:showVos) {
                String pId = v.getParentId();
                if (EmptyUtils.isNotEmpty(pId)) {
                    if (pId.equals(id)) {
                        list.add(v);
                    } else if (pId.contains(id)){
                        // Example: tapping root "a" removes rows with parent id "a" or "a|a2" but
                        // keeps one with parent id "ba", since that does not start with "a|". For
                        // "a2" under "a", a row is removed when its parent id contains both "a2"
                        // and "a".
                        if ("".equals(item.getParentId())) {
                            if (pId.startsWith(id + "|")) {
                                list.add(v);
                            }
                        } else {
                            if (pId.contains(item.getParentId())) {
                                list.add(v);
                            }
                        }
                    }
                }

            }

            // removeAll drops every shown element that equals a collected row, as judged by
            // PlanDetailEntity.equals.
            showVos.removeAll(list);
        }

        // Both branches finish here; setShowVos reassigns the same list and passes it to
        // reLoadData.
        setShowVos(showVos);
    }

    public void setShowVos(List<PlanDetailEntity> showVos) {
        this.showVos = showVos;
        reLoadData(showVos);
    }

    public void setAllVos(List<PlanDetailEntity> allVos) {
        this.allVos = allVos;
    }

    public List<PlanDetailEntity> getAllVos() {
        return allVos;
    }

    public List<PlanDetailEntity> getShowVos() {
        return showVos;
    }

    public void setListener(SelectPlanListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Set through setListener. isContain decides the checkbox image, selectStatusChange receives
     * each toggle, and getPlanDetail is called for rows marked isRequest, with their id and list
     * position.
     */
    public interface SelectPlanListener{
        /**
         * 根据需要获取下一级或最终备选数据
         * @param id 查询的数据
         * @param position 当前item的position
         */
        void getPlanDetail(String id, int position);

        boolean isContain(String id);

        void selectStatusChange(boolean isAdd, String id);
    }
}
