/*
 * Wraps a single static ReentrantLock; each lock call needs one matching unlock on the same
 * thread, or the lock stays held.
 */
package com.gs.tracker.common;

import java.util.concurrent.locks.ReentrantLock;

/** The one lock the tracker's tasks share, so their storage work never overlaps. */
public class TaskLock {

	private static final ReentrantLock lock = new ReentrantLock();

	public static void lock() {
		lock.lock();
	}

	public static void unlock() {
		lock.unlock();
	}
}
