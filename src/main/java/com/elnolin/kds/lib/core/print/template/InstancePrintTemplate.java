/*
 * Builds order bills as bytes, choosing between a label printer, a template supplied by the server
 * and the bundled locale asset. getPrintContent reads the logged-in user and shop names. It hands
 * the whole job to PrintDataLabelHander when the entity's business is enabled and a label printer
 * with config is set, and otherwise loads a template and renders it. mTemplateStrMap is shared by
 * both loadTemplate overloads and isServerPrintTemplate: server templates are stored under their
 * file path and asset templates under the mode string. The three-argument loadTemplate must run
 * before isServerPrintTemplate, which reports a server template only once its text is in the map.
 */
package com.elnolin.kds.lib.core.print.template;

import android.content.Context;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.print.entity.Pantry;
import com.elnolin.kds.lib.core.print.entity.PrintInstanceEntity;
import com.elnolin.kds.lib.core.print.label.PrintDataLabelHander;
import com.elnolin.kds.lib.core.print.label.PrintUser;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.LoadPrintTemplateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 打印单据
 */
public class InstancePrintTemplate extends AbstractPrintTemplate<PrintInstanceEntity> {

    /**
     * Keys are either a server template file path or a mode string such as "32"; values are
     * template text.
     */
    private Map<String, String> mTemplateStrMap = new HashMap<>();
    private boolean disableShouyin;

    public InstancePrintTemplate(Context context, ICommonProvider provider) {
        super(context, provider);
    }

    public InstancePrintTemplate(Context context, ICommonProvider provider, boolean disableShouyin) {
        super(context, provider);
        this.disableShouyin = disableShouyin;
    }

    /**
     * Always rereads the asset and overwrites the entry for this mode, which the three-argument
     * overload then reuses.
     */
    @Override
    public String loadTemplate(int mode) {
        String instancesTemplate;
        String language = ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr();
        if (mode == 32) {
            instancesTemplate = String.format("%s%s", language, "/instanceGetBills_32.txt");
        } else {
            instancesTemplate = String.format("%s%s", language, "/instanceGetBills.txt");
        }
        String str = LoadPrintTemplateUtil.loadTemplate(assetManager, instancesTemplate);
        mTemplateStrMap.put(String.valueOf(mode), str);
        return mTemplateStrMap.get(String.valueOf(mode));
    }


    @Override
    public byte[] getPrintContent(PrintInstanceEntity instanceEntity, boolean isPrintBackup, int mode, String transCharsetName) {
        // The names stay empty when no account is logged in; they are passed only to the label
        // printer path.
        String userName = "";
        String shopName = "";
        if (KdsServiceManager.getAccountService().isLogin()) {
            userName = KdsServiceManager.getAccountService().getAccountInfo().getUserName();
            shopName = KdsServiceManager.getAccountService().getAccountInfo().getShopName();
        }
        // Label printing takes priority and returns its own bytes, bypassing every template below.
        if (!instanceEntity.isDisableShouyin() && KdsServiceManager.getConfigService().isLabelPrinter() && KdsServiceManager.getConfigService().getLabelConfig() != null) {
            return PrintDataLabelHander.printOrderByLabel(context, instanceEntity, userName, shopName, KdsServiceManager.getConfigService().getLabelConfig(), provider, transCharsetName);
        }
        // isPrintBackup selects the CANCEL_PRINT_FILE server template and, later, the retreat
        // bindings.
        String fileKey = isPrintBackup ? "CANCEL_PRINT_FILE" : "PRINT_FILE";
        // Loads first so that the map holds the server text the next check looks for.
        String template = loadTemplate(mode, instanceEntity.isDisableShouyin(), fileKey);
        boolean isServerPrintTemplate = isServerPrintTemplate(instanceEntity, fileKey);

        if (isServerPrintTemplate) {
            if (isPrintBackup) {
                return getCommonPrintContentServerTemplateRetreat(instanceEntity, template, mode, provider, transCharsetName);
            } else {
                return getCommonPrintContentServerTemplate(instanceEntity, template, mode, provider, transCharsetName);
            }
        } else {
            // Falls back to the shared renderer, which receives instanceGetBills as the binding
            // name.
            return LoadPrintTemplateUtil.getCommonPrintContent("instanceGetBills", instanceEntity, template, mode, provider, transCharsetName);
        }
    }

