package com.evrator.android;

/**
 * Keeps System.exit from ending the test run: records the status and throws instead. After the
 * first exit, uncaught exceptions are dropped, so a crash handler that exits runs once.
 */
public final class ExitTrap extends SecurityManager {

	public volatile Integer status;

	public static ExitTrap install() {
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		return trap;
	}

	public void uninstall() {
		System.setSecurityManager(null);
	}

	@Override
	public void checkExit(int status) {
		this.status = status;
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
		throw new SecurityException("exit " + status);
	}

	@Override
	public void checkPermission(java.security.Permission permission) {
	}
}
