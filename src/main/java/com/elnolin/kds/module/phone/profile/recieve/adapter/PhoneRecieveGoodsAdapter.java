/*
 * Shows receive-goods plans and their details as one flat list, and expands or collapses rows in
 * place. Rows come from allVos, which holds every loaded row, and are spliced into or out of
 * showVos, the rows on screen, by matching each row's parentId. Plan rows have a checkbox whose
 * state lives in the host behind FragmentLin: isContain is read when a row is bound and when it is
 * tapped, and editSelectStatus is called on each toggle. The first time an unloaded plan is
 * expanded, the host is asked to load its detail through getPlanDetail instead of reading allVos.
 * The number of visible dots on a row shows how deep it sits.
 */
package com.elnolin.kds.module.phone.profile.recieve.adapter;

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
import com.elnolin.kds.module.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row flags drive rendering: isParent marks a plan row with a checkbox, isChild marks a row that
 * can be expanded, isOff marks it as collapsed, and isRequest marks a plan whose detail has not
 * been loaded yet.
 */
public class PhoneRecieveGoodsAdapter extends CommonAdapter<PlanDetailEntity> {

    /**
     * Rows currently displayed, in display order; the positions given to the click handlers are
     * indexes into this list.
     */
    private List<PlanDetailEntity> showVos = new ArrayList<>();

    /**
     * Every loaded row, including hidden children. It is read only when a row is expanded, so it
     * must already hold that row's children.
     */
    private List<PlanDetailEntity> allVos = new ArrayList<>();

    private FragmentLin fragmentLin;

    public PhoneRecieveGoodsAdapter(Context context, int layoutId,FragmentLin fragmentLin) {
        super(context, layoutId);
        this.fragmentLin  = fragmentLin;
    }

