/*
 * Maps the kitchen display's configuration to a grid layout for the waiting-dish screen. Each
 * constant fixes a row and column count, while a page size and a UIStyle of font sizes and view
 * dimensions are attached to the constant at call time. getCurrentColModel reads the config
 * service and picks a constant from the merge flag, the large-merge flag, the work mode, the show
 * mode and the goods-number string. It then writes pageSize and a new UIStyle onto that constant
 * and returns it. Enum constants are single shared instances, so these writes are global: every
 * holder of a constant sees the values from the latest call.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view;

import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.ConfigConstant;

public enum DisplayColModel {
    COL_MODEL_5x7(5, 7),
    COL_MODEL_6x8(6, 8),
    COL_MODEL_2x3(2, 3),
    COL_MODEL_3x4(3, 4),
    COL_MODEL_4x6(4, 6),
    /**
     * Same 3 by 3 grid as COL_MODEL_MERGE; it is chosen only for the make work type with show mode
     * "3".
     */
    COL_MODEL_ALL(3, 3),

    /**
     * Used for the merge system when large merge display is off; unlike the sized merge constants
     * below, its style never gets the merge sub-font, padding or row scale, so those read as 0.
     */
    COL_MODEL_MERGE(3, 3),
    COL_MODEL_MERGE_2x3(2, 3),
    COL_MODEL_MERGE_3x4(3, 4),
    COL_MODEL_MERGE_4x6(4, 6),
    COL_MODEL_MERGE_5x7(5, 7),
    COL_MODEL_MERGE_6x8(6, 8);

    private int rowNum;
    private int colNum;
    /**
     * rowNum and colNum are fixed per constant, but pageSize and mUIStyle are reassigned by the
     * static methods and stay 0 and null until one of them selects this constant.
     */
    private int pageSize;
    private UIStyle mUIStyle;

    /**
     * Only the grid size is set here; page size and style depend on config read at call time, so
     * they are filled in later by getCurrentColModel or getDefaultDisplayColModel.
     */
    DisplayColModel(int rowNum, int colNum) {
        this.rowNum = rowNum;
        this.colNum = colNum;
    }

    /**
     * Merge system: with large merge display on, goodsNum picks a sized merge grid, falling back
     * to MERGE_2x3; with it off, plain MERGE. Non-merge: make work type with show mode "3" gives
     * ALL, otherwise goodsNum picks, falling back to 3x4. Example: non-merge, goodsNum "4_6", show
     * mode "1" gives COL_MODEL_4x6 with pageSize 40.
     */
    public static DisplayColModel getCurrentColModel() {
        // nameSize and unitSize multiply only the base name and count fonts; e.g. nameSize 1.5 in
        // the 5x7 grid gives a name font of 20 * 1.5 = 30, while every other font and dimension
        // stays fixed.
        float nameSize = KdsServiceManager.getConfigService().getGoodsNameSize();
        float unitSize = KdsServiceManager.getConfigService().getGoodsUnitSize();
        boolean mergeSystem = KdsServiceManager.getConfigService().isMergeSystem();
        DisplayColModel mDisplayColModel;
        if (mergeSystem) {
            if (KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
                // The goodsNum strings do not follow grid size: "1" is the 3x4 grid and "2" the
                // 2x3 grid, and unknown values fall back to 2x3 here but to 3x4 in the non-merge
                // branch.
                switch (KdsServiceManager.getConfigService().getGoodsNum()) {
                    case "1":
                        mDisplayColModel = COL_MODEL_MERGE_3x4;
                        break;
                    case "2":
                        mDisplayColModel = COL_MODEL_MERGE_2x3;
                        break;
                    case "3":
                        mDisplayColModel = COL_MODEL_MERGE_5x7;
                        break;
                    case "4":
                        mDisplayColModel = COL_MODEL_MERGE_6x8;
                        break;
                    case "4_6":
                        mDisplayColModel = COL_MODEL_MERGE_4x6;
                        break;
                    default:
                        mDisplayColModel = COL_MODEL_MERGE_2x3;
                        break;
                }
            } else {
                mDisplayColModel = COL_MODEL_MERGE;
            }
        } else {
            String modeShow = KdsServiceManager.getConfigService().getGoodsNum();
            // Show mode "3" only overrides goodsNum when the work type is make; in any other work
            // type it falls through to the goodsNum switch below.
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MAKE
                    && KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
                mDisplayColModel = COL_MODEL_ALL;
            } else {
                switch (modeShow) {
                    case "1":
                        mDisplayColModel = COL_MODEL_3x4;
                        break;
                    case "2":
                        mDisplayColModel = COL_MODEL_2x3;
                        break;
                    case "3":
                        mDisplayColModel = COL_MODEL_5x7;
                        break;
                    case "4":
                        mDisplayColModel = COL_MODEL_6x8;
                        break;
                    case "4_6":
                        mDisplayColModel = COL_MODEL_4x6;
                        break;
                    default:
                        mDisplayColModel = COL_MODEL_3x4;
                        break;
                }
            }
        }

        // The chosen constant's style is rebuilt on every call, so a change to the name or unit
        // size in config takes effect on the next call.
        switch (mDisplayColModel) {
            case COL_MODEL_5x7:
                // Page sizes are fixed per grid rather than derived from rowNum * colNum: the 5x7
                // grid has 35 cells but a pageSize of 60.
                mDisplayColModel.pageSize = 60;
                mDisplayColModel.mUIStyle = new UIStyle(
                        //商品名称字号
                        20 * nameSize,
                        //套餐tag字号
                        8f,
                        //套餐名字号
                        10f,
                        //商品标记字号
                        18f,
                        // 桌号字体
                        12f,
                        //即起即做字号
                        8f,
                        // 数量字号
                        14 * unitSize,
                        // 单位字号
                        8f,
                        // 数量单位视图高度
                        28,
                        // 数量单位视图最小宽度
                        55,
                        //图标宽高
                        10,
                        //图标底边距
                        10
                );
                break;
            case COL_MODEL_6x8:
                mDisplayColModel.pageSize = 60;
                // Arguments follow the order labelled in the 5x7 call above: name, set-meal tag,
                // set-meal title, mark, seat, instant, count and unit fonts, then count-unit view
                // height, its minimum width, icon size and icon bottom margin.
                mDisplayColModel.mUIStyle = new UIStyle(
                        16 * nameSize,
                        8f,
                        10f,
                        18f,
                        8f,
                        5f,
                        14 * unitSize,
                        8f,
                        25,
                        45,
                        8,
                        10
                );
                break;
            case COL_MODEL_2x3:
                mDisplayColModel.pageSize = 20;
                // Show mode "2" raises the seat font from 16 to 28 and the instant font from 16 to
                // 22; every other value matches the else branch.
                if ("2".equals(KdsServiceManager.getConfigService().getGoodsShowMode())) { //显示模式为"2"时使用另一套字号
                    mDisplayColModel.mUIStyle = new UIStyle(
                            40 * nameSize,
                            18f,
                            18f,
                            30f,
                            28f,
                            22f,
                            48 * unitSize,
                            24f,
                            65,
                            130,
                            26,
                            80
                    );
                } else {
                    mDisplayColModel.mUIStyle = new UIStyle(
                            40f * nameSize,
                            18f,
                            18f,
                            30f,
                            16f,
                            16f,
                            48 * unitSize,
                            24f,
                            65,
                            130,
                            26,
                            80
                    );
                }
                break;
            case COL_MODEL_3x4:
                mDisplayColModel.pageSize = 30;

                // Show mode "2" changes four values against the else branch: name base 26 instead
                // of 22, seat 25 instead of 14, instant 20 instead of 14, count base 36 instead of
                // 30.
                if ("2".equals(KdsServiceManager.getConfigService().getGoodsShowMode())) { //显示模式为"2"时使用另一套字号
                    mDisplayColModel.mUIStyle = new UIStyle(
                            26 * nameSize,
                            14f,
                            14f,
                            18f,
                            25f,
                            20f,
                            36 * unitSize,
                            16f,
                            45,
                            90,
                            24,
                            60
                    );
                } else {
                    mDisplayColModel.mUIStyle = new UIStyle(
                            22f * nameSize,
                            14f,
                            14f,
                            18f,
                            14f,
                            14f,
                            30 * unitSize,
                            16f,
                            45,
                            90,
                            24,
                            60
                    );
                }
                break;
            case COL_MODEL_4x6:
                mDisplayColModel.pageSize = 40;
                // Show mode "2" gives seat 20 instead of 14, instant 15 instead of 10, count base
                // 24 instead of 25 and icon size 17 instead of 18; the rest is shared.
                if ("2".equals(KdsServiceManager.getConfigService().getGoodsShowMode())) { //显示模式为"2"时使用另一套字号
                    mDisplayColModel.mUIStyle = new UIStyle(
                            20f * nameSize,
                            10f,
                            10f,
                            15f,
                            20f,
                            15f,
                            24 * unitSize,
                            12f,
                            35,
                            70,
                            17,
                            40
                    );
                } else {
                    mDisplayColModel.mUIStyle = new UIStyle(
                            20f * nameSize,
                            10f,
                            10f,
                            15f,
                            14f,
                            10f,
                            25 * unitSize,
                            12f,
                            35,
                            70,
                            18,
                            40
                    );
                }
                break;
            case COL_MODEL_MERGE:
                // No pageSize is assigned for this grid, so getPageSize returns 0 for it, and the
                // merge extras on this new style are left at 0.
                mDisplayColModel.mUIStyle = new UIStyle(
                        20 * nameSize,
                        14f,
                        14f,
                        16f,
                        12f,
                        14f,
                        40 * unitSize,
                        20f,
                        50,
                        110,
                        26,
                        80
                );
                break;
            case COL_MODEL_MERGE_2x3:
                mDisplayColModel.mUIStyle = new UIStyle(
                        42f * nameSize,
                        6f,
                        10f,
                        18f,
                        10f,
                        36f,
                        45 * unitSize,
                        20f,
                        30,
                        60,
                        20,
                        10
                );

                // The sized merge grids set three extra values after construction; the row-based
                // font scale falls from 2 for 2x3 through 1.5, 1 and 1 to 0.5 for 6x8.
                mDisplayColModel.mUIStyle.setMergeSubFont(30f);
                mDisplayColModel.mUIStyle.setMergeWithSubPadding(20f);
                mDisplayColModel.mUIStyle.setMergeFontScaleByRowNum(2f);
                break;
            case COL_MODEL_MERGE_3x4:
                mDisplayColModel.mUIStyle = new UIStyle(
                        30f * nameSize,
                        6f,
                        10f,
                        18f,
                        10f,
                        25f,
                        30 * unitSize,
                        16f,
                        30,
                        60,
                        18,
                        10
                );

                mDisplayColModel.mUIStyle.setMergeSubFont(20f);
                mDisplayColModel.mUIStyle.setMergeWithSubPadding(10f);
                mDisplayColModel.mUIStyle.setMergeFontScaleByRowNum(1.5f);
                break;
            case COL_MODEL_MERGE_4x6:
                mDisplayColModel.mUIStyle = new UIStyle(
                        21f * nameSize,
                        4f,
                        8f,
                        10f,
                        5f,
                        18f,
                        25 * unitSize,
                        14f,
                        20,
                        40,
                        15,
                        5
                );

                mDisplayColModel.mUIStyle.setMergeSubFont(15f);
                mDisplayColModel.mUIStyle.setMergeWithSubPadding(10f);
                mDisplayColModel.mUIStyle.setMergeFontScaleByRowNum(1f);
                break;
            case COL_MODEL_MERGE_5x7:
                mDisplayColModel.mUIStyle = new UIStyle(
                        18f * nameSize,
                        6f,
                        10f,
                        18f,
                        10f,
                        25f,
                        12 * unitSize,
                        10f,
                        30,
                        60,
                        10,
                        10
                );

                mDisplayColModel.mUIStyle.setMergeSubFont(12f);
                mDisplayColModel.mUIStyle.setMergeWithSubPadding(5f);
                mDisplayColModel.mUIStyle.setMergeFontScaleByRowNum(1f);
                break;
            case COL_MODEL_MERGE_6x8:
                mDisplayColModel.mUIStyle = new UIStyle(
                        15f * nameSize,
                        6f,
                        10f,
                        18f,
                        10f,
                        25f,
                        10 * unitSize,
                        6f,
                        30,
                        60,
                        8,
                        10
                );

                mDisplayColModel.mUIStyle.setMergeSubFont(10f);
                mDisplayColModel.mUIStyle.setMergeWithSubPadding(5f);
                mDisplayColModel.mUIStyle.setMergeFontScaleByRowNum(0.5f);
                break;
            case COL_MODEL_ALL:
                // Like the merge grids, this one gets no pageSize, so getPageSize returns 0 when
                // it is selected.
                mDisplayColModel.mUIStyle = new UIStyle(
                        // 商品名称
                        (24 * nameSize),
                        //套餐tag字号
                        14f,
                        //套餐名字号
                        14f,
                        //商品标记字号
                        20f,
                        //桌号
                        14f,
                        //即起即做字号
                        14f,
                        // 数量字号
                        (40 * unitSize),
                        // 单位字号
                        20f,
                        // 数量单位视图高度
                        50,
                        // 数量单位视图最小宽度
                        115,
                        //图标宽高
                        24,
                        //图标底边距
                        80
                );
                break;
            default:
                break;
        }
        // Callers that kept an earlier UIStyle from this constant keep its old values, because
        // each call assigns a new object instead of editing the previous one.
        return mDisplayColModel;
    }

    /**
     * Returns COL_MODEL_3x4 styled as getCurrentColModel would with nameSize and unitSize both 1,
     * ignoring goodsNum and the merge setting. It still reads show mode: mode "2" gives name 26
     * and count 36, otherwise 22 and 30. It overwrites the style seen by anyone holding
     * COL_MODEL_3x4.
     */
    public static DisplayColModel getDefaultDisplayColModel() {
        DisplayColModel mDisplayColModel = COL_MODEL_3x4;
        mDisplayColModel.pageSize = 30;
        //显示模式为"2"时使用另一套字号
        if ("2".equals(KdsServiceManager.getConfigService().getGoodsShowMode())) {
            mDisplayColModel.mUIStyle = new UIStyle(26f, 14f, 14f, 18f, 25f, 20f, 36f, 16f, 45, 90, 24, 60);
        } else {
            mDisplayColModel.mUIStyle = new UIStyle(22f, 14f, 14f, 18f, 14f, 14f, 30f, 16f, 45, 90, 24, 60);
        }
        return mDisplayColModel;
    }


    /**
     * Holds twelve per-grid sizes that are set only through the constructor and have no setters,
     * plus three merge values that start at 0 and change only through their setters.
     */
    public static class UIStyle {
        private float goodsNameFont;
        private float goodsSetMealTagFont;
        private float goodsSetMealTitleFont;

        private float goodsMarkFont;

        private float seatFont;
        private float instantFont;
        private float countFont;
        private float unitFont;
        private int countUnitViewHeight;
        private int countUnitViewMinWidth;
        private int iconSize;
        private int iconMarginBottom;
        /**
         * These three stay 0 unless a setter runs; in this file only the sized merge grids call
         * the setters.
         */
        private float mergeSubFont;
        private float mergeWithSubPadding;
        private float mergeFontScaleByRowNum;

        public UIStyle(float goodsNameFont, float goodsSetMealTagFont, float goodsSetMealTitleFont,
                float goodsMarkFont, float seatFont, float instantFont, float countFont, float unitFont, int countUnitViewHeight,
                int countUnitViewMinWidth, int iconSize, int iconMarginBottom) {
            this.goodsNameFont = goodsNameFont;
            this.goodsSetMealTagFont = goodsSetMealTagFont;
            this.goodsSetMealTitleFont = goodsSetMealTitleFont;
            this.goodsMarkFont = goodsMarkFont;
            this.seatFont = seatFont;
            this.instantFont = instantFont;
            this.countFont = countFont;
            this.unitFont = unitFont;
            this.countUnitViewHeight = countUnitViewHeight;
            this.countUnitViewMinWidth = countUnitViewMinWidth;
            this.iconSize = iconSize;
            this.iconMarginBottom = iconMarginBottom;
        }

        public float getGoodsNameFont() {
            return goodsNameFont;
        }


        public float getGoodsSetMealTagFont() {
            return goodsSetMealTagFont;
        }

        public float getGoodsSetMealTitleFont() {
            return goodsSetMealTitleFont;
        }

        public float getGoodsMarkFont() {
            return goodsMarkFont;
        }

        public float getSeatFont() {
            return seatFont;
        }

        public float getInstantFont() {
            return instantFont;
        }

        public float getCountFont() {
            return countFont;
        }

        public float getUnitFont() {
            return unitFont;
        }

        public int getCountUnitViewHeight() {
            return countUnitViewHeight;
        }

        public int getCountUnitViewMinWidth() {
            return countUnitViewMinWidth;
        }

        public int getIconSize() {
            return iconSize;
        }

        public int getIconMarginBottom() {
            return iconMarginBottom;
        }

        public float getMergeSubFont() {
            return mergeSubFont;
        }

        public void setMergeSubFont(float mergeSubFont) {
            this.mergeSubFont = mergeSubFont;
        }

        public float getMergeWithSubPadding() {
            return mergeWithSubPadding;
        }

        public void setMergeWithSubPadding(float mergeWithSubSpace) {
            this.mergeWithSubPadding = mergeWithSubSpace;
        }

        public float getMergeFontScaleByRowNum() {
            return mergeFontScaleByRowNum;
        }

        public void setMergeFontScaleByRowNum(float mergeFontScaleByRowNum) {
            this.mergeFontScaleByRowNum = mergeFontScaleByRowNum;
        }
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getColNum() {
        return colNum;
    }

    /**
     * Returns 0 for COL_MODEL_ALL and every merge grid, and for any grid that no static selector
     * has chosen yet.
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Null until one of the two static methods has selected this constant.
     */
    public UIStyle getUIStyle() {
        return mUIStyle;
    }
}
