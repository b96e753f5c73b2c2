/*
 * Holds one menu record as a flat bean of boxed column values and adds the four hooks the shared
 * table and sync interfaces need. Those hooks are a fixed sync name, the key column name taken
 * from the generated MenuTableDao, and read and write access to the key through cashid. Every
 * other member is a plain getter/setter pair with no validation, defaults or derived values, so
 * any column may be null at any time. getCashid/setCashid and getPrimaryValue/setPrimaryValue all
 * touch the same field, so generic sync code and typed callers always see one key value.
 */
package com.elnolin.kds.lib.entity.db.cashline;

import com.elnolin.kds.lib.entity.db.base.BaseGreenDao;
import com.elnolin.kds.lib.entity.db.base.BaseTable;
import com.elnolin.kds.lib.entity.db.base.CashDo;
import com.elnolin.kds.lib.entity.db.base.SyncDo;
import com.elnolin.kds.lib.entity.db.dao.MenuTableDao;

/**
 * Row of the cash register's "MENU" sync table, copied one way from the POS (CashDo): a
 * synced row replaces the stored row with the same cashid.
 */
public class MenuTable extends BaseTable implements BaseGreenDao, CashDo, SyncDo {

    /**
     * Key of the row. getPrimaryValue, setPrimaryValue, getCashid and setCashid all go through
     * this one field. It stays null after the no-argument constructor until one of the two setters
     * runs.
     */
    private String cashid;
    /**
     * lastVer, isValid, createTime and opTime recur with the same types in every row class in this
     * package. This class stores them exactly as given and never compares, increments or stamps
     * them itself.
     */
    private Integer lastVer;
    /**
     * Flags like this one are boxed Short rather than boolean, so a missing value stays null.
     * Nothing here converts them, so a caller that unboxes one must null-check first, the way
     * UserTable.isSuper does.
     */
    private Short isValid;
    private Long createTime;
    private Long opTime;
    private String code;
    private String name;
    private String taste;
    private String spell;
    private String buyAccount;
    private String account;
    private Short isTwoAccount;
    /**
     * Stored as a boxed Double, so it may be null and carries binary floating-point rounding: 0.1
     * + 0.2 evaluates to 0.30000000000000004. Any arithmetic on this or the other Double amounts
     * inherits that rounding.
     */
    private Double price;
    private String memo;
    private Short isInclude;
    private Short isStyle;
    private Short isRatio;
    private Short isConfirm;
    private Integer consume;
    private Double deduct;
    private Short balanceMode;
    private String spell2;
    private Short isUseSpec;
    private Short isPrint;
    private Short deductKind;
    private Integer attachmentVer;
    private Short isReserve;
    private Double reservePrice;
    private Double defaultNum;
    private Short isReserveRatio;
    /**
     * Boxed Integer, so ordering rows with compareTo on this value throws NullPointerException
     * when either side is null. A comparator over it needs an explicit null rule.
     */
    private Integer sortCode;
    private Double specialPrice;
    private String attachmentId;
    private Short isSpecial;
    private Short isGive;
    private Short isSelf;
    private Short isChangePrice;
    private String specId;
    private String kindMenuId;
    private Short isBackAuth;
    private Double memberPrice;
    /**
     * This field starts with a capital letter, unlike every other field, but its accessors are
     * still getIsAdditional and setIsAdditional. The constructor and setter parameters of the same
     * name shadow it, which is why the assignments go through this.
     */
    private Short IsAdditional;
    private Short serviceFeeMode;
    private Double serviceFee;
    private Integer acridLevel;
    /**
     * In this class entityId is an ordinary column and not the key; MergeKindMenuTable is the one
     * row class here that is keyed by entityId.
     */
    private String entityId;

    /**
     * Leaves all 46 fields null, including cashid, so the object reports a null primary value
     * until setCashid or setPrimaryValue is called.
     */
    public MenuTable() {
    }

