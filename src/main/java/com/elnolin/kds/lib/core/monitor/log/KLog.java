/*
 * Writes tagged log lines through the Mars xlog native logger into files under the app's xlog
 * directory. The first call to instance creates the single KLog, whose constructor opens the file
 * appender and installs Xlog as the Log backend. Each level method then builds a tag from KDS, the
 * given tag and the caller's class, method and line before handing off to Log.
 */
package com.elnolin.kds.lib.core.monitor.log;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.elnolin.kds.lib.entity.db.KdsFileUtils;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class KLog {

    static {
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");
    }
    private static final String TAG_PREFIX="KDS";
    /**
     * Holder class: INSTANCE, and with it the appender, is created only when instance is first
     * called, and class initialization makes that creation thread-safe.
     */
    private static class Single {
        public static final KLog INSTANCE=new KLog();
    }

    public KLog(){
        // Opens the appender at info level with a cache path and a log directory, naming files
        // with the KDS prefix.
        Xlog.appenderOpen(Xlog.LEVEL_INFO, 0, KdsFileUtils.getXlogCachePath(), KdsFileUtils.getXlogPath(), TAG_PREFIX, "");
        Xlog.setConsoleLogOpen(false);
        Log.setLogImp(new Xlog());
    }

    public static KLog instance(){
        return Single.INSTANCE;
    }

    private String generateTag(String tag,StackTraceElement caller) {
        String callerClazzName=caller.getClassName();
        callerClazzName=callerClazzName.substring(callerClazzName.lastIndexOf(".")+1);
        tag=TAG_PREFIX + "-" + tag;
        String callerTag=callerClazzName + ","+caller.getMethodName() + ",";
        callerTag=callerTag+caller.getLineNumber();
        tag=tag+"("+callerTag+")";
        return tag;
    }

    public void d(String tag,String msg){
        tag=generateTag(tag,getCallerStackTraceElement());
        Log.d(tag,msg);
    }
    public void d(String tag,String msg,Throwable tr){
        tag=generateTag(tag,getCallerStackTraceElement());
        // Appending an empty string turns a null message into the text null, so the stack trace
        // can be appended to it.
        msg=msg+"";
        if(tr!=null){
            msg+="\n "+getStackTrace(tr);
        }
        Log.d(tag,msg);
    }

    public void v(String tag,String msg){
        tag=generateTag(tag,getCallerStackTraceElement());
        Log.v(tag,msg);
    }
    public void v(String tag,String msg,Throwable tr){
        tag=generateTag(tag,getCallerStackTraceElement());
        msg=msg+"";
        if(tr!=null){
            msg+="\n "+getStackTrace(tr);
        }
        Log.v(tag,msg);
    }

    public void e(String tag,String msg){
        tag=generateTag(tag,getCallerStackTraceElement());
        Log.e(tag,msg);
    }
    public void e(String tag,String msg,Throwable tr){
        tag=generateTag(tag,getCallerStackTraceElement());
        msg=msg+"";
        if(tr!=null){
            msg+="\n "+getStackTrace(tr);
        }
        Log.e(tag,msg);
    }
    public void i(String tag,String msg){
        tag=generateTag(tag,getCallerStackTraceElement());
        Log.i(tag,msg);
    }
    public void i(String tag,String msg,Throwable tr){
        tag=generateTag(tag,getCallerStackTraceElement());
        msg=msg+"";
        if(tr!=null){
            msg+="\n "+getStackTrace(tr);
        }
        Log.i(tag,msg);
    }

    public void w(String tag,String msg){
        tag=generateTag(tag,getCallerStackTraceElement());
        Log.w(tag,msg);
    }
    public void w(String tag,String msg,Throwable tr){
        tag=generateTag(tag,getCallerStackTraceElement());
        msg=msg+"";
        if(tr!=null){
            msg+="\n "+getStackTrace(tr);
        }
        Log.w(tag,msg);
    }

    // index 4 skips getStackTrace, this method, the log method and reaches its caller
    private StackTraceElement getCallerStackTraceElement() {
        // Each public log method must call this directly. Going through one more helper would
        // shift the frames and report the wrong caller.
        return Thread.currentThread().getStackTrace()[4];
    }

    private String getStackTrace(Throwable throwable){
        return ExceptionUtils.getStackTrace(throwable);
    }

}
