/*
 * Read-only answer of a login. The top level holds token and status, and three nested value
 * objects carry the member, the employee and the shop. No class here has setters, so the values
 * can only be filled by reflection, for example by a JSON mapper. Any nested object is null when
 * its part is missing from the answer.
 */
package com.elnolin.kds.lib.entity.login;

import java.io.Serializable;

/**
 * Answer of a login: token and status, with the member, employee and shop.
 */
public class LoginEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;
    /**
     * A primitive int, so a status missing from the answer reads as 0.
     */
    private int status;
    private LoginMemberInfoVO memberInfo;
    private LoginEmployInfoVO employInfo;
    private LoginShopInfoVO shopInfo;

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public LoginMemberInfoVO getMemberInfo() {
        return memberInfo;
    }

    public LoginEmployInfoVO getEmployInfo() {
        return employInfo;
    }

    public LoginShopInfoVO getShopInfo() {
        return shopInfo;
    }

    /**
     * Member part of the answer. Unlike the outer class it declares no serialVersionUID, so its
     * Java serialisation id is computed from the class shape and changes when its fields change.
     */
    public static class LoginMemberInfoVO implements Serializable {
        private String memberId;
        private String mobile;
        private String icon;
        private String nickName;
        private String thirdPartyId;
        private String thirdPartyType;

        public String getMemberId() {
            return memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getThirdPartyId() {
            return thirdPartyId;
        }

        public String getThirdPartyType() {
            return thirdPartyType;
        }
    }

    /**
     * Employee part of the answer: user id, name and role name, which are read through getters
     * only.
     */
    public static class LoginEmployInfoVO implements Serializable {
        private String userId;
        private String name;
        private String roleName;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getRoleName() {
            return roleName;
        }
    }

    /**
     * Shop part of the answer: entity id, name, code and type, all kept as strings.
     */
    public static class LoginShopInfoVO implements Serializable {
        private String entityId;
        private String name;
        private String code;
        private String type;

        public String getEntityId() {
            return entityId;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }
    }
}
