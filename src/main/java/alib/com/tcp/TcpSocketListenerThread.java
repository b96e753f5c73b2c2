package alib.com.tcp;

import android.util.Log;

/**
 * Defines an overridable class that automatically creates the thread for a TCP socket.
 * --- NOTE: INTERNET AND ACCESS_NETWORK_STATE permissions are required ---
 */
public abstract class TcpSocketListenerThread implements Runnable {
    private boolean stopFlag = false;
    private boolean running = false;
    private Thread thread = null;

    /**
     * Stops the listening thread, which can be restarted again later on, as this flag is
     * reset every time the listening action is initiated.
     */
    public void stop() {
        // The flag is set first, then the thread gets at most 100 ms to finish. listen() must poll
        // getStopFlag() to end, and a thread still running after that is left alone, not
        // interrupted.
        stopFlag = true;
        if (thread != null) {
            try {
                thread.join(100);
            } catch (InterruptedException e) {
                Log.e("TcpSocketListenerThread", "stopListening(): " + e.toString());
            } finally {
                // The reference is dropped even on timeout or interrupt, so a later start()
                // creates a new thread.
                thread = null;
            }
        }
    }

    /**
     * Starts the listening thread (can't be done incorrectly), which invokes the 'listen()' method.
     * This object is reusable, it is not necessary to generate a new reference when you want
     * to still receive incoming data.
     */
    public void start() {
        // Refuses to start while listen() is still running. Clearing the flag on each start is
        // what makes the object reusable after stop().
        if (running) return;
        stopFlag = false;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Runs the listening method 'listen()'.
     */
    @Override
    public void run() {
        // running covers only the listen() call itself.
        running = true;
        listen();
        running = false;
    }

    /**
     * Returns whether the listen() method is actively executing or not.
     *
     * @return True if listen() is executing, false if not.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Returns the flag which denotes whether the listening thread should stop listening.
     *
     * @return True if the thread should stop listening, false if not.
     */
    protected boolean getStopFlag() {
        return stopFlag;
    }

    /**
     * Used to declare the starting of the listening action, provided data could be sent possibly at any point.
     * This is invoked on the listening thread created by start().  Implementations should keep listening
     * until getStopFlag() returns true after stop() is invoked.
     */
    protected abstract void listen();
}
