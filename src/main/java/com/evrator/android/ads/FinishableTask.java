/*
 * A runnable unit of work that can report whether it has finished.
 */
package com.evrator.android.ads;

public interface FinishableTask {
	
	boolean isFinished();
	
	void run();
}
