/*
 * Posts report text as a POST body to the URL stored under the meta-data name
 * com.mobile.auth.REPORT_URL. The list form joins the reports with newlines and sends them all in
 * one request.
 */
package com.mobile.auth.b;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sends reports, one a line, to the report server that the manifest's meta-data names.
 */
public class d_2 {
    private static final String REPORT_URL = "com.mobile.auth.REPORT_URL";

    public static void a(Context context, List<String> reports) throws Exception {
        a(context, String.join("\n", reports));
    }

    public static void a(Context context, String report) throws Exception {
        // ApplicationInfo.metaData is null when the manifest declares no meta-data, and then this
        // line throws a NullPointerException.
        String url = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(REPORT_URL);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the code sends the request and waits for the reply. The connection is released
        // before the code is checked.
        int code = connection.getResponseCode();
        connection.disconnect();
        // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 302 or 500 give
        // 3 or 5 and throw.
        if (code / 100 != 2) {
            throw new IOException("report server answered " + code);
        }
    }
}
