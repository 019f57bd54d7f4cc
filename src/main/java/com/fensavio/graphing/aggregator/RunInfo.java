package com.fensavio.graphing.aggregator;

import com.fensavio.graphing.io.CsvReader;
import com.fensavio.graphing.naming.folder.RunFolder;
import com.fensavio.graphing.processor.FileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RunInfo{
    protected static final Logger LOG = LoggerFactory.getLogger(RunInfo.class);

    // ---- Experiment Settings ----
    int count = 0;
    //Number of other threads that I started when I called
    private int callingThreads = 0;
    //Number of bytes of fake data to generate in each transaction
    private int bytesPerTrans = 0;
    //Amount to sleep between transactions
    private int delay = 0;
    //Duration to generate random transactions
    private int duration = 0;
    //Is TLS enabled?
    private int TLSEnabled = 0;
    //Number of transactions bundled into a single Event
    private int transPerEvent = 0;
    //Number of transactions to create and submit per second
    private int transPerSecond = 0;
    //Extra argument related to transactions
    private double extra7 = 0;
    //Should the transactions be verified
    private int verify = 0;
    private String nodeName = "";

    double[] minValues, maxValues;
    long[] totalValues;
    ArrayList<Long> interval;
    ArrayList<Double>[] rowParams;
    boolean isNormalized = true;
    static int INTERVAL_AMOUNT = 1000;
    String experimentDetailName = "";

    private long intervalsRemaining = 0;
    double[] currentPerIntervalRate;
    double[] currentCalcs;
    int[] rowsToGraph;
    private int currentInterval = 0;
    private long intervalTotal = 0;


    RunInfo(RunFolder folder){
        if( folder.getCallingThreads() != null){
            callingThreads = folder.getCallingThreads();
        }
        if( folder.getBytesPerTransaction()!= null){
            bytesPerTrans = folder.getBytesPerTransaction();
        }
        if( folder.getDelay()!= null){
            delay = folder.getDelay();
        }
        if( folder.getDuration()!= null){
            duration = folder.getDuration();
        }
        if( folder.getTls()!= null){
            TLSEnabled = folder.getTls();
        }
        if( folder.getTransactionsPerEvent()!= null){
            transPerEvent = folder.getTransactionsPerEvent();
        }
        if( folder.getTransactionsPerSecond() != null){
            transPerSecond = folder.getTransactionsPerSecond();
        }
        if( folder.getT7Extra()!= null){
            extra7 = folder.getT7Extra().floatValue();
        }
        if( folder.getVerify()!= null){
            verify = folder.getVerify();
        }
    }

    public RunInfo(int callingThreads, int bytesPerTrans, int delay, int duration,
                   int isTLSEnabled, int transPerEvent, int transPerSecond, double extra7, int hasVerify){
        this.callingThreads = callingThreads;
        this.bytesPerTrans = bytesPerTrans;
        this.delay = delay;
        this.duration = duration;
        this.TLSEnabled = isTLSEnabled;
        this.transPerEvent = transPerEvent;
        this.transPerSecond = transPerSecond;
        this.extra7 = extra7;
        this.verify = hasVerify;
    }

    //---- Getters And Setters ----

    public int getCallingThreads() {
        return callingThreads;
    }

    public void setCallingThreads(int callingThreads) {
        this.callingThreads = callingThreads;
    }

    public int getBytesPerTrans() {
        return bytesPerTrans;
    }

    public void setBytesPerTrans(int bytesPerTrans) {
        this.bytesPerTrans = bytesPerTrans;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int isTLSEnabled() {
        return TLSEnabled;
    }

    public void setTLSEnabled(int TLSEnabled) {
        this.TLSEnabled = TLSEnabled;
    }

    public int getTransPerEvent() {
        return transPerEvent;
    }

    public void setTransPerEvent(int transPerEvent) {
        this.transPerEvent = transPerEvent;
    }

    public int getTransPerSecond() {
        return transPerSecond;
    }

    public void setTransPerSecond(int transPerSecond) {
        this.transPerSecond = transPerSecond;
    }

    public double getExtra7() {
        return extra7;
    }

    public void setExtra7(double extra7) {
        this.extra7 = extra7;
    }

    public int isHasVerify() {
        return verify;
    }

    public void setHasVerify(int hasVerify) {
        this.verify = hasVerify;
    }

    public double getMinValue(int idx){
        return minValues[idx];
    }

    public double getMaxValue(int idx){
        return maxValues[idx];
    }

    public long getTotalValue(int idx) {return totalValues[idx]; }

    public String getNodeName(){ return nodeName; }

    //----Record Methods----
    public void recordNormalizedRow(int interval, int createdFiles, int updatedFiles, int deletedFiles, int transfers){}

    /**
     * Splits irregular sample spans into fixed buckets of INTERVAL_AMOUNT units, spreading each
     * sample's values evenly over its span. Example: with INTERVAL_AMOUNT 1000, a sample of 600
     * then one of 600 fills bucket 1 with 600 + 400 of the second and carries 200 into the next
     * bucket.
     */
    private void recordNormalizedArray(int interval, int[] parameters){
        this.intervalTotal += interval;
        //Convert params into a rate per unit of the given interval
        for (int i = 0; i < parameters.length; i++){
            // Dividing by the span gives a per-unit rate; a zero span divides by zero and yields
            // infinity or NaN rather than throwing.
            currentPerIntervalRate[i] = (double) parameters[i]/interval;
        }
        //Check to see if we can fit this into current row or must need to add an extra row
        if((double)(this.intervalsRemaining + interval)/INTERVAL_AMOUNT < 1){
            //CurrentInterval is not crossed.  Record this intervals movement onto CurrentCalcs
            this.intervalsRemaining += interval;
            for(int i = 0; i < currentCalcs.length; i++){
                currentCalcs[i] += (currentPerIntervalRate[i] * interval) ;
            }
        }
        else{
            //Interval got crossed.  Fill remaining of interval the remaining intervalsRemaining, then calc remaining overflow
            long amountToAddToGetEven = INTERVAL_AMOUNT-intervalsRemaining;

            currentInterval++;
            //Complete sum of currentInterval, and then record current row
            this.intervalsRemaining = 0;

            // Sized by rowParams, so currentCalcs and currentPerIntervalRate must be at least this
            // long.
            double[] newAmounts = new double[rowParams.length];

            for(int i = 0; i < rowParams.length; i++){
                newAmounts[i] = currentCalcs[i] + (currentPerIntervalRate[i] * amountToAddToGetEven);
            }

            //record all the newAmount onto Row
            recordRow(this.currentInterval, newAmounts);
            // The pending bucket restarts empty after it is recorded.
            currentCalcs = new double[rowParams.length];

            // Each further whole bucket covered by the running total is filled entirely at this
            // sample's rate.
            while(currentInterval < (intervalTotal/INTERVAL_AMOUNT)){
                //Is there another filled interval?
                this.currentInterval++;
                //Fill remaining interval.  Then add all remaining interval into the next interval (That can be done via next while loop iteration
                double[] intervalRate = new double[currentPerIntervalRate.length];
                for(int i = 0; i < intervalRate.length; i++){
                    intervalRate[i] = currentPerIntervalRate[i] * INTERVAL_AMOUNT;
                }
                recordRow(currentInterval, intervalRate);
            }
            // The remainder is taken from the running total across all samples, not from this
            // sample alone.
            if((intervalTotal % INTERVAL_AMOUNT) != 0){
                //There is an amount left over. .  Add these onto the next
                this.intervalsRemaining = intervalTotal % INTERVAL_AMOUNT;
                for(int i = 0; i < currentCalcs.length; i++){
                    this.currentCalcs[i] = currentPerIntervalRate[i] * intervalsRemaining;
                }
            }
        }
    }

    private void recordRow(long interval, double[] rowParams){
        // The bucket index is scaled by INTERVAL_AMOUNT/1000 in integer division, so a value below
        // 1000 gives 0 for every row.
        this.interval.add(interval * (INTERVAL_AMOUNT/1000)); //Convert to seconds
        for(int i = 0; i < rowParams.length; i++){
            this.rowParams[i].add(rowParams[i]);

            minValues[i] = Math.min(minValues[i], rowParams[i]);
            maxValues[i] = Math.max(maxValues[i], rowParams[i]);
            totalValues[i] += rowParams[i];
        }
        count++;
    }

    /**
     * The usable row count is the shortest of the time list and the value lists, so a ragged list
     * never indexes past its end.
     */
    private int calculateCount(){
        int currentMin = interval.size();
        for (ArrayList<Double> row: rowParams
             ) {
            currentMin = Math.min(currentMin, row.size());
        }
        this.count = currentMin;
        return this.count;
    }
    //----Main Functions----

    public boolean extractInformation(FileDescriptor desc){
        // The reader and its stream are closed when the try ends, including on an early return.
        try(CsvReader reader = new CsvReader( new InputStreamReader( new FileInputStream( desc.getFile() )))){

            //Set metadata from folder
            this.nodeName = desc.getNodeFolder().getFolderName();


            String[] fields;
            // Stops at end of file and also at the first empty row, so rows after an empty one are
            // never read.
            while((fields = reader.readRow()) != null && fields.length > 0){
                try {
                    //Do basic validation to make sure we only take lines that start with integers
                    if (fields[0].matches("\\d+")){

                        // Column 0 is both the time and the first value; extra columns beyond
                        // rowParams are ignored.
                        int arrayLength = Math.min(rowParams.length, fields.length);
                        int time = Integer.parseInt(fields[0]);
                        if(isNormalized) {
                            //record normalized array
                            int[] params = new int[arrayLength];
                            for (int i = 0; i < arrayLength; i++) {
                                params[i] = Integer.parseInt(fields[i]);
                            }
                            recordNormalizedArray(time, params);
                        }
                        else{
                            //Else, just record into rowParams
                            double[] params = new double[arrayLength];
                            for (int i = 0; i < arrayLength; i++) {
                                params[i] = Double.parseDouble(fields[i]);
                            }
                            recordRow(time, params);
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    //There are bad Array reads.  Indicates bad file
                    e.printStackTrace();
                    return false;
                }
            }
        }catch( IOException | NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            return false;
        }


	    // A file with only header or non-numeric lines ends here as a failure.
	    if(calculateCount() == 0) {
		    return false;
	    }

        return true;
    }

    /**
     * Index 0 returns the time list; any other index returns that rowParams list directly, so
     * callers share the stored list.
     */
    public ArrayList getStatSet(int stat){
        if(stat == 0){
            return interval;
        }
        else{
            return rowParams[stat];
        }
    }

    abstract public ArrayList getStatList();
    abstract public ArrayList getGraphLegendList();

    /**
     * @return the indices of the rows to graph
     */
    public int[] getGraphFieldLocationList(){
        return rowsToGraph;
    }

}
