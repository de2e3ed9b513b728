package com.valmeto.sastv.util;

/**
 * Read by YoutubeLauncher when it builds the standalone player intent.
 */
public class DeveloperKey {

    /**
     * Developer key used for Youtube API
      */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
}
