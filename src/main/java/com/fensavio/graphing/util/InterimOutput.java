package com.fensavio.graphing.util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Utility controller which controls the generation of interim output, or output that will not be
 * re-used or needed after the application is completed. An example would be images or
 * graphs used for debugging; whether these values are emitted is controlled by the
 * `fensavio.interim.output.enabled` property, and the "interim" files reside in an interim
 * sub-folder.
 */
public final class InterimOutput {

    /**
     * The Logger to use for this class.
     */
    private static final Logger LOG = LoggerFactory.getLogger(InterimOutput.class);
    /**
     * The default folder within which interim output should reside.
     */
    private static final String INTERIM_FOLDER = "interim";
    /**
     * The file counter state file will be named like this.
     */
    private static final String STATE_FILE_NAME = "_counter.state";

    /**
     * Since this method can be expected to be called quite a few times; to avoid invoking the
     * costly {@link File#listFiles()} API, simply increment the counter value by one. Since
     * part of the file name starts with an ever-increasing counter value this can avoid the
     * listing of all files within the directory (obviously reading the file system is an
     * expensive task to accomplish).
     */
    private static long counter = 0;
    /*
     * Upon any image being written, the counter value should be saved to disk such that when
     * a new JVM starts, then we can seed the counter's value simply by reading in the
     * previously generated value. The name of this file is specified above, and the state
     * may reside in the same directory as the images themselves, upon first initialization
     * this state will be read.
     */
    /**
     * Ensures the state file is checked a single time.
     */
    private static boolean restored = false;

    /**
     * This class is not designed for instantiation.
     */
    private InterimOutput() {
    }

    /**
     * Writes the provided `image`'s bytes to a PNG file named after the given `name` under an
     * interim sub-folder of the default user location, which is where the JVM starts execution.
     *
     * @param name  the name of the file to write the respective `image` to
     * @param image the image to write to a respectively `name`d file
     * @throws IOException if there is a problem writing the content to the file
     */
    public static void writeImage(final String name, final BufferedImage image) throws IOException {
        // The third argument is passed to the property manager along with the key and default; its
        // meaning is not shown here.
        final PropertyManager manager = PropertyManager.getInstance();
        final String rootPath = manager.getOrDefault(
                PropertyNames.System.USER_DIRECTORY, Defaults.System.USER_DIRECTORY, true);
        InterimOutput.writeImage(new File(rootPath), name, image);
    }

    /**
     * Writes the provided `image`'s bytes to a PNG file named after the given `name` under an
     * interim sub-folder of the given parent `path`.
     *
     * @param path  the path of the parent folder to where the image file should be created,
     *              if the provided parent `path` is actually a file, then the parent
     *              folder of that `path` will be used
     * @param name  the name of the file to write the respective `image` to
     * @param image the image to write to a respectively `name`d file
     * @throws IOException if there is a problem writing the content to the file
     */
    public static void writeImage(
            final File path,
            final String name,
            final BufferedImage image) throws IOException {
        // When output is disabled the method returns before any argument is checked, so null
        // arguments pass silently.
        if (!isEnabled()) {
            return;
        } else if (path == null) {
            throw new NullPointerException(Message.invalidParameter("path"));
        } else if (name == null) {
            throw new NullPointerException(Message.invalidParameter("name"));
        } else if (image == null) {
            throw new NullPointerException(Message.invalidParameter("image"));
        }

        File targetFolder = path;
        // A path that does not exist is neither a file nor a folder here, so it is used as the
        // parent folder.
        if (targetFolder.isFile()) {
            // adjust the location; simply keep in mind the provided `Path` is a FILE, so we want to
            // use the parent folder of that file
            targetFolder = targetFolder.getParentFile();
        }

        // if an interim folder does not exist, then create one; add the new sub-folder to the parent
        targetFolder = new File(targetFolder, INTERIM_FOLDER);
        if (!targetFolder.exists()) {
            // The mkdirs result is ignored; if creation fails, ImageIO.write below raises the
            // IOException.
            targetFolder.mkdirs();
        }

        // obtain a performance hack counter value, such that no expensive file listing may occur
        // just to obtain the value for the purposes of generating an increasing sequence of file
        // names
        InterimOutput.restoreState(targetFolder);

        // increment the counter until a file name is found which does not exist yet, so no
        // previously generated image is overwritten
        File newFile;
        // The counter goes up even for names that already exist, so skipped numbers are never
        // reused. Example: counter 7 with name "plot.bmp" gives "000007_plot.png".
        do {
            // the extension-less `name` is prefixed with the current counter value
            final String finalName
                    = String.format("%2$06d_%1$s", Convert.withoutExtension(name), counter++);
            newFile = new File(targetFolder, Convert.replaceExtension(finalName, Const.File.Extension.PNG));
        } while (newFile.exists());

        // commit the image to disk and flush any buffers if present
        image.flush();
        // The file is written before the state is saved, so a failed write leaves the counter
        // advanced only in memory.
        ImageIO.write(image, Const.File.Extension.PNG, newFile);

        // now must persist the counter value; which will ensure that we don't have to perform a
        // directory listing later, just to obtain the latest image counter value
        InterimOutput.saveState(targetFolder);
    }

