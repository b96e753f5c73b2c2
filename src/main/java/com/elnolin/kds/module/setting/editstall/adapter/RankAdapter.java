/*
 * Lists RankVo roles, each with a selection icon and a chosen/total counter. Tapping the check
 * container toggles the role between 2 and 1, gives that status to every ShopUserEntity in its
 * list, and sets the counter to all or none. Tapping the counter closes the keyboard and passes
 * the role to selectRank. Status 3 gets no special drawing here and shows as unselected.
 */
package com.elnolin.kds.module.setting.editstall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.login.RankVo;
import com.elnolin.kds.lib.entity.login.ShopUserEntity;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class RankAdapter extends CommonAdapter<RankVo> {
    private onItemClickListener listener;

    public RankAdapter(final Context context, List<RankVo> list, onItemClickListener listener) {
        // This reuses the category row layout, so the view ids match the rows of
        // PortCategoryAdapter.
        super(context, R.layout.item_port_category_view, list);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final RankVo rankVo, int position) {
        holder.setText(R.id.tv_show_menu_list, rankVo.getRoleName());
        ImageView cbMenu = holder.getView(R.id.cb_menu);
        TextView menuNum = holder.getView(R.id.tv_num_list);
        FrameLayout flCheckContainer = holder.getView(R.id.fl_check_container);
        if (rankVo.getSelectStatus() == 2) {
            cbMenu.setBackgroundResource(R.drawable.ic_select);
        } else {
            cbMenu.setBackgroundResource(R.drawable.ic_unselected);
        }
        int chosenCount = rankVo.getChosenCount();
        int count = rankVo.getCount();
        menuNum.setVisibility(View.VISIBLE);
        menuNum.setText(String.format("(%d/%d)", chosenCount, count));

        flCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus(rankVo);
            }
        });
        menuNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.closeKeybord();
                listener.selectRank(rankVo);
            }
        });
    }

    /**
     * Any status other than 2 becomes 2. Example: a role with count 4 at status 1 becomes 2 with
     * chosenCount 4, showing "(4/4)". Tapped again, it becomes 1 with chosenCount 0. The counter
     * comes from getCount, not from the size of the entity list.
     */
    private void setStatus(RankVo rankVo) {
        int unCheckStatus = 1;
        int checkStatus = 2;
        int selectStatus = rankVo.getSelectStatus();
        if (selectStatus == checkStatus) {
            selectStatus = unCheckStatus;
            rankVo.setChosenCount(0);
        } else {
            selectStatus = checkStatus;
            rankVo.setChosenCount(rankVo.getCount());
        }
        rankVo.setSelectStatus(selectStatus);
        List<ShopUserEntity> entityList = rankVo.getEntityList();
        for (ShopUserEntity entity : entityList) {
            // Only users whose status differs are written, so after the loop every user holds the
            // role's new status.
            if (entity.getSelectStatus() != selectStatus) {
                entity.setSelectStatus(selectStatus);
            }
        }
        notifyDataSetChanged();
    }

    public interface onItemClickListener {

        void selectRank(RankVo rank);

        void closeKeybord();
    }
}
