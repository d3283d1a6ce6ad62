package com.lanlevan.YoungRadioPlus.youtubeplayer;

/**
 * Static final string literal is a compile-time constant, inlined into callers, so changing it
 * means recompiling every class that reads it.
 */
public class DeveloperKey {
    // You need to do the following three things to replace the DEVELOPER_KEY value below before trying
    // out this application:
    // 1. Login to https://console.developers.google.com/ using your Google account.
    // 2. Create a project and add "YouTube Data API" as an enabled API in your Google Developers Console.
    // 3. Also in Google Developers Console, create a new API key in the Credentials section.
    //        Enter the generated key as the value of the DEVELOPER_KEY field below.
    public static final String DEVELOPER_KEY =
            "YOUR_DEVELOPER_KEY";
}
