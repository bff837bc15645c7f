/*
 * Manages the app's on-disk layout and file chores. initValues builds the static folder paths from
 * the current context's data and files directories and the public Downloads folder, and must run
 * before the path-based helpers that read them. Copies go through copyFile, which can rename to
 * avoid overwriting, and folders are created on demand; createFolder throws FolderCreateException
 * when that fails. A shared append-mode writer feeds the log file, and maintainLogFile rotates it
 * into a second file once it reaches maxLogfileSize, refusing writes meanwhile.
 */
package com.talnolia.cryptnow.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.talnolia.cryptnow.base.INoticeDialogListener;
import com.talnolia.cryptnow.exceptions.FolderCreateException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {


	public static FileUtils INSTANCE = new FileUtils();

	/**
	 * Request code passed to startActivityForResult by showFileDialogNative, so the activity's
	 * result handler can match the picker's reply.
	 */
	public static final int GET_FILES_REQ_CODE = 4711;

	private static INoticeDialogListener mListener;

	private static final String[] PATTERN_ALL_FILES = null;

	private static final String[] PATTERN_BITMAP_FILES = { "jpg", "jpeg", "png", "gif" };

	private static final String[] PATTERN_CERT_FILES = { "p12", "pfx" };

	private static String appPath,
			folderSeparator = File.separator,
			logFilePath,
			downloadFolderPath,
			emailDownloadPath,
			userPicturePath,
			localCertPath,
			emailOutboxPath,
			emailDraftsPath,
			emailSendErrorPath,
            serverLogfilePath,
            databasePath,
            attachmentViewPath;

	private static String stdMailFileName = "mail.eml",
			signCertFileName = "sign.cer",
			logFileName = "z1_mycrypt.log",
			secondLogFileName = "z1_mycrypt_2.log";

	private static FileWriter logFileWriter;

	private boolean logFileMaintenanceInProgress = false;

	/**
	 * Upper bound, in characters, used by checkValidFileName to keep a path.
	 */
	private static int maxPathLen = 127;

	public static long maxAttachmentSize = 26210000L;

	/**
	 * Size in bytes at which maintainLogFile rotates the log.
	 */
	public static long maxLogfileSize = 10240000L;

	/**
	 * Needs getActContext() to be non-null. Each directory path ends with the separator, so
	 * callers can append file names directly.
	 */
	public static void initValues() {

		appPath = ContextUtils.getActContext().getApplicationInfo().dataDir+ folderSeparator;

		emailDownloadPath = appPath + "mails" + folderSeparator;
		userPicturePath = appPath + "userpic" + folderSeparator;
		localCertPath = appPath + "certs" + folderSeparator;
        emailOutboxPath = appPath + "outbox"  + folderSeparator;
		emailDraftsPath = appPath + "drafts" + folderSeparator;
		emailSendErrorPath = appPath + "send_error" + folderSeparator;
        databasePath = appPath + "databases" + folderSeparator;

		attachmentViewPath = ContextUtils.getActContext().getFilesDir()+File.separator+"attachmentFiles"+File.separator;

		File z1Download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

		logFilePath = createLogFilePath(logFileName);
		downloadFolderPath = z1Download + folderSeparator;
		serverLogfilePath = z1Download + folderSeparator + "z1_mycrypt_server.log";

        // Clears the attachment view folder on every initialisation, so cached attachment files do
        // not outlive a start.
        deleteAttachmentCache();
	}

	/**
	 * Creates the log folder only when the log file itself is absent. The returned path points at
	 * the file, which may not exist yet.
	 */
	private static String createLogFilePath(String fileName) {
		String path = appPath + "log" + folderSeparator;
		String logFilePath = path + fileName;
		if (folderExists(logFilePath))
			return logFilePath;
		createFolder(path);
		return logFilePath;
	}

	public static String getSendErrorFolder() {
		return createFolder(emailSendErrorPath);
	}

	/**
	 * The tick count is appended straight after the folder's trailing separator, naming an entry
	 * inside the send-error folder.
	 */
	public static String getSendErrorFolder(long ticks) {
		return getSendErrorFolder() + ticks;
	}

	private static String createFolder(String path) {
		File folder = new File(path);

		// An existing path passes even if it is a file rather than a folder.
		if (!folder.exists() && !folder.mkdirs()) {
			Logger.addError("could not create Folder => " + path);
			throw new FolderCreateException(path);
		}

		return path;


	}

	public static void showFileDialogNative(Activity activity) {
		Intent intent = new Intent()
				.setType("*/*")
				.setAction(Intent.ACTION_GET_CONTENT)
				.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
				.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				.addCategory(Intent.CATEGORY_OPENABLE);

		// Called before the chooser starts, so the app does not treat leaving for the picker as an
		// ordinary move to the background.
		Z1LifecycleHandler.leaveAppForExternActivity();
		activity.startActivityForResult(Intent.createChooser(intent, "Select a file"), GET_FILES_REQ_CODE);

	}

	// keeps only paths within maxPathLen that contain no double quote
	private static String[] checkValidFileName(String[] pathArray) {
		ArrayList<String> validPathList = new ArrayList<>();
		for (int i = 0; i <= pathArray.length - 1; i++) {
			String path = pathArray[i];
			if(path.length() <= maxPathLen){
				if(!path.contains("\""))
					validPathList.add(path);
				else
					continue;
			}
		}
		return validPathList.toArray(new String[validPathList.size()]);
	}

	private static ArrayList<String> getPathList()  {
		ArrayList<String> pathList;
		File directory = new File("/storage/emulated/0/bigattach_test/TestUploads/");
		List<File> files;

		pathList = new ArrayList<String>();
		files = getAllFilesInDirectory(directory);

		for(File file : files) {
            pathList.add(file.getAbsolutePath());
		}
		return pathList;
	}

	public static String getUserPicFolder() {
		return userPicturePath;

	}

	/**
	 * Overwrites a same-named file in the target folder. Returns null when the copy fails.
	 */
	public static File copyFile(String attachmentPath, String folderPath) {
		return copyFile(attachmentPath, folderPath, false, false);
	}

	public static File copyFileAvoidDuplicates(String attachmentPath, String folderPath) {
		return copyFile(attachmentPath, folderPath, false, true);
	}
	private static File copyFile(String attachmentPath, String folderPath, boolean lowerCase, boolean avoidDuplicatedAttachments) {
		File result = null;
		File attachmentFile = new File(attachmentPath);
		File file;

		if (lowerCase)
			file = new File(folderPath, attachmentFile.getName().toLowerCase());
		else
			file = new File(folderPath, attachmentFile.getName());
		if (avoidDuplicatedAttachments && file.exists())
			file = findNewFileName(file);
		try {
			copyFile(attachmentFile, file);
			result = file;
		} catch (IOException e) {
            Logger.printStackTrace(e);
		}

		return result;
	}

	/**
	 * The stem and extension split at the last dot, and the counter grows until a free name is
	 * found. For example, if report.pdf and report_1.pdf exist, the result is report_2.pdf. An
	 * unused file is returned unchanged.
	 */
	public static File findNewFileName(File file) {

		if (!file.exists())
			return file;

		File newFile;
		int cnt = 0;

		int extIndex = file.getName().lastIndexOf(".");
		String ext = extIndex == -1 ? "" : file.getName().substring(extIndex);
		String path = file.getParent() + "/";

		newFile = new File(file.getAbsolutePath());
		while (newFile.exists()) {
			cnt++;
			String fileName = getBaseName(file.getName()) + "_" + cnt + ext;

			newFile = new File(path, fileName);

		}
		return newFile;
	}

	private static String getBaseName(String fileName) {
		int extIndex = fileName.lastIndexOf('.');

		if (extIndex == -1)
			return fileName;

		return fileName.substring(0, extIndex);
	}

	private static void copyFile(File attachmentFile, File file) throws IOException {

		// Creates the parent folders and an empty target first. Failure to do either surfaces as a
		// bare IOException.
		if (!file.getParentFile().exists()) {
			if (!file.getParentFile().mkdirs())
				throw new IOException();
		}
		if (!file.exists()) {
			if (!file.createNewFile())
				throw new IOException();
		}

		FileChannel inChannel = null;
		FileChannel outChannel = null;

		try {
			inChannel = new FileInputStream(attachmentFile).getChannel();
			outChannel = new FileOutputStream(file).getChannel();
			// Copies inChannel.size() bytes from offset 0 in a single transfer call. Opening the
			// output stream truncates any existing content first.
			outChannel.transferFrom(inChannel, 0, inChannel.size());
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}

	/**
	 * Returns "" rather than null on failure, after logging the source name.
	 */
	public String copyCertificateToLocalStore(String fileName) {
		File file = copyFile(fileName, localCertPath);
		if (file == null) {
			Logger.addError("could not copy CertFile to localCertPath (" + fileName + ")");
			return "";
		}
		return file.getAbsolutePath();
	}

	/**
	 * Numbers start at 1 and the filter is appended as given, so it should carry its own dot. For
	 * example, folder /x with ".eml" yields /x/1.eml, or /x/2.eml if that exists.
	 */
	public static String getNextFileName(String folder, String extFilter) {
		String fileName = folder + folderSeparator + "1" + extFilter;
		int cnt = 1;
		File file = new File(fileName);
		while (file.exists()) {
			cnt++;
			fileName = folder + folderSeparator + cnt + extFilter;
			file = new File(fileName);
		}
		return fileName;
	}

	/**
	 * Each tick value gets its own subfolder, created when missing.
	 */
	public static String getDraftsFolder(long ticks) {
		String path = emailDraftsPath + ticks + folderSeparator;
		if (folderExists(path))
			return path;
		else
			return createFolder(path);
	}

	/**
	 * Backed by File.exists, so it is true for folders as well as files.
	 */
	public boolean fileExist(String fileName) {
		return folderExists(fileName);
	}

	private static boolean folderExists(String path) {
		return (new File(path)).exists();
	}

	public List<File> getAllFilesInOutbox() {
		File outboxFolder = new File(emailOutboxPath);
		return getAllFilesInDirectory(outboxFolder);
	}

	/**
	 * Walks subfolders recursively and returns only files, flattened. A missing folder gives an
	 * empty list.
	 */
	private static List<File> getAllFilesInDirectory(File targetLocation) {
		List<File> result = new ArrayList<>();
		if (!targetLocation.exists()) {
			return result;
		}
		File[] contents = targetLocation.listFiles();
		for (File f : contents) {
			if (f != null) {
				if (f.isDirectory())
					result.addAll(getAllFilesInDirectory(f));
				else
					result.add(f);
			}
		}

		return result;
	}

	/**
	 * Replaces any existing content. The string is encoded with the platform default charset.
	 * Returns false on any I/O error.
	 */
	public static boolean saveStringToFile(String filePath, String content) {
		File file = new File(filePath);
		boolean done;
		FileOutputStream fileOutputStream;
		try {
			fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(content.getBytes());

			fileOutputStream.close();

			done = true;
		} catch (FileNotFoundException fnfe) {
			Logger.printStackTrace(fnfe);
			done = false;
		} catch (IOException ioe) {
			Logger.printStackTrace(ioe);
			done = false;
		}
		return done;
	}

	public static String getStringFromFile(String filePath) {
		return getStringFromFile(filePath, null);
	}

	public static String getStringFromFile(String filePath, String encoding) {
		File file = new File(filePath);
		boolean done;
		FileInputStream fileInputStream;
		BufferedReader bufferedReader;
		// The buffer is sized by the file length in bytes, which is at least the number of chars.
		// Reads go on until the end, and only the chars read are returned.
		char[] fileContents = new char[(int)file.length()];
		int length = 0;
		try {
			fileInputStream = new FileInputStream(file);
			// A null encoding means the platform default charset.
			if (encoding != null) {
				bufferedReader = new BufferedReader(
						new InputStreamReader(fileInputStream, encoding));
			} else {
				bufferedReader = new BufferedReader(
						new InputStreamReader(fileInputStream));
			}
			int count;
			while (length < fileContents.length
					&& (count = bufferedReader.read(fileContents, length, fileContents.length - length)) > 0)
				length += count;

			bufferedReader.close();
			fileInputStream.close();

			done = true;
		} catch (FileNotFoundException fnfe) {
			Logger.printStackTrace(fnfe);
			done = false;
		} catch (IOException ioe) {
			Logger.printStackTrace(ioe);
			done = false;
		}

		// Null signals failure, distinct from an empty file, which gives "".
		if (done)
			return String.valueOf(fileContents, 0, length);
		else
			return null;
	}

	/**
	 * A "\n" follows every line, so CRLF endings become LF and a last line without a newline gains
	 * one. The stream is not closed here; the caller owns it.
	 */
	public static String getStringFromInputStream(InputStream inputStream) {
		boolean done;
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String data;
		StringBuilder stringBuilder = new StringBuilder();

		try {
			while ((data = bufferedReader.readLine()) != null) {
				stringBuilder.append(data + "\n");
			}
			done = true;
		} catch (IOException ioe) {
			Logger.printStackTrace(ioe);
			done = false;
		}

		if (done)
			return stringBuilder.toString();
		else
			return null;
	}

	public static void deleteAttachmentCache(){
        deleteDir(attachmentViewPath);
	}

	public static void deleteFile(String filePath) {
		try {
			File file = new File(filePath);

			// The result of delete is not checked, so a missing file is silently ignored.
			file.delete();
		}
		catch (NullPointerException e){
            e.printStackTrace();
		}
	}

	public static void deleteDir(String dirPath) {
		deleteDir(new File(dirPath));
	}

	/**
	 * Deletes children depth-first before the folder itself, because File.delete removes only
	 * empty folders.
	 */
	public static void deleteDir(File dir) {
		if (dir == null) return;

		if (dir.isDirectory())
			for (String children : dir.list())
				deleteDir(new File(dir, children));
		dir.delete();


	}

	/**
	 * Refuses writes while rotation is in progress. The writer opens lazily in append mode and is
	 * flushed after each message so the file stays current.
	 */
	public boolean saveLogToFile(String message) {
		if (logFileMaintenanceInProgress)
			return false;

		try {
			if (logFileWriter == null) {
				if (logFilePath == null)
					return false;
				logFileWriter = new FileWriter(logFilePath, true);
				if (logFileWriter == null)
					return false;
			}
			logFileWriter.write(message);
			logFileWriter.flush();

		} catch (IOException e) {
            Logger.printStackTrace(e);
			return false;
		}

		return true;
	}

	/**
	 * A missing log file has length 0 and returns here.
	 */
	public void maintainLogFile() {
		if (logFilePath == null) return;
		File logFile = new File(logFilePath);
		if (logFile.length() < maxLogfileSize)
			return;
		String secondLogFilePath = createLogFilePath(secondLogFileName);
		File secondLogFile = new File(secondLogFilePath);
		// The old second log is removed before the copy, so at most one older generation is kept.
		deleteFile(secondLogFilePath);

		// Set before the writer closes, so saveLogToFile returns false rather than reopening the
		// file mid-rotation.
		logFileMaintenanceInProgress = true;
		try {
			if (logFileWriter != null) {
				logFileWriter.flush();
				logFileWriter.close();
				// Cleared so the next saveLogToFile opens a fresh writer on the new, empty file.
				logFileWriter = null;
			}
			copyFile(logFile, secondLogFile);
			// delete the original file
			deleteFile(logFilePath);
		} catch (IOException e) {

		}
		logFileMaintenanceInProgress = false;
	}

	/**
	 * The returned File is built from the name alone, so it comes back whether or not the copy
	 * into Downloads succeeded.
	 */
	public File getLogFileForSending() {

		File z1Download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		File z1LogFile = new File(z1Download + folderSeparator + logFileName);

		copyFile(logFilePath, z1Download.getPath());
		return z1LogFile;
	}

	public static void deleteOutboxFolder() {
		deleteDir(emailOutboxPath);
	}

	public static void copyDB() {

		File fromDir = new File(databasePath);
		// The whole databases folder is mirrored into a z1Database folder under Downloads.
		File toDir = new File(downloadFolderPath + "z1Database" + folderSeparator);

		try {
			copyDirectory(fromDir, toDir);
		} catch (IOException e) {
			Logger.printStackTrace(e);
		}
	}

	/**
	 * Folders are recreated and walked recursively; files are streamed through a 1 KB buffer.
	 * Existing target files are overwritten.
	 */
	private static void copyDirectory(File source, File destination) throws IOException {
		if (source != null && source.isDirectory()) {
			if (destination != null && !destination.exists())
				if (!destination.mkdirs())
					throw new IOException("Cannot create dir " + destination.getAbsolutePath());
			String[] childFiles = source.list();
			for (int i = 0; i < childFiles.length; i++) {
				copyDirectory(new File(source, childFiles[i]),
						new File(destination, childFiles[i]));

			}
		} else {
			// make sure the target directory exists
			File directory = destination.getParentFile();
			if (directory != null && !directory.exists() && !directory.mkdirs()) {
				throw new IOException("Cannot create dir " + directory.getAbsolutePath());
			}

			InputStream in = null;
			OutputStream out = null;

			try {

				in = new FileInputStream(source);
				out = new FileOutputStream(destination);

				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				in.close();
				in = null;
				out.close();
				out = null;

			} catch (FileNotFoundException fnfe1) {
                Logger.printStackTrace(fnfe1);
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
				// Rethrown after both streams are closed, so copyDB logs it at its own level too.
				throw (fnfe1);
			}
		}
	}


	/**
	 * Creates the folder and any missing parents. The mkdirs result is not checked.
	 */
	public void create(String label) {
		if (folderExists( label))
			return;
		File file = new File( label);
		file.mkdirs();
	}
}
