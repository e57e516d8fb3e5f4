/*
 * Callbacks for one upload: start with total bytes, running progress, then a status.
 */
package com.prisavex.util;

public interface UploadListener {
	void onProgress(String path, int progress);

	/**
	 * status: 1 on success, 2 when the file is missing, 3 on failure.
	 */
	void onStatus(String filepath, int status, String message);

	void onStart(String file, int bytetotal);
}
