/*
 * Lays out the rows under a merged order in a fixed-height grid, giving each row an equal share of
 * the list height so that the configured merge number of rows fills it. Two item view delegates
 * split the data by dish type. Set-meal sub dishes get a compact layout with name and count. All
 * other dishes go through the adapter's own convert, which shows the code, count, elapsed time and
 * status tags. Both paths stripe alternate rows and shrink the font as the row count grows, taking
 * sizes from the column model's UI style.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ItemViewDelegate;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.SizeUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.widget.DishUnitView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.goods.wait.view.DisplayColModel;

import java.util.List;

//合并后的单
public class MergeWithSubsAdapter extends CommonAdapter<GoodsDishDO> {

    /**
     * Supplies the UI style (fonts, padding, icon size) used for every row.
     */
    private DisplayColModel mColModel;
    /**
     * Rows per merged block, read once from config at construction. It divides the list height and
     * drives the font reduction.
     */
    private int rowNum;
    private int mRcvHeight;

    public MergeWithSubsAdapter(Context context, List<GoodsDishDO> datas, DisplayColModel model, int rcvHeight) {
        super(context, datas);
        this.mRcvHeight=rcvHeight;
        this.mColModel = model;
        // Integer.valueOf throws NumberFormatException when the configured value is not a number,
        // so construction fails on such a setting.
        rowNum = Integer.valueOf(KdsServiceManager.getConfigService().getMergeNumSystem());
        addItemViewDelegate(new ItemViewDelegate<GoodsDishDO>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.match_merge_sub_taocan_item;
            }

            // type 11: set meal sub dish
            @Override
            public boolean isForViewType(GoodsDishDO item, int position) {
                return item.getData().getType() == InstanceStatus.SETMEALSUB;
            }

            @Override
            public void convert(ViewHolder holder, GoodsDishDO goodsDishDO, int position) {
                convertSetMealSub(holder, goodsDishDO, position);
            }
        });
        addItemViewDelegate(new ItemViewDelegate<GoodsDishDO>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.match_merge_sub_normal_item;
            }

            @Override
            public boolean isForViewType(GoodsDishDO item, int position) {
                // This test is the exact complement of the first delegate's test, so each item
                // matches exactly one delegate. This one hands off to the outer convert.
                return item.getData().getType() != InstanceStatus.SETMEALSUB;
            }

            @Override
            public void convert(ViewHolder holder, GoodsDishDO goodsDishDO, int position) {
                MergeWithSubsAdapter.this.convert(holder, goodsDishDO, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The height is set before binding, so each row gets an equal share of the list height
        // minus 5 pixels; for example, a 605-pixel list with 5 rows gives 120-pixel rows. rowNum
        // must be non-zero here, because integer division by zero throws.
        holder.getConvertView().getLayoutParams().height = (mRcvHeight - 5) / rowNum;
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO goodsDishDO, int position) {
        // Even positions are transparent and odd positions gray, which stripes the rows. The
        // colour is set on every bind because views are recycled.
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.match_subs_gray));
        }

        TextView tvTableNumber = holder.getView(R.id.tv_table_number);
        DishUnitView uvCount = holder.getView(R.id.uv_count);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvTimeUnit = holder.getView(R.id.tv_time_unit);
        ImageView ivHurryTag = holder.getView(R.id.iv_hurry_tag);
        ImageView ivAddTag = holder.getView(R.id.iv_add_tag);
        View llRoot = holder.getView(R.id.ll_root);

        float fontSize = mColModel.getUIStyle().getMergeSubFont();
        // Each row beyond 4 takes the configured step off the base font. For example, base 20,
        // step 2 and rowNum 6 give 20 - 2*2 = 16, with unit text at 8.
        if (rowNum > 4) {
            fontSize -= (rowNum - 4) * mColModel.getUIStyle().getMergeFontScaleByRowNum();
        }

        tvTableNumber.setTextSize(fontSize);
        uvCount.setTextFont(fontSize, fontSize / 2);
        tvTime.setTextSize(fontSize);
        tvTimeUnit.setTextSize(fontSize / 2);
        llRoot.setPadding(SizeUtils.dp2px(mColModel.getUIStyle().getMergeWithSubPadding()), 0,
                SizeUtils.dp2px(mColModel.getUIStyle().getMergeWithSubPadding()), 0);
        // The icon size sets only the hurry tag's width and the add tag's height; each tag's other
        // dimension stays as the layout defines it.
        ivHurryTag.getLayoutParams().width = SizeUtils.dp2px(mColModel.getUIStyle().getIconSize());
        ivAddTag.getLayoutParams().height = SizeUtils.dp2px(mColModel.getUIStyle().getIconSize());

        tvTableNumber.setText(OrderUtils.getCode(goodsDishDO));
        // type 3: set meal
        if (goodsDishDO.getData().getType() != InstanceStatus.SETMEAL) {
            uvCount.setVisibility(View.VISIBLE);
            uvCount.setTextColor(mContext.getResources().getColor(R.color.common_front_black),
                    mContext.getResources().getColor(R.color.common_front_black));
            uvCount.setData(goodsDishDO.isRetreatMarked() ? goodsDishDO.getDisplayNum() : goodsDishDO.getStatusCount(),
                    goodsDishDO.getUnit(), goodsDishDO.getStatusAccountCount(), goodsDishDO.getAccountUnit());
        } else {
            // INVISIBLE rather than GONE keeps the count's space, so set-meal rows stay aligned
            // with the other rows.
            uvCount.setVisibility(View.INVISIBLE);
        }
        tvTime.setText(goodsDishDO.getElapsedTimeValue());
        checkDishStatus(goodsDishDO, ivHurryTag, ivAddTag);
        setTimeOutFlag(goodsDishDO, tvTime);
    }

    /**
     * Both tags are hidden first for recycled rows, and the add tag then follows isAdd alone. With
     * hurry flag 0, the hurry tag view is reused for the wait-call icon, but only when the config
     * enables showing waiting goods. With flag 1 it shows hurry-up, and other flags leave it
     * hidden.
     */
    private void checkDishStatus(GoodsDishDO goodsDishDO, ImageView ivHurryTag, ImageView ivAddTag) {
        ivAddTag.setVisibility(View.GONE);
        ivHurryTag.setVisibility(View.GONE);

        if (goodsDishDO.getIsAdd() == 1) {
            ivAddTag.setImageResource(R.drawable.ic_add_dish_s);
            ivAddTag.setVisibility(View.VISIBLE);
        }
        if (goodsDishDO.getHurryFlag() == 0) {
            if (goodsDishDO.getIsWait() == 1 && KdsServiceManager.getConfigService().getShowWaitGoods()) {
                ivHurryTag.setImageResource(R.drawable.ic_wait_call_s);
                ivHurryTag.setVisibility(View.VISIBLE);
            }
        } else if (goodsDishDO.getHurryFlag() == 1) {
            ivHurryTag.setImageResource(R.drawable.ic_hurry_up_s);
            ivHurryTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours only the elapsed-time text: grades 1, 2 and 3 give red, orange and yellow, and any
     * other grade gives black, which resets a recycled row that was shown as late.
     */
    private void setTimeOutFlag(GoodsDishDO goodsDishDO, TextView tvTime) {
        int timeoutFlag = KdsServiceManager.getConfigService().getTimeoutGrade(goodsDishDO);
        int resColor;

        if (timeoutFlag == 1) {
            resColor = R.color.out_time_red;
        } else if (timeoutFlag == 2) {
            resColor = R.color.out_time_orange;
        } else if (timeoutFlag == 3) {
            resColor = R.color.out_time_yellow;
        } else {
            resColor = R.color.black;
        }
        if (resColor != 0) {
            tvTime.setTextColor(mContext.getResources().getColor(resColor));
        }
    }

    /**
     * Binds the compact set-meal sub dish row with the same striping, padding and font reduction
     * as convert. It shows the dish name instead of the order code, always shows the count, and
     * has no time or tags.
     */
    private void convertSetMealSub(ViewHolder holder, GoodsDishDO goodsDishDO, int position) {
        if (position % 2 == 0) {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.match_subs_gray));
        }

        TextView tvSubDishName = holder.getView(R.id.tv_sub_dish_name);
        DishUnitView uvCount = holder.getView(R.id.uv_count);
        holder.getView(R.id.ll_root).setPadding(SizeUtils.dp2px(mColModel.getUIStyle().getMergeWithSubPadding()), 0,
                SizeUtils.dp2px(mColModel.getUIStyle().getMergeWithSubPadding()), 0);

        float fontSize = mColModel.getUIStyle().getMergeSubFont();
        if (rowNum > 4) {
            fontSize -= (rowNum - 4) * mColModel.getUIStyle().getMergeFontScaleByRowNum();
        }

        uvCount.setTextFont(fontSize, fontSize / 2);
        tvSubDishName.setTextSize(fontSize);
        tvSubDishName.setText(goodsDishDO.getName());

        uvCount.setTextColor(mContext.getResources().getColor(R.color.common_front_black),
                mContext.getResources().getColor(R.color.common_front_black));
        uvCount.setData(goodsDishDO.isRetreatMarked() ? goodsDishDO.getDisplayNum() : goodsDishDO.getStatusCount(),
                goodsDishDO.getUnit(), goodsDishDO.getStatusAccountCount(), goodsDishDO.getAccountUnit());
    }
}
