/*
 * Represents a results directory whose name encodes when an experiment ran and how many members
 * and regions it used. create formats a name from an Experiment or from explicit values and sets
 * the fields directly, while parse reads them back out of an existing name with
 * EXPERIMENT_FOLDER_REGEX and then checks them with isValid. The static isParsable overloads test
 * a name or File before one is constructed.
 */
package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Message;

import java.io.File;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExperimentFolder extends Folder {
    /**
     * Matches the whole name with four groups: date, time written with hyphens instead of colons,
     * member count and region count, each count one to four digits. A name of the form "results
     * dddd-dd-dd dd-dd-dd - 4 members 2 regions" yields member count 4 and region count 2, and the
     * trailing .* accepts anything after the region word.
     */
    private static final String EXPERIMENT_FOLDER_REGEX =
        "^results\\s?" +
        "(\\d{4}\\-\\d{2}\\-\\d{2})\\s?" +
        "(\\d{2}\\-\\d{2}\\-\\d{2})[A-Za-z\\-\\s]*" +
        "(\\d{1,4})\\s?" +
        "(?:mem|member).*?" +
        "(\\d{1,4})\\s?" +
        "(?:region|reg).*";

    /**
     * These fields have no initializers because the parse=true constructors call parse from inside
     * Folder's constructor, and an initializer would run afterwards and wipe the parsed values.
     */
    private LocalDateTime experimentDate;
    private Integer memberCount;
    private Integer regionCount;

    public ExperimentFolder(File file) { super(file); }
    public ExperimentFolder(File file, boolean parse) throws InvalidFolderException { super(file, parse); }
    public ExperimentFolder(String folderName) { super(folderName); }
    public ExperimentFolder(String folderName, boolean parse) throws InvalidFolderException { super(folderName, parse); }

    public static ExperimentFolder create(Experiment experiment) {
        return create(
            experiment.getExecutedOn().toLocalDateTime(), experiment.getMemberCount(), experiment.getRegionCount()
        );
    }
    /**
     * Formats the name from Const.FolderFormat.EXPERIMENT, then sets the three fields from the
     * arguments instead of parsing, so the instance holds these values even if the formatted name
     * would not match the regex.
     */
    public static ExperimentFolder create(LocalDateTime experimentDate, Integer memberCount, Integer regionCount) {
        StringBuilder sb = new StringBuilder();
        Formatter f = new Formatter(sb);

        f.format(
            Const.FolderFormat.EXPERIMENT,
            experimentDate,
            memberCount,
            regionCount
        );

        ExperimentFolder experimentFolder = new ExperimentFolder(sb.toString());
        experimentFolder.setExperimentDate(experimentDate);
        experimentFolder.setMemberCount(memberCount);
        experimentFolder.setRegionCount(regionCount);

        return experimentFolder;
    }

    public static boolean isParsable(String folderName) {
        return Pattern.matches(EXPERIMENT_FOLDER_REGEX, folderName);
    }
    public static boolean isParsable(File file) {
        if(file == null) {
            throw new NullPointerException(Message.invalidParameter("file"));
        }
        return ExperimentFolder.isParsable(file.getName());
    }

    @Override
    public void parse() throws InvalidFolderException {
        if(!isParsable()) {
            throw new InvalidFolderException();
        }

        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH-mm-ss");
        Pattern p = Pattern.compile(EXPERIMENT_FOLDER_REGEX);
        Matcher m = p.matcher(this.getFolderName());

        // The pattern is anchored and ends in .*, so find succeeds at most once, on the whole
        // name.
        while(m.find()) {
            if(m.groupCount() >= 4) {
                try {
                    // Impossible calendar values such as month 13 fail in the DateTimeFormatter
                    // and are rethrown as InvalidFolderException; counts have at most four digits,
                    // so parseInt cannot overflow.
                    this.experimentDate = LocalDateTime.from(dtf.parse(m.group(1) + " " + m.group(2)));
                    this.memberCount = Integer.parseInt(m.group(3));
                    this.regionCount = Integer.parseInt(m.group(4));
                }
                catch(Exception e) {
                    throw new InvalidFolderException(e);
                }
            }
        }

        // Rejects names that match but carry a zero count, such as "0 members".
        if(!isValid()) {
            throw new InvalidFolderException();
        }
    }

    @Override
    public boolean isParsable() {
        return ExperimentFolder.isParsable(this.getFolderName());
    }
    @Override
    public boolean isValid() {
        return
            this.experimentDate != null &&
            this.memberCount != null &&
            this.memberCount > 0 &&
            this.regionCount != null &&
            this.regionCount > 0;
    }

    public LocalDateTime getExperimentDate() { return experimentDate; }
    protected void setExperimentDate(LocalDateTime experimentDate) { this.experimentDate = experimentDate; }
    public Integer getMemberCount() { return memberCount; }
    protected void setMemberCount(Integer memberCount) { this.memberCount = memberCount; }
    public Integer getRegionCount() { return regionCount; }
    protected void setRegionCount(Integer regionCount) { this.regionCount = regionCount; }
    /**
     * Converts the stored date to a java.sql.Timestamp, or gives null before a date has been
     * parsed or set.
     */
    public Timestamp getTimestamp() {
        return experimentDate != null ?
            Timestamp.valueOf(experimentDate) :
            null;
    }
}
