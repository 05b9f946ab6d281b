/*
 * Uncaught-exception handler that writes each stack frame of the failing throwable to the Logger
 * as "class:method (file:line)", then passes the same thread and throwable to the handler it
 * replaced, so whatever crash handling existed before still runs.
 */
package com.weltevex.sipt.service;

import com.voipswitch.util.Logger;

public class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler previousHandler;
	final SipService service;
	
	public LoggingExceptionHandler(SipService service, Thread.UncaughtExceptionHandler previousHandler) {
		this.service=service;
		this.previousHandler = previousHandler;
	}
	
	/**
	 * A null throwable or a null trace skips logging, but the previous handler is still called.
	 */
	public void uncaughtException(Thread thread, Throwable ex) {
		if (ex != null) {
			StackTraceElement[] stackTrace = ex.getStackTrace();
			if (stackTrace != null) {
				for (StackTraceElement stack : stackTrace) {
					Logger.error(String.format("%s:%s (%s:%d)", stack.getClassName(), stack.getMethodName(), stack.getFileName(), stack.getLineNumber()));
				}			
			}
		}
		
		// hand the exception on to the handler that was installed before
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
