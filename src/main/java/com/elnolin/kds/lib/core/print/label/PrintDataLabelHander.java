/*
 * Turns kitchen order entities into label-printer bytes by filling per-size text templates loaded
 * from the app's assets. printOrderByLabel flattens an order or set meal into printable items and
 * joins each item's options into up to three wrapped memo lines. It then has
 * transformLabelByConfig fill a ChangeableLabel's detail and bottom slots, and renders one
 * PrintBuilder per copy. All state is static and shared: a template cache keyed by label type, and
 * two show-item lists that initLabelShowItemList rewrites. Those lists must be filled before
 * transformLabelByConfig reads them. printLabelTest renders fixed sample text through the same
 * template lookup.
 */
package com.elnolin.kds.lib.core.print.label;

import android.content.Context;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.jalmero.exception.BizException;
import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.print.entity.PrintInstanceEntity;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.LoadPrintTemplateUtil;
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler;
import com.elnolin.kds.lib.entity.common.InstanceStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PrintDataLabelHander {

    //用于计算标签上打印的内容模块
    private static List<String> labelDetailShowItem = new ArrayList<>();
    /**
     * Names from LABEL_BOTTOM_ALL_ITEMS whose config flag is on, kept in that list's order; like
     * labelDetailShowItem it is cleared and refilled on every initLabelShowItemList call.
     */
    private static List<String> labelBottomShowItem = new ArrayList<>();
    //模板原文
    private static HashMap<String, String> defaultTemplateMap = new HashMap<>();

    /**
     * 按标签类型加载并缓存打印模板
     */
    public static String getTemplate(Context context, String labelType) {
        // A hit returns the stored text without reading assets; the key is the label type alone,
        // so the language-country folder in effect at first load is what later calls keep getting.
        if (defaultTemplateMap.containsKey(labelType)) {
            return defaultTemplateMap.get(labelType);
        }
        final String filePath;
        switch (labelType) {
            case "label_w40_h20":
                filePath = String.format("%s%s", ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr(), "/label_w40_h20.txt");
                break;
            case "label_w40_h30":
                filePath = String.format("%s%s", ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr(), "/label_w40_30.txt");
                break;
            case "label_w58_h40":
                filePath = String.format("%s%s", ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr(), "/label_w58_h40.txt");
                break;
            case "label_w68_h35":
                filePath = String.format("%s%s", ChangeLanguageUtils.getLocalLanguage() + "-" + ChangeLanguageUtils.getCountryStr(), "/label_w68_h35.txt");
                break;
            // Unknown label types leave the path null, so nothing is cached and the method returns
            // null to its caller.
            default:
                filePath = null;
        }
        if (EmptyUtils.isNotEmpty(filePath)) {
            defaultTemplateMap.put(labelType, LoadPrintTemplateUtil.loadTemplate(context.getAssets(), filePath));
        }
        return defaultTemplateMap.get(labelType);
    }

    /**
     * Collects into unfold the entities that each get their own labels; beta is not read.
     */
    static void flatPrintInstanceEntity(PrintInstanceEntity beta, PrintInstanceEntity instance, List<PrintInstanceEntity> unfold) {
        // For orders and set meals only the grandchildren are added: each direct child gets
        // countPrintCount but is not itself added. Any other type counts and adds the entity
        // itself.
        if (instance.getType() == AbstractInstanceHandler.TYPE_ORDER || instance.getType() == InstanceStatus.SETMEAL) {
            if (EmptyUtils.isNotEmpty(instance.getInstanceGetBills())) {
                for (PrintInstanceEntity printInstanceEntity : instance.getInstanceGetBills()) {
                    printInstanceEntity.countPrintCount();
                    unfold.addAll(printInstanceEntity.getInstanceGetBills());
                }
            }
        } else {
            instance.countPrintCount();
            unfold.add(instance);
        }
    }

    /**
     * 单据标签打印：展开需要打印标签的{@link PrintInstanceEntity}，按打印数量生成标签数据
     */
    public static byte[] printOrderByLabel(Context context, PrintInstanceEntity print, String operatorName, String shopName, LabelConfig config, ICommonProvider provider, String outputCharset) {

        // A null entity or config yields an empty array, and the shared show-item lists are left
        // as they were.
        if (print == null) {
            return new byte[]{};
        }
        if (config == null) {
            return new byte[]{};
        }

        // Must run before any transformLabelByConfig call below, because that method reads the
        // static lists this fills.
        initLabelShowItemList(config);
        String template = getTemplate(context, config.getLabelType());

        List<PrintInstanceEntity> instanceList = new ArrayList<>();
        flatPrintInstanceEntity(null, print, instanceList);
        //总打印量
        int totalPrintCount = 0;
        // The sum of print counts over the flattened entities is the denominator of the serial
        // position, e.g. counts 2 and 3 give 5. The counts are read after flatPrintInstanceEntity
        // has called countPrintCount.
        for (PrintInstanceEntity i : instanceList) {
            totalPrintCount = totalPrintCount + i.getPrintCount();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // i walks the entities while j counts labels written across all of them, so j runs from 0
        // to totalPrintCount - 1 over the whole job.
        for (int i = 0, j = 0; i < instanceList.size(); i++) {
            PrintInstanceEntity printInstanceEntity = instanceList.get(i);
            Double price = 0.0;
            StringBuilder sb = new StringBuilder();
            // Options are joined with commas in the order spec, add-on materials, recipe, taste.
            // Each config flag is parsed with Integer.parseInt without a blank check, so it must
            // hold an integer string or NumberFormatException aborts the job.
            if (StringUtils.isNotBlank(printInstanceEntity.getSpecDetailName())
                    && Integer.parseInt(config.getSpecification()) == 1) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(printInstanceEntity.getSpecDetailName());
            }
            if (StringUtils.isNotBlank(printInstanceEntity.getAddMaterials())
                    && Integer.parseInt(config.getAddMaterials()) == 1) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(printInstanceEntity.getAddMaterials());
            }
            if (StringUtils.isNotBlank(printInstanceEntity.getMakeName())
                    && Integer.parseInt(config.getRecipe()) == 1) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(printInstanceEntity.getMakeName());
            }
            if (StringUtils.isNotBlank(printInstanceEntity.getTaste())
                    && Integer.parseInt(config.getRemark()) == 1) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(printInstanceEntity.getTaste());
            }
            LabelVo labelVo = new LabelVo();
            labelVo.setName(printInstanceEntity.getWname());
            labelVo.setPrice(price);
            labelVo.setOrderNo(printInstanceEntity.getOrderCode());
            labelVo.setPrintTime(printInstanceEntity.getStartTimeo());
            labelVo.setMemo("");
            labelVo.setMemo2("");
            labelVo.setMemo3("");
            labelVo.setCode(printInstanceEntity.getOrderCode());
            // Width is measured in units rather than characters, so full-width text wraps about
            // twice as early as ASCII.
            if (sb.length() > 0) {
                //标签文字过多时手动折行，最多分三行
                String memo = null;
                //最大显示字符数量，超过就折行
                int lineWidth = 0;
                int lineCharacterAccount;
                //当前行的起始位置
                int init = 0;
                //当前行号
                int row = 0;
                //标签单行最多字符数
                switch (config.getLabelType()) {
                    case "label_w40_h20":
                    case "label_w40_h30":
                        // Width limit in units: 28 for both 40 mm sizes and any unknown type, 38
                        // for 58 mm, 44 for 68 mm.
                        lineCharacterAccount = 40 - 12;
                        break;
                    case "label_w58_h40":
                        lineCharacterAccount = 38;
                        break;
                    case "label_w68_h35":
                        lineCharacterAccount = 44;
                        break;
                    default:
                        lineCharacterAccount = 40 - 12;
                        break;
                }
                char[] chars = sb.toString().toCharArray();
                int end = chars.length;
                // Trace with limit 28 and 30 ASCII characters: at h = 28 the width reaches 29.
                // Line one becomes substring(0, 27), row becomes 1 and init 27. The loop ends and
                // memo2 takes substring(27, 30).
                for (int h = 0; h < end; h++) {
                    char c = chars[h];
                    // Chars above 255 add two units and all others one, e.g. "ab" costs 2 while
                    // two CJK characters cost 4.
                    if (c > 255) {
                        lineWidth += 1;
                    }
                    lineWidth += 1;
                    // When the running width passes the limit, the line ends at h - 1 and the next
                    // line starts at h - 1. The character before the one that overflowed is
                    // carried over. lineWidth restarts with the width of the overflowing character.
                    if (lineWidth > lineCharacterAccount) {
                        memo = sb.substring(init, h - 1);
                        if (row == 0) {
                            labelVo.setMemo(memo);
                        } else if (row == 1) {
                            labelVo.setMemo2(memo);
                        } else if (row == 2) {
                            // On the third line the whole remainder from init is stored, however
                            // wide it is.
                            labelVo.setMemo3(sb.substring(init, sb.length()));
                        }
                        lineWidth = 0;
                        if (c > 255) {
                            lineWidth += 1;
                        }
                        lineWidth += 1;
                        row++;
                        init = h - 1;
                    }
                }
                // Stores the tail for the row reached. Once row passes 2, memo3 already holds
                // everything from the third line's start, so nothing more is written.
                if (row == 0) {
                    labelVo.setMemo(sb.substring(init, sb.length()));
                } else if (row == 1) {
                    labelVo.setMemo2(sb.substring(init, sb.length()));
                } else if (row == 2) {
                    labelVo.setMemo3(sb.substring(init, sb.length()));
                }
            }
            labelVo.setNum(1.0);
            labelVo.setTel("");
            labelVo.setAddr("");
            //按打印数量生成标签
            int printCount = printInstanceEntity.getPrintCount();
            // One label per unit of print count; an entity whose count is 0 produces no bytes.
            for (int e = 0; e < printCount; e++) {
                // j is passed before it is incremented, so the first label gets serial index 0 and
                // is shown as position 1.
                ChangeableLabel changeableLabel = transformLabelByConfig(context, operatorName, shopName, printInstanceEntity, labelVo, config.getLabelType(), j, totalPrintCount, true);
                changeableLabel.setIsReverse(config.getDirection());
                // A fresh builder per copy renders the shared template string, and buildOneLine's
                // bytes are appended to one stream in label order.
                PrintBuilder printBuilder = PrintBuilder.create(template);
                printBuilder.setCommonProvider(provider)
                        .setOutputCharset(outputCharset)
                        .put("changeableLabel", changeableLabel)
                        .put("title", printInstanceEntity.getTitle());
                try {
                    byteArrayOutputStream.write(printBuilder.buildOneLine());
                    // j advances only after a successful write. Any charset or I/O failure is
                    // rethrown as BizException with a localized message, discarding bytes already
                    // gathered.
                    j++;
                } catch (UnsupportedEncodingException e1) {
                    throw new BizException(context.getString(R.string.share_not_support_charset_wrong), e1);
                } catch (IOException e1) {
                    throw new BizException(context.getString(R.string.share_IO_wrong), e1);
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 按配置计算详情区和底部区需要展示的项目
     */
    static void initLabelShowItemList(LabelConfig config) {
        // Clearing first makes the lists reflect only this config, not earlier calls.
        labelDetailShowItem.clear();
        labelBottomShowItem.clear();
        List<String> detailItem = LabelConfig.LABEL_DETAIL_ALL_ITEMS;
        List<String> bottomItem = LabelConfig.LABEL_BOTTOM_ALL_ITEMS;
        // A flag is on only when non-empty and parsing to 1; an empty string counts as off, while
        // other non-numeric text throws. Detail indexes map weight 0, price 1, order number 2,
        // serial 3, seat 4, payee 5, print time 6.
        if (!StringUtils.isEmpty(config.getWeight()) && Integer.parseInt(config.getWeight()) == 1) {
            labelDetailShowItem.add(detailItem.get(0));
        }
        if (!StringUtils.isEmpty(config.getPrice()) && Integer.parseInt(config.getPrice()) == 1) {
            labelDetailShowItem.add(detailItem.get(1));
        }
        if (!StringUtils.isEmpty(config.getOrderNumber()) && Integer.parseInt(config.getOrderNumber()) == 1) {
            labelDetailShowItem.add(detailItem.get(2));
        }
        if (!StringUtils.isEmpty(config.getSerialNumber()) && Integer.parseInt(config.getSerialNumber()) == 1) {
            labelDetailShowItem.add(detailItem.get(3));
        }
        if (!StringUtils.isEmpty(config.getSeatNumber()) && Integer.parseInt(config.getSeatNumber()) == 1) {
            labelDetailShowItem.add(detailItem.get(4));
        }
        if (!StringUtils.isEmpty(config.getPayee()) && Integer.parseInt(config.getPayee()) == 1) {
            labelDetailShowItem.add(detailItem.get(5));
        }
        if (!StringUtils.isEmpty(config.getPrintTime()) && Integer.parseInt(config.getPrintTime()) == 1) {
            labelDetailShowItem.add(detailItem.get(6));
        }
        // Bottom indexes map customer phone 0, delivery address 1, shop name 2, shop phone 3,
        // endnote 4.
        if (!StringUtils.isEmpty(config.getCustomerPhone()) && Integer.parseInt(config.getCustomerPhone()) == 1) {
            labelBottomShowItem.add(bottomItem.get(0));
        }
        if (!StringUtils.isEmpty(config.getDeliveryAddress()) && Integer.parseInt(config.getDeliveryAddress()) == 1) {
            labelBottomShowItem.add(bottomItem.get(1));
        }
        if (!StringUtils.isEmpty(config.getShopName()) && Integer.parseInt(config.getShopName()) == 1) {
            labelBottomShowItem.add(bottomItem.get(2));
        }
        if (!StringUtils.isEmpty(config.getShopPhone()) && Integer.parseInt(config.getShopPhone()) == 1) {
            labelBottomShowItem.add(bottomItem.get(3));
        }
        if (!StringUtils.isEmpty(config.getEndnote()) && Integer.parseInt(config.getEndnote()) == 1) {
            labelBottomShowItem.add(bottomItem.get(4));
        }
    }

    /**
     * 将需要在标签上展示的数据整理输出
     */
    private static ChangeableLabel transformLabelByConfig(Context context, String operatorName, String shopName,
                                                          PrintInstanceEntity printInstanceEntity,
                                                          LabelVo labelVo, String label, int serialNumber, int maxSerialNumber,
                                                          boolean needOrderCode) {
        ChangeableLabel changeableLabel = new ChangeableLabel();
        //设置标签中的固定显示信息
        changeableLabel.setName("" + labelVo.getName());
        changeableLabel.setMemo1("" + labelVo.getMemo());
        changeableLabel.setMemo2(labelVo.getMemo2());

        //需要在标签上显示的内容按顺序放入
        for (int index = 0; index < 6; index++) {
            String showdata;
            if (index < labelDetailShowItem.size()) {
                String value = labelDetailShowItem.get(index);
                if (LabelConfig.LABEL_DETAIL_ALL_ITEMS.contains(value)) {
                    // The item's index in LABEL_DETAIL_ALL_ITEMS picks the content, not its slot.
                    // With only price and seat enabled, detail1 gets the price title, detail2 the
                    // seat, and the rest stay blank.
                    int i = LabelConfig.LABEL_DETAIL_ALL_ITEMS.indexOf(value);
                    switch (i) {
                        case 0:
                            //重量的展示，重量+单位
                            showdata = context.getString(R.string.label_title_weight);
                            if (!StringUtils.isEmpty(printInstanceEntity.getAccountAndUnit())) {
                                showdata += printInstanceEntity.getAccountAndUnit();
                            }
                            break;
                        case 1:
                            showdata = "" + context.getString(R.string.label_title_price);
                            break;
                        case 2:
                            showdata = context.getString(R.string.label_title_order_no);
                            if (!StringUtils.isEmpty(labelVo.getCode())) {
                                showdata += labelVo.getCode();
                            }
                            break;
                        case 3:
                            // With needOrderCode true the slot is blank. Otherwise it shows the
                            // serial title plus "(serialNumber + 1)/max", e.g. index 2 of 5 gives
                            // "3/5", and set meals get the title alone.
                            if (needOrderCode) {
                                showdata = "";
                            } else {
                                showdata = context.getString(R.string.label_title_serial_no);
                                if (printInstanceEntity.getType() != InstanceStatus.SETMEAL) {
                                    String posistion = (serialNumber + 1) + "/" + maxSerialNumber;
                                    showdata += posistion;
                                }
                            }
                            break;
                        case 4:
                            showdata = context.getString(R.string.label_title_seat_name) + printInstanceEntity.getOrderSeatCode();
                            break;
                        case 5:
                            showdata = context.getString(R.string.label_title_operator_name);
                            if (!StringUtils.isEmpty(operatorName)) {
                                //服务员姓名超过最大显示数量就截取掉
                                operatorName = formatOperatorNameLength(operatorName, label);
                                showdata += operatorName;
                            }
                            break;
                        case 6:
                            showdata = labelVo.getPrintTime();
                            break;
                        default:
                            showdata = "";
                            break;
                    }
                } else {
                    showdata = "";
                }
            } else {
                showdata = "";
            }
            switch (index) {
                case 0:
                    changeableLabel.setDetail1(showdata);
                    break;
                case 1:
                    changeableLabel.setDetail2(showdata);
                    break;
                case 2:
                    changeableLabel.setDetail3(showdata);
                    break;
                case 3:
                    changeableLabel.setDetail4(showdata);
                    break;
                case 4:
                    changeableLabel.setDetail5(showdata);
                    break;
                case 5:
                    changeableLabel.setDetail6(showdata);
                    break;
            }
        }
        // The 68×35 size has two bottom slots, filled from the first two selected bottom items;
        // unselected slots become "".
        if (label.equals("label_w68_h35")) {
            for (int index = 0; index < 2; index++) {
                String data;
                if (index < labelBottomShowItem.size()) {
                    String chose = labelBottomShowItem.get(index);
                    if (LabelConfig.LABEL_BOTTOM_ALL_ITEMS.contains(chose)) {
                        int i = LabelConfig.LABEL_BOTTOM_ALL_ITEMS.indexOf(chose);
                        switch (i) {
                            case 0:
                                data = context.getString(R.string.label_title_phone);
                                if (!StringUtils.isEmpty(labelVo.getTel())) {
                                    data += labelVo.getTel();
                                }
                                break;
                            case 1:
                                data = "";
                                if (!StringUtils.isEmpty(labelVo.getAddr())) {
                                    // Keeps the text after the first occurrence of that character.
                                    // When it is absent, indexOf returns -1 and substring(0) keeps
                                    // the whole address.
                                    data += labelVo.getAddr().substring(labelVo.getAddr().indexOf("市") + 1);
                                }
                                break;
                            case 2:
                                data = shopName;
                                break;
                            case 3:
                                data = context.getString(R.string.label_title_shop_phone);
                                break;
                            default:
                                data = "";
                        }
                    } else {
                        data = "";
                    }
                } else {
                    data = "";
                }
                switch (index) {
                    case 0:
                        changeableLabel.setBottom1(data);
                        break;
                    case 1:
                        changeableLabel.setBottom2(data);
                        break;
                }
            }
        } else {
            // Other sizes have one bottom field. Every selected item is visited and each matching
            // case writes it, so the last write wins; cases 0 and 1 leave it as it was.
            for (int i = 0; i < labelBottomShowItem.size(); i++) {
                if (LabelConfig.LABEL_BOTTOM_ALL_ITEMS.contains(labelBottomShowItem.get(i))) {
                    int temp = LabelConfig.LABEL_BOTTOM_ALL_ITEMS.indexOf(labelBottomShowItem.get(i));
                    switch (temp) {
                        case 4:
                            //备注
                            changeableLabel.setBottom("");
                            break;
                        // Both setBottom calls run in sequence, so the later empty value is what
                        // this case leaves.
                        case 3:
                            //餐厅电话
                            changeableLabel.setBottom(context.getString(R.string.label_title_shop_phone));
                            //备注
                            changeableLabel.setBottom("");
                            break;
                        case 2:
                            // Reads the shop name from the account service rather than the
                            // shopName argument.
                            changeableLabel.setBottom(KdsServiceManager.getAccountService().getAccountInfo().getShopName());
                            break;
                        case 1:
                            //配送地址
                            break;
                        case 0:
                            //客户电话
                            break;
                    }
                }
            }
        }
        return changeableLabel;
    }

    /**
     * Cuts the name once its width in units, with chars above 255 counted twice, passes the
     * label's budget: 10 units for the 40 mm sizes, 14 for 58 mm and 18 for 68 mm.
     */
    private static String formatOperatorNameLength(String operatorName, String label) {
        // 截取服务员显示长度
        int txtSize = 0;
        switch (label) {
            case "label_w40_h20":
            case "label_w40_h30":
                txtSize = 5 * 2;
                break;
            case "label_w58_h40":
                txtSize = 7 * 2;
                break;
            case "label_w68_h35":
                txtSize = 9 * 2;
                break;
            default:
                txtSize = 0;
                break;
        }
        int init = 0;
        char[] chars = operatorName.toCharArray();
        int end = chars.length;
        // Trace with budget 10 and six full-width chars: widths run 2, 4, 6, 8, 10, 12. At i = 5
        // the limit is passed and the result is substring(0, 4), four characters.
        for (int i = 0; i < end; i++) {
            init++;
            char c = chars[i];
            if (c > 255) {
                init++;
            }
            if (init > txtSize) {
                operatorName = operatorName.substring(0, i - 1);
                break;
            }
        }
        return operatorName;
    }

    /**
     * 打印测试
     */
    public static byte[] printLabelTest(Context context, int num, ICommonProvider provider, String outputCharset, LabelConfig config) {
        //  测试模板数据
        ChangeableLabel label = new ChangeableLabel();
        // Fills only name, memo1, detail1, detail3, detail5 and bottom from string resources; all
        // other fields keep whatever ChangeableLabel starts with.
        label.setName(context.getString(R.string.label_test_name));
        label.setMemo1(context.getString(R.string.label_test_memo1));
        label.setDetail1(context.getString(R.string.label_test_detail1));
        label.setDetail3(context.getString(R.string.label_test_detail3));
        label.setDetail5(context.getString(R.string.label_test_detail5));
        label.setBottom(context.getString(R.string.label_test_bottom));
        //设置标签打印方向
        label.setIsReverse(config.getDirection());
        // Uses the same cached template lookup as real jobs, so an unknown label type passes null
        // to PrintBuilder.create.
        PrintBuilder printBuilder = PrintBuilder.create(getTemplate(context, config.getLabelType()));
        printBuilder.setCommonProvider(provider)
                .setOutputCharset(outputCharset)
                .put("changeableLabel", label);
        try {
            // A NullPointerException during build is only logged. Execution then goes on to read
            // whatever bytes the builder already holds.
            printBuilder.build(num, true);
        } catch (UnsupportedEncodingException e) {
            throw new BizException(context.getString(R.string.share_not_support_charset_wrong), e);
        } catch (IOException e) {
            throw new BizException(context.getString(R.string.share_IO_wrong), e);
        } catch (NullPointerException e) {
            LogUtils.INSTANCE.e("PrintDataLabelHander", e.getLocalizedMessage());
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // A failure while copying the bytes is ignored, and the method returns whatever the stream
        // holds, which may be empty.
        try {
            outputStream.write(printBuilder.getOutputBytes());
        } catch (IOException e) {
        }
        return outputStream.toByteArray();
    }
}
