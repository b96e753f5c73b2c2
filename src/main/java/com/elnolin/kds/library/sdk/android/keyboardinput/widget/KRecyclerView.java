/*
 * Keyboard-driven selection for a recycler list. It intercepts the four direction codes plus any
 * code the listener claims, and routes each through onKeyDown. Left and right move
 * currentSelectPosition and tell holders implementing OnKeyBoardInputSelected to deselect or
 * select; up/down go to the selected holder's OnKeyBoardInputScroll, and other codes go to its
 * OnKeyBoardInputAction. A set CustomDirectionKeyAction replaces all this routing. Sequence mode
 * steps one item at a time and scrolls to keep the selection in view, while the default mode walks
 * a two-row even/odd order without scrolling.
 */
package com.elnolin.kds.library.sdk.android.keyboardinput.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.elnolin.kds.library.sdk.android.keyboardinput.KeyBoardInputConstance;
import com.elnolin.kds.library.sdk.android.keyboardinput.KeyBoardInputEnableView;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.EmptyNoticesRecyclerView;

public class KRecyclerView extends EmptyNoticesRecyclerView implements KeyBoardInputEnableView {

    /**
     * -1 means nothing is selected, and the next left or right key then selects position 0 instead
     * of moving. An index past the adapter's last item is treated the same way.
     */
    private int currentSelectPosition = -1;
    // 创建 附加功能事件拦截
    private ExtendActionInterruptListener listener;
    // 创建 自定义方向控制
    private CustomDirectionKeyAction customDirectionKeyAction;

    // 是否用序列模式 默认假
    private boolean isUseSequenceMode = false;

    public KRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInterrupt(int code) {
        // Direction codes are always claimed. Any other code is claimed only when the listener
        // returns true, and that code then reaches onKeyDown.
        return code == KeyBoardInputConstance.TOP || code == KeyBoardInputConstance.LEFT || code == KeyBoardInputConstance.RIGHT
                || code == KeyBoardInputConstance.BOTTOM
                || (listener != null && listener.onKeyInput(code));
    }

    @Override
    public boolean onKeyDown(int code) {
        // A custom handler receives every intercepted code, including listener-claimed ones, and
        // the built-in selection, scroll and action routing is skipped.
        if (customDirectionKeyAction != null)
            customDirectionKeyAction.onDirectionKeyInput(code);
        else {
            if (code == KeyBoardInputConstance.LEFT || code == KeyBoardInputConstance.RIGHT)
                horizontalOperate(code);
            else if(code == KeyBoardInputConstance.TOP || code == KeyBoardInputConstance.BOTTOM)
                verticalOperate(code);
            else
                extendActions(code);
        }
        // Always reports the code as handled, even when no holder reacts to it.
        return true;
    }

