/*
 * Mutable progress record for a long-running task, polled by the ajax component through
 * getWebString. Setters for current, total, failed and terminated refresh a timestamp. Once the
 * task has failed or terminated and that timestamp is older than getLifeTime, mustBeRemoved
 * reports true.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.base.text.UserMessage;

public class CommonProgressInformation
{

    private int current;
    private int total;
    private boolean failed;
    private boolean terminated;
    private boolean processing;
    private long lastUpdate; // System time
    private boolean canceled = false;
    private int requestCounter = 0;
    private UserMessage label;
    private UserMessage errorMessage;

    public CommonProgressInformation()
    {
    }


    public CommonProgressInformation(int current, int total)
    {
        this.total = total;
        this.current = current;
    }

    public final int getRequestCounter()
    {
        return requestCounter;
    }

    /**
     * Resets only the counters and the cancel flag; failed, terminated, processing, label and the
     * request counter keep their values.
     */
    public void restart()
    {
        this.current = 0;
        this.total = 0;
        this.canceled = false;
    }

    public final int getCurrent()
    {
        return current;
    }


    public final boolean getFailed()
    {
        return failed;
    }

    public final int getTotal()
    {
        return total;
    }

    public final boolean isTerminated()
    {
        return terminated;
    }

    public final boolean isProcessing()
    {
        return processing;
    }

    public final void setCurrent(int current)
    {
        this.current = current;
        updateTimestamp();
    }

    public final void increaseCurrent()
    {
        this.current++;
        updateTimestamp();
    }


    public final void setFailed(boolean failed)
    {
        this.failed = failed;
        updateTimestamp();

    }

    public final void setTerminated(boolean terminated)
    {
        this.terminated = terminated;
        updateTimestamp();
    }

    public final void setTotal(int total)
    {
        this.total = total;

        updateTimestamp();
    }

    /**
     * Starting processing clears the terminated and failed flags, so a rerun is not reported as
     * stopped; unlike the other setters, this one leaves the timestamp alone.
     */
    public final void setProcessing(boolean processing)
    {
        this.processing = processing;
        if (this.processing)
        {
            this.terminated = false;
            this.failed = false;
        }
    }

    public UserMessage getLabel()
    {
        return label;
    }


    public void setLabel(UserMessage label)
    {
        this.label = label;
    }


    public void setErrorMessage(UserMessage errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public UserMessage getErrorMessage()
    {
        return this.errorMessage;
    }

    /**
     * Each call increments the request counter before formatting. For example, counter 4, total
     * 10, current 3 and no flags set gives "5;10;3;false;false;false".
     */
    public String getWebString()
    {
        requestCounter++;
        return requestCounter + ";" + total + ";" + current + ";" + failed + ";" + isTerminated() + ";" + isCanceled();
    }

    private final void updateTimestamp()
    {
        this.lastUpdate = System.currentTimeMillis();
    }

    public final boolean isStoped()
    {
        return failed || isTerminated();
    }

    public final boolean mustBeRemoved()
    {
        // A task that is still running is never reported for removal, however old its timestamp.
        return (failed || isTerminated()) && (System.currentTimeMillis() - this.lastUpdate > this.getLifeTime());
    }

    /**
     * Subclasses can override this to change how long a stopped task is kept.
     */
    public int getLifeTime()
    {
        return 3600000; // 1 hour
    }

    public final boolean isCanceled()
    {
        return canceled;
    }


    public final void setCanceled(boolean canceled)
    {
        this.canceled = canceled;
    }

}
