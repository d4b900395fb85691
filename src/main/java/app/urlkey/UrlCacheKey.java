package app.urlkey;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class UrlCacheKey implements Key {
    private static final String EMPTY = "";
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;$";
    @Nullable
    private final URL url;
    @Nullable
    private final String stringUrl;
    private final Headers options;
    @Nullable
    private String cachedSafeUrl;
    @Nullable
    private volatile byte[] keyBytes;
    private int cachedHash;
    @Nullable
    private URL cachedUrl;

    public UrlCacheKey(URL url) {
        this(url, Headers.DEFAULT);
    }

    // Encodes the URL string once and caches the result
    private String buildSafeUrl() {
        if (TextUtils.isEmpty(this.cachedSafeUrl)) {
            String urlString = this.stringUrl;
            if (TextUtils.isEmpty(urlString)) {
                urlString = Preconditions.checkNotNull(this.url).toString();
            }
            this.cachedSafeUrl = Uri.encode(urlString, ALLOWED_URI_CHARS);
        }
        return this.cachedSafeUrl;
    }

    private byte[] getBytes2() {
        if (this.keyBytes == null) {
            this.keyBytes = getUrlString().getBytes(Key.CHARSET);
        }
        return this.keyBytes;
    }

    private URL buildUrl() throws MalformedURLException {
        if (this.cachedUrl == null) {
            this.cachedUrl = new URL(buildSafeUrl());
        }
        return this.cachedUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UrlCacheKey)) {
            return false;
        }
        UrlCacheKey urlCacheKey = (UrlCacheKey) obj;
        return getUrlString().equals(urlCacheKey.getUrlString()) && this.options.equals(((UrlCacheKey) obj).options);
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = (getUrlString().hashCode() * 31) + this.options.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public String toString() {
        return getUrlString();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getBytes2());
    }

    public String getSafeUrl() {
        return buildSafeUrl();
    }

    public String getUrlString() {
        String string = this.stringUrl;
        return string != null ? string : Preconditions.checkNotNull(this.url).toString();
    }

    public Map<String, String> getHeaders() {
        return this.options.getHeaders();
    }

    public URL getUrl() throws MalformedURLException {
        return buildUrl();
    }

    public UrlCacheKey(String str) {
        this(str, Headers.DEFAULT);
    }

    public UrlCacheKey(URL url, Headers options) {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.options = Preconditions.checkNotNull(options);
    }

    public UrlCacheKey(String str, Headers options) {
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(str);
        this.options = Preconditions.checkNotNull(options);
    }
}
