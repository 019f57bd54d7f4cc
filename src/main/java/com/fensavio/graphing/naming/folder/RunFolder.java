/*
 * Reads and writes a run's numeric settings as a folder name made of value-name tokens, e.g.
 * 4-call_300-duration. parse() first checks the whole name with the loose match pattern, then
 * scans it token by token, lets assignVariable store each recognised value, and finally requires
 * isValid(). create() goes the other way: it formats a name from the given values and also sets
 * the same fields directly, so the result holds its values without being parsed. Tokens whose name
 * matches none of the constants are ignored.
 */
package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Message;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RunFolder extends Folder {

  /**
   * Group 2 captures the value (optional digit, optional point, then digits) and group 3 the
   * alphanumeric name; the optional trailing underscore is consumed so find() moves to the next
   * token, e.g. 4-call_300-duration gives (4, call) then (300, duration).
   */
  private static final String RUN_FOLDER_REGEX = "((\\d?\\.?\\d+)\\-([A-Za-z0-9]{1,}))_?";
  /**
   * Used with Pattern.matches, so the surrounding .* turn it into a test that a digits-hyphen-name
   * run appears anywhere; it has no decimal point, but 1.50-t7extra still passes through its
   * 50-t7extra part.
   */
  private static final String RUN_FOLDER_MATCH_REGEX = ".*\\d+\\-[A-Za-z0-9]{1,}.*";

  private static final String CALLING_THREADS = "call";
  private static final String DELAY = "delay";
  private static final String BYTES_PER_TRANSACTION = "bpt";
  private static final String TRANSACTIONS_PER_EVENT = "tpe";
  private static final String TRANSACTIONS_PER_SECOND = "tps";
  private static final String T7_EXTRA = "t7extra";
  private static final String TLS = "tls";
  private static final String VERIFY = "verify";
  private static final String DURATION = "duration";

  private Integer callingThreads;
  private Integer delay;
  private Integer bytesPerTransaction;
  private Integer transactionsPerEvent;
  private Integer transactionsPerSecond;
  private Float t7Extra;
  private Integer tls;
  private Integer verify;
  private Integer duration;

  public RunFolder(File file) {
    super(file);
  }

  public RunFolder(File file, boolean parse) throws InvalidFolderException {
    super(file, parse);
  }

  public RunFolder(String path) {
    super(path);
  }

  public RunFolder(String path, boolean parse) throws InvalidFolderException {
    super(path, parse);
  }

  public static boolean isParsable(String folderName) {
    return Pattern.matches(RUN_FOLDER_MATCH_REGEX, folderName);
  }

  /**
   * A null file fails fast with a NullPointerException naming the parameter; otherwise only the
   * last path element is tested.
   */
  public static boolean isParsable(File file) {
    if (file == null) {
      throw new NullPointerException(Message.invalidParameter("file"));
    }

    return isParsable(file.getName());
  }

  /**
   * Null settings on the run become 0 (0.0 for t7Extra), so a run missing duration or calling
   * threads still yields a folder, though one whose fields fail isValid().
   */
  public static RunFolder create(Run run) {

    return create(
        valueOrZero(run.getCallingThreads()),
        valueOrZero(run.getDelay()),
        valueOrZero(run.getBytesPerTransaction()),
        valueOrZero(run.getTransactionsPerEvent()),
        valueOrZero(run.getTransactionsPerSecond()),
        valueOrZero(run.getT7Extra()),
        valueOrZero(run.getTlsEnabled()),
        valueOrZero(run.getVerify()),
        valueOrZero(run.getDuration())
    );
  }

  public static RunFolder create(@SuppressWarnings("SameParameterValue") int callingThreads,
      int delay,
      int bytesPerTransaction,
      int transactionsPerEvent,
      int transactionsPerSecond,
      float t7Extra,
      int tls,
      @SuppressWarnings("SameParameterValue") int verify,
      int duration) {

    final StringBuilder builder = new StringBuilder();
    final Formatter formatter = new Formatter(builder, Locale.ROOT);

    // The name tokens must match the constants assigned in assignVariable; "TLS" is lowercased on
    // parse, so it still maps to tls. t7extra is written with two decimals and a point whatever
    // the default locale, e.g. 1.5 becomes "1.50".
    formatter.format(
        Const.FolderFormat.RUN,
        callingThreads,
        delay,
        bytesPerTransaction,
        transactionsPerEvent,
        transactionsPerSecond,
        t7Extra,
        tls,
        verify,
        duration
    );

    // create() never calls parse() or isValid(); the setters below are the only source of the
    // returned folder's values.
    RunFolder runFolder = new RunFolder(builder.toString());
    runFolder.setCallingThreads(callingThreads);
    runFolder.setDelay(delay);
    runFolder.setBytesPerTransaction(bytesPerTransaction);
    runFolder.setTransactionsPerEvent(transactionsPerEvent);
    runFolder.setTransactionsPerSecond(transactionsPerSecond);
    runFolder.setT7Extra(t7Extra);
    runFolder.setTls(tls);
    runFolder.setVerify(verify);
    runFolder.setDuration(duration);
    return runFolder;
  }

  /**
   * Falls back on null so that a null Integer or Float from Run never reaches create's primitive
   * parameters, where unboxing would throw.
   */
  private static int valueOrDefault(Integer value, int defaultValue) {
    return value != null ? value : defaultValue;
  }

  private static float valueOrDefault(Float value, float defaultValue) {
    return value != null ? value : defaultValue;
  }

  private static int valueOrZero(Integer value) {
    return valueOrDefault(value, 0);
  }

  private static float valueOrZero(Float value) {
    return valueOrDefault(value, 0);
  }

  @Override
  public void parse() throws InvalidFolderException {

    // Rejects a name without any value-name token before scanning, instead of reaching isValid()
    // with every field unset.
    if (isParsable() != true) {
      throw new InvalidFolderException();
    }

    // primary parse
    final Pattern pattern = Pattern.compile(RUN_FOLDER_REGEX);
    final Matcher matcher = pattern.matcher(getFolderName());

    // Each find() yields one token; a name repeated in the folder name overwrites its earlier
    // value, and fields not mentioned keep what they held before parse().
    while (matcher.find()) {
      if (matcher.groupCount() >= 3) {
        assignVariable(matcher.group(3), matcher.group(2));
      }
    }

    // Only duration, calling threads and tls are required: the first two must be positive and tls
    // may be 0; the other fields may stay null.
    if (isValid() != true) {
      throw new InvalidFolderException();
    }
  }

  @Override
  public boolean isParsable() {
    return Pattern.matches(RUN_FOLDER_MATCH_REGEX, getFolderName());
  }

  @Override
  public boolean isValid() {
    return duration != null
        && duration > 0
        && callingThreads != null
        && callingThreads > 0
        && tls != null
        && tls >= 0;
  }

  /**
   * The name is lowercased so CALL and call map alike; every value goes through Double.parseDouble
   * and int fields truncate toward zero, e.g. 2.9-call stores 2.
   */
  private void assignVariable(String name, String value) throws InvalidFolderException {
    String lowerName = name;

    if (lowerName != null && lowerName.isEmpty() != true) {
      lowerName = lowerName.toLowerCase();
    }

    try {
      Double doubleVal = Double.parseDouble(value);

      if (CALLING_THREADS.equals(lowerName)) {
        callingThreads = doubleVal.intValue();
      } else if (DELAY.equals(lowerName)) {
        delay = doubleVal.intValue();
      } else if (BYTES_PER_TRANSACTION.equals(lowerName)) {
        bytesPerTransaction = doubleVal.intValue();
      } else if (TRANSACTIONS_PER_EVENT.equals(lowerName)) {
        transactionsPerEvent = doubleVal.intValue();
      } else if (TRANSACTIONS_PER_SECOND.equals(lowerName)) {
        transactionsPerSecond = doubleVal.intValue();
      } else if (T7_EXTRA.equals(lowerName)) {
        t7Extra = doubleVal.floatValue();
      } else if (TLS.equals(lowerName)) {
        tls = doubleVal.intValue();
      } else if (VERIFY.equals(lowerName)) {
        verify = doubleVal.intValue();
      } else if (DURATION.equals(lowerName)) {
        duration = doubleVal.intValue();
      }
    } catch (NumberFormatException e) {
      throw new InvalidFolderException(e);
    }
  }

  public Integer getCallingThreads() {
    return callingThreads;
  }

  protected void setCallingThreads(Integer callingThreads) {
    this.callingThreads = callingThreads;
  }

  public Integer getDelay() {
    return delay;
  }

  protected void setDelay(Integer delay) {
    this.delay = delay;
  }

  public Integer getBytesPerTransaction() {
    return bytesPerTransaction;
  }

  protected void setBytesPerTransaction(Integer bytesPerTransaction) {
    this.bytesPerTransaction = bytesPerTransaction;
  }

  public Integer getTransactionsPerEvent() {
    return transactionsPerEvent;
  }

  protected void setTransactionsPerEvent(Integer transactionsPerEvent) {
    this.transactionsPerEvent = transactionsPerEvent;
  }

  public Integer getTransactionsPerSecond() {
    return transactionsPerSecond;
  }

  protected void setTransactionsPerSecond(Integer transactionPerSecond) {
    this.transactionsPerSecond = transactionPerSecond;
  }

  public Float getT7Extra() {
    return t7Extra;
  }

  protected void setT7Extra(Float t7Extra) {
    this.t7Extra = t7Extra;
  }

  public Integer getTls() {
    return tls;
  }

  protected void setTls(Integer tls) {
    this.tls = tls;
  }

  public Integer getVerify() {
    return verify;
  }

  protected void setVerify(Integer verify) {
    this.verify = verify;
  }

  public Integer getDuration() {
    return duration;
  }

  protected void setDuration(Integer duration) {
    this.duration = duration;
  }
}
