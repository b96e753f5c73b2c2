/*
 * Carries an area type with three code strings and a title. The no-argument constructor leaves the
 * strings null and sets currentType to zero, a value none of the listed types uses.
 */
package com.elnolin.kds.lib.core.offline.sdk.event;

/*
 * 区域改变
 *
 */
public class SetAreaTimeEvent {

    public int currentType; //1 全局预设定 2 全局正常情况下 3 当前区域 正常情况下 4 当前区域预起情况下
    public String codeOne;
    public String codeTwo;
    public String codeThree;
    public String title;
    public SetAreaTimeEvent() {
    }

    public SetAreaTimeEvent(int currentType, String codeOne, String codeTwo, String codeThree, String title) {
        this.currentType = currentType;
        this.codeOne = codeOne;
        this.codeTwo = codeTwo;
        this.codeThree = codeThree;
        this.title = title;
    }

}
