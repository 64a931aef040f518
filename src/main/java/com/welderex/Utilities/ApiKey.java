package com.welderex.Utilities;

/**
 * This class contains the API key required for accessing YouTube Data API.
 *
 */
public class ApiKey {

	/**
	 * Sent as the request key by both YouTube tasks in this package.
	 */
	public static final String YOUTUBE_API_KEY ="YOUR_YOUTUBE_API_KEY";

}
