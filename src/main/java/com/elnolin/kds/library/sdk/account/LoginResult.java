/*
 * Read-only view of the login answer: the fields have only getters, so they are set by
 * deserialization, and @Keep keeps their names for it. The nested WorkShopVo holds the same
 * identifiers AccountInfo stores (shopCode, memberUserId, entityId, userId, memberId), plus
 * entityType.
 */
package com.elnolin.kds.library.sdk.account;

import android.support.annotation.Keep;

/**
 * The login answer: member token, member info and the shop (work shop) the member works in.
 */
@Keep
public class LoginResult {

    private String memberToken;
    private MemberInfoVo memberInfoVo;

    public String getMemberToken() {
        return memberToken;
    }

    public MemberInfoVo getMemberInfoVo() {
        return memberInfoVo;
    }

    @Keep
    public static class MemberInfoVo {
        private String memberId;
        private String mobile;
        private int status;
        /**
         * Stays null when the answer lacks it, so the chain getMemberInfoVo().getWorkShopVo() can
         * yield null at either step.
         */
        private WorkShopVo workShopVo;

        public String getMemberId() {
            return memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public int getStatus() {
            return status;
        }

        public WorkShopVo getWorkShopVo() {
            return workShopVo;
        }

        @Keep
        public static class WorkShopVo {
            private String shopCode;
            private String memberUserId;
            private String entityId;
            private String userId;
            private String memberId;
            private String entityType;

            public String getShopCode() {
                return shopCode;
            }

            public String getMemberUserId() {
                return memberUserId;
            }

            public String getEntityId() {
                return entityId;
            }

            public String getUserId() {
                return userId;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getEntityType() {
                return entityType;
            }
        }
    }
}
