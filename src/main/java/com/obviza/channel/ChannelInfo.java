package com.obviza.channel;

/**
 * A pay channel of the app's config: the platform it serves and the channel name PayManager.pay takes.
 */
public class ChannelInfo {

    private String platform;
    private String channel;

    public String getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }
}
