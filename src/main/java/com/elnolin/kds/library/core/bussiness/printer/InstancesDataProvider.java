/*
 * Puts one PrintInstance into a PrintBuilder under the key instanceGetBills; PrintServiceImpl
 * wraps each order it prints in one of these.
 */
package com.elnolin.kds.library.core.bussiness.printer;

import com.elnolin.embed.print.template.PrintBuilder;
import com.elnolin.kds.library.core.bussiness.printer.bean.PrintInstance;

public class InstancesDataProvider extends AbstractPrintDataProvider {
    private PrintInstance instanceGetBillsVO;
    private static final long serialVersionUID = 5647814919443322230L;

    /**
     * With this constructor the field stays null, so doWrite puts null under the key.
     */
    public InstancesDataProvider() {
    }

    public InstancesDataProvider(PrintInstance instanceGetBillsVO) {
        super();
        this.instanceGetBillsVO = instanceGetBillsVO;
    }

    public PrintInstance getInstanceGetBillsVO() {
        return instanceGetBillsVO;
    }

    @Override
    protected void doWrite(PrintBuilder printBuilder) {
        printBuilder.put("instanceGetBills", instanceGetBillsVO);
    }
}
