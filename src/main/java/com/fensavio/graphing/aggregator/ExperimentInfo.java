/*
 * Holds one experiment's member and region counts, timestamp and folder name, plus the list of
 * per-run statistics that GraphSingleton reads when drawing charts. Runs are added either
 * ready-made or built from a test type and a run folder.
 */
package com.fensavio.graphing.aggregator;

import com.fensavio.graphing.naming.folder.RunFolder;
import com.fensavio.graphing.util.Const;

import java.sql.Timestamp;
import java.util.ArrayList;

public class ExperimentInfo {

    int members = 0;
    int regions = 0;

    Timestamp date;
    String folderName;

    //each entry represents one run of the experiment
    ArrayList<RunInfo> runList;

    public ExperimentInfo(int members, int regions, Timestamp date, String folderName) {
        this.members = members;
        this.regions = regions;
        this.date = date;
        this.folderName = folderName;
        runList = new ArrayList<>();
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getRegions() {
        return regions;
    }

    public void setRegions(int regions) {
        this.regions= regions;
    }

    public Timestamp getDate() {
        return date;
    }

    public void setDate(Timestamp date) {
        this.date = date;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Returns the list itself, so any caller that adds to it changes this experiment.
     */
    public ArrayList<RunInfo> getRunList() {
        return runList;
    }

    public void addRun(RunInfo run) {
        runList.add(run);
    }

    /**
     * Only FCM_SYSTEM and FCFS_SYSTEM add a run (an FCMInfo or a FileInfo); any other type is
     * silently ignored and the list is left unchanged.
     */
    public void addRun(Const.TestType type, RunFolder folder) {
        switch (type) {

            case FCM_SYSTEM:
                runList.add(new FCMInfo(folder));
                break;
            case FCFS_SYSTEM:
                runList.add(new FileInfo(folder));
                break;
            default:
                break;
        }
    }
}