    /**
     * Quietly writes the provided `image`'s bytes under the default user location, logging any
     * {@link IOException} instead of throwing it.
     *
     * @param name  the name of the file to write the respective `image` to
     * @param image the image to write to a respectively `name`d file
     */
    public static void writeImageQuietly(final String name, final BufferedImage image) {
        // Only IOException is swallowed; a NullPointerException from a null argument still
        // propagates.
        try {
            InterimOutput.writeImage(name, image);
        } catch (IOException ex) {
            InterimOutput.LOG.warn(Message.suppressedException(ex.getClass()), ex);
        }
    }

    /**
     * Quietly writes the provided `image`'s bytes under the given parent `path`, logging any
     * {@link IOException} instead of throwing it.
     *
     * @param path  the path of the parent folder to where the image file should be created, if the
     *              provided parent `path` is actually a file, then the parent folder of that
     *              `path` will be used
     * @param name  the name of the file to write the respective `image` to
     * @param image the image to write to a respectively `name`d file
     */
    public static void writeImageQuietly(
            final File path,
            final String name,
            final BufferedImage image) {
        try {
            InterimOutput.writeImage(path, name, image);
        } catch (IOException ex) {
            InterimOutput.LOG.warn(Message.suppressedException(ex.getClass()), ex);
        }
    }

    /**
     * Restores the counter value from the state file in the given folder, once per JVM.
     *
     * @param folder the folder containing the state file
     */
    private static void restoreState(final File folder) {
        // The state is restored once per JVM, from whichever folder is used first; later folders
        // share the same counter.
        if (InterimOutput.isRestored() || !isEnabled()) {
            return;
        }

        // upon first initialization of some new JVM, scan the target directory for the state file
        // and load the previously generated value;
        final File stateFile = new File(folder, InterimOutput.STATE_FILE_NAME);
        // A missing file does not return early; the read below fails and also resets the counter
        // to zero.
        if (!stateFile.exists() || !stateFile.isFile()) {
            counter = 0; // start at zero
        }

        // read in the content from the file; the counter value is a simple long value, nothing more
        try {
            // A file longer than eight bytes overflows the buffer and throws; a shorter one leaves
            // too few bytes for getLong. Both end up in the catch and reset the counter to zero.
            final byte[] content = Files.readAllBytes(stateFile.toPath());
            final ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
            buffer.put(content);
            // Flip is needed so that getLong reads from position zero rather than after the bytes
            // just put.
            buffer.flip();
            counter = buffer.getLong();
        } catch (Exception ex) {
            counter = 0; // start at zero
            InterimOutput.LOG.trace(Message.suppressedException(ex.getClass()), ex);
        }

        // when restoring state, then do not continue to invoke the state read over an over again
        InterimOutput.restored = true;
    }

    /**
     * Persists the current counter value into the state file in the given folder.
     *
     * @param folder the folder containing the state file
     */
    private static void saveState(final File folder) {
        if (!isEnabled()) {
            return;
        }

        final File stateFile = new File(folder, InterimOutput.STATE_FILE_NAME);
        // CREATE alone does not truncate, and TRUNCATE_EXISTING alone fails on a missing file,
        // hence the existence check. Either way the write is always exactly eight bytes.
        OpenOption option = StandardOpenOption.CREATE;
        if (stateFile.exists()) {
            // if the file already exists, then we can simply truncate the file,
            option = StandardOpenOption.TRUNCATE_EXISTING;
        }

        // upon any change to the counter value, persist its value to the backing hard drive, such
        // that we can recover the value across JVMs; nothing more than a long value should be
        // written to the file
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
            buffer.putLong(counter);
            Files.write(stateFile.toPath(), buffer.array(), option);
        } catch (Exception ex) {
            // Failures are logged at trace level only; the next JVM then restarts from an older
            // value, and the exists() loop skips names already taken.
            InterimOutput.LOG.trace(Message.suppressedException(ex.getClass()), ex);
        }
    }

    /**
     * @return true if the counter state has already been restored; false otherwise
     */
    private static boolean isRestored() {
        return restored;
    }

    /**
     * Obtains whether the interim output is enabled for use.
     *
     * @return true if interim output is enabled; false otherwise
     */
    private static boolean isEnabled() {
        // obtain the enabled property from the property manager, which reads "true" or "false"
        // ignoring case, and also "1" as true; any other text, or none, reads as false
        final PropertyManager manager = PropertyManager.getInstance();
        return manager.getOrDefault(
                PropertyNames.Fensavio.INTERIM_OUTPUT_ENABLED,
                Boolean.valueOf(Defaults.Fensavio.INTERIM_OUTPUT_ENABLED));
    }
}
