/*
 * Reads kitchen print settings from the local database: the path of the active chef print
 * template, and the label layout. When no valid label row exists, it falls back to a built-in
 * preset. Both methods query through DBMasterManager's session each time and keep no state.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.entity.common.ShopTemplateServer;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.cashline.LabelConfigTable;
import com.elnolin.kds.lib.entity.db.cashline.ShopTemplateTable;
import com.elnolin.kds.lib.entity.db.dao.LabelConfigTableDao;
import com.elnolin.kds.lib.entity.db.dao.ShopTemplateTableDao;

import javax.inject.Inject;

public class ChefKdsPrintService {

    @Inject
    public ChefKdsPrintService() {

    }

    /**
     * 获取厨打模板信息
     */
    public ShopTemplateServer getUsingShopTemplate() {
        // Matches valid rows of template type PAD_INSTANCE_ADD. limit(1) keeps unique() from
        // failing when several rows match, and with no ordering, which row wins is not defined.
        ShopTemplateTable table = DBMasterManager.getDaoSession().getShopTemplateTableDao().queryBuilder()
                .where(ShopTemplateTableDao.Properties.TemplateType.eq("PAD_INSTANCE_ADD"), ShopTemplateTableDao.Properties.IsValid.eq(1))
                .limit(1)
                .build().unique();

        // Returns null when no valid template is stored, so callers must handle that case. Only
        // the full path is copied into the result.
        if (table == null) {
            return null;
        } else {
            ShopTemplateServer template = new ShopTemplateServer();
            template.setFullPath(table.getFullPath());
            return template;
        }


    }

    /**
     * 获取厨房打印标签配置类
     */
    public LabelConfig getKdsLableConfig() {
        // Any valid label config row qualifies, limited to one for the same reason as the template
        // query.
        LabelConfigTable table = DBMasterManager.getDaoSession().getLabelConfigTableDao().queryBuilder()
                .where(LabelConfigTableDao.Properties.IsValid.eq(1))
                .limit(1)
                .build().unique();
        LabelConfig labelConfig;
        if (table != null) {
            labelConfig = new LabelConfig(table);
        } else {
            // With no stored config, the preset named label_w40_h30 is used instead of returning
            // null.
            labelConfig = LabelConfig.getDefaultSetting("label_w40_h30");
        }
        return labelConfig;
    }
}