    @Override
    public boolean dispatchKeyDownInput(int code) {
        // Unlike the layouts, this view does not forward codes to its own children; it only
        // consumes what isInterrupt claims.
        if (isInterrupt(code)) {
            onKeyDown(code);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 水平 操作
     *
     * @param code
     */
    private void horizontalOperate(int code) {
        // Sequence mode steps by one and may scroll; the other mode follows the two-row order and
        // never scrolls.
        if (isUseSequenceMode)
            operateWithSequence(code);
        else
            operateWithoutSequence(code);
    }

    /**
     * 竖直 操作
     *
     * @param code
     */
    private void verticalOperate(int code) {
        // Up/down reach the selected item only if its holder is attached and implements
        // OnKeyBoardInputScroll.
        RecyclerView.ViewHolder currentViewHolder = getViewHolder(currentSelectPosition);
        if (currentViewHolder != null && currentViewHolder instanceof OnKeyBoardInputScroll)
            ((OnKeyBoardInputScroll) currentViewHolder).onScroll(code);
    }

    /**
     * 其他 操作
     *
     * @param code
     */
    private void extendActions(int code) {
        // Uses the same lookup as vertical keys. If the selected holder does not implement
        // OnKeyBoardInputAction, the code is dropped but still counted as consumed.
        RecyclerView.ViewHolder currentViewHolder = getViewHolder(currentSelectPosition);
        if (currentViewHolder != null && currentViewHolder instanceof OnKeyBoardInputAction)
            ((OnKeyBoardInputAction) currentViewHolder).onActionInput(code);
    }

    /**
     * Reads the field rather than the parameter; every caller passes that field. The view is looked
     * up by position through the layout manager, so it is null while the item is not attached.
     */
    private RecyclerView.ViewHolder getViewHolder(int currentPosition) {
        RecyclerView.ViewHolder currentViewHolder = null;
        // An index at or past the item count yields null without asking the layout manager.
        if (getAdapter() != null && currentPosition < getAdapter().getItemCount()) {
            View currentView = getLayoutManager() != null ? getLayoutManager().findViewByPosition(currentSelectPosition) : null;
            if (currentView != null) {
                currentViewHolder = getChildViewHolder(currentView);
            }
        }
        return currentViewHolder;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * 有序选择
     */
    public void operateWithSequence(int code) {
        if (getAdapter() != null) {
            RecyclerView.ViewHolder preViewHolder = null;
            RecyclerView.ViewHolder currentViewHolder = null;

            // The first key after no selection, or after the list shrank below the stored index,
            // only selects item 0, whatever the direction.
            if (currentSelectPosition == -1 || currentSelectPosition > getAdapter().getItemCount() - 1) {
                currentSelectPosition = 0;
                currentViewHolder = getViewHolder(currentSelectPosition);
                if (currentViewHolder instanceof OnKeyBoardInputSelected)
                    ((OnKeyBoardInputSelected) currentViewHolder).onSelected(true);

            } else {
                if (code == KeyBoardInputConstance.LEFT) {
                    if (currentSelectPosition == 0) {
                        // Already at the first item, so nothing changes and no callbacks fire.
                        return;
                    } else if (currentSelectPosition > 0) {
                        // The previous holder is fetched before the index changes so that it can
                        // be deselected afterwards.
                        preViewHolder = getViewHolder(currentSelectPosition);
                        currentSelectPosition--;
                        currentViewHolder = getViewHolder(currentSelectPosition);
                        // The scroll runs after the new holder lookup. An item that was just
                        // off-screen is therefore selected by index but gets no onSelected(true)
                        // call.
                        scrollToTopNext();
                    }
                } else if (code == KeyBoardInputConstance.RIGHT) {
                    // At the last item RIGHT does nothing; the selection does not wrap.
                    if (currentSelectPosition < getAdapter().getItemCount() - 1) {
                        preViewHolder = getViewHolder(currentSelectPosition);
                        currentSelectPosition++;
                        currentViewHolder = getViewHolder(currentSelectPosition);
                        scrollBottomNext();
                    }
                }

                // Each side is notified on its own, so a detached previous holder does not block
                // selecting the new one.
                if (preViewHolder != null && preViewHolder instanceof OnKeyBoardInputSelected) {
                    ((OnKeyBoardInputSelected) preViewHolder).onSelected(false);
                }
                if (currentViewHolder != null && currentViewHolder instanceof OnKeyBoardInputSelected) {
                    ((OnKeyBoardInputSelected) currentViewHolder).onSelected(true);
                }
            }
        }
    }

    /**
     * 无序选择
     */
    public void operateWithoutSequence(int code) {
        // Walks a two-row grid, with even positions in one row and odd positions in the other.
        // Example with 6 items: RIGHT goes 0→2→4→1→3→5 and LEFT goes back 5→3→1→4→2→0. The
        // same pattern continues for longer lists.
        if (getAdapter() != null) {

            RecyclerView.ViewHolder preViewHolder = null;
            RecyclerView.ViewHolder currentViewHolder = null;

            // Same reset rule as sequence mode: the first key only selects item 0.
            if (currentSelectPosition == -1 || currentSelectPosition > getAdapter().getItemCount() - 1) {
                currentSelectPosition = 0;
                currentViewHolder = getViewHolder(currentSelectPosition);
                if (currentViewHolder instanceof OnKeyBoardInputSelected)
                    ((OnKeyBoardInputSelected) currentViewHolder).onSelected(true);
            } else {
                // LEFT walks back along the current row, and from 1, the start of the odd row, it
                // jumps to the last even index. With 7 items LEFT goes 5→3→1→6→4→2→0.
                if (code == KeyBoardInputConstance.LEFT) {
                    if (currentSelectPosition == 0) {
                        return;
                    } else if (currentSelectPosition % 2 == 0) {
                        preViewHolder = getViewHolder(currentSelectPosition);
                        currentSelectPosition = currentSelectPosition - 2;
                        currentViewHolder = getViewHolder(currentSelectPosition);
                    } else if (currentSelectPosition >= 3 && currentSelectPosition % 2 == 1) {
                        preViewHolder = getViewHolder(currentSelectPosition);
                        currentSelectPosition = currentSelectPosition - 2;
                        currentViewHolder = getViewHolder(currentSelectPosition);
                    } else if (currentSelectPosition == 1) {
                        preViewHolder = getViewHolder(currentSelectPosition);
                        // Computes the last even index: for 6 items 6-2 gives 4, and for 7 items
                        // 7/2*2 gives 6, which is count-1.
                        if (getAdapter().getItemCount() % 2 == 0)
                            currentSelectPosition = getAdapter().getItemCount() - 2;
                        else
                            currentSelectPosition = getAdapter().getItemCount() / 2 * 2;
                        currentViewHolder = getViewHolder(currentSelectPosition);
                    }
                } else if (code == KeyBoardInputConstance.RIGHT) {
                    if (currentSelectPosition < getAdapter().getItemCount() - 1) {
                        // Any index with a slot two ahead moves by two; the three branches below
                        // all take that same +2 step.
                        if (currentSelectPosition + 2 <= getAdapter().getItemCount() - 1) {
                            if (currentSelectPosition == 2 || currentSelectPosition == 1) {
                                preViewHolder = getViewHolder(currentSelectPosition);
                                currentSelectPosition = currentSelectPosition + 2;
                                currentViewHolder = getViewHolder(currentSelectPosition);
                            } else if (currentSelectPosition == 4) {
                                preViewHolder = getViewHolder(currentSelectPosition);
                                currentSelectPosition = currentSelectPosition + 2;
                                currentViewHolder = getViewHolder(currentSelectPosition);
                            } else if (currentSelectPosition >= 3 || currentSelectPosition == 0) {
                                preViewHolder = getViewHolder(currentSelectPosition);
                                currentSelectPosition = currentSelectPosition + 2;
                                currentViewHolder = getViewHolder(currentSelectPosition);
                            }
                        } else {
                            // Reachable only at index count-2, and wraps to 1 when that index is
                            // even, which means an even count. With 6 items RIGHT at 4 goes to 1;
                            // with 7 items RIGHT at 5 stops.
                            if (currentSelectPosition + 1 == getAdapter().getItemCount() - 1 && currentSelectPosition % 2 == 0) {
                                preViewHolder = getViewHolder(currentSelectPosition);
                                currentSelectPosition = 1;
                                currentViewHolder = getViewHolder(currentSelectPosition);
                            }
                        }
                    } else if (currentSelectPosition == getAdapter().getItemCount() - 1 && getAdapter().getItemCount() > 1
                            && currentSelectPosition % 2 == 0) {
                        // With an odd count the last index is even, so RIGHT there wraps to 1; for
                        // 7 items this goes 6→1. A single item never wraps.
                        preViewHolder = getViewHolder(currentSelectPosition);
                        currentSelectPosition = 1;
                        currentViewHolder = getViewHolder(currentSelectPosition);
                    }
                }

                // Callbacks fire only when both holders are attached. Otherwise the index still
                // moves but neither holder is told.
                if (preViewHolder != null && currentViewHolder != null) {
                    if (preViewHolder instanceof OnKeyBoardInputSelected) {
                        ((OnKeyBoardInputSelected) preViewHolder).onSelected(false);
                    }
                    if (currentViewHolder instanceof OnKeyBoardInputSelected) {
                        ((OnKeyBoardInputSelected) currentViewHolder).onSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Forgets the selection without notifying any holder, so the next horizontal key reselects
     * item 0.
     */
    public void clearCurrentSelectPosition() {
        currentSelectPosition = -1;
    }

    public void requestCurrentSelectState(boolean select) {
        invalidate();
        // If the selected holder is missing or does not implement OnKeyBoardInputSelected, the
        // selection is cleared to -1 instead. Passing false keeps the index.
        RecyclerView.ViewHolder currentViewHolder = getViewHolder(currentSelectPosition);
        if (currentViewHolder != null) {
            if (currentViewHolder instanceof OnKeyBoardInputSelected) {
                ((OnKeyBoardInputSelected) currentViewHolder).onSelected(select);
            } else
                clearCurrentSelectPosition();
        } else {
            clearCurrentSelectPosition();
        }
    }

    private void scrollToTopNext() {
        // Requires a LinearLayoutManager or a subclass of it; any other manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int currentFirstViewItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Scrolls back only when the list is not already at its top and the new selection is at or
        // above the first visible item. For example, with first visible 5, a selection of 5
        // scrolls and 6 does not.
        if (getAdapter() != null && getAdapter().getItemCount() != 0 && currentFirstViewItemPosition != 0
                && currentSelectPosition <= currentFirstViewItemPosition) {
            smoothScrollToPosition(currentSelectPosition);
        }
    }

    /**
     * Scrolls when the last item is already visible or the selection is at or past the last
     * visible item.
     */
    private void scrollBottomNext() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        // Example: 20 items with the last visible at 8. Selecting 8 scrolls and 7 does not, and
        // once item 19 is visible every RIGHT step scrolls.
        int currentLastViewItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (getAdapter() == null || getAdapter().getItemCount() == 0 || currentLastViewItemPosition == getAdapter().getItemCount() - 1
                || currentSelectPosition >= currentLastViewItemPosition) {
            smoothScrollToPosition(currentSelectPosition);
        }
    }

    /**
     * @return 是否使用序列模式
     */
    public boolean isUseSequenceMode() {
        return isUseSequenceMode;
    }

    /**
     * 使用序列模式
     *
     * @param useSequenceMode
     */
    public void setUseSequenceMode(boolean useSequenceMode) {
        // Takes effect on the next horizontal key. The stored index is kept, although the two
        // modes move through it differently.
        isUseSequenceMode = useSequenceMode;
    }

    public ExtendActionInterruptListener getListener() {
        return listener;
    }

    public void setListener(ExtendActionInterruptListener listener) {
        // With null, only the four direction codes are intercepted.
        this.listener = listener;
    }

    /**
     * @param customDirectionKeyAction 独占自定义方向控制
     */
    public void setCustomDirectionKeyAction(CustomDirectionKeyAction customDirectionKeyAction) {
        // Null restores the built-in routing.
        this.customDirectionKeyAction = customDirectionKeyAction;
    }

    /**
     * Return true to have a code intercepted. It then goes to onKeyDown, which, with no custom
     * handler, passes it to the selected holder's action callback.
     */
    public interface ExtendActionInterruptListener {
        boolean onKeyInput(int code);
    }

    public interface CustomDirectionKeyAction {
        void onDirectionKeyInput(int code);
    }

    public void setSelectPosition(int currentSelectPosition){
        // Stores the index with no range check and notifies no holder. An index past the end
        // resets to 0 on the next horizontal key.
        this.currentSelectPosition = currentSelectPosition;
    }
}