    /**
     * True only when the business is enabled, a server path is configured and its text was loaded
     * into the map. For example, if a path is set but loading returned null, the key is absent and
     * the asset template is rendered.
     */
    boolean isServerPrintTemplate(PrintInstanceEntity instanceEntity, String fileKey) {
        if (instanceEntity.isDisableShouyin()) {
            return false;
        }
        String filePath = KdsServiceManager.getConfigService().serverPrintFilePath(fileKey);
        if (EmptyUtils.isEmpty(filePath)) {//没有服务器模板的时候
            return false;
        }
        return mTemplateStrMap.containsKey(filePath);
    }

    public String loadTemplate(int mode, boolean disableShouyin, String fileKey) {
        // When the business is disabled, no server lookup happens and the asset template below is
        // used.
        if (disableShouyin) {//禁用售云业务
            //公共的不用取服务器模板
        } else {//启用售云业务
            String filePath = KdsServiceManager.getConfigService().serverPrintFilePath(fileKey);
            if (EmptyUtils.isNotEmpty(filePath)) {//有服务器模板
                // Each server file is read once per path; later calls reuse the cached text.
                if (!mTemplateStrMap.containsKey(filePath)) {
                    String str = LoadPrintTemplateUtil.loadTemplate(context, filePath);
                    // A null load is not cached, so the next call tries the file again.
                    if (str != null) {
                        mTemplateStrMap.put(filePath, str);
                    }
                }
                if (mTemplateStrMap.get(filePath) != null) {
                    return mTemplateStrMap.get(filePath);
                }
            } else {
                // With no server path, cached asset templates are dropped too, so the asset is
                // reread below.
                mTemplateStrMap.clear();
            }
        }

        // Once cached, the asset for a mode keeps its original locale until the entry is cleared
        // or overwritten.
        if (!mTemplateStrMap.containsKey(String.valueOf(mode))) {//没有获取过公共模板
            String instancesTemplate;
            String language = ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr();
            if (mode == 32) {
                instancesTemplate = String.format("%s%s", language, "/instanceGetBills_32.txt");
            } else {
                instancesTemplate = String.format("%s%s", language, "/instanceGetBills.txt");
            }
            String str = LoadPrintTemplateUtil.loadTemplate(assetManager, instancesTemplate);
            mTemplateStrMap.put(String.valueOf(mode), str);
        }

        return mTemplateStrMap.get(String.valueOf(mode));
    }

    /**
     * 后台模版打印
     *
     * @param dataSources          数据源
     * @param template             模版
     * @param mode                 宽度
     * @param provider             打印显示绑定数据的数据提供类
     * @param transCharsetName     CharsetName
     */
    public byte[] getCommonPrintContentServerTemplate(PrintInstanceEntity dataSources,
                                                      String template, int mode,
                                                      ICommonProvider provider,
                                                      String transCharsetName) {
        // Stays empty if building fails, including for a null entity, so callers get zero bytes.
        byte[] builder = new byte[0];
        try {
            PrintBuilder printBuilder = PrintBuilder.create(template);
            // Binds the entity as instanceGetBills with its title, a PrintUser built from
            // getWaiter2 and a fixed paperWidth of 80 whatever the mode.
            printBuilder
                    .setCommonProvider(provider)
                    .setOutputCharset(transCharsetName)
                    .put("instanceGetBills", dataSources)
                    .put("title", dataSources.getTitle())
                    .put("printUser", new PrintUser(dataSources.getWaiter2()))
                    .put("paperWidth", 80);
            builder = printBuilder.build(mode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * 后台模版打印退单
     *
     * @param dataSources          数据源
     * @param template             模版
     * @param mode                 宽度
     * @param provider             打印显示绑定数据的数据提供类
     * @param transCharsetName     CharsetName
     */
    public byte[] getCommonPrintContentServerTemplateRetreat(PrintInstanceEntity dataSources,
                                                             String template, int mode,
                                                             ICommonProvider provider,
                                                             String transCharsetName) {
        // Stays empty if building fails, so callers get zero bytes and never null.
        byte[] builder = new byte[0];
        try {
            PrintBuilder printBuilder = PrintBuilder.create(template);
            // Binds the entity as instancesVO instead of instanceGetBills and adds an empty
            // Pantry, keeping the same printUser and paperWidth of 80.
            printBuilder
                    .setCommonProvider(provider)
                    .setOutputCharset(transCharsetName)
                    .put("instancesVO", dataSources)
                    .put("title", dataSources.getTitle())
                    .put("printUser", new PrintUser(dataSources.getWaiter2()))
                    .put("pantry", new Pantry(""))
                    .put("paperWidth", 80);
            builder = printBuilder.build(mode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return builder;
    }
}
