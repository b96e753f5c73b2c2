/*
 * Checks KdsUtil's count updates on both split types, KdsInstanceSplit and KdsSplitStatus. Setting
 * a new display count scales the matching real count by the same ratio, for the plain count and
 * for the account count.
 */
package com.ralsalor.kds.util;

import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsSplitStatus;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The LAN master's count rules: a display count change keeps the real count in proportion. */
public class KdsUtilTest {

    @Test
    public void displayChangeKeepsTheRealCountInProportion() {
        KdsInstanceSplit split = new KdsInstanceSplit();
        split.setDisplayNum(1d);
        split.setNum(3d);
        // Display 1 to 2 is a ratio of 2, so the real count 3 becomes 6.
        KdsUtil.updateDisplayNum(split, 2d);
        assertEquals(6d, split.getNum(), 0d);

        KdsSplitStatus status = new KdsSplitStatus();
        status.setDisNum(1d);
        status.setNum(3d);
        KdsUtil.updateDisplayNum(status, 2d);
        assertEquals(6d, status.getNum(), 0d);
    }

    /** One portion of a dish counted as 250 units (a display count under 1/200 of the real one). */
    @Test
    public void smallDisplayCountAgainstALargeAccountCount() {
        KdsInstanceSplit split = new KdsInstanceSplit();
        split.setDisplayAccountNum(1d);
        split.setAccountNum(250d);
        // The ratio 2/1 takes 250 to 500, and the display account count itself becomes the new
        // value 2.
        KdsUtil.updateDisplayAccountNum(split, 2d);
        assertEquals(500d, split.getAccountNum(), 0d);
        assertEquals(2d, split.getDisplayAccountNum(), 0d);

        KdsSplitStatus status = new KdsSplitStatus();
        status.setDisAccNum(1d);
        status.setAccNum(250d);
        KdsUtil.updateDisplayAccountNum(status, 2d);
        assertEquals(500d, status.getAccNum(), 0d);
        assertEquals(2d, status.getDisAccNum(), 0d);
    }
}
