/*
 * Static logging facade: each log call gets a running message number, the caller's class and
 * method found by walking the stack, and the current thread id. LoggerMessage renders these into
 * one text line, which goes to writeToLogFile. Every public addMessage and addError overload
 * funnels into the private six-argument addMessage, which handles null text and filtering.
 * showMessages prints logList to the console, grouped by thread and indented between BEGIN and END
 * markers.
 */
package com.talnolia.cryptnow.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Static logging facade. Every message is formatted and written to the log file on one
 * background thread. logList is only read, sorted and cleared by showMessages(); nothing shown
 * here adds to it.
 */
public class Logger {


	// ================================================================================================================================ \\
	// Constants
	// ================================================================================================================================ \\
	private static String SEPERATOR_PART = "#########################################";
	// ================================================================================================================================ \\
	// Variables
	// ================================================================================================================================ \\
	static List<LoggerMessage>	logList;
	/**
	 * Next number given out by getMessageID; shared by all callers and reset to 0 by init.
	 */
	static long					messageID;
	/**
	 * When false, messages whose text contains database.datasources or database.DatabaseHandler
	 * are dropped by addMessage and skipped by showMessages.
	 */
	static boolean				showAlsoDBCommands = false;
	static boolean				showExtendedInfos = false;
	private static final Scheduler	LOG_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());
	
	// ================================================================================================================================ \\
	// Constructor / Init
	// ================================================================================================================================ \\
	@Inject
	public Logger() {
		// Every injection runs init again: an existing logList is kept, but numbering restarts at
		// 0 and another start banner is written.
		init();
	}
	
	private static void init() {
		if (logList == null)
			logList = new ArrayList<Logger.LoggerMessage>();
		Logger.messageID = 0;
		GregorianCalendar g = new GregorianCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy HH:mm:ss.SSS");
		// The banner goes straight to writeToLogFile, so it has no thread id or caller prefix.
		Logger.writeToLogFile("\r\n" + SEPERATOR_PART + " Begin Z1 Log " + sdf.format(g.getTime()) + SEPERATOR_PART+ "\r\n");
	}
	// ================================================================================================================================ \\
	// Public Functions
	// ================================================================================================================================ \\
	public static void addSeparatorLine() {
		// Empty class and method names are left out by LoggerMessage.toString, so the line is the
		// prefix plus the doubled separator.
		addMessage(getMessageID(), "", "", SEPERATOR_PART + SEPERATOR_PART);
	}
	public static void addSeparatorLineWithMsgInCenter(String msgInCenter) {
		addSeparatorLineWithMsgInCenter(msgInCenter, LogType.INFO);
	}
	
	public static void addSeparatorLineWithMsgInCenter(String msgInCenter, LogType logType) {
		addMessage(getMessageID(), "", "", SEPERATOR_PART + " " + msgInCenter + " " + SEPERATOR_PART, logType);
	}
	
	public static synchronized void addMessage(String message) {
		// The caller lookups run from here, and getStackTrace walks past this and any other Logger
		// frames to reach the code that logged.
		addMessage(getMessageID(), getCallerClassName(), getCallerMethodName(), message);
	}

	public static synchronized void addMessage(String message, LogType logType) {
		addMessage(getMessageID(), getCallerClassName(), getCallerMethodName(), message, logType);
	}

	private static void addMessage(long messageID, String stackCallerClassName, String stackCallerMethodName, String message) {
		addMessage(messageID, stackCallerClassName, stackCallerMethodName, message, null, LogType.INFO);
	}
	
	private static void addMessage(long messageID, String stackCallerClassName, String stackCallerMethodName, String message,
			LogType logType) {
		addMessage(messageID, stackCallerClassName, stackCallerMethodName, message, null, logType);
	}
	
	public static synchronized void addError(Throwable exception) {
		addError(null, exception);
	}
	
	public static synchronized void addError(Exception exception) {
		addError(null, exception);
	}
	
	public static synchronized void addError(String message) {
		addError(message, (Exception) null);
	}
	
	public static synchronized void addError(String message, Throwable exception) {
		// Example: addError("disk full", e) gives the text *****ERROR***** : [disk full] plus a
		// space, and addError(e) alone gives [null] in the brackets; the exception is stored but
		// not printed by toString.
		addMessage(getMessageID(), getCallerClassName(), getCallerMethodName(), "*****ERROR***** : [" + message + "] ", exception, LogType.ERROR);
	}
	
	public static synchronized void addError(String message, Exception exception) {
		addError(message, (Throwable) exception);
	}

	private static void addMessage(long messageID, String stackCallerClassName, String stackCallerMethodName, String message, Throwable exception,
			LogType logType) {
		// A null message becomes a fixed placeholder and carriage returns become spaces; newlines
		// stay and are indented later by showMessages.
		String msg = "";
		if (message != null)
			msg = message.replace("\r", " ");
		else
			msg = "there is NO Message to show here.. !!!";

		// This check sees only the message text, not the caller class name.
		if (!Logger.showAlsoDBCommands && (msg.contains("database.datasources") || msg.contains("database.DatabaseHandler")))
			return;
		writeToLogFile(new LoggerMessage(messageID, stackCallerClassName, stackCallerMethodName, msg, exception,
				Logger.getThreadId(), logType).toString());
	}

	private static long getMessageID() {
		// Post-increment returns the current number and then advances, so the first message after
		// init gets 0.
		return Logger.messageID++;
	}

	private static long getThreadId() {
		return Thread.currentThread().getId();
	}

	private static String getThreadSignature() {
		Thread t = Thread.currentThread();
		long l = t.getId();
		String name = t.getName() + ":(id)" + l + ":(priority)" + t.getPriority() + ":(group)" + t.getThreadGroup().getName();
		return name;
	}

	private static void writeToLogFile(final String message) {
		// Any line containing UPDATE TABLE is dropped before it is queued, whether it comes from
		// addMessage or init.
		if (message.contains("UPDATE TABLE"))
			return;
		// Each call is its own Single subscribed on the one log thread, so the caller returns before
		// the line is written, and lines are written in the order they were logged.
		// maintainLogFile() runs after every single write.
		Single.create(new Single.OnSubscribe<String>() {
			@Override
			public void call(SingleSubscriber singleSubscriber) {
				FileUtils.INSTANCE.saveLogToFile(message + "\r\n");
				FileUtils.INSTANCE.maintainLogFile();
				singleSubscriber.onSuccess("");
			}
		}).subscribeOn(LOG_SCHEDULER).observeOn(Schedulers.io()).subscribe(new Action1() {
			@Override
			public void call(Object o) {
			}
		});
	}

	/**
	 * Starts at frame 5 of the current stack, or 6 when frame 5 belongs to a class whose name
	 * contains BaseDatasource, then steps deeper while the frame's class name contains
	 * utils.Logger, so extra Logger frames from nested overloads such as addError(Throwable) are
	 * skipped.
	 */
	private static StackTraceElement getStackTrace() {
		StackTraceElement st[] = Thread.currentThread().getStackTrace();
		StackTraceElement st_ = st[5];
		int i = 5;
		if (st_.getClassName().contains("BaseDatasource")) {
			st = Thread.currentThread().getStackTrace();
			st_ = st[6];
			i = 6;
		}

		while (st_.getClassName().contains("utils.Logger")) {
			st = Thread.currentThread().getStackTrace();
			st_ = st[i];
			i++;
		}

		return st_;
	}

	private static String getCallerClassName() {
		// Cuts off the app's package where the name starts with it; other names stay whole.
		return Logger.getStackTrace().getClassName().replaceFirst("^com\\.talnolia\\.cryptnow\\.", "");
	}

	private static String getCallerMethodName() {
		return Logger.getStackTrace().getMethodName();
	}

	public static void printStackTrace(Throwable exception) {
		addError(exception);
	}

	/**
	 * Reads the Message List and outputs the message on console output
	 * 
	 */
	public static void showMessages() {
		Logger.showMessages(false);
	}

	public static void showMessages(boolean clearAfter) {
		// With a null or empty list nothing is printed, not even the banners.
		if (Logger.logList == null || Logger.logList.isEmpty())
			return;
		System.out.println(SEPERATOR_PART + " Begin Z1 Log " + SEPERATOR_PART);

		// Holds one tab per open BEGIN block and prefixes every indented line.
		String beginender = "";
		try {
			// Collections.sort is stable and the comparator looks only at thread ids, so each
			// thread's entries form one block in their original list order.
			Collections.sort(Logger.logList, LoggerEntryComparator.INSTANCE);
			for (LoggerMessage m : Logger.logList) {
				if (!Logger.showExtendedInfos && m.getLogType() == LogType.EXTENDED_INFO)
					continue;
				String msg = m.toString();
				if (!Logger.showAlsoDBCommands && (msg.contains("database.datasources") || msg.contains("database.DatabaseHandler")))
					continue;
				// Example: A BEGIN, x, B BEGIN, y, B END, A END print as A BEGIN unindented, then
				// x with one tab, B BEGIN, y and B END with two, and A END with one, after which
				// the indent is empty again.
				if (msg.contains("BEGIN")) {
					beginender += "\t";
					if (beginender.length() == 1) {
						System.out.println(m);
						continue;
					}
				}

				if (msg.contains("\n")) {
					msg = msg.replace("\n", "\n" + beginender);
				}

				System.out.println(beginender + msg);

				// END is checked after printing, so the END line keeps the deeper indent; at depth
				// 0 the indent simply stays empty.
				if (msg.contains("END")) {
					int l = beginender.length();
					if (l > 0)
						l--;
					beginender = beginender.substring(0, l);
				}

			}
		} catch (Exception e) {
			// A ConcurrentModificationException ends the listing silently and other exceptions are
			// printed; either way the end banner prints and clearAfter is applied.
			if (!e.toString().contains("ConcurrentModificationException"))
				e.printStackTrace();
		}
		System.out.println(SEPERATOR_PART + " End Z1 Log " + SEPERATOR_PART);
		if (clearAfter)
			Logger.logList.clear();
	}

	public static void println(String msg) {
	}

	// ================================================================================================================================ \\
	// INNER CLASSES
	// ================================================================================================================================ \\
	private static class LoggerEntryComparator implements Comparator<Logger.LoggerMessage> {
		public static LoggerEntryComparator INSTANCE = new LoggerEntryComparator();

		@Override
		public int compare(LoggerMessage o1, LoggerMessage o2) {
			// Orders by ascending thread id only; entries from one thread compare equal.
			if (o1.getThreadID() == o2.getThreadID())
				return 0;
			else if (o1.getThreadID() < o2.getThreadID())
				return -1;
			return 1;
		}

	}

	public enum LogType {
		INFO,
		EXTENDED_INFO,
		ERROR
	}

	/**
	 * One log entry; its timestamp is taken when it is built, on the thread that logged.
	 */
	private static class LoggerMessage {
		private String CLASS_NAME;
		private String FUNCTION_NAME;
		private String MESSAGE;
		private Throwable exception;
		private GregorianCalendar timeStamp;
		private long messageID;
		private long threadID;
		private LogType logType;

		public LoggerMessage(long messageID, String className, String functionName, String message, Throwable exception,
				long threadID, LogType logType) {
			CLASS_NAME = className;
			FUNCTION_NAME = functionName;
			MESSAGE = message;
			this.exception = exception;
			this.timeStamp = new GregorianCalendar();
			this.messageID = messageID;
			this.threadID = threadID;
			this.logType = logType;
		}

		@Override
		public String toString() {
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy HH:mm:ss.SSS");
			// Example: thread 12, class ui.Main, method onCreate and message hi render as [12]
			// <time> => ui.Main.onCreate() => hi; empty parts are left out, and messageID,
			// exception and logType never appear.
			String message = "[" + threadID + "]  " + sdf.format(timeStamp.getTime()) + " => ";
			if (CLASS_NAME != null && !CLASS_NAME.isEmpty())
				message += CLASS_NAME + ".";
			if (FUNCTION_NAME != null && !FUNCTION_NAME.isEmpty())
				message += FUNCTION_NAME + "() => ";
			if (MESSAGE != null && !MESSAGE.isEmpty()) {
				message += MESSAGE;
			}
			return message;
		}

		public long getThreadID() {
			return this.threadID;
		}

		public LogType getLogType() {
			return this.logType;
		}
	}

}
