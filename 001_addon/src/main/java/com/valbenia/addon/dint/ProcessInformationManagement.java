/*
 * Tracks the state and progress of one integration run: start, requestCancel and finish move the
 * running, cancel and finished flags, and a record counter reports a percentage.
 * setTotalRecordNumber must be called before increaseProcessedRecordNumber, because it builds the
 * list of log thresholds that the counter consumes. showLog becomes true on an increment that
 * reaches the next threshold, which falls about every tenth of the total.
 */
package com.valbenia.addon.dint;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProcessInformationManagement
{
    private boolean running;
    private boolean cancelRequest;
    private int totalRecordNumber;
    private int processedRecordNumber;
    private boolean finished;
    private boolean successfullyCanceled;
    private boolean showLog=false;

    private List<Long> logCountingElements;

    public boolean isSuccessfullyCanceled()
    {
        return successfullyCanceled;
    }

    public void setSuccessfullyCanceled()
    {
        this.successfullyCanceled = true;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void finish()
    {
        this.finished = true;
        this.running = false;
    }

    /**
     * Throws if already running. A finished process may be started again, which clears the cancel
     * and finished flags but not the counters or the successfully-canceled flag.
     */
    public void start()
    {
        if (this.running)
        {
            throw new IllegalStateException("Cannot start running process.");
        }
        else
        {
            this.running = true;
            this.cancelRequest = false;
            this.finished = false;
        }
    }

    public void requestCancel()
    {
        // Cancelling is only allowed while running; otherwise it throws IllegalStateException.
        if (!this.running)
        {
            throw new IllegalStateException("Cannot stop process not running.");
        }
        else
        {
            this.cancelRequest = true;
        }
    }

    public boolean isCanceledRequest()
    {
        return this.cancelRequest;
    }

    public int getProcessedRecordNumber()
    {
        return this.processedRecordNumber;
    }

    public final boolean isShowLog()
    {
        return showLog;
    }

    public void increaseProcessedRecordNumber(final int number)
    {
        this.processedRecordNumber += number;
        // With no thresholds left, showLog resets to false; the list is null until
        // setTotalRecordNumber runs.
        if (this.logCountingElements.isEmpty())
        {
            this.showLog = false;
            return;
        }
        // Each call checks and removes only the first pending threshold, so one large increment
        // consumes just one; e.g. with a total of 100, adding 25 removes 10 and leaves 20 for the
        // next call.
        this.showLog = this.processedRecordNumber >= this.logCountingElements.get(0).intValue();
        if (this.showLog)
        {
            this.logCountingElements.remove(0);
        }
    }

    public void setTotalRecordNumber(final int totalRecordNumber)
    {
        this.totalRecordNumber = totalRecordNumber;
        // Thresholds are the 10% to 90% marks rounded to the nearest record, with zeros dropped,
        // then the total itself; the LinkedHashSet merges repeats, e.g. a total of 15 gives
        // 2,3,5,6,8,9,11,12,14,15 and a total of 5 gives 1,2,3,4,5.
        final double logCountThreshold = totalRecordNumber * 0.1;

        final Set<Long> set = new LinkedHashSet<>();
        for (int p = 1; p <= 9; p++)
        {
            final long round = Math.round(logCountThreshold * p);
            if (round != 0)
                set.add(round);
        }
        set.add((long) totalRecordNumber);
        this.logCountingElements = new ArrayList<>(set);
    }

    public int getTotalRecordNumber()
    {
        return this.totalRecordNumber;
    }

    /**
     * Returns an integer percent rounded down: 0 when the total is 0 and capped at 100.
     * Multiplying in long avoids int overflow, e.g. 30,000,000 processed of 40,000,000 gives 75.
     */
    public int getProcessedPercent()
    {
        if (this.totalRecordNumber == 0)
        {
            return 0;
        }
        else if (this.processedRecordNumber >= this.totalRecordNumber)
        {
            return 100;
        }
        else
        {
            final long currentProduce100 = (this.processedRecordNumber) * 100L;
            return (int) (currentProduce100 / this.totalRecordNumber);
        }
    }
}