    /**
     * Takes the parameters in field-declaration order and checks none of them, so nulls are stored
     * as given. Many neighbouring parameters share a type: isInclude, isStyle, isRatio and
     * isConfirm are four Shorts in a row, and price is followed by memo. A swapped argument
     * therefore still compiles and silently lands in the wrong column, so match arguments to the
     * parameter names when calling.
     */
    public MenuTable(String cashid, Integer lastVer, Short isValid, Long createTime, Long opTime, String code, String name, String taste, String spell, String buyAccount, String account, Short isTwoAccount, Double price, String memo, Short isInclude, Short isStyle, Short isRatio, Short isConfirm, Integer consume, Double deduct, Short balanceMode, String spell2, Short isUseSpec, Short isPrint, Short deductKind, Integer attachmentVer, Short isReserve, Double reservePrice, Double defaultNum, Short isReserveRatio, Integer sortCode, Double specialPrice, String attachmentId, Short isSpecial, Short isGive, Short isSelf, Short isChangePrice, String specId, String kindMenuId, Short isBackAuth, Double memberPrice, Short IsAdditional, Short serviceFeeMode, Double serviceFee, Integer acridLevel, String entityId) {
        this.cashid = cashid;
        this.lastVer = lastVer;
        this.isValid = isValid;
        this.createTime = createTime;
        this.opTime = opTime;
        this.code = code;
        this.name = name;
        this.taste = taste;
        this.spell = spell;
        this.buyAccount = buyAccount;
        this.account = account;
        this.isTwoAccount = isTwoAccount;
        this.price = price;
        this.memo = memo;
        this.isInclude = isInclude;
        this.isStyle = isStyle;
        this.isRatio = isRatio;
        this.isConfirm = isConfirm;
        this.consume = consume;
        this.deduct = deduct;
        this.balanceMode = balanceMode;
        this.spell2 = spell2;
        this.isUseSpec = isUseSpec;
        this.isPrint = isPrint;
        this.deductKind = deductKind;
        this.attachmentVer = attachmentVer;
        this.isReserve = isReserve;
        this.reservePrice = reservePrice;
        this.defaultNum = defaultNum;
        this.isReserveRatio = isReserveRatio;
        this.sortCode = sortCode;
        this.specialPrice = specialPrice;
        this.attachmentId = attachmentId;
        this.isSpecial = isSpecial;
        this.isGive = isGive;
        this.isSelf = isSelf;
        this.isChangePrice = isChangePrice;
        this.specId = specId;
        this.kindMenuId = kindMenuId;
        this.isBackAuth = isBackAuth;
        this.memberPrice = memberPrice;
        this.IsAdditional = IsAdditional;
        this.serviceFeeMode = serviceFeeMode;
        this.serviceFee = serviceFee;
        this.acridLevel = acridLevel;
        this.entityId = entityId;
    }

    /**
     * Returns the same constant for every instance, whatever its field values. Even a row with no
     * key yet reports the MENU sync table.
     */
    @Override
    public String getSyncName() {
        return "MENU";
    }

    /**
     * Takes the column name from the generated DAO's Cashid property instead of a literal. The
     * reported name therefore always matches the column that MenuTableDao maps cashid to.
     */
    @Override
    public String getPrimaryColumnName() {
        return MenuTableDao.Properties.Cashid.columnName;
    }

    /**
     * Returns cashid as stored, which is null until a key has been set.
     */
    @Override
    public String getPrimaryValue() {
        return cashid;
    }

    /**
     * Writes the same field as setCashid, so a value set here is what getCashid and
     * getPrimaryValue return afterwards.
     */
    @Override
    public void setPrimaryValue(String value) {
        this.cashid = value;
    }

    public String getCashid() {
        return cashid;
    }