    @Override
    protected void convert(final ViewHolder holder, final PlanDetailEntity vo, final int position) {

        final TextView mTitle = (TextView) holder.getView(R.id.tv_select_plan_name);

        final View mDotOne = holder.getView(R.id.dot_one);

        final View mDotTwo = holder.getView(R.id.dot_two);

        final View mDotThree = holder.getView(R.id.dot_three);

        // The selected count is shown only when it is positive. Otherwise the text is set to
        // empty, so a count of zero shows nothing.
        mTitle.setText(vo.getName());
        if (vo.getChooseNum() > 0) {
            holder.setText(R.id.tv_select_plan_num,
                    String.format(Utils.getContext().getString(R.string.setting_recieve_goods_num), vo.getChooseNum()));
        }else {
            holder.setText(R.id.tv_select_plan_num,"");
        }
        final ImageView checkBox = (ImageView) holder.getView(R.id.cb_select_plan);

        final ImageView iconImage = (ImageView) holder.getView(R.id.iv_select_plan_detail);

        final FrameLayout detailLin = (FrameLayout) holder.getView(R.id.fl_select_plan_detail);

        final FrameLayout itemContent = (FrameLayout) holder.getView(R.id.fl_menu_container);
        // INVISIBLE hides the checkbox on non-plan rows but keeps its space in the layout.
        if (vo.isParent()){
            checkBox.setVisibility(View.VISIBLE);
            boolean isContain = fragmentLin.isContain(vo.getId());
            if (isContain) {
                checkBox.setBackgroundResource(R.drawable.icon_selected);
            }else {
                checkBox.setBackgroundResource(R.drawable.ic_unselected);
            }
        }else {
            checkBox.setVisibility(View.INVISIBLE);
        }

        // Expandable rows: plans get no dots, area rows get two and other groups get one. For
        // example, a kind row under a plan shows one dot.
        if (vo.isChild()) {
            if (vo.isParent()) {
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.GONE);
                mDotTwo.setVisibility(View.GONE);
                mDotThree.setVisibility(View.GONE);
            } else if (vo.isArea()) {
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.VISIBLE);
                mDotTwo.setVisibility(View.VISIBLE);
                mDotThree.setVisibility(View.GONE);
            } else {
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.VISIBLE);
                mDotTwo.setVisibility(View.GONE);
                mDotThree.setVisibility(View.GONE);
            }
            // The detail arrow is shown only on expandable rows. Leaf rows keep its space as
            // INVISIBLE.
            detailLin.setVisibility(View.VISIBLE);
        } else {
            // Leaf rows are told apart by id. "-1" headers get no dots, "0" rows get one or two
            // depending on isArea, "-2" gets one and "-3" gets two. Other leaves get three if they
            // are areas and two if not. For example, a menu row under kind 7 gets two dots, one
            // more than its kind.
            if (vo.getId().equals("-1")) {
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.GONE);
                mDotTwo.setVisibility(View.GONE);
                mDotThree.setVisibility(View.GONE);
            } else if (vo.getId().equals("0")) {
                if (vo.isArea()) {
                    mTitle.setPadding(0, 0, 0, 0);
                    mDotOne.setVisibility(View.VISIBLE);
                    mDotTwo.setVisibility(View.VISIBLE);
                    mDotThree.setVisibility(View.GONE);
                } else {
                    mTitle.setPadding(0, 0, 0, 0);
                    mDotOne.setVisibility(View.VISIBLE);
                    mDotTwo.setVisibility(View.GONE);
                    mDotThree.setVisibility(View.GONE);
                }
            } else if (vo.getId().equals("-2")) {
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.VISIBLE);
                mDotTwo.setVisibility(View.GONE);
                mDotThree.setVisibility(View.GONE);
            } else if (vo.getId().equals("-3")) { //全部区域
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.VISIBLE);
                mDotTwo.setVisibility(View.VISIBLE);
                mDotThree.setVisibility(View.GONE);
            }else if (vo.isArea()){
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.VISIBLE);
                mDotTwo.setVisibility(View.VISIBLE);
                mDotThree.setVisibility(View.VISIBLE);
            } else {
                mTitle.setPadding(0, 0, 0, 0);
                mDotOne.setVisibility(View.VISIBLE);
                mDotTwo.setVisibility(View.VISIBLE);
                mDotThree.setVisibility(View.GONE);
            }
            detailLin.setVisibility(View.INVISIBLE);
        }

        // The checkbox, the row body and the title all toggle selection through the same
        // editStatus call.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editStatus(vo,checkBox);
            }
        });

        itemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editStatus(vo,checkBox);
            }
        });

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editStatus(vo,checkBox);
            }
        });

        // The arrow and its frame both toggle expansion. The position captured at bind time is
        // where the children are inserted.
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealData(vo,position);
            }
        });

        detailLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealData(vo,position);
            }
        });
    }

    /**
     * Has an effect only on plan rows. It reads the current membership, flips the icon at once and
     * reports the inverted state. For example, if plan "12" is selected, a tap shows it as
     * unselected and calls editSelectStatus(false, "12").
     */
    private void editStatus(PlanDetailEntity vo ,ImageView checkBox){
        if (vo.isParent()){
            boolean isContain = fragmentLin.isContain(vo.getId());
            if (isContain) {
                checkBox.setBackgroundResource(R.drawable.ic_unselected);
            }else {
                checkBox.setBackgroundResource(R.drawable.icon_selected);
            }
            fragmentLin.editSelectStatus(!isContain,vo.getId());
        }
    }

    /**
     * isOff is flipped here, right away, even when the rows will only arrive later from the host's
     * load. The next tap on the row then collapses it.
     */
    private void dealData(PlanDetailEntity vo, int position) { //处理点击枚举
        if (vo.isOff()) {   //之前是关闭状态 //未展开
            if (vo.isRequest()) {   //还未请求接口
                fragmentLin.getPlanDetail(vo.getId(),position);
            } else {
                changeData(vo, true,position);
            }
            vo.setOff(false);
        } else {  //现在是展开状态 //展开
            changeData(vo, false,position);
            vo.setOff(true);
        }
    }

    /**
     * Expanding copies the tapped row's direct children from allVos, in allVos order. Collapsing
     * collects matching rows already in showVos, grandchildren included, and removes them. Both
     * paths then re-render through setShowVos.
     */
    private void changeData(PlanDetailEntity show, boolean isshow, int postition) { //数据转换
        String parentId = show.getId();
        // For example, a plan "12" with an empty parentId gives path "12", and kind "7" with
        // parentId "12" gives path "12|7".
        String path = "".equals(show.getParentId()) ? parentId : show.getParentId() + "|" + parentId;
        List<PlanDetailEntity> planDetailVos = new ArrayList<>();
        if (isshow) {   //之前是关闭的   展开
            for (int m = 0; m < allVos.size(); m++) {
                PlanDetailEntity vo = allVos.get(m);
                String voParentId = vo.getParentId();
                // Plan children carry the plan id as parentId, e.g. "12". Rows under area 5 of
                // plan 12 carry "12|5", so for a non-plan row it must equal parent path plus id.
                if (show.isParent()){
                    if (EmptyUtils.isNotEmpty(voParentId) && voParentId.equals(parentId)) {
                        planDetailVos.add(vo);
                    }
                }else {
                    if (EmptyUtils.isNotEmpty(voParentId) && voParentId.equals(path)) {
                        planDetailVos.add(vo);
                    }
                }
            }
            // Inserting at postition + 1 puts the children directly under the tapped row. This
            // relies on postition still being that row's index in showVos.
            showVos.addAll(postition + 1, planDetailVos);
        } else { //关闭
            // For plan "12", path is "12". Rows with parentId "12" match directly, and rows with
            // "12|7" match by prefix. So collapsing a plan also removes the menus of any kind that
            // was expanded inside it.
            for (PlanDetailEntity vo : showVos) { //去除所有包含的子项
                String voParentId = vo.getParentId();
                if (EmptyUtils.isNotEmpty(voParentId)) {
                    if (voParentId.equals(parentId)) {
                        planDetailVos.add(vo);
                    } else if (voParentId.equals(path) || voParentId.startsWith(path + "|")) {
                        if ("".equals(show.getParentId()) || voParentId.contains(show.getParentId())) {
                            planDetailVos.add(vo);
                        }
                    }
                }
            }
            showVos.removeAll(planDetailVos);
        }
        // showVos was changed in place; it is passed back here so the adapter reloads from it.
        setShowVos(showVos);
    }

    /**
     * Keeps the given list itself, not a copy, and reloads the adapter from it. Later changes to
     * that list change what expand and collapse work on.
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


    /**
     * Does not reload the adapter; allVos is only consulted on the next expansion.
     */
    public void setAllVos(List<PlanDetailEntity> allVos) {
        this.allVos = allVos;
    }

    /**
     * Host contract. isContain and editSelectStatus own the plan selection state, and
     * getPlanDetail is called with the plan id and its current position in showVos.
     */
    public interface FragmentLin{
        void editSelectStatus(boolean isSelect,String id);

        void getPlanDetail(String id, int position);

        boolean isContain(String id);
    }

}
