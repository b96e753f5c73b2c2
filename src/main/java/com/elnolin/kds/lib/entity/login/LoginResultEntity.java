/*
 * A read-only model of a login response. It holds the session, token and server strings, plus
 * nested objects for the user's shop, the signed-in user, the employee record, the entity and the
 * member. None of these classes has setters or constructors, and all fields are private, so values
 * can only arrive by reflection, such as a JSON mapper filling fields by name. Code reads them
 * through the getters. The nested types are static, so each one can be created without an outer
 * instance.
 */
package com.elnolin.kds.lib.entity.login;

import com.elnolin.kds.lib.entity.BaseEntity;

/**
 * Adds the login data to whatever fields BaseEntity already carries.
 */
public class LoginResultEntity extends BaseEntity{
    /**
     * The member token and the entity token are two separate strings, and nothing here links or
     * checks them.
     */
    private String memberToken;

    private String entityToken;

    private UserShopVo userShopVo;

    /**
     * The getter keeps the field's lowercase j, as getjSessionId.
     */
    private String jSessionId;

    private MemberInfoVo memberInfoVo;

    /**
     * Returned exactly as received; nothing here checks its format or appends to it.
     */
    private String serverRoot;

    public String getMemberToken() {
        return memberToken;
    }

    public String getEntityToken() {
        return entityToken;
    }

