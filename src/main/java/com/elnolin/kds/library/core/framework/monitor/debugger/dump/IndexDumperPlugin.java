/*
 * Implements a Stetho dumpapp plugin, under the command name "index", that prints the state of the
 * instance provider's indexed instances to the dumpapp console. dump reads the first argument as a
 * subcommand, collects the remaining arguments (trimmed) through getOptions, and hands them to
 * exactly one handler. No argument or an unknown one prints the usage text. Each handler looks up
 * the IIntanceProvider service from ServiceManager and casts it to InstanceProviderImpl. If the
 * service or its indexed instances are absent, the handler prints a short notice and stops. No
 * state is kept between runs, so every command reads the live provider, and "upload now" starts an
 * upload instead of only printing.
 */
package com.elnolin.kds.library.core.framework.monitor.debugger.dump;

import com.facebook.stetho.dumpapp.ArgsHelper;
import com.facebook.stetho.dumpapp.DumpException;
import com.facebook.stetho.dumpapp.DumperContext;
import com.facebook.stetho.dumpapp.DumperPlugin;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.InstanceProviderImpl;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.AbstractIndexedInstances;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.IndexNode;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.index.MenuIndex;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 前缀查询  提供pos坐标查询 / id查询/索引类型查询/pos查询/menukind查询 /根据类型查询 /父亲节点查询
 */
public class IndexDumperPlugin implements DumperPlugin {
    /**
     * Name that getName reports to dumpapp; the same string is reused as INDEX, which is the
     * option word for the id subcommand.
     */
    private static final String NAME = "index";
    /**
     * Top-level subcommand words, each compared with the first argument in dump; SIZE ("count") is
     * an option of the upload subcommand, and PARENT is an option of the id subcommand.
     */
    private static final String map = "map";
    private static final String INDEX = "index";
    private static final String unHandle = "unhandled";
    private static final String suspend = "suspend";
    private static final String handled = "handled";
    private static final String All = "all";
    private static final String id = "id";
    private static final String POS = "pos";
    private static final String SIZE = "count";
    private static final String PARENT = "parent";
    private static final String WOKR = "work";
    private static final String UPLOAD = "upload";

    /**
     * Option words for the id subcommand (data, visiable); unvisiable is also a top-level
     * subcommand in dump.
     */
    private String INSTANCE = "data";
    private String visiable = "visiable";
    private String unvisiable = "unvisiable";
    private String status="status";

    @Override
    public String getName() {
        return NAME;
    }


    public void dump(DumperContext dumpContext) throws DumpException {
        PrintStream writer = dumpContext.getStdout();
        Iterator<String> argsAsList = dumpContext.getArgsAsList().iterator();
        // Returns null when no arguments were given; the keyword constants call equals on it, so a
        // null command matches nothing and falls through to usage.
        String commend = ArgsHelper.nextOptionalArg(argsAsList, null);

        // Each branch drains the iterator into a list, so handlers see only the words after the
        // subcommand; for example "id 12345 parent" gives getId the list [12345, parent].
        if (WOKR.equals(commend)) {
            getWork(getOptions(argsAsList), writer);
        } else if (id.equals(commend)) {
            getId(getOptions(argsAsList), writer);
        } else if (All.equals(commend)) {
            getAll(getOptions(argsAsList), writer);
        } else if (map.equals(commend)) {
            getMap(getOptions(argsAsList), writer);
        } else if (unHandle.equals(commend)) {
            getUnhandled(getOptions(argsAsList), writer);
        } else if (suspend.equals(commend)) {
            getSuspend(getOptions(argsAsList), writer);
        } else if (handled.equals(commend)) {
            getHandled(getOptions(argsAsList), writer);
        } else if (UPLOAD.equals(commend)) {
            getUpload(getOptions(argsAsList), writer);
        } else if (unvisiable.equals(commend)) {
            getUnvisiable(getOptions(argsAsList), writer);
        } else {
            doUsage(writer);
        }
        // A trailing blank line is printed after every subcommand, including after the usage text.
        writer.println();

    }

    /**
     * Ignores its options and prints the size of the index map and then each of its values,
     * whatever their status.
     */
    private void getMap(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }


        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();

