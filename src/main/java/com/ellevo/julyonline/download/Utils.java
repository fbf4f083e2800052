/*
 * Asks the server for a resource's size with a separate Apache HttpClient GET, reads the entity's
 * Content-Length and shuts the client down afterwards.
 */
package com.ellevo.julyonline.download;

import android.support.annotation.NonNull;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Utils {
    public static long getContentLengthFromUrl(@NonNull String httpUrl) {
        DefaultHttpClient httpClient = null;
        HttpGet httpGet = null;
        HttpResponse httpResponse;
        try {
            httpClient = new DefaultHttpClient();
            httpGet = new HttpGet();
            httpGet.setURI(new URI(httpUrl));
            httpResponse = httpClient.execute(httpGet);
            // A negative value means the entity's length is unknown.
            return httpResponse.getEntity().getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null && httpClient.getConnectionManager() != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Any failure, such as a bad URI or a network error, is logged and yields 0.
        return 0L;
    }
}
