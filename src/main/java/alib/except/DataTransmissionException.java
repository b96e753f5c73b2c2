/*
 * Checked exception that passes a message, a cause, or both to Exception, so callers must catch or
 * declare it.
 */
package alib.except;

public class DataTransmissionException extends Exception
{
   public DataTransmissionException(String i_strErrorMessage)
   {
      super(i_strErrorMessage);
   }
   
   public DataTransmissionException(String i_strErrorMessage, Throwable  i_thwCause)
   {
      super(i_strErrorMessage, i_thwCause);
   }
   
   /**
    * With only a cause, the message becomes the cause's toString, or stays null when the cause is
    * null.
    */
   public DataTransmissionException(Throwable  i_thwCause)
   {
      super(i_thwCause);
   }
}