        // The cast requires the provider's indexed instances to extend AbstractIndexedInstances;
        // any other implementation throws ClassCastException here.
        HashMap<Long, Instance> indexMap = ((AbstractIndexedInstances) service
                .getIndexedInstances()).getIndexMap();


        // Copying the values into a list means the count and the loop both work on the same
        // snapshot of the map.
        List<Instance> instances = new ArrayList(indexMap.values());
        writer.println(" count "+instances.size());

        for (Instance instance : instances) {
            writer.println(" "+instance);
        }

    }

    /**
     * Ignores its options and prints only the map values whose isVisiableInt code is nonzero, each
     * followed by that code; instances that return 0 are left out.
     */
    private void getUnvisiable(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }


        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();

        HashMap<Long, Instance> indexMap = ((AbstractIndexedInstances) service
                .getIndexedInstances()).getIndexMap();
        List<Instance> instances = new ArrayList(indexMap.values());

        for (Instance instance : instances) {
            // The setting is fetched again from the provider for every instance rather than once
            // before the loop.
            int visiableInt = service.getIndexedInstances().getSetting().isVisiableInt(instance, false);
            if(visiableInt!=0)
                writer.println(" "+instance+" visiableInt "+visiableInt);
        }
    }

    /**
     * Only the first option is examined: "count" prints getNotUploadInstancesCount, and "now"
     * calls uploadInstances and then prints a confirmation. Any further words are ignored.
     */
    private void getUpload(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }

        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();


        if (options.size() > 0) {
            if (options.get(0).equals(SIZE)) {
                writer.println("" + service.getNotUploadInstancesCount());
                return;
            } else if (options.get(0).equals("now")) {
                service.uploadInstances();
                writer.println("upload now... ");
                return;
            }
        }

        // Reached when there is no option or the first option is neither count nor now.
        doUsage(writer);

    }

    /**
     * Lists suspended instances by default. With two options, "menukind <kind>" queries a
     * MenuIndex and "pos <n>" prints one element of the default list.
     */
    private void getSuspend(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }

        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();

        // The default list is the top subs with suspend status, but a MenuIndex replaces it with
        // its getUnhandledByMenuKind("-1") result, and both the listing and pos read that
        // replacement.
        List<Instance> list = service.getIndexedInstances().getTopSubs(Instance.STATUS_SUSPEND);

        if (service.getIndexedInstances() instanceof MenuIndex) {
            list = ((MenuIndex) service.getIndexedInstances()).getUnhandledByMenuKind("-1");
        }

        // Zero options prints the list. Two options picks one of the sub-queries, and a first word
        // other than menukind or pos prints nothing. Any other option count prints usage.
        if (options.size() == 0) {
            writer.println("count : " + list.size());
            for (Instance instance : list) {
                writer.println("" + instance.toString());
            }
        } else if (options.size() == 2) {
            if (options.get(0).equals("menukind")) {
                if (service.getIndexedInstances() instanceof MenuIndex) {
                    List<Instance> list1 = ((MenuIndex) service.getIndexedInstances()).getUnhandledByMenuKind(options.get(1));
                    writer.println("count : " + list1.size());
                    for (Instance instance : list1) {
                        writer.println("" + instance.toString());
                    }
                } else {
                    writer.println(" not menuindex");
                }
            } else if (options.get(0).equals("pos")) {
                // The position is parsed with Integer.valueOf, and non-numeric text throws
                // NumberFormatException out of dump. With 3 instances, "pos 2" prints the third
                // one and "pos 3" prints " pos 3> size 3".
                if (Integer.valueOf(options.get(1)) < list.size()) {
                    writer.println(list.get(Integer.valueOf(options.get(1))).toString());
                } else {
                    writer.println(" pos " + Integer.valueOf(options.get(1)) + "> size " + list.size());
                }
            }
        } else {
            doUsage(writer);
        }

    }

    /**
     * Ignores its options and prints the toString of the indexed instances' setting, or "work
     * null" when no setting is present.
     */
    private void getWork(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }

        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();
        if (service.getIndexedInstances().getSetting() == null) {
            writer.println(" work null ");
        } else {
            writer.println("initaled " + service.getIndexedInstances().getSetting().toString());
        }

    }

    /**
     * Works on the top subs for STATUS_All. Zero options prints the count and every element, one
     * option prints only the count whatever the word is, two options prints one element by
     * position, and more than two prints usage.
     */
    private void getAll(List<String> options, PrintStream writer) {

        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }

        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();

        List<Instance> list = service.getIndexedInstances().getTopSubs(Instance.STATUS_All);

        if (options.size() == 0) {
            writer.println("count : " + list.size());
            for (Instance instance : list) {
                writer.println("" + instance.toString());
            }
        } else if (options.size() == 1) {
            writer.println(" count :" + list.size());
        } else if (options.size() == 2) {
            // Only the second option is read as the position, so "pos 0" and "x 0" both print
            // element 0; a position equal to or greater than the size prints the " pos n> size m"
            // notice instead.
            if (Integer.valueOf(options.get(1)) < list.size()) {
                writer.println(list.get(Integer.valueOf(options.get(1))).toString());
            } else {
                writer.println(" pos " + Integer.valueOf(options.get(1)) + "> size " + list.size());
            }
        } else {
            doUsage(writer);
        }

    }

    /**
     * Consumes every remaining argument from the same iterator that dump used, trimming each one,
     * so the iterator is exhausted once this returns.
     */
    private List<String> getOptions(Iterator<String> argsAsList) {
        List<String> options = new ArrayList<>();
        while (argsAsList.hasNext()) {
            options.add(argsAsList.next().trim());
        }
        return options;
    }

    /**
     * Same option handling as getAll, but it reads the top subs for STATUS_HANDLED, so "handled 3"
     * prints just the count and "handled pos 1" prints element 1.
     */
    private void getHandled(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }

        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();
        List<Instance> list = service.getIndexedInstances().getTopSubs(Instance.STATUS_HANDLED);

        if (options.size() == 0) {
            writer.println("count : " + list.size());
            for (Instance instance : list) {
                writer.println("" + instance.toString());
            }
        } else if (options.size() == 1) {
            writer.println(" count :" + list.size());
        } else if (options.size() == 2) {
            if (Integer.valueOf(options.get(1)) < list.size()) {
                writer.println(list.get(Integer.valueOf(options.get(1))).toString());
            } else {
                writer.println(" pos " + Integer.valueOf(options.get(1)) + "> size " + list.size());
            }
        } else {
            doUsage(writer);
        }

    }

    /**
     * id xxx 会根据第二个参数的内容展开  data parent index  visiable
     * <p>
     * id xxx 3/2 按索引  和 子节点 标记位判定动态
     */
    private void getId(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println("InstanceProviderImpl unregistered ");
            return;
        }


        if (service.getIndexedInstances() == null) {
            writer.println("not inital ");
            return;
        }

        writer.println();

        // One option is treated as an id: the matching instance is printed, or "id not find" when
        // getInstanceById returns null.
        if (options.size() == 1) {
            Instance instanceById = service.getInstanceById(options.get(0));
            if (instanceById != null) {
                writer.println(instanceById.toString());
            } else {
                writer.println("id not find");
            }
        } else if (options.size() == 2) {
            Instance instanceById = service.getInstanceById(options.get(0));
            if (instanceById != null) {
                writer.println(instanceById.toString());
                if (options.get(1).equals(PARENT)) {
                    writer.println("indextype : " + instanceById.getIndexedInstances().getIndexType());
                    // The node is looked up with the instance's own index type, so the parent
                    // shown belongs to the index the provider currently uses.
                    Instance parent = instanceById.index(instanceById.getIndexedInstances().getIndexType()).getParent();
                    if (parent == null) {
                        writer.println("parent null");
                    } else {
                        writer.println("" + parent.toString());
                    }
                    writer.println();
                } else if (options.get(1).equals(INDEX)) {
                    IndexNode index = instanceById.index(instanceById.getIndexedInstances().getIndexType());
                    writer.println("index :" + index.getType());
                    writer.println();
                    for (Instance instance : index.getSubs()) {
                        writer.println("" + instance.toString());
                    }


                } else if(options.get(1).equals(INSTANCE)){
                    writer.println();
                    writer.println("" + instanceById.getData().toString());
                } else if(options.get(1).equals(visiable)){
                    writer.println();
                    writer.println("" + instanceById.getIndexedInstances().getSetting().isVisiableInt(instanceById,false));

                }
            } else {
                writer.println(" ");
            }
        } else if (options.size() == 3) {
            Instance instanceById = service.getInstanceById(options.get(0));
            if (options.get(2).equals(visiable)) {
                IndexNode index = instanceById.index(instanceById.getIndexedInstances().getIndexType());
                writer.println("index :" + index.getType());
                for (Instance instance : index.getSubs()) {
                    writer.println(instance+" visialbe "+instanceById.getIndexedInstances().getSetting().isVisiableInt(instance,false) );
                }
            } else {
                IndexNode index = instanceById.index(Integer.valueOf(options.get(2).trim()));
                writer.println("index :" + index.getType());
                for (Instance instance : index.getSubs()) {
                    writer.println("" + instance.toString());
                }
            }
        } else if (options.size() == 4) {
            Instance instanceById = service.getInstanceById(options.get(0));
            writer.println("indextype : " + instanceById.getIndexedInstances().getIndexType());
            for (Object sub : instanceById.getSubs(Integer.valueOf(options.get(3)))) {
                writer.println("" + sub.toString());
            }
        } else {
            doUsage(writer);
        }
    }

    /**
     * Same shape as getSuspend, but the default list is the top subs with STATUS_NEED_HANDLED,
     * still replaced by getUnhandledByMenuKind("-1") when the index is a MenuIndex.
     */
    private void getUnhandled(List<String> options, PrintStream writer) {
        InstanceProviderImpl service = (InstanceProviderImpl) ServiceManager.service(
                IIntanceProvider.class);
        if (service == null) {
            writer.println(" InstanceProviderImpl unregistered ");
            return;
        }

        if (service.getIndexedInstances() == null) {
            writer.println(" not inital ");
            return;
        }

        writer.println();

        List<Instance> list = service.getIndexedInstances().getTopSubs(Instance.STATUS_NEED_HANDLED);

        if (service.getIndexedInstances() instanceof MenuIndex) {
            list = ((MenuIndex) service.getIndexedInstances()).getUnhandledByMenuKind("-1");
        }

        // Zero options prints the count and the list. Two options dispatches on menukind or pos.
        // One option, or three or more, prints usage.
        if (options.size() == 0) {
            writer.println("count : " + list.size());
            for (Instance instance : list) {
                writer.println("" + instance.toString());
            }
        } else if (options.size() == 2) {
            if (options.get(0).equals("menukind")) {
                if (service.getIndexedInstances() instanceof MenuIndex) {
                    List<Instance> list1 = ((MenuIndex) service.getIndexedInstances()).getUnhandledByMenuKind(options.get(1));
                    writer.println("count : " + list1.size());
                    for (Instance instance : list1) {
                        writer.println("" + instance.toString());
                    }
                } else {
                    writer.println(" not menuindex");
                }
            } else if (options.get(0).equals("pos")) {
                // Positions are checked only against the upper bound. For example, with a list of
                // 5, "pos 5" prints " pos 5> size 5".
                if (Integer.valueOf(options.get(1)) < list.size()) {
                    writer.println(list.get(Integer.valueOf(options.get(1))).toString());
                } else {
                    writer.println(" pos " + Integer.valueOf(options.get(1)) + "> size " + list.size());
                }
            }
        } else {
            doUsage(writer);
        }

    }

    /**
     * Printed by dump for an unknown or missing subcommand, and by the handlers when the option
     * count or first option is not one they accept.
     */
    private void doUsage(PrintStream out) {
        out.println("Usage: dumpapp index cmd ");
        out.println();
        out.println("all  --list all top instances");
        out.println("map  --list all instances");
        out.println("upload now/count  --list upload  info");
        out.println("all/unhandled/handled/suspend/unvisiable         --list instances");
        out.println("unhandled menukind    123     --list instances of the menukind");
        out.println("all/unhandled/handled/suspend pos 0   --get instance at position");

        out.println("id 12345          --get instance have the id ");
        out.println("id 12345 data     --print details of instance have the id ");
        out.println("id 12345 parent   --get parent of instance have the id");
        out.println("id 12345 visiable   --get visiable of instance have the id");
        out.println("id 12345 index    --get index of instance have the id");
        out.println("id 12345 index  visiable  --get index of instance have the id");
        out.println("id 12345 index  1 --get excatindex of instance have the id");
        out.println("id 12345 index  status 1 --get index of instance have the id");

    }
}
