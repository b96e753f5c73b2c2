/*
 * Carries one system dictionary entry as public fields with no behaviour: ids, attachment
 * reference and version, names, spelling, value, image path, sort order and state flags.
 */
package com.elnolin.kds.lib.entity.common;

import com.elnolin.kds.lib.entity.BaseEntity;

public class ManagerDicSystem extends BaseEntity {

    public String entityId;
    public String id;
    public String attachmentId;
    public int attachmentVer;
    public String systemTypeId;
    public String name;
    public String multiName;
    public String spell;
    public String val;
    public int sortCode;
    public String dicId;
    public String imgPath;
    public int state;
    public int isValid;

}
