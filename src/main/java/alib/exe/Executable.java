package alib.exe;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class Executable implements Closeable
{
   /***** Class Constants Declarations *******************************************/
   
   private static final String VERSION_UNKNOWN = "UNKNOWN";

   
   /***** Class Members Declarations *********************************************/

   private final Context       context;

   private String              version     = VERSION_UNKNOWN;

   private String              appPath     = null;

   private String              arguments   = null;

   private Process             process     = null;

   private InputStream         inputStream = null;


   /***** Constructors Definitions ***********************************************/

   /**
    * The application is taken from the assets folder and run from the local
    * storage path. The absolute application path is built from the local
    * storage path and the application name; null arguments become an empty
    * string.
    * 
    * @param i_Context
    * @param i_strArguments
    */
   public Executable(Context i_Context, String i_strArguments)
   {
      context = i_Context;
      // getAppName() runs during construction, so it must not rely on subclass fields set later.
      appPath = context.getFilesDir().getAbsolutePath() + "/" + getAppName();
      
      if (i_strArguments != null)
      {
         arguments = i_strArguments;
      }
      else
      {
         arguments = "";
      }
   }

   public Executable(Context i_Context, String i_strArguments, String i_strVersion, Process i_Process)
   {
      this(i_Context, i_strArguments);
      
      version = i_strVersion;
      process = i_Process;
      
      if (process != null)
      {
         inputStream = process.getInputStream();
      }
   }


   /***** Methods Definitions ****************************************************/
   
   @Override
   public void close()
   {
      if (process != null)
      {
         process.destroy();
      }
      
      // Cleared so a second close() does not destroy the process again.
      process = null;

      try
      {
         if (inputStream != null)
         {
            inputStream.close();
         }
      }
      catch (Exception e)
      {
      }

      inputStream = null;
      version     = VERSION_UNKNOWN;
   }
   
   public AsyncTask<Void, Void, Void> closeAsync()
   {
      // Runs close() on a background thread instead of the caller's.
      return (new CloseAsync()).execute();
   }

   private class CloseAsync extends AsyncTask<Void, Void, Void>
   {
      @Override
      public Void doInBackground(Void... params)
      {
         close();
         return null;
      }
   }

   public boolean start() throws IOException
   {
      /**
       * If the application file is already in this application's local
       * storage, use it; if it is not, copy the file.
       */
      
      String []      saAppFiles = context.fileList();
      
      //
      // Check if the application is already loaded in storage
      //
      
      int            nI         = 0;
      
      // The loop leaves nI equal to the list length only when no stored file has the application
      // name.
      for (; nI < saAppFiles.length && !saAppFiles[nI].equals(getAppName()); nI++) ;
      
      // The asset is copied only when absent; an existing stored copy is reused as is.
      if (nI == saAppFiles.length && !copyApplicationFile())
      {
         return false;
      }
      
      try
      {
         process = Runtime.getRuntime().exec(getStartupCommand());
         inputStream = process.getInputStream();

         findVersion();
      }
      catch (Exception e)
      {
         Log.e("Executable", "Error starting application.\n\t" + e.toString());
         
         // Destroys any started process and resets the version to UNKNOWN.
         close();
         
         return false;
      }
      
      try
      {
         // exitValue() throws while the process is still running, so reaching this log means it
         // already exited and start failed.
         Log.e("Executable", "Error starting application.\n\tApplication return code: " + process.exitValue());

         close();
         
         return false;
      }
      catch (Exception e)
      {
         // Process is running, exitValue() throws
      }
      
      return true;
   }
   
   public boolean copyApplicationFile() throws IOException
   {
      InputStream    isAppInputStream  = null;
      FileOutputStream fosAppOutputStream = null;
      
      /**
       * Open the application file from the asset folder within the APK
       */
      try
      {
         isAppInputStream = context.getAssets().open(getAppName());
         
         /**
          * Opening the local storage file for writing creates the application
          * copy, accessible only by this application.
          */
         
         fosAppOutputStream  = context.openFileOutput(getAppName(), Context.MODE_PRIVATE);
         
         // 0x10000 gives a 65536-byte copy buffer.
         byte[]   baBuffer = new byte[0x10000];
         int      nRead;
         
         /**
          * Read from the application input stream copy the data to the output
          * stream, effectively installing it.
          */
         
         while ((nRead = isAppInputStream.read(baBuffer)) != -1)
         {
            fosAppOutputStream.write(baBuffer, 0, nRead);
         }
         
         fosAppOutputStream.flush();
         // The copied file must be executable before exec() can run it from appPath.
         Process chmodProcess = Runtime.getRuntime().exec("chmod 777 " + appPath);
         try
         {
            chmodProcess.waitFor();
         }
         catch (InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
      }
      finally
      {
         try
         {
            fosAppOutputStream.close();
         }
         catch (Exception e)
         {
         }
         
         try
         {
            isAppInputStream.close();
         }
         catch (Exception e)
         {
         }
      }
      
      return true;
   }
   
   public String findVersion() throws IOException
   {
      if (process == null || inputStream == null)
      {
         return version;
      }
      
      String      strVersion  = "";

      // Reads only bytes already buffered, so a line still being written may be parsed partially.
      if (inputStream.available() > 0)
      {
         int      nItem    = inputStream.read();

         // Stops at the first newline or carriage return, end of stream, or when no more bytes are
         // buffered.
         while (inputStream.available() > 0 && nItem > -1 && nItem != '\n' && nItem != '\r')
         {
            strVersion += (char)nItem;

            nItem    = inputStream.read();
         }
         
         /**
          * The version is taken as everything after the first space of the
          * first output line.
          */
         
         int      nVersionVal = strVersion.indexOf(' ');

         // With no space, or only a trailing space, the previous version is kept.
         if (nVersionVal < 0 || nVersionVal == strVersion.length() - 1)
         {
            return version;
         }
         
         // "tool 1.2.3" gives version "1.2.3".
         version  = strVersion.substring(strVersion.indexOf(' ') + 1);
      }
      
      return version;
   }
   
   
   /***** Accessors Declarations *************************************************/

   public String getVersion()
   {
      return version;
   }

   public Process getProcess()
   {
      return process;
   }

   public InputStream getInputStream()
   {
      return inputStream;
   }

   public String getAppPath()
   {
      return appPath;
   }

   public String getArguments()
   {
      return arguments;
   }
   
   public String getStartupCommand()
   {
      // Runtime.exec(String) splits this on whitespace, so quoted arguments containing spaces are
      // split too.
      return appPath + " " + arguments;
   }

   public final Context getContext()
   {
      return context;
   }
   
   public abstract String getAppName();

   public void setVersion(String i_strVersion)
   {
      if (i_strVersion == null)
      {
         throw new NullPointerException("Executable - " +
                                        "setVersion(String): 'version' cannot be null.");
      }
      
      version = i_strVersion;
   }
   

   /***** Basic Method Overrides **************************************************/
   
   @Override
   public void finalize()
   {
      close();
   }
}
