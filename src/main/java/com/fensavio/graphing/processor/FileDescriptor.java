/*
 * Carries what is known about one CSV file: the node, run and experiment folders found among its
 * parent directories, the output folder, and the experiment and run stored for it. extract() fills
 * the folders; CsvImportProcessor later sets the output folder, experiment and run.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.naming.folder.ExperimentFolder;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.naming.folder.GenericFolder;
import com.fensavio.graphing.naming.folder.GraphFolder;
import com.fensavio.graphing.naming.folder.InvalidFolderException;
import com.fensavio.graphing.naming.folder.NodeFolder;
import com.fensavio.graphing.naming.folder.RunFolder;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileDescriptor {

  private static final Logger LOG = LoggerFactory.getLogger(FileDescriptor.class);
  private static final GraphFolder graphFolder = new GraphFolder();

  private ExperimentFolder experimentFolder;
  private RunFolder runFolder;
  private NodeFolder nodeFolder;
  private Folder outputFolder;

  private Experiment experiment;
  private Run run;

  private File file;

  public FileDescriptor(File file) {
    this(file, false);
  }

  /**
   * With extract false the folders stay null and isValid() is false until extract() is called.
   */
  public FileDescriptor(File file, boolean extract) {
    this.file = file;

    if (extract) {
      extract();
    }
  }

  public ExperimentFolder getExperimentFolder() {
    return experimentFolder;
  }

  public RunFolder getRunFolder() {
    return runFolder;
  }

  public NodeFolder getNodeFolder() {
    return nodeFolder;
  }

  public File getFile() {
    return file;
  }

  public Folder getOutputFolder() {
    return outputFolder;
  }

  public void setOutputFolder(Folder outputFolder) {
    this.outputFolder = outputFolder;
  }

  /**
   * Needs the experiment folder already set, since its name becomes the output folder's name under
   * the shared graph folder.
   */
  public void setOutputFolder() {
    LOG.trace(getExperimentFolder().getFolderName());

    outputFolder = new GenericFolder(
        getExperimentFolder().getFolderName()).rebase(graphFolder);

    if (outputFolder.exists() != true) {
      outputFolder.mkdirs();
      LOG.trace("Created output folder:" + outputFolder.getFile().getAbsolutePath());
    }
  }

  public Experiment getExperiment() {
    return experiment;
  }

  public void setExperiment(Experiment experiment) {
    this.experiment = experiment;
  }

  public Run getRun() {
    return run;
  }

  public void setRun(Run run) {
    this.run = run;
  }

  public boolean isValid() {
    return experimentFolder != null && runFolder != null && nodeFolder != null
        && nodeFolder.isValid();
  }

  public void extract() {
    File folder = file.getParentFile();

    // Walks up from the file's directory until the root or until isValid() holds. Checks go node,
    // experiment, run, so a name matching several patterns counts only as the first kind, and a
    // higher folder of a kind already found replaces it; e.g. for E/R/N/data.csv, N, R and E are
    // found in three steps.
    while (folder != null && isValid() != true) {
      if (NodeFolder.isParsable(folder) == true) {
        try {
          nodeFolder = new NodeFolder(folder, true);
        } catch (InvalidFolderException e) {
          // A failed node parse clears any node folder found below, while failed experiment or run
          // parses keep the earlier value.
          nodeFolder = null;
        }
      } else if (ExperimentFolder.isParsable(folder) == true) {
        try {
          experimentFolder = new ExperimentFolder(folder, true);
        } catch (InvalidFolderException e) {
        }
      } else if (RunFolder.isParsable(folder) == true) {
        try {
          runFolder = new RunFolder(folder, true);
        } catch (InvalidFolderException e) {
        }
      }

      folder = folder.getParentFile();
    }
  }
}