    public UserShopVo getUserShopVo() {
        return userShopVo;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    public MemberInfoVo getMemberInfoVo() {
        return memberInfoVo;
    }

    public String getServerRoot() {
        return serverRoot;
    }

    /**
     * Groups the shop-side view of the login: entity type, attachment URL, user, shop, employee,
     * entity and the hideChainShop flag. Any nested object is null when absent from the data,
     * because nothing initializes it.
     */
    public static class UserShopVo {

        private String entityType;
        private String postAttachmentUrl;
        private UserBean user;
        /**
         * A primitive boolean, so it reads false when not set.
         */
        private boolean hideChainShop;
        private Shop shop;
        private EmployeeBean employee;
        private EntityBean entity;

        public String getPostAttachmentUrl() {
            return postAttachmentUrl;
        }

        public Shop getShop() {
            return shop;
        }

        public String getEntityType() {
            return entityType;
        }

        public EmployeeBean getEmployee() {
            return employee;
        }

        public UserBean getUser() {
            return user;
        }

        public boolean isHideChainShop() {
            return hideChainShop;
        }

        public EntityBean getEntity() {
            return entity;
        }

        /**
         * The entity record. Its createTime and opTime are int, while UserBean and EmployeeBean
         * hold theirs as long.
         */
        public static class EntityBean {
            private String code;
            /**
             * Status values across these classes, such as isValid and industry, are plain ints
             * that default to 0 when unset; their meanings are not defined here.
             */
            private int isValid;
            private int industry;
            private String extMark;
            private String createBy;
            private int createTime;
            private int opTime;
            private String appId;
            private String name;
            private String entityTypeId;
            private String id;
            /**
             * Kept as received; nothing here compares or increments it.
             */
            private int lastVer;

            public String getCode() {
                return code;
            }

            public int getIsValid() {
                return isValid;
            }

            public int getIndustry() {
                return industry;
            }

            public String getExtMark() {
                return extMark;
            }

            public String getCreateBy() {
                return createBy;
            }

            public int getCreateTime() {
                return createTime;
            }

            public int getOpTime() {
                return opTime;
            }

            public String getAppId() {
                return appId;
            }

            public String getName() {
                return name;
            }

            public String getEntityTypeId() {
                return entityTypeId;
            }

            public String getId() {
                return id;
            }

            public int getLastVer() {
                return lastVer;
            }
        }

        /**
         * The signed-in user account. It carries userName and username as two separate fields, and
         * likewise password and pwd. Each getter returns only its own field, with no fallback to
         * the other.
         */
        public static class UserBean {

            /**
             * isAllBranch, isAllPlate and isAllShop are independent int values that default to 0.
             */
            private int isAllBranch;
            private String password;
            /**
             * The getter is getIsSupper, spelled the same way as the field.
             */
            private int isSupper;
            private String id;
            private int lastVer;
            private int isCardSeller;
            private int isValid;
            private String employeeId;
            private String entityId;
            private String userName;
            private int isAllPlate;
            /**
             * Timestamps are long here, unlike the int timestamps in EntityBean and Shop.
             */
            private long createTime;
            private long opTime;
            private String name;
            private String pwd;
            private String username;
            private int isAllShop;

            public int getIsAllBranch() {
                return isAllBranch;
            }

            public String getPassword() {
                return password;
            }

            public int getIsSupper() {
                return isSupper;
            }

            public String getId() {
                return id;
            }

            public int getLastVer() {
                return lastVer;
            }

            public int getIsCardSeller() {
                return isCardSeller;
            }

            public int getIsValid() {
                return isValid;
            }

            public String getEmployeeId() {
                return employeeId;
            }

            public String getEntityId() {
                return entityId;
            }

            public String getUserName() {
                return userName;
            }

            public int getIsAllPlate() {
                return isAllPlate;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getOpTime() {
                return opTime;
            }

            public String getName() {
                return name;
            }

            public String getPwd() {
                return pwd;
            }

            public String getUsername() {
                return username;
            }

            public int getIsAllShop() {
                return isAllShop;
            }
        }

        /**
         * The employee record. Its entityId refers to an entity by id only; no lookup happens
         * here.
         */
        public static class EmployeeBean {
            /**
             * An int code that defaults to 0; its values are not defined here.
             */
            private int sex;
            /**
             * Returned as stored; nothing here derives it from name.
             */
            private String spell;
            private String departmentId;
            private String id;
            private int isValid;
            private int lastVer;
            private String name;
            private String entityId;
            private long createTime;
            private long opTime;

            public String getDepartmentId() {
                return departmentId;
            }

            public String getId() {
                return id;
            }

            public int getLastVer() {
                return lastVer;
            }

            public String getSpell() {
                return spell;
            }

            public int getSex() {
                return sex;
            }

            public int getIsValid() {
                return isValid;
            }

            public String getEntityId() {
                return entityId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getOpTime() {
                return opTime;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The shop profile, the largest nested type. All of its getters are plain field reads with
         * no computed values.
         */
        public static class Shop {
            private String qq;
            private String address;
            /**
             * area, latitude and longtitude are doubles and read 0.0 when unset; the getter keeps
             * the longtitude spelling.
             */
            private double area;
            private int profession;
            private String spell;
            private String specialTag;
            private String provinceId;
            private String linkman;
            private String weixin;
            private String id;
            private int customerKind;
            private String brandId;
            /**
             * expire is long, while createTime and opTime below are int.
             */
            private long expire;
            private String name;
            private String subType;
            private int status;
            private int statusFlag;
            private String englishName;
            private String plateId;
            private String code;
            /**
             * avgPrice is a String rather than a number, so any arithmetic needs it parsed first.
             */
            private String avgPrice;
            private String cityId;
            private double latitude;
            private double longtitude;
            private int industry;
            private String businessTime;
            private int shopKind;
            private String countryId;
            /**
             * alipayPayStatus and weixinPayStatus are separate ints that default to 0.
             */
            private int alipayPayStatus;
            private String email;
            private String introduce;
            private int isValid;
            private String entityId;
            /**
             * The two phone fields have their own getters, and neither falls back to the other.
             */
            private String phone1;
            private String phone2;
            private int weixinPayStatus;
            private int isTest;
            private int createTime;
            private int opTime;
            private int isInit;
            private String mapAddress;
            private String townId;
            private String merchantId;
            private String appId;
            private int saleKind;
            private String memo;
            private String attachmentId;
            private String zipCode;
            private int joinMode;
            private String countryCode;
            private int lastVer;

            public String getZipCode() {
                return zipCode;
            }

            public int getJoinMode() {
                return joinMode;
            }

            public String getPhone2() {
                return phone2;
            }

            public String getMemo() {
                return memo;
            }

            public String getCityId() {
                return cityId;
            }

            public String getTownId() {
                return townId;
            }

            public String getPhone1() {
                return phone1;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getAppId() {
                return appId;
            }

            public int getSaleKind() {
                return saleKind;
            }

            public String getAttachmentId() {
                return attachmentId;
            }

            public String getId() {
                return id;
            }

            public int getLastVer() {
                return lastVer;
            }

            public String getQq() {
                return qq;
            }

            public double getArea() {
                return area;
            }

            public int getProfession() {
                return profession;
            }

            public String getSpell() {
                return spell;
            }

            public String getSpecialTag() {
                return specialTag;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getWeixin() {
                return weixin;
            }

            public int getCustomerKind() {
                return customerKind;
            }

            public String getBrandId() {
                return brandId;
            }

            public long getExpire() {
                return expire;
            }

            public String getName() {
                return name;
            }

            public String getSubType() {
                return subType;
            }

            public int getStatusFlag() {
                return statusFlag;
            }

            public int getStatus() {
                return status;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getPlateId() {
                return plateId;
            }

            public String getCode() {
                return code;
            }

            public String getAvgPrice() {
                return avgPrice;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongtitude() {
                return longtitude;
            }

            public int getIndustry() {
                return industry;
            }

            public String getBusinessTime() {
                return businessTime;
            }

            public int getShopKind() {
                return shopKind;
            }

            public String getCountryId() {
                return countryId;
            }

            public int getAlipayPayStatus() {
                return alipayPayStatus;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getEmail() {
                return email;
            }

            public String getAddress() {
                return address;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getIsValid() {
                return isValid;
            }

            public String getEntityId() {
                return entityId;
            }

            public int getWeixinPayStatus() {
                return weixinPayStatus;
            }

            public int getIsTest() {
                return isTest;
            }

            public int getCreateTime() {
                return createTime;
            }

            public int getOpTime() {
                return opTime;
            }

            public int getIsInit() {
                return isInit;
            }

            public String getMapAddress() {
                return mapAddress;
            }
        }
    }

    /**
     * The member side of the login: identity, contact details and status, plus a WorkShopVo that
     * ties the member to a shop.
     */
    public static class MemberInfoVo {

        private String countryCode;
        private String iconUrl;
        private String memberId;
        private String mobile;
        private String name;
        private int status;
        /**
         * Null when absent from the data, so reading its fields needs a null check first.
         */
        private WorkShopVo workShopVo;

        public WorkShopVo getWorkShopVo() {
            return workShopVo;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Links a member to a shop through shop code, entity id and user id, along with
         * workStatus, isBrand and status ints that default to 0.
         */
        public static class WorkShopVo {
            private String shopCode;
            private int workStatus;
            private String memberUserId;
            private String entityType;
            private String entityId;
            private String userId;
            private int isBrand;
            /**
             * Stored separately from the outer MemberInfoVo.memberId, and nothing keeps the two
             * equal.
             */
            private String memberId;
            private int status;

            public String getShopCode() {
                return shopCode;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            public String getMemberUserId() {
                return memberUserId;
            }

            public String getEntityType() {
                return entityType;
            }

            public String getEntityId() {
                return entityId;
            }

            public String getUserId() {
                return userId;
            }

            public int getIsBrand() {
                return isBrand;
            }

            public String getMemberId() {
                return memberId;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