    public void setCashid(String cashid) {
        this.cashid = cashid;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public Short getIsValid() {
        return isValid;
    }

    public void setIsValid(Short isValid) {
        this.isValid = isValid;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getBuyAccount() {
        return buyAccount;
    }

    public void setBuyAccount(String buyAccount) {
        this.buyAccount = buyAccount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Short getIsTwoAccount() {
        return isTwoAccount;
    }

    public void setIsTwoAccount(Short isTwoAccount) {
        this.isTwoAccount = isTwoAccount;
    }

    /**
     * Returns the boxed value. Assigning it to a primitive double when the column is null throws
     * NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Short getIsInclude() {
        return isInclude;
    }

    public void setIsInclude(Short isInclude) {
        this.isInclude = isInclude;
    }

    public Short getIsStyle() {
        return isStyle;
    }

    public void setIsStyle(Short isStyle) {
        this.isStyle = isStyle;
    }

    public Short getIsRatio() {
        return isRatio;
    }

    public void setIsRatio(Short isRatio) {
        this.isRatio = isRatio;
    }

    public Short getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(Short isConfirm) {
        this.isConfirm = isConfirm;
    }

    public Integer getConsume() {
        return consume;
    }

    public void setConsume(Integer consume) {
        this.consume = consume;
    }

    public Double getDeduct() {
        return deduct;
    }

    public void setDeduct(Double deduct) {
        this.deduct = deduct;
    }

    public Short getBalanceMode() {
        return balanceMode;
    }

    public void setBalanceMode(Short balanceMode) {
        this.balanceMode = balanceMode;
    }

    public String getSpell2() {
        return spell2;
    }

    public void setSpell2(String spell2) {
        this.spell2 = spell2;
    }

    public Short getIsUseSpec() {
        return isUseSpec;
    }

    public void setIsUseSpec(Short isUseSpec) {
        this.isUseSpec = isUseSpec;
    }

    public Short getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(Short isPrint) {
        this.isPrint = isPrint;
    }

    public Short getDeductKind() {
        return deductKind;
    }

    public void setDeductKind(Short deductKind) {
        this.deductKind = deductKind;
    }

    public Integer getAttachmentVer() {
        return attachmentVer;
    }

    public void setAttachmentVer(Integer attachmentVer) {
        this.attachmentVer = attachmentVer;
    }

    public Short getIsReserve() {
        return isReserve;
    }

    public void setIsReserve(Short isReserve) {
        this.isReserve = isReserve;
    }

    public Double getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(Double reservePrice) {
        this.reservePrice = reservePrice;
    }

    public Double getDefaultNum() {
        return defaultNum;
    }

    public void setDefaultNum(Double defaultNum) {
        this.defaultNum = defaultNum;
    }

    public Short getIsReserveRatio() {
        return isReserveRatio;
    }

    public void setIsReserveRatio(Short isReserveRatio) {
        this.isReserveRatio = isReserveRatio;
    }

    public Integer getSortCode() {
        return sortCode;
    }

    public void setSortCode(Integer sortCode) {
        this.sortCode = sortCode;
    }

    public Double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public Short getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(Short isSpecial) {
        this.isSpecial = isSpecial;
    }

    public Short getIsGive() {
        return isGive;
    }

    public void setIsGive(Short isGive) {
        this.isGive = isGive;
    }

    public Short getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(Short isSelf) {
        this.isSelf = isSelf;
    }

    public Short getIsChangePrice() {
        return isChangePrice;
    }

    public void setIsChangePrice(Short isChangePrice) {
        this.isChangePrice = isChangePrice;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getKindMenuId() {
        return kindMenuId;
    }

    public void setKindMenuId(String kindMenuId) {
        this.kindMenuId = kindMenuId;
    }

    public Short getIsBackAuth() {
        return isBackAuth;
    }

    public void setIsBackAuth(Short isBackAuth) {
        this.isBackAuth = isBackAuth;
    }

    public Double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Reads the capitalised IsAdditional field.
     */
    public Short getIsAdditional() {
        return IsAdditional;
    }

    public void setIsAdditional(Short IsAdditional) {
        this.IsAdditional = IsAdditional;
    }

    public Short getServiceFeeMode() {
        return serviceFeeMode;
    }

    public void setServiceFeeMode(Short serviceFeeMode) {
        this.serviceFeeMode = serviceFeeMode;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Integer getAcridLevel() {
        return acridLevel;
    }

    public void setAcridLevel(Integer acridLevel) {
        this.acridLevel = acridLevel;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
